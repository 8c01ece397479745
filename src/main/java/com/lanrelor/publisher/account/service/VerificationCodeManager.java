/*
 * Sends account verification codes and tracks a 60-second resend cooldown for each account and
 * code type. sendVerifyCode looks up the AccountAction group for the verify type. Group 2 goes
 * through sendVerifyCodeWithTicket and group 6 through sendSmsCode, each building a different
 * request message for RequestSender. A successful response records the current time in the static
 * cooldownRecords map before the callback's onSuccess runs. A failure only forwards the error
 * message and records nothing. getRemainingCooldown turns a record into whole seconds left, and
 * clearCooldown drops a matching record. Records stay in the map until cleared or overwritten;
 * after 60 seconds they simply report zero.
 */
package com.lanrelor.publisher.account.service;

import com.lanrelor.publisher.account.callback.TokenCallback;
import com.lanrelor.publisher.account.core.constant.AccountAction;
import com.lanrelor.publisher.account.message.CheckVerifyMsg;
import com.lanrelor.publisher.account.message.SendVerifyCodeMsg;
import com.lanrelor.publisher.account.request.RequestSender;
import com.lanrelor.publisher.core.bean.AppPckConfig;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.logic.RequestMsg;
import com.lanrelor.publisher.utils.CommonUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 验证码验证管理器
 */
public class VerificationCodeManager {
    // 验证码验证cd冷却
    private static Map<String, CooldownRecord> cooldownRecords = new HashMap<>();

    /**
     * One successful send: the account it was keyed by, when it was sent and which code type it
     * was. The fields are set only in the constructor.
     */
    private static class CooldownRecord {
        private Date sendTime;
        private String account;
        private int codeType;

        public CooldownRecord(String account, Date sendTime, int codeType) {
            this.account = account;
            this.sendTime = sendTime;
            this.codeType = codeType;
        }

        public Date getSendTime() {
            return sendTime;
        }

        public String getAccount() {
            return account;
        }

        public int getCodeType() {
            return codeType;
        }
    }

    /**
     * Falls back to 0 when no app package config is available.
     */
    private static int currentApcId() {
        AppPckConfig appPckConfig = AppInfoHelper.getAppPckConfig();
        return appPckConfig == null ? 0 : appPckConfig.getApcId();
    }

    /**
     * The cooldown for SMS sends is keyed by the mobile number.
     */
    private static void sendSmsCode(final int verifyType, final String mobile, final TokenCallback callback) {
        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setFuncMsg(new SendVerifyCodeMsg(verifyType, mobile, currentApcId()));
        RequestSender.request(requestMsg, new RequestListener() {
            @Override
            public void onSuccess(IResponse response) {
                // The cooldown is stored before the callback runs, so a callback that queries
                // getRemainingCooldown already sees about 60 seconds.
                recordCooldown(mobile, verifyType);
                callback.onSuccess();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                callback.onError(errorMsg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Groups other than 2 and 6 send nothing and never call the callback. The token argument
     * becomes the userName of the ticket request.
     */
    public static void sendVerifyCode(int verifyType, String mobile, String token, TokenCallback callback) {
        AccountAction verifyTypeEnum = AccountAction.fromValue(verifyType);
        int group = verifyTypeEnum.getGroup();
        if (2 == group) {
            sendVerifyCodeWithTicket(verifyType, mobile, token, callback);
        } else if (6 == group) {
            sendSmsCode(verifyType, mobile, callback);
        }
    }

    /**
     * Remaining time is 60 minus the elapsed whole seconds, floored at 0. For example, a send 10.7
     * seconds ago gives 10 elapsed seconds (integer division), so 50 is returned.
     */
    public static int getRemainingCooldown(String account, int codeType) {
        String key = buildCooldownKey(account, codeType);
        CooldownRecord record = cooldownRecords.get(key);
        if (record == null) {
            // The stored fields must match exactly because key concatenation can collide. Account
            // abc1 with type 23 and account abc12 with type 3 both give the key abc123. A record
            // with code type 0 or a blank account always reads as 0.
            return 0;
        } else if (!CommonUtil.isBlank(record.getAccount())
                && record.getSendTime() != null
                && record.getCodeType() != 0
                && record.getAccount().equals(account)
                && record.getCodeType() == codeType) {
            long elapsedSeconds = (new Date().getTime() - record.getSendTime().getTime()) / 1000;
            int remainingSeconds = 60 - (int) elapsedSeconds;
            return remainingSeconds < 0 ? 0 : remainingSeconds;
        }
        return 0;
    }


    /**
     * Cooldown is keyed by the mobile number when it is non-blank and otherwise by userName, which
     * sendVerifyCode fills with the token.
     */
    private static void sendVerifyCodeWithTicket(final int verifyType, final String mobile, final String userName, final TokenCallback callback) {
        RequestMsg requestMsg = new RequestMsg();
        requestMsg.setFuncMsg(new CheckVerifyMsg(verifyType, mobile, userName, currentApcId()));
        RequestSender.request(requestMsg, new RequestListener() {
            @Override
            public void onSuccess(IResponse response) {
                String account = !CommonUtil.isBlank(mobile) ? mobile : userName;
                recordCooldown(account, verifyType);
                callback.onSuccess();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                callback.onError(errorMsg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Joins the account text and the code type directly with no separator; a null account becomes
     * the text "null".
     */
    private static String buildCooldownKey(String account, int codeType) {
        return String.format("%s%d", account, codeType);
    }

    /**
     * Overwrites any record under the same key, which restarts the 60-second window.
     */
    private static void recordCooldown(String account, int codeType) {
        CooldownRecord record = new CooldownRecord(account, new Date(), codeType);
        String key = buildCooldownKey(account, codeType);
        cooldownRecords.put(key, record);
    }

    /**
     * Removes the entry only when the stored record matches the account and type, so a record
     * written under a colliding key is left in place.
     */
    public static void clearCooldown(String account, int codeType) {
        String key = buildCooldownKey(account, codeType);
        CooldownRecord record = cooldownRecords.get(key);
        if (record == null) {
            return;

        } else if (!CommonUtil.isBlank(record.getAccount())
                && record.getSendTime() != null
                && record.getCodeType() != 0
                && record.getAccount().equals(account)
                && record.getCodeType() == codeType) {
            cooldownRecords.remove(key);
        }
    }
}
