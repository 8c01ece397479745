/*
 * Enumerates account operations, each carrying a numeric value and a group number, and resolves a
 * value back to its constant through a map filled once when the enum class initializes. The login,
 * password reset and third-party binding actions use group 2, and the mobile-related actions use
 * group 6.
 */
package com.lanrelor.publisher.account.core.constant;

import java.util.HashMap;
import java.util.Map;

public enum AccountAction {
        LOGIN(1, 2),           // 登录
        RESET_PASSWORD(2, 2),  // 重置密码
        BIND_CP_USER(7, 2),      // 绑定第三方账号
        BIND_MOBILE(3, 6),           // 绑定手机
        REMOVE_BIND_MOBILE(4, 6),    // 解绑手机号码
        UPDATE_PWD(5,6),             //设置新密码
        RANDOM_SET_MOBILE(6, 6),     // 初次绑定随机手机
        DEL_ACCOUNT_MOBILE_CHECK(9, 6),     //注销账户短信验证
        UPDATE_MOBILE_UNBOUND(10, 6),         //更换手机验证原手机号未绑定账号
        UPDATE_MOBILE_BIND(11, 6),            //更换手机新号码已绑定其他账号风险
        ;

        /**
         * Keyed by value. Values 1 to 11 except 8 each appear once, so no entry overwrites
         * another.
         */
        private static Map<Integer, AccountAction> lookup = new HashMap<>();

        static {
                for (AccountAction accountAction : AccountAction.values()) {
                        lookup.put(accountAction.getValue(), accountAction);
                }
        }

        private int value;
        private int group;

        AccountAction(int value, int group) {
                this.value = value;
                this.group = group;
        }

        /**
         * Returns null for a value with no constant, such as 8 or 0, because HashMap.get yields
         * null for a missing key.
         */
        public static AccountAction fromValue(int value) {
                return lookup.get(value);
        }

        public int getGroup() {
                return group;
        }

        public int getValue() {
                return value;
        }
}
