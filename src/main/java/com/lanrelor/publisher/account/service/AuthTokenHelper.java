/*
 * Sends account requests: each public request method wraps one message in a RequestMsg and hands
 * it to RequestSender with the caller's listener, so results arrive only through that listener.
 * The class also keeps a process-wide operate date and mobile number, written together by
 * setOperateDateAndMobile and read back through their getters; no request method here reads or
 * writes them. requestEncryptedLogin is the only method that changes its input before sending,
 * AES-encrypting the name and ID card with the SDKConfig key.
 */
package com.lanrelor.publisher.account.service;

import com.lanrelor.publisher.account.message.MobileBindMsg;
import com.lanrelor.publisher.account.message.QueryLoginStateMsg;
import com.lanrelor.publisher.account.message.QueryCancelStateMsg;
import com.lanrelor.publisher.account.message.RealNameVerifyMsg2;
import com.lanrelor.publisher.account.message.QueryAccountMsg;
import com.lanrelor.publisher.account.request.RequestSender;
import com.lanrelor.publisher.core.config.SDKConfig;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.logic.RequestMsg;
import com.lanrelor.publisher.utils.AesUtil;
import com.lanrelor.publisher.utils.CommonUtil;

/***
 *
 * Token验证
 */
public class AuthTokenHelper {
    /**
     * Static values for the process, set together by setOperateDateAndMobile.
     */
    private static String operateDate;
    private static String mobile;

    public static String getMobile() {
        return mobile;
    }

    /**
     * Sends a QueryLoginStateMsg built with no arguments; the outcome goes straight to the
     * listener.
     */
    public static void fetchAuthConfig(RequestListener listener) {
        RequestMsg msgReq = new RequestMsg();
        msgReq.setFuncMsg(new QueryLoginStateMsg());
        RequestSender.request(msgReq, listener);
    }

    /**
     * Both values are overwritten on every call, including with null, so the getters return
     * whatever the latest call passed.
     */
    public static void setOperateDateAndMobile(String operateDate, String mobile) {
        AuthTokenHelper.operateDate = operateDate;
        AuthTokenHelper.mobile = mobile;
    }

    /**
     * 游戏token验证
     */
    public static void requestAuthCode(String mobile, String verifyCode, RequestListener listener) {
        // The mobile argument is only placed in the MobileBindMsg; it does not update the static
        // mobile field.
        RequestMsg msgReq = new RequestMsg();
        msgReq.setFuncMsg(new MobileBindMsg(AppInfoHelper.getApcId(), mobile, verifyCode));
        RequestSender.request(msgReq, listener);
    }

    /**
     * 密码加密登录
     */
    public static void requestEncryptedLogin(String verifyCode, String realName, String idCard, RequestListener listener) {
        String cipherRealName = realName;
        String cipherIdCard = idCard;
        // Each field is encrypted when it is not blank; a blank field is sent exactly as
        // given.
        if (CommonUtil.isNoneBlank(realName)) {
            cipherRealName = AesUtil.encrypt(SDKConfig.getAesKey(), realName);
        }
        if (CommonUtil.isNoneBlank(idCard)) {
            cipherIdCard = AesUtil.encrypt(SDKConfig.getAesKey(), idCard);
        }
        // The verify code goes into RealNameVerifyMsg2 as given; only the name and ID card may be
        // encrypted.
        RequestMsg msgReq = new RequestMsg();
        msgReq.setFuncMsg(new RealNameVerifyMsg2(AppInfoHelper.getApcId(), verifyCode, cipherRealName, cipherIdCard));
        RequestSender.request(msgReq, listener);
    }

    public static String getOperateDate() {
        return operateDate;
    }

    /**
     * 登出
     */
    public static void requestLogout(RequestListener listener) {
        RequestMsg msgReq = new RequestMsg();
        msgReq.setFuncMsg(new QueryAccountMsg());
        RequestSender.request(msgReq, listener);
    }

    /**
     * 登录
     */
    public static void requestDeviceLogin(RequestListener listener) {
        RequestMsg msgReq = new RequestMsg();
        msgReq.setFuncMsg(new QueryCancelStateMsg());
        RequestSender.request(msgReq, listener);
    }
}
