/*
 * Holds a process-wide user type and operate date, plus a request that sends real-name details as
 * given in a RealNameVerifyMsg.
 */
package com.lanrelor.publisher.account.service;

import com.lanrelor.publisher.account.message.RealNameVerifyMsg;
import com.lanrelor.publisher.account.request.RequestSender;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.logic.RequestMsg;

public class SessionState {

    private static int userType;

    /**
     * Independent of AuthTokenHelper's operateDate; writing one does not change the other.
     */
    private static String operateDate;

    public static int getUserType() {
        return userType;
    }

    public static void setUserType(int type) {
        userType = type;
    }

    public static void setOperateDate(String value) {
        SessionState.operateDate = value;
    }

    public static void requestRealNameVerify(String verifyCode, String realName, String idCard, RequestListener listener) {
        RequestMsg msg = new RequestMsg();
        // The name and ID card are not encrypted here, unlike
        // AuthTokenHelper.requestEncryptedLogin.
        msg.setFuncMsg(new RealNameVerifyMsg(AppInfoHelper.getApcId(), verifyCode, realName, idCard));
        RequestSender.request(msg, listener);
    }

    public static String getOperateDate() {
        return operateDate;
    }
}
