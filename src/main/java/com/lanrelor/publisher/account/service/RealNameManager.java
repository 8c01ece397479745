/*
 * Runs real-name identity checks for login and for AliPay authorization, and keeps a single cached
 * RealNameInfo both in memory and in SPUtil storage under keyRealNameInfo. checkLoginVerify
 * decides at login whether a verification dialog is needed and which type to show. verifyRealName
 * validates the name and ID number locally, then AES-encrypts and submits them. startAliPayAuth
 * obtains an auth code from the AliPay adapter, and commitAliPayAuth submits that code. Both
 * server paths update UserAuthCache and end in the listener with a JSON of age and adultFlag,
 * while AliPay failures fall back to dialog type 8; all state is static and shared by every
 * caller.
 */
package com.lanrelor.publisher.account.service;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lanrelor.publisher.GaiaPublishManager;
import com.lanrelor.publisher.account.AccountManager;
import com.lanrelor.publisher.account.message.AliAuthLoginMsg;
import com.lanrelor.publisher.account.message.AliBindMsg;
import com.lanrelor.publisher.account.message.RealNameAuthMsg;
import com.lanrelor.publisher.account.message.RealNameAuthMsg2;
import com.lanrelor.publisher.account.request.RequestSender;
import com.lanrelor.publisher.account.response.RealNameResponse;
import com.lanrelor.publisher.account.core.constant.ErrorCode;
import com.lanrelor.publisher.account.util.DateUtils;
import com.lanrelor.publisher.core.bean.AppPckConfig;
import com.lanrelor.publisher.core.bean.RealNameInfo;
import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.config.SDKConfig;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.PublishVerifyIdListener;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.core.listener.alipay.PublishAliPayAuthListener;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.logic.RequestMsg;
import com.lanrelor.publisher.utils.AesUtil;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;
import com.lanrelor.publisher.utils.SPUtil;
import com.lanrelor.publisher.utils.ToastUtil;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户实名认证管理类：
 * <p>
 * 实名认证：</p>
 * <ul>
 * <li>1、登陆时检查实名认证 checkLoginVerify</li>
 * <li>2、缓存实名认证信息 RealNameInfo，cacheRealNameInfo</li>
 * <li>3、检查缓存的实名认证信息是否有效，getCachedRealNameInfo</li>
 * <li>4、清除保存的实名认证信息，clearCachedRealNameInfo</li>
 * </ul>
 */
public class RealNameManager {

    /**
     * 已校验过的 openId，登录时跳过校验
     */
    private static Set<String> verifiedOpenIds = new HashSet<>();
    /**
     * In-memory copy of the persisted real-name info, null when nothing valid is stored. It is
     * filled at class load and by cacheRealNameInfo, and set back to null by
     * clearCachedRealNameInfo or on expiry.
     */
    private static RealNameInfo cachedRealNameInfo = null;

    static {
        // Runs once when the class is first initialized, so the cache reflects storage before any
        // static method is used; a failed or invalid load leaves the cache null.
        loadCachedRealNameInfo();
    }

    /**
     * 检查登录时是否需要实名认证，返回 0 表示无需认证，否则为实名认证对话框类型
     *
     * @param userAuthInfo 用户登陆信息
     * @param activity     上下文
     * @return 实名认证标志
     */
    public static int checkLoginVerify(UserAuthInfo userAuthInfo, Context activity) {
        // When the app config turns off login-time verification, every user passes with 0.
        if (!AppInfoHelper.checkVerifyIdAtLogin()) {
            return 0;
        }
        //已验证过，不需要校验
        if (verifiedOpenIds.contains(userAuthInfo.getOpenId())) {
            return 0;
        }
        AppPckConfig apkConfig = AppInfoHelper.getAppPckConfig();
        apkConfig.getSecondaryChannelId();
        //未实名(identityFlag==0)或需要重新认证(identityFlag != 0 && 6 == realNameType)
        if (userAuthInfo.getIdentityFlag() == 0 || 6 == userAuthInfo.getRealNameType()) {
            // The config flag decides, through resolveAliAuthFlag, which of the two non-zero
            // dialog types is returned.
            int flag = apkConfig.getAliRealNameAuthFlag();
            return resolveAliAuthFlag(activity, flag);
        }
        // Reached only for users with a nonzero identityFlag and a realNameType other than 6. For
        // example, identityFlag 1 with realNameType 6 still takes the branch above, while
        // identityFlag 1 with realNameType 2 ends here.
        return 0;
    }

    /**
     * Returns a new RealNameInfo built from the cache rather than the cached instance itself. It
     * returns null when nothing is cached, when the cached data fails checkParams, or when it has
     * expired.
     */
    public static RealNameInfo getCachedRealNameInfo() {
        if (cachedRealNameInfo == null || !cachedRealNameInfo.checkParams()) {
            PublishLog.warn("checkCacheRealNameInfo, mRealNameInfo is not exists .");
            return null;
        }
        //开启限制时间  判断实名有效期
        if (SDKConfig.isStartTimeLimitCacheRealName() && cachedRealNameInfo.getCreateDate() != null) {
            // Expiry is checked only when the config enables the time limit and a creation date
            // exists, so an entry with a null date never expires this way.
            long timeDiff = DateUtils.getDiffMinutes(cachedRealNameInfo.getCreateDate(), new Date());
            //达到有效时间(60 * 12)，则为过期 重新认证
            if (720 <= timeDiff) {
                PublishLog.error(String.format("checkCacheRealNameInfo fail, cacheRealNameInfo has out of date, createDate is : %s",
                        CommonUtil.dateToString(cachedRealNameInfo.getCreateDate(), "yyyy-MM-dd HH:mm:ss")));
                // For example, an entry created 721 minutes ago gives timeDiff 721 ≥ 720, so it is
                // removed from memory and storage and null is returned.
                clearCachedRealNameInfo();
                return null;
            }
        }
        return new RealNameInfo(cachedRealNameInfo);
    }

    /**
     * Opens the AliPay auth scheme through the adapter from GaiaPublishManager. On failure it
     * shows a toast and sends the user to the manual dialog type 8 with the same listener. On
     * success the auth code goes to commitAliPayAuth, so the listener is answered only from there
     * or from that dialog.
     */
    public static void startAliPayAuth(final Activity activity, final PublishVerifyIdListener listener) {
        GaiaPublishManager.getAliPayAdapter().openAliAuthScheme(activity, new PublishAliPayAuthListener() {
            // 失败处理
            @Override
            public void onFail(boolean isCancel, String message) {
                // 打开实名认证对话框，指定支付宝唤起失败
                String toast = (isCancel ? "gpa_verify_id_tips_ali_verify_cancel" :
                        "gpa_verify_id_tips_verify_error");
                // isCancel picks between the cancel and the generic error string resources, which
                // RViewHelper resolves by name.
                ToastUtil.showShortToast(activity, RViewHelper.getStringIdByName(toast));
                // 上报事件
                LoginEventReporter.reportEventFail("IdentityAliPayAuthFail", 0, message);
                AccountManager.getInstance().startVerifyIdDialog(activity, listener, 8);
            }

            // 成功处理
            @Override
            public void onSuccess(String authCode) {
                // 上报事件
                LoginEventReporter.reportEvent("IdentityAliPayAuthSuccess");
                // 提交 AliPay 实名认证
                commitAliPayAuth(activity, authCode, listener);
            }
        });
    }

    /**
     * 检验&加密实名认证信息
     *
     * @param name     用户真实姓名
     * @param idCard   用户身份证号码
     * @param listener 回调
     */
    public static void verifyRealName(final String name, String idCard, final PublishVerifyIdListener listener) {
        // Starts as the ID card message so an invalid ID alone reports it; an invalid name
        // overwrites it, so the name message wins when both checks fail. For example, a valid name
        // with a 17-character ID yields the ID card message.
        String errMsg = null;
        String title = "身份证号格式不正确，请重新输入！";
        if (!isValidName(name)) {
            title = "姓名格式不正确，请重新输入！";
            errMsg = title;
        }
        if (!isValidIdCard(idCard)) {
            errMsg = title;
        }
        // Input that fails validation never reaches the server.
        if (!TextUtils.isEmpty(errMsg)) {
            // 检验未通过，直接回调错误信息
            listener.onFailed(errMsg);
            return;
        }
        // 对姓名、身份证号加密
        submitEncryptedRealName(name, idCard, new RequestListener() {
            @Override
            public void onFinish() {
            }

            // 请求成功处理
            @Override
            public void onSuccess(IResponse iResponse) {
                // On success the response updates UserAuthCache and is reported, and the listener
                // receives JSON with adultFlag and age.
                RealNameResponse response = (RealNameResponse) iResponse;
                UserAuthCache.updateRealName(response.toRealNameInfo());
                LoginEventReporter.reportEvent("IdentityRealNameCommitSuccess");
                // identityType 2 is the only value treated as adult; any other value gives
                // adultFlag 0.
                boolean isAdult = (2 == response.getIdentityType());
                AccountEventReporter.reportIdentity(name, idCard, response.getAge(), isAdult ? 1 : 0, response.getIdentityType());
                JSONObject msg = new JSONObject();
                try {
                    msg.put("adultFlag", isAdult ? 1 : 0);
                    msg.put("age", response.getAge());
                } catch (JSONException e) {
                    // A JSON error is only logged, and the listener still receives whatever fields
                    // were already put.
                    PublishLog.printStackTrace(e);
                }
                listener.onSuccess(msg);
            }

            // 请求失败处理
            @Override
            public void onFail(int ret, String message) {
                // For example, message "timeout" with ret 500 becomes "timeout[500]", which is
                // logged, reported and passed to the listener.
                String errMsg = String.format("%s[%d]", message, ret);
                PublishLog.error(String.format("realNameVerify submit onFail, errMsg : %s", errMsg));
                LoginEventReporter.reportEventFail("IdentityRealNameCommitFail", 0, errMsg);
                listener.onFailed(errMsg);
            }
        });
    }

    /**
     * Answers whatever listener AccountManager currently holds; if none is set,
     * handleVerifyCallback only logs the result and drops it.
     */
    public static void notifyVerifyResult(boolean success, int age, int adultFlag, String msg) {
        PublishVerifyIdListener listener = AccountManager.getInstance().getVerifyIdListener();
        handleVerifyCallback(listener, success, age, adultFlag, msg);
    }

    /**
     * 是否支持通过支付宝进行实名认证：
     *
     * @param activity 上下文
     * @return 标志
     * @see AppPckConfig#getAliRealNameAuthFlag()
     */
    public static boolean isAliPayAuthAvailable(Context activity) {
        // Requires a nonzero config flag, device support reported by AliPayHelper and a registered
        // AliPay adapter; a zero flag returns false before the other two checks run.
        int flag = AppInfoHelper.getAppPckConfig().getAliRealNameAuthFlag();
        if (flag == 0) return false;
        if (!AliPayHelper.isAliPaySupported(activity)) return false;
        return GaiaPublishManager.getAliPayAdapter() != null;
    }

    /**
     * Replaces the in-memory cache with a new RealNameInfo built from the argument and persists
     * its JSON, so the next class load restores it through loadCachedRealNameInfo.
     */
    public static void cacheRealNameInfo(RealNameInfo realNameInfo) {
        cachedRealNameInfo = new RealNameInfo(realNameInfo);
        SPUtil.put("keyRealNameInfo", cachedRealNameInfo.toJsonObject().toString());
    }

    /**
     * Sends RealNameAuthMsg2 with the name and ID card exactly as stored in the info object,
     * without the encryption that submitEncryptedRealName applies.
     */
    public static void commitRealName(RealNameInfo realNameInfo, RequestListener listener) {
        RequestMsg res = new RequestMsg();
        res.setFuncMsg(new RealNameAuthMsg2(
                realNameInfo.getRealName(), realNameInfo.getIdCard(), AppInfoHelper.getApcId()));
        RequestSender.request(res, listener);
    }

    /**
     * 请求支付宝授权绑定、登录
     *
     * @param authCode 支付宝授权码
     * @param listener 结果回调
     */
    public static void requestAliPayAuth(String authCode, RequestListener listener) {
        RequestMsg res = new RequestMsg();
        String aliPayAppId = AppInfoHelper.getAppPckConfig().getAliPayAppId();
        // With no current user an AliBindMsg is sent, otherwise an AliAuthLoginMsg. Both carry the
        // auth code, the APC id and the configured AliPay app id.
        res.setFuncMsg(UserAuthCache.getCurrentUser() == null
                ? new AliBindMsg(authCode, AppInfoHelper.getApcId(), aliPayAppId)
                : new AliAuthLoginMsg(authCode, AppInfoHelper.getApcId(), aliPayAppId));
        RequestSender.request(res, listener);
    }

    /**
     * 提交加密的实名认证信息
     *
     * @param name     用户真实姓名
     * @param idCard   用户身份证号码
     * @param listener 回调
     */
    public static void submitEncryptedRealName(String name, String idCard, RequestListener listener) {
        // Both fields are encrypted with the SDKConfig AES key, the same key commitAliPayAuth uses
        // to decrypt response fields.
        String nameEncrypted = AesUtil.encrypt(SDKConfig.getAesKey(), name);
        String idCardEncrypted = AesUtil.encrypt(SDKConfig.getAesKey(), idCard);
        // 提交加密信息到服务端
        RequestMsg res = new RequestMsg();
        // With no current user RealNameAuthMsg is sent, otherwise RealNameAuthMsg2, and the
        // listener receives the raw response.
        res.setFuncMsg(UserAuthCache.getCurrentUser() == null
                ? new RealNameAuthMsg(nameEncrypted, idCardEncrypted, AppInfoHelper.getApcId())
                : new RealNameAuthMsg2(nameEncrypted, idCardEncrypted, AppInfoHelper.getApcId()));
        RequestSender.request(res, listener);
    }

    /**
     * Returns dialog type 54 only when the flag is exactly 1, AliPay is supported on the device
     * and an adapter exists. Every other case, such as flag 2 or a missing adapter, returns 8.
     */
    private static int resolveAliAuthFlag(Context activity, int flag) {
        if (1 == flag && AliPayHelper.isAliPaySupported(activity) && GaiaPublishManager.getAliPayAdapter() != null) {
            return 54;
        }
        return 8;
    }

    /**
     * Clears both the memory copy and the stored JSON, so neither getCachedRealNameInfo nor the
     * next class load finds the entry.
     */
    public static void clearCachedRealNameInfo() {
        cachedRealNameInfo = null;
        SPUtil.remove("keyRealNameInfo");
    }

    private static boolean isValidIdCard(String fieldValue) {
        // Blank input fails first; otherwise only the trimmed length is tested, so 15 or 18 passes
        // and, for example, 17 fails.
        if (CommonUtil.isBlank(fieldValue)) return false;
        int len = fieldValue.trim().length();
        return len == 15 || len == 18;
    }

    /**
     * 检查姓名：不为空，长度在 2~16 之间，且只包含中文字符及间隔号
     *
     * @param name 真实姓名
     * @return 验证结果
     */
    private static boolean isValidName(String name) {
        // The pattern allows CJK unified ideographs, extension A, compatibility ideographs and the
        // middle dot and bullet separators, at least two in total. For example, a two-character
        // CJK name passes, a Latin name fails the pattern, and a 17-character name fails the
        // length check first.
        if (CommonUtil.isBlank(name)) return false;
        int len = name.trim().length();
        if (len < 2 || len > 16) return false;
        return (Pattern.compile("^[\\u4e00-\\u9fff\\u3400-\\u4DBF\\uF900-\\uFAD9\\·\\•]{2,}$").matcher(name).matches());
    }

    /**
     * Submits the AliPay auth code and answers the listener. Success updates UserAuthCache, shows
     * a toast and reports the result. A need-login error fails the listener directly, and any
     * other error shows "message[ret]" and reopens manual dialog type 8.
     */
    private static void commitAliPayAuth(final Activity activity, String authCode, final PublishVerifyIdListener listener) {
        requestAliPayAuth(authCode, new RequestListener() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(IResponse iResponse) {
                // 上报支付宝认证成功事件
                LoginEventReporter.reportEvent("IdentityAliPayCommitSuccess");
                RealNameResponse response = (RealNameResponse) iResponse;
                UserAuthCache.updateRealName(response.toRealNameInfo());
                ToastUtil.showShortToast(activity, RViewHelper.getStringIdByName("gpa_verify_id_tips_success"));
                boolean isAdult = (2 == response.getIdentityType());
                // Identity is reported only when the response carries both encrypted fields, which
                // are decrypted with the SDK AES key first.
                if (CommonUtil.isNoneBlank(response.getRealName(), response.getIdCard())) {
                    AccountEventReporter.reportIdentity(AesUtil.decrypt(SDKConfig.getAesKey(), response.getRealName()),
                            AesUtil.decrypt(SDKConfig.getAesKey(), response.getIdCard()),
                            response.getAge(), isAdult ? 1 : 0, response.getIdentityType());
                }
                handleVerifyCallback(listener, true, response.getAge(), isAdult ? 1 : 0, null);
            }

            @Override
            public void onFail(int ret, String message) {
                // 认证失败，上报认证失败事件
                LoginEventReporter.reportEventFail("IdentityAliPayCommitFail", 0, String.format("ret : %d, message : %s", ret, message));
                // A need-login error ends the flow with that error's message and does not reopen
                // the dialog.
                if (ret == ErrorCode.ACCOUNT_NEED_LOGIN.getCode()) {
                    handleVerifyCallback(listener, false, 0, 0, ErrorCode.ACCOUNT_NEED_LOGIN.getMessage());
                    return;
                }
                // 打开实名认证对话框，指定支付宝唤起失败
                ToastUtil.showShortToast(activity, String.format("%s[%d]", message, ret));
                AccountManager.getInstance().startVerifyIdDialog(activity, listener, 8);
            }
        });
    }

    /**
     * Common exit for verification results: a null listener is logged and the result dropped, and
     * a failure forwards msg unchanged. A success sends JSON with age and adultFlag and ignores
     * msg.
     */
    private static void handleVerifyCallback(PublishVerifyIdListener verifyIdListener, boolean success, int age, int adultFlag, String msg) {
        if (verifyIdListener == null) {
            PublishLog.error("handleVerifyCallBack fail, verifyIdListener is null !");
            return;
        }
        if (!success) {
            verifyIdListener.onFailed(msg);
            return;
        }
        JSONObject msgJson = new JSONObject();
        try {
            msgJson.put("age", age);
            msgJson.put("adultFlag", adultFlag);
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
        verifyIdListener.onSuccess(msgJson);
    }

    /**
     * Reads the stored JSON; missing or blank data leaves the cache null. Parse errors and data
     * that fails checkParams are logged without removing the stored entry.
     */
    private static void loadCachedRealNameInfo() {
        String realNameJson = SPUtil.getString("keyRealNameInfo", null);
        if (CommonUtil.isBlank(realNameJson)) {
            return;
        }
        try {
            RealNameInfo realNameInfo = RealNameInfo.jsonToObject(new JSONObject(realNameJson));
            if (!realNameInfo.checkParams()) {
                PublishLog.error("initCacheRealNameInfo fail, realNameInfo is invalid !");
                return;
            }
            cachedRealNameInfo = realNameInfo;
        } catch (Exception e) {
            PublishLog.printStackTrace(e);
        }
    }
}
