/*
 * A singleton facade over GaiaPublishManager for login, payment, sharing, real-name checks,
 * achievements and third-party accounts. Nearly every public method validates its arguments, logs
 * a PublishLog error and returns early on bad input, then hands the call to GaiaPublishManager,
 * partly through its singleton and partly through its static methods. Methods guarded by
 * checkSDKConfig do nothing until SDKConfig.sdkInitialized is true, so callers are expected to
 * initialize before logging in, paying, binding or switching accounts. The only state this class
 * holds is the instance and an orientation listener, which init(Activity, PublishConfig) creates
 * and onDestroy disables. onActivityResult passes activity results on to the QQ and Weibo
 * adapters.
 */
package com.lanrelor.publisher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.OrientationEventListener;

import com.lanrelor.publisher.core.bean.OrderInfo;
import com.lanrelor.publisher.core.bean.RealNameInfo;
import com.lanrelor.publisher.core.bean.ShareInfo;
import com.lanrelor.publisher.core.bean.TapAchievementBean;
import com.lanrelor.publisher.core.config.PublishConfig;
import com.lanrelor.publisher.core.config.SDKConfig;
import com.lanrelor.publisher.core.constant.FuncType;
import com.lanrelor.publisher.core.constant.PayType;
import com.lanrelor.publisher.core.constant.RealNameStartWay;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.BindTapAppAccountListener;
import com.lanrelor.publisher.core.listener.CommonFlagListener;
import com.lanrelor.publisher.core.listener.PublishBindCpUserListener;
import com.lanrelor.publisher.core.listener.PublishBindMobileListener;
import com.lanrelor.publisher.core.listener.PublishExchangeAccountListener;
import com.lanrelor.publisher.core.listener.PublishLoginListener;
import com.lanrelor.publisher.core.listener.PublishLogoutListener;
import com.lanrelor.publisher.core.listener.PublishPayListener;
import com.lanrelor.publisher.core.listener.PublishResetPwdListener;
import com.lanrelor.publisher.core.listener.PublishSelectPayListener;
import com.lanrelor.publisher.core.listener.PublishShareListener;
import com.lanrelor.publisher.core.listener.PublishSwitchAccountListener;
import com.lanrelor.publisher.core.listener.PublishThirdAuthListener;
import com.lanrelor.publisher.core.listener.PublishVerifyIdListener;
import com.lanrelor.publisher.core.listener.TapUpdateGameListener;
import com.lanrelor.publisher.core.listener.weibo.WbFollowListener;
import com.lanrelor.publisher.thirdparty.apiadapter.IQqAdapter;
import com.lanrelor.publisher.thirdparty.apiadapter.IWbAdapter;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.List;

import org.json.JSONObject;

public class GaiaPublish {

    /**
     * Created lazily by getInstance and never reset or replaced anywhere in this class.
     */
    private static GaiaPublish sInstance = null;

    /**
     * Returns the single instance, constructing it on the first call; every later call returns
     * that same object.
     */
    public static GaiaPublish getInstance() {
        if (sInstance == null) {
            sInstance = new GaiaPublish();
        }
        return sInstance;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private GaiaPublish() {
    }

    /**
     * Kept so that a repeated init can disable the previous listener before replacing it, and so
     * that onDestroy can stop sensor callbacks.
     */
    private OrientationEventListener mOrientationListener;

    public void onCreate(Activity activity) {

    }

    /**
     * With a null activity, neither the manager nor the orientation listener is set up, and
     * nothing is logged. The manager is initialized first, so it has already received this
     * activity before the listener is enabled and begins calling onOrientationChanged.
     */
    public void init(Activity activity, PublishConfig publishConfig) {
        if (activity == null) {
            return;
        }
        // 外部初始化
        GaiaPublishManager.getInstance().init(activity, publishConfig);
        // 初始化方向监听器
        initOriontationListener(activity);
    }

    /**
     * Lighter initialization path: no orientation listener is created. A null application or an
     * appKey that CommonUtil.isBlank rejects returns silently, with no log line.
     */
    public void init(Application application, String appKey) {
        if (application == null) {
            return;
        }
        if (CommonUtil.isBlank(appKey)) {
            return;
        }
        GaiaPublishManager.getInstance().init(application, appKey);
    }


    /**
     * 一键登录/账号密码登录
     *
     * @param activity             调用方的activity
     * @param publishLoginListener 登录结果回调
     */
    public void login(Activity activity, final PublishLoginListener publishLoginListener) {
        // Checks run in a fixed order: SDK initialized, then listener, then activity. The first
        // one that fails logs and returns, and the listener is never called, so a caller gets no
        // callback on a parameter error.
        if (!checkSDKConfig()) {// 检查sdk是否初始化配置
            return;
        }
        if (publishLoginListener == null) {
            PublishLog.error("param error! publishLoginListener can not be null!");
            return;
        }
        if (activity == null) {
            PublishLog.error("param error! activity can not be null!");
            return;
        }
        GaiaPublishManager.getInstance().login(activity, publishLoginListener);
    }

    /**
     * 一键登录
     *
     * @param activity             调用方的activity
     * @param publishLoginListener 登录结果回调
     */
    public void randomLogin(Activity activity, final PublishLoginListener publishLoginListener) {
        // Same guard order as login; only the manager method differs.
        if (!checkSDKConfig()) {// 检查sdk是否初始化配置
            return;
        }
        if (publishLoginListener == null) {
            PublishLog.error("param error! publishLoginListener can not be null!");
            return;
        }
        if (activity == null) {
            PublishLog.error("param error! activity can not be null!");
            return;
        }
        GaiaPublishManager.getInstance().randomLogin(activity, publishLoginListener);
    }


    /**
     * 注册
     *
     * @param activity             调用方的activity
     * @param publishLoginListener 注册结果回调
     */
    public void register(Activity activity, final PublishLoginListener publishLoginListener) {
        // Same guard order as login. Failures only log and do not reach the listener.
        if (!checkSDKConfig()) {// 检查sdk是否初始化配置
            return;
        }
        if (publishLoginListener == null) {
            PublishLog.error("param error! publishLoginListener can not be null!");
            return;
        }
        if (activity == null) {
            PublishLog.error("param error! activity can not be null!");
            return;
        }
        GaiaPublishManager.getInstance().register(activity, publishLoginListener);
    }

    /**
     * 忘记密码
     *
     * @param activity            调用方的activity
     * @param resetPwdListener    忘记密码结果的回调
     */
    public void resetPassword(Activity activity, PublishResetPwdListener resetPwdListener){
        // Unlike login, there is no checkSDKConfig guard, and activity is checked before the
        // listener.
        if (activity == null) {
            PublishLog.error("param error! activity can not be null!");
            return;
        }
        if (resetPwdListener == null) {
            PublishLog.error("param error! resetPwdListener can not be null!");
            return;
        }
        GaiaPublishManager.getInstance().resetPassword(activity, resetPwdListener);
    }

    /**
     * Behaves like the three-argument logout with logoutCloseFlag 0. Only the SDK state and the
     * listener are validated; activity is passed through unchanged.
     */
    @Deprecated
    public void logout(Activity activity, final PublishLogoutListener publishLogoutListener) {
        if (!checkSDKConfig()) {// 检查sdk是否初始化配置
            return;
        }
        if (publishLogoutListener == null) {
            PublishLog.error("param error! publishLogoutListener can not be null!");
            return;
        }
        GaiaPublishManager.getInstance().logout(activity, publishLogoutListener, 0);
    }

    /**
     * 登出
     *
     * @param logoutCloseFlag 登出后页面的切换方式
     */
    public void logout(Activity activity, final PublishLogoutListener publishLogoutListener, int logoutCloseFlag) {
        // logoutCloseFlag is forwarded without a range check, so its interpretation is left to
        // GaiaPublishManager.logout.
        if (!checkSDKConfig()) {// 检查sdk是否初始化配置
            return;
        }
        if (publishLogoutListener == null) {
            PublishLog.error("param error! publishLogoutListener can not be null!");
            return;
        }
        GaiaPublishManager.getInstance().logout(activity, publishLogoutListener, logoutCloseFlag);
    }

    /**
     * 设置切换账号的监听器
     */
    public void setSwitchAccountListener(final PublishSwitchAccountListener switchAccountListener) {
        // There is no SDK-initialized check, so the listener can be registered before init. A null
        // listener is logged and ignored, leaving any listener set earlier in place.
        if (switchAccountListener == null) {
            PublishLog.error("setSwitchAccountListener fail, switchAccountListener can not be null !");
            return;
        }
        GaiaPublishManager.getInstance().setSwitchAccountListener(switchAccountListener);

    }

    /**
     * 支付订单下单接口
     *
     * @param activity            调用方的activity
     * @param appProductOrderInfo 订单信息
     * @param publishPayListener  订单下单结果回调
     */
    public void onPay(final Activity activity, final OrderInfo appProductOrderInfo,
                      final PublishPayListener publishPayListener) {
        // The first three guards only log. The listener must be non-null before the order checks
        // below, because those report through it.
        if (!checkSDKConfig()) {// 检查sdk是否初始化配置
            return;
        }
        if (publishPayListener == null) {
            PublishLog.error("onPay param error! publishPayListener can not be null!");
            return;
        }
        if (activity == null) {
            PublishLog.error("onPay param error! activity can not be null!");
            return;
        }
        // These two order checks answer through publishPayListener.onError with the string
        // resource that RViewHelper resolves by name, so the activity null check above must come
        // first because its resources are read here. An empty infullData is reported before an
        // empty platformOrderNo.
        if (CommonUtil.isEmpty(appProductOrderInfo.getInfullData())) {
            PublishLog.error("onPay param error! infullData can not be null!");
            publishPayListener.onError(activity.getResources()
                    .getString(RViewHelper.getStringIdByName("gp_pay_tips_param_error")));
            return;
        }
        if (CommonUtil.isEmpty(appProductOrderInfo.getPlatformOrderNo())) {
            PublishLog.error("onPay param error! platformOrderNo can not be null!");
            publishPayListener.onError(activity.getResources()
                    .getString(RViewHelper.getStringIdByName("gp_pay_tips_param_error")));
            return;
        }
        // The manager is reached only when both order fields are non-empty.
        GaiaPublishManager.getInstance().onPay(activity, appProductOrderInfo, publishPayListener);
    }

    /**
     * 通过SDK拉取支付页
     *
     * @param activity        调用方的activity
     * @param infullDatas     透传参数
     * @param productionName  产品名称
     * @param productionPrice 产品价格
     */
    public void openPayPage(final Activity activity, final String infullDatas,
                            final String productionName, final int productionPrice,
                            final PublishSelectPayListener publishSelectPayListener) {
        // Every guard here only logs and returns; publishSelectPayListener is never called with an
        // error.
        if (!checkSDKConfig()) {
            return;
        }
        if (publishSelectPayListener == null) {
            PublishLog.error("param error! gaiaOrderListener can not be null!");
            return;
        }
        if (activity == null) {
            PublishLog.error("param error! activity can not be null!");
            return;
        }
        if (CommonUtil.isBlank(infullDatas)) {
            PublishLog.error("param error! payInfo can not be null!");
            return;
        }
        if (CommonUtil.isBlank(productionName)) {
            PublishLog.error("param error! getProductionName can not be null!");
            return;
        }
        // Rejects any price below 1; for example, 0 or -5 is logged and dropped, while 1 is the
        // smallest value forwarded.
        if (productionPrice < 1) {
            PublishLog.error("param error! orderAmount is less than 1!");
            return;
        }
        GaiaPublishManager.getInstance()
                .openPayPage(activity, infullDatas, productionName, productionPrice, publishSelectPayListener);
    }

    /**
     * 通过SDK查询当前用户该支付渠道是否可用
     *
     * @param payType  支持的支付渠道类型
     * @param activity 当前调用方activity
     */
    public boolean checkPayTypeSupport(int payType, Activity activity) {
        // Returns true only when the code maps to a known PayType other than DEFAULT, the package
        // config exists, and the channel's flag equals 1, plus an adapter check for some channels.
        // For example, WX needs wxPayFlag 1, a non-null WX adapter and checkSupportPay() returning
        // true; if any one fails, the result is false. There is no SDK-initialized guard.
        boolean checkFlag = false;
        PayType typeResult = PayType.checkPayType(payType);
        if (typeResult == null || PayType.DEFAULT == typeResult) {
            PublishLog.error("checkPayTypeSupport false, payType : " + payType);
            return false;
        }
        // Without a package config, no channel flag can be read, so every pay type is reported as
        // unsupported.
        if (AppInfoHelper.getAppPckConfig() == null) {
            PublishLog.error("checkPayTypeSupport false, pckConfig ");
            return false;
        }
        // Each case must be checked against its own flag getter. The QR and H5 cases need only
        // their flag, with no adapter present.
        switch (typeResult) {
            case WX:
                if (1 == AppInfoHelper.getAppPckConfig().getWxPayFlag()
                        && GaiaPublishManager.getWxAdapter() != null
                        && GaiaPublishManager.getWxAdapter().checkSupportPay()) {
                    checkFlag = true;
                }
                break;
            // Both Alipay variants share aliPayFlag and require only that the Alipay adapter
            // exists; unlike WX, no checkSupportPay call is made.
            case ALI_PAY:
            case ALI_PAY_TRADE:
                if (1 == AppInfoHelper.getAppPckConfig().getAliPayFlag()
                        && GaiaPublishManager.getAliPayAdapter() != null) {
                    checkFlag = true;
                }
                break;
            case ALI_PAY_QR_PAY:
                if (1 == AppInfoHelper.getAppPckConfig().getAlipayQrPayFlag()) {
                    checkFlag = true;
                }
                break;
            case WX_QR_PAY:
                if (1 == AppInfoHelper.getAppPckConfig().getWxQrPayFlag()) {
                    checkFlag = true;
                }
                break;
            // This is the only case whose adapter check needs the activity, which is passed to
            // checkSupportPay.
            case UNIFY_PAY_WX:
                if (1 == AppInfoHelper.getAppPckConfig().getUnifyWxPayFlag()
                        && GaiaPublishManager.getUnifyPayAdapter() != null
                        && GaiaPublishManager.getUnifyPayAdapter().checkSupportPay(activity)) {
                    checkFlag = true;
                }
                break;
            case UNIFY_PAY_H5_WX:
                if (1 == AppInfoHelper.getAppPckConfig().getUnifyPayH5WxFlag()) {
                    checkFlag = true;
                }
                break;
            // Cloud quick pay and the DOU_YIN_PAY case below require their flag plus a non-null
            // adapter.
            case CLOUD_QUICK_PAY:
                if (1 == AppInfoHelper.getAppPckConfig().getCloudQuickPayFlag()
                        && GaiaPublishManager.getCloudQuickPayAdapter() != null) {
                    checkFlag = true;
                }
                break;
            case DOU_YIN_PAY:
                if (1 == AppInfoHelper.getAppPckConfig().getDyPayFlag()
                        && GaiaPublishManager.getDouyinAdapter() != null) {
                    checkFlag = true;
                }
                break;
            // Any other valid PayType leaves checkFlag false, so a newly added type reads as
            // unsupported until a case is added for it.
            default:
                break;
        }

        return checkFlag;
    }

    /**
     * 取消登录时的实名验证弹窗
     */
    public void cancelVerifyIdCheckAtLogin() {
        // Forwarded with no guards, so it can be called at any time, including before init.
        GaiaPublishManager.getInstance().cancelVerifyIdCheckAtLogin();
    }

    /**
     * 进入个人中心界面
     *
     * @param activity 调用方的activity
     */
    public void openPersonCenter(final Activity activity) {
        // Only the activity is checked; there is no SDK-initialized guard.
        if (activity == null) {
            PublishLog.error("openPersonCenter fail, activity can not be null!");
            return;
        }
        GaiaPublishManager.getInstance().openPersonCenter(activity);
    }

    /**
     * 更换绑定的手机号接口,将事件通过回调的方式分发到调用层
     *
     * @param activity              调用方的activity
     * @param publishBindMobileListener 开发者主动调用结果的回调
     */
    public void bindMobile(Activity activity, PublishBindMobileListener publishBindMobileListener) {
        // The listener is checked before the activity, and neither failure notifies the listener.
        if (null == publishBindMobileListener) {
            PublishLog.error("param error! publishBindMobileListener can not be null!");
            return;
        }
        if (null == activity) {
            PublishLog.error("param error! activity can not be null!");
            return;
        }
        GaiaPublishManager.getInstance().bindMobile(activity, publishBindMobileListener);
    }

    /**
     * 绑定调用方的用户
     *
     * @param cpUserId                  调用方的cpUserId
     * @param cpUserToken               调用方的cpUserToken
     * @param cpUserExtra               调用方的cpUserExtra 扩展字段
     * @param publishBindCpUserListener 结果回调
     */
    public void bindCpUser(Activity activity, PublishBindCpUserListener publishBindCpUserListener,
                           int cpUserId, String cpUserToken, String cpUserExtra) {
        // Requires an initialized SDK, a listener, an activity, a positive cpUserId (0 and
        // negatives are rejected) and a non-blank cpUserToken. cpUserExtra is forwarded unchecked
        // and may be null.
        if (!checkSDKConfig()) {
            return;
        }
        if (publishBindCpUserListener == null) {
            PublishLog.error("param error! PublishBindCpUserListener can not be null!");
            return;
        }
        if (activity == null) {
            PublishLog.error("param error! activity can not be null!");
            return;
        }
        if (cpUserId <= 0) {
            PublishLog.error("param error! cpUserId can not be less than or equal to 0!");
            return;
        }
        if (CommonUtil.isBlank(cpUserToken)) {
            PublishLog.error("param error! cpUserToken can not be null!");
            return;
        }
        GaiaPublishManager.getInstance()
                .bindCpUser(activity, publishBindCpUserListener, cpUserId, cpUserToken, cpUserExtra);
    }

    /**
     * 第三方授权登录
     *
     * @param activity              调用方的activity
     * @param thirdAuthListener 第三方登录结果回调
     */
    public void thirdAuth(final Activity activity, PublishThirdAuthListener thirdAuthListener) {
        // The activity and the listener are checked together, so one log message covers either
        // being null.
        if (!checkSDKConfig()) {
            return;
        }
        if (activity == null || thirdAuthListener == null) {
            PublishLog.error("param error! activity or thirdAuthListener can not be null!");
            return;
        }
        GaiaPublishManager.getInstance().thirdAuth(activity, thirdAuthListener);
    }

    /**
     * 实名认证接口
     *
     * @param activity 调用方的activity
     * @param listener 回调
     * @param realNameStartWay 实名认证启动弹窗的方式
     * @param extraData 透传数据
     */
    public void verifyIdentity(Activity activity, PublishVerifyIdListener listener, RealNameStartWay realNameStartWay, JSONObject extraData) {
        // realNameStartWay and extraData are forwarded unchecked and may be null. There is no
        // SDK-initialized guard.
        if (listener == null) {
            PublishLog.error("param error! publishVerifyIdListener can not be null!");
            return;
        }
        if (activity == null) {
            PublishLog.error("param error! activity can not be null!");
            return;
        }
        GaiaPublishManager.getInstance().verifyIdentity(
                activity, listener, realNameStartWay, extraData);
    }

    /**
     * 分享文字
     *
     * @param activity             调用者
     * @param publishShareListener 分享回调
     * @param shareInfo            分享内容
     */
    public void shareWord(final Activity activity,
                          final PublishShareListener publishShareListener, final ShareInfo shareInfo) {
        // When the listener is null, handleShareParamError can only log. The shareInfo fields are
        // read only after this check.
        if (publishShareListener == null) {
            handleShareParamError("param error! publishShareListener can not be null!", publishShareListener);
            return;
        }
        if (CommonUtil.isBlank(shareInfo.getDesc())) {
            handleShareParamError("param error! text can not be null!", publishShareListener);
            return;
        }
        // All three share methods call the same manager share method, so this type code is what
        // distinguishes them: 1 for text, 2 for image with text, 3 for a URL. It is written into
        // the caller's own ShareInfo object.
        shareInfo.setShareType(1);

        GaiaPublishManager.getInstance().share(activity, publishShareListener, shareInfo);
    }

    /**
     * 分享图片
     *
     * @param activity             分享进行时的页面
     * @param publishShareListener 接收分享结果的回调
     * @param shareInfo            参数，需要的参数请看 {@link ShareInfo}
     */
    public void shareImgText(final Activity activity,
                             final PublishShareListener publishShareListener, final ShareInfo shareInfo) {
        if (publishShareListener == null) {
            handleShareParamError("param error! publishShareListener can not be null!", publishShareListener);
            return;
        }
        // Only blankness of the image path is tested here; whether the file exists is not checked
        // in this method.
        if (CommonUtil.isBlank(shareInfo.getImgPath())) {
            handleShareParamError("param error! shareImgPath is not exists!", publishShareListener);
            return;
        }
        shareInfo.setShareType(2);
        GaiaPublishManager.getInstance().share(activity, publishShareListener, shareInfo);
    }


    /**
     * 分享网页链接
     *
     * @param activity             分享调用页面的activity
     * @param publishShareListener 分享结果回调
     * @param shareInfo            参数，需要的参数请看 {@link ShareInfo}
     */
    public void shareUrl(final Activity activity, final PublishShareListener publishShareListener,
                         final ShareInfo shareInfo) {
        if (publishShareListener == null) {
            handleShareParamError("param error! publishShareListener can not be null!", publishShareListener);
            return;
        }
        // A URL share needs a non-blank title, description and URL. Only the first missing field
        // is reported, so a share missing both title and URL reports only the title.
        if (CommonUtil.isBlank(shareInfo.getTitle())) {
            handleShareParamError("param error! title can not be null!", publishShareListener);
            return;
        }
        if (CommonUtil.isBlank(shareInfo.getDesc())) {
            handleShareParamError("param error! desc is error!", publishShareListener);
            return;
        }
        if (CommonUtil.isBlank(shareInfo.getUrl())) {
            handleShareParamError("param error! url is error!", publishShareListener);
            return;
        }
        shareInfo.setShareType(3);
        GaiaPublishManager.getInstance().share(activity, publishShareListener, shareInfo);
    }

    /**
     * 分享参数错误
     */
    private static void handleShareParamError(String reason, PublishShareListener publishShareListener) {
        // Prefixes the reason, logs it, and hands the same text to onFailed when a listener
        // exists. For example, the reason "param error! url is error!" becomes "request fail,
        // param error! url is error!".
        String failMsg = String.format("request fail, %s", reason);
        PublishLog.error(failMsg);
        if (null != publishShareListener) {
            publishShareListener.onFailed(failMsg);
        }
    }

    /**
     * 调用指定功能
     *
     * @param callFunctionType 功能类型
     * @param context 调用方的context
     */
    public static void callFunction(Context context, FuncType callFunctionType) {
        // Static, so it skips the singleton. A null context is accepted for function types whose
        // isNeedContext is false. Types not marked outward are refused before the context check.
        if (callFunctionType == null) {
            PublishLog.error("callFunction error, funcType can not be null .");
            return;
        }
        if (!callFunctionType.isOutward()) {
            PublishLog.error("callFunction error, funcType is not outward .");
            return;
        }
        if (context == null && callFunctionType.isNeedContext()) {
            PublishLog.error("callFunction error, context can not be null .");
            return;
        }
        GaiaPublishManager.getInstance().callFunction(context, callFunctionType);
    }

    /**
     * 获取本地缓存的实名信息
     *
     * @return 实名认证信息{@link RealNameInfo}
     */
    public static RealNameInfo checkCacheRealNameInfo() {
        // Reads the manager's locally cached real-name info without any network step; the manager
        // decides what comes back when nothing is cached.
        return GaiaPublishManager.getInstance().checkCacheRealNameInfo();
    }

    /**
     * TapTap 更新游戏
     */
    public static void taptapUpdateGame(Activity activity, TapUpdateGameListener listener) {
        // The TapTap helpers below are thin static pass-throughs to GaiaPublishManager with no
        // argument checks of their own.
        GaiaPublishManager.taptapUpdateGame(activity, listener);
    }

    /**
     * 检查TapTap APP是否安装在了玩家的手机上
     *
     * @return true为已安装，false未安装
     */
    public static boolean isTapTapInstalled(Context context) {
        // Passes the context straight to the manager; the installed check and its result come
        // entirely from there.
        return GaiaPublishManager.isTapTapInstalled(context);
    }

    /**
     * 调用TapTap评论
     */
    public static void openReviewInTapTap(Activity activity, String appId, CommonFlagListener listener) {
        // appId and listener are forwarded as given; no blank or null check is made here.
        GaiaPublishManager.openReviewInTapTap(activity, appId, listener);
    }

    /**
     * tap账号和当前账号是否绑定/账号信息是否失效
     *
     * @return false 代表账号信息未绑定/失效; true 代表账号已经绑定
     */
    public static boolean getBindTapAccountStatus() {
        // Returns the manager's binding status unchanged; per the contract above, false covers
        // both not bound and expired.
        return GaiaPublishManager.getBindTapAccountStatus();
    }

    /**
     * 用户主动打开TapTap账号绑定界面
     *
     * @param activity 调用方的activity
     */
    public static void bindTapAppAccount(Activity activity, BindTapAppAccountListener listener) {
        // Opens binding through the manager even when activity or listener is null; neither is
        // checked here.
        GaiaPublishManager.bindTapAppAccount(activity, listener);
    }

    /**
     * @param payTypeList    支付方式{@link PayType}
     * @param initPayType    默认的选择支付方式{@link PayType}
     * @param terminalPayWay 发起支付的方式
     * @param extra          扩展数据
     */

    public void initCustomAppConfig(List<Integer> payTypeList, int initPayType, int terminalPayWay, JSONObject extra) {
        // Only an empty or null pay type list is rejected; initPayType, terminalPayWay and extra
        // are forwarded unchecked.
        if (payTypeList == null || payTypeList.size() == 0) {
            PublishLog.error("initCustomAppConfig fail, payTypelist is null !");
            return;
        }
        GaiaPublishManager.getInstance().initCustomAppConfig(payTypeList, initPayType, terminalPayWay, extra);
    }

    /**
     * @param loginSubTypeList    登录方式
     * @param initLoginType       初始化登录后的默认模式
     * @param dispatchLoginSubTypeJson    默认登录方式后的携带数据
     */
    public void initCustomLoginConfig(List<Integer> loginSubTypeList, int initLoginType, JSONObject dispatchLoginSubTypeJson) {
        // Unlike initCustomAppConfig, nothing is validated here; a null or empty loginSubTypeList
        // reaches the manager.
        GaiaPublishManager.getInstance().initCustomLoginConfig(loginSubTypeList, initLoginType, dispatchLoginSubTypeJson);
    }

    /**
     * 打开账号注销页面
     *
     * @param activity 当前调用者的activity
     */
    public void openDelAccount(Activity activity) {
        // Only the activity is checked; there is no SDK-initialized guard.
        if (activity == null) {
            PublishLog.error("openDelAccount fail, activity can not be null!");
            return;
        }
        GaiaPublishManager.getInstance().openDelAccount(activity);
    }

    /**
     * 设置当前登录用户的cp_user_id
     *
     * @param cpUserId 当前用户cp_user_id
     */
    public void setLoginCpUserId(int cpUserId) {
        // Non-positive ids are logged with their value; for example, -5 logs "cpUserId : -5" and
        // is not stored.
        if (cpUserId <= 0) {
            PublishLog.error(String.format("setLoginCpUserId fail, cpUserId is less than or equal to 0, cpUserId : %d", cpUserId));
            return;
        }
        GaiaPublishManager.getInstance().setLoginCpUserId(cpUserId);
    }

    /**
     * 检测当前用户的登录信息
     */
    public void showLoginChildNotice() {
        // These entry points (child notice, random login, floating view) forward to the manager
        // singleton with no guards at all.
        GaiaPublishManager.getInstance().showLoginChildNotice();
    }

    /**
     * 用户确定当前业务逻辑采用随机账号登录后调用
     */
    public void startRandomLogin() {
        GaiaPublishManager.getInstance().startRandomLogin();
    }

    /**
     * 促活玩家功能入口接口
     */
    public void showGaiaFloatingView() {
        GaiaPublishManager.getInstance().showGaiaFloatingView();
    }

    /**
     * 隐藏促活玩家悬浮窗接口
     */
    public void hideGaiaFloatingView() {
        GaiaPublishManager.getInstance().hideGaiaFloatingView();
    }

    /**
     * 当前需要某个Achieve top + step
     *
     * @param topTapClientId  top在控制台的id
     * @param makeStepsNumber top自增的数字
     */
    public static void makeSteps(String topTapClientId, int makeStepsNumber) {
        // The id and step count are forwarded unchecked, so blank ids or negative counts reach the
        // manager.
        GaiaPublishManager.makeSteps(topTapClientId,makeStepsNumber);
    }

    /**
     * 打开Achieve列表界面
     */
    public static void showAchievementPage() {
        // Opens the page through the static manager method, with no activity parameter and no SDK
        // check.
        GaiaPublishManager.showAchievementPage();
    }

    /**
     * 获取本地所有Achieve数据
     *
     * @return List<TapAchievementBean>
     */
    public static List<TapAchievementBean> getLocalAllAchievementList() {
        // Returns the manager's list as is; no copy is made here.
        return GaiaPublishManager.getLocalAllAchievementList();
    }

    /**
     * 获取请求完后的Achieve数据
     */
    public static List<TapAchievementBean> getLocalUserAchievementList() {
        // Also passed through unchanged; which entries it holds depends on the manager's last
        // request.
        return GaiaPublishManager.getLocalUserAchievementList();
    }

    /**
     * 当前需要某个Achieve自增
     */
    public static void growSteps(String topTapClientId, int plusStepsNumber) {
        // Same pass-through as makeSteps, but for an increment instead of a set target.
        GaiaPublishManager.growSteps(topTapClientId,plusStepsNumber);

    }

    /**
     * 到达某个Achieve成功时，展示Toast
     *
     * @param isSwitch true，展示；false，关闭
     */
    public static void setAchieveToast(boolean isSwitch) {
        // The switch is stored by the manager and governs later success toasts, not any earlier
        // ones.
        GaiaPublishManager.setAchieveToast(isSwitch);
    }

    /**
     * 到达成就
     *
     * @param topTapClientId 成就Id
     */
    public static void reachAchieve(String topTapClientId) {
        // The achievement id is not checked for blankness before forwarding.
        GaiaPublishManager.reachAchieve(topTapClientId);
    }

    /**
     * Every result is offered to the QQ adapter first, then to the Weibo adapter, each only if it
     * exists. Neither call is filtered by requestCode here, so matching codes is left to the
     * adapters.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

        // The return value is unused; the adapters are read through static getters.
        GaiaPublishManager.getInstance();
        IQqAdapter mQqAdapter = GaiaPublishManager.getQqAdapter();
        if (mQqAdapter != null) {
            mQqAdapter.onActivityResult(requestCode, resultCode, data);
        }

        GaiaPublishManager.getInstance();
        IWbAdapter mWbAdapter = GaiaPublishManager.getWbAdapter();
        if (mWbAdapter != null) {
            mWbAdapter.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * 微博加关注
     *
     * @param activity        调用方的Activity
     * @param wbFollowListener 回调
     */
    public void followWbAccount(final Activity activity, final WbFollowListener wbFollowListener,
                                final String targetWbUid) {
        // Collects the first failing check into failMsg and then only logs it, so wbFollowListener
        // is never told about a failure. On success the method returns right after handing off to
        // the adapter.
        String failMsg;
        if (activity == null) {
            failMsg = "followWbAccount fail, activity can not be null!";
        } else if (wbFollowListener == null) {
            failMsg = "followWbAccount fail, wbFollowListener can not be null!";
        } else if (CommonUtil.isBlank(targetWbUid)) {
            failMsg = "followWbAccount fail, targetWbUid can not be null!";
        } else {
            GaiaPublishManager.getInstance();
            IWbAdapter mWbAdapter = GaiaPublishManager.getWbAdapter();
            if (mWbAdapter != null) {
                mWbAdapter.followWbAccount(activity, wbFollowListener, targetWbUid);
                return;
            }
            // Reached only when every argument is valid but no Weibo adapter is present.
            failMsg = "followWbAccount fail, wbAdapter is not exists, please check app's config !";
        }
        PublishLog.error(failMsg);

    }

    /**
     * 切换账号
     */
    public void exchangeAccount(Activity activity,
                                final PublishExchangeAccountListener publishExchangeAccountListener) {
        // Only the SDK state and the listener are checked; activity is forwarded as given.
        if (!checkSDKConfig()) {
            return;
        }
        if (publishExchangeAccountListener == null) {
            PublishLog.error("param error! exchangeAccountListener can not be null!");
            return;
        }
        GaiaPublishManager.getInstance().exchangeAccount(activity, publishExchangeAccountListener);
    }

    /**
     * 修改当前横竖屏方向
     */
    public static void setAppOrientation(Activity activity, int orientationFlag) {
        // Static, with no checks; orientationFlag goes to the manager as is.
        GaiaPublishManager.getInstance().setAppOrientation(activity, orientationFlag);

    }

    /**
     * 初始化设备信息
     */
    public void setDeviceInfo(String deviceInfo) {
        // Uses Android's TextUtils.isEmpty, so only null and "" are rejected, whereas other
        // methods here use CommonUtil.isBlank.
        if (TextUtils.isEmpty(deviceInfo)) {
            PublishLog.error("setDeviceInfo fail, deviceInfo is null !");
            return;
        }
        GaiaPublishManager.getInstance().setDeviceInfo(deviceInfo);
    }


    /**
     * 设置事件回调
     */
    public void setEventCallback(Handler.Callback eventCallback) {
        // A null callback is ignored silently, without a log, and any callback set earlier stays
        // in place.
        if (eventCallback == null) {
            return;
        }
        GaiaPublishManager.getInstance().setEventCallback(eventCallback);
    }

    /**
     * Disables any earlier listener before creating a new one, so repeated init calls leave at
     * most one listener enabled by this class. Events arrive at SENSOR_DELAY_NORMAL rate.
     */
    private void initOriontationListener(final Activity activity) {
        try {
            if (mOrientationListener != null) {
                mOrientationListener.disable();
            }
            mOrientationListener = new OrientationEventListener(activity,
                    SensorManager.SENSOR_DELAY_NORMAL) {
                // The Android angle is 0 to 359 degrees, or ORIENTATION_UNKNOWN (-1) when the
                // device lies flat, and it is forwarded unchanged. The requested orientation is
                // re-read on every event, so setAppOrientation changes take effect immediately.
                @Override
                public void onOrientationChanged(int orientation) {
                    // 仅在按传感器横屏时跟随方向变化
                    if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                        return;
                    }
                    GaiaPublishManager.getInstance().onOrientationChanged(activity, orientation);
                }
            };
            // Enabled only when the device has a usable sensor; otherwise the new listener stays
            // off but remains stored, so onDestroy and a later init still handle it.
            if (mOrientationListener.canDetectOrientation()) {
                mOrientationListener.enable();
            } else {
                mOrientationListener.disable();
            }
        } catch (Exception e) {
            // Any failure while building or enabling the listener is logged and swallowed, so init
            // still completes without orientation tracking.
            PublishLog.printStackTrace(e);
        }
    }

    /**
     * Stops sensor events but keeps the reference, so a later init disables it again before
     * replacing it.
     */
    public void onDestroy(Activity activity) {
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
    }

    /**
     * 检查SDK是否已初始化，是否可以使用SDK功能
     *
     * @return boolean
     */
    private boolean checkSDKConfig() {
        // Reads the static SDKConfig.sdkInitialized flag; this class never sets it. When false, it
        // logs and guarded callers return without invoking their listeners.
        if (!SDKConfig.sdkInitialized) {
            PublishLog.error("error! SDK need init.");
            return false;
        }
        return true;
    }
}
