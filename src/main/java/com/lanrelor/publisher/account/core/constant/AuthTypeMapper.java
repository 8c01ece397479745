/*
 * Maps a login type to an account tag: 1 gives 3, 2 gives 2, and any other value gives 0.
 */
package com.lanrelor.publisher.account.core.constant;

public class AuthTypeMapper {

    /**
     * 登录方式映射为账号标签
     *
     * @param loginType 登录方式
     * @return 账号标签
     */
    public static int mapLoginType(int loginType) {
        if (1 == loginType) {
            return 3;
        } else if (2 == loginType) {
            return 2;
        }
        return 0;
    }

}
