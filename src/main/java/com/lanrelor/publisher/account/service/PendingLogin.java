/*
 * Holds at most one pending set of login arguments in a static slot: setPending overwrites it,
 * getPending peeks without clearing, and takePending hands back a copy and empties the slot, so a
 * second take returns null.
 */
package com.lanrelor.publisher.account.service;

import com.lanrelor.publisher.core.listener.PublishBindCpUserListener;

/***
 * 缓存一次请求的参数，取出后即清除
 */
public class PendingLogin {
    private static LoginArgs pendingArgs;

    public static LoginArgs takePending() {
        if (pendingArgs == null) {
            return null;
        }
        // A new LoginArgs is built from the stored fields, so the caller gets a different object
        // from the one getPending returned; the listener reference itself is shared.
        LoginArgs args = new LoginArgs(
                pendingArgs.getLoginType(),
                pendingArgs.getAccount(),
                pendingArgs.getPassword(),
                pendingArgs.getListener()
        );
        clearPending();
        return args;
    }

    public static void setPending(int loginType, String account, String password, final PublishBindCpUserListener listener) {
        // Any earlier pending arguments, and their listener, are replaced without notice.
        pendingArgs = new LoginArgs(loginType, account, password, listener);
    }

    public static LoginArgs getPending() {
        return pendingArgs;
    }

    private static void clearPending() {
        pendingArgs = null;
    }

    public static class LoginArgs {
        private int loginType;
        private String account;
        private String password;
        private PublishBindCpUserListener listener;

        public LoginArgs(int loginType, String account, String password, final PublishBindCpUserListener listener) {
            this.loginType = loginType;
            this.account = account;
            this.password = password;
            this.listener = listener;
        }

        public PublishBindCpUserListener getListener() {
            return listener;
        }

        public int getLoginType() {
            return loginType;
        }

        public String getAccount() {
            return account;
        }

        public String getPassword() {
            return password;
        }
    }

}
