/*
 * Keeps account state in process-wide static fields: the CP user id, login type, role id and role
 * name. setCpUserId and setLoginType throw InvalidParamException on out-of-range input and keep
 * the previous value, while setCpUserIdRaw stores any id without checks. The role setters and
 * getters both replace empty input, or a field that was never set, with the string "-500".
 */
package com.lanrelor.orion.hx.config;

import com.lanrelor.orion.hx.exception.InvalidParamException;
import com.lanrelor.sdk.core.utils.StringHelper;

import java.util.Locale;

public class AccountConfig {

    private static volatile int cpUserId;

    private static int loginType;

    private static String roleId;

    private static String roleName;

    public static int getCpUserId() {
        return cpUserId;
    }

    public static void setCpUserId(int userId) throws InvalidParamException {
        // Ids start at 1, so setCpUserId(0) throws with the message "[can't use invalid 'cpUserId'
        // 0]".
        if (userId < 1) {
            String formatted = String.format(Locale.getDefault(),
                    "[can't use invalid 'cpUserId' %d]", userId);
            throw new InvalidParamException(formatted);
        }
        cpUserId = userId;
    }

    public static void checkNotEmpty(String val) {
        StringHelper.isRealEmpty(val);
    }

    public static int getLoginType() {
        return loginType;
    }

    /**
     * Skips the id >= 1 check, so 0 or negative ids can be stored here.
     */
    public static void setCpUserIdRaw(int userId) {
        cpUserId = userId;
    }

    public static void setRoleId(String roleId) {
        String safeRoleId;
        // An empty id is stored as "-500", the same value getRoleId returns when the field was
        // never set.
        if (StringHelper.isRealEmpty(roleId)) {
            safeRoleId = String.valueOf(-500);
        } else {
            safeRoleId = roleId;
        }
        AccountConfig.roleId = safeRoleId;
    }

    public static String getRoleId() {
        // Also covers the case where setRoleId was never called and the field is still null.
        if (StringHelper.isRealEmpty(roleId)) {
            return String.valueOf(-500);
        }
        return roleId;
    }

    public static void setReservedValue(int reserved) {

    }

    public static void setLoginType(int type) throws InvalidParamException {
        // Zero is allowed here; only negative types throw.
        if (type < 0) {
            String formatted = String.format(Locale.getDefault(),
                    "[can't use invalid loginType: %d.]", type);
            throw new InvalidParamException(formatted);
        }
        loginType = type;
    }

    public static void setRoleName(String name) {
        String safeRoleName;
        if (StringHelper.isRealEmpty(name)) {
            safeRoleName = String.valueOf(-500);
        } else {
            safeRoleName = name;
        }
        roleName = safeRoleName;
    }

    public static String getRoleName() {
        if (StringHelper.isRealEmpty(roleName)) {
            return String.valueOf(-500);
        }
        return roleName;
    }

    public static void checkUserName(String userName) throws InvalidParamException {
        // Only validates: nothing is stored, and a non-empty name returns normally.
        if (StringHelper.isRealEmpty(userName)) {
            String formatted = String.format(Locale.getDefault(),
                    "[can't use invalid 'userName' %s]", userName);
            throw new InvalidParamException(formatted);
        }
    }
}
