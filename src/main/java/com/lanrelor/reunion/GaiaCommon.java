package com.lanrelor.reunion;

import android.app.Activity;
import android.content.Context;

import com.lanrelor.reunion.core.constant.FuncType;
import com.lanrelor.reunion.core.helper.ApkInstallHelper;
import com.lanrelor.reunion.core.helper.PayHelper;
import com.lanrelor.reunion.core.helper.PermissionHelper;
import com.lanrelor.reunion.core.helper.UserAuthHelper;
import com.lanrelor.reunion.core.listener.ReqPermissionListener;
import com.lanrelor.reunion.core.listener.ReunionExitGameListener;
import com.lanrelor.reunion.core.listener.ReunionListener;
import com.lanrelor.reunion.core.listener.ReunionWebViewListener;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;
import com.lanrelor.reunion.view.webview.HtmlTextHelper;

import org.json.JSONObject;

/**
 * 模块通用
 */
public class GaiaCommon {

    /**
     * <p>安装应用--通过本地 apk 安装包路径进行安装，需要 SDK 初始化完成</p>
     * <br/>
     *
     * @param activity Activity
     * @param apkCachePath apk 安装包路径
     * @param installListener ReunionListener 安装结果回调
     */
    public static void installAppByApkPath(Activity activity, final String apkCachePath, final ReunionListener installListener) {
        // Uninitialised SDK: returns silently without calling the listener.
        if (!ReunionSDK.checkSdkInited("GaiaCommon.installAppByApkPath")) {
            return;
        }
        // A blank path, a null activity or a null listener is only logged; no install result
        // callback is made.
        if (activity == null || CommonUtil.isBlank(apkCachePath) || installListener == null) {
            ReunionLog.error("openUpdateInAppOrStore fail, params error, activity、 apkCachePath or installListener can not be null !");
            return;
        }
        ApkInstallHelper.installAppByApkPath(activity, apkCachePath, installListener);

    }

    /**
     * <p>安装应用--下载 Url 上的 apk 后进行安装，需要 SDK 初始化完成</p>
     * <br/>
     *
     * @param activity Activity
     * @param apkCacheUrl 下载apk包的路径 url
     * @param installListener ReunionListener 安装结果回调
     */
    public static void installAppByUrl(Activity activity, final String apkCacheUrl, final ReunionListener installListener) {
        if (!ReunionSDK.checkSdkInited("GaiaCommon.installAppByUrl")) {
            return;
        }
        // Same precondition as the path variant; the URL must not be blank.
        if (activity == null || CommonUtil.isBlank(apkCacheUrl) || installListener == null) {
            ReunionLog.error("openUpdateInAppOrStore fail, params error, activity、 apkUrl or installListener can not be null !");
            return;
        }
        ApkInstallHelper.downloadAndInstallApp(activity, apkCacheUrl, installListener);

    }

    /**
     * <p>
     * 检查权限，判断是否被授权
     * </p>
     * <br/>
     *
     * @param targetContext Context
     * @param permissionItem String 权限名称
     * @return int，权限状态；参数错误时返回 -1
     */
    public static int checkAccessPermission(Context targetContext, String permissionItem) {
        // -1 signals bad arguments, so callers must tell it apart from the real permission states
        // returned below.
        if (targetContext == null || CommonUtil.isBlank(permissionItem)) {
            ReunionLog.error("checkPermission fail, params error, please check input params !");
            return -1;
        }
        return PermissionHelper.checkPermission2(targetContext, permissionItem);
    }

    /**
     * <p>
     * 检查权限列表，判断是否被授权
     * </p>
     * <br/>
     *
     * @param context Context
     * @param permissions 权限列表 String[]
     * @return 各权限的状态 int[]；参数错误时返回 {-1}
     */
    public static int[] checkAccessPermissions(Context context, String[] permissions) {
        // An empty array is treated as an error and yields the one-element array {-1}, not an
        // empty array.
        if (context == null || permissions == null || permissions.length == 0) {
            ReunionLog.error("checkPermissions fail, params error, please check input params !");
            return new int[]{-1};
        }
        return PermissionHelper.checkPermissions(context, permissions);
    }

    /**
     * <p>
     * 退出游戏，需要 SDK 初始化完成
     * </p>
     * <br/>
     *
     * @param activity Activity ，直接透传接入方游戏 Activity 即可
     * @param exitGameListener {@link ReunionExitGameListener}，退出游戏回调
     */
    public static void exitGame(Activity activity, ReunionExitGameListener exitGameListener) {
        // Both the activity and the listener are required; failures are only logged.
        if (!ReunionSDK.checkSdkInited("exitGame")) {
            return;
        }
        if (activity == null) {
            ReunionLog.error("exitGame fail, activity is null!");
            return;
        }
        if (exitGameListener == null) {
            ReunionLog.error("exitGame fail, exitGameListener is null!");
            return;
        }

        ReunionSDK.getAdapterFactory().adtUser().exitGame(activity, exitGameListener);
    }

    /**
     * <p>
     * 打开网页
     * </p>
     * <br/>
     *
     * @param activity Activity
     * @param customUrl 网页地址
     * @param webViewListener {@link ReunionWebViewListener}，网页回调
     * @param type int
     * @param extraData JSONObject
     * @param flag boolean
     */
    public static void openWebView(Activity activity, String customUrl, ReunionWebViewListener webViewListener,
                                   int type, JSONObject extraData, boolean flag) {
        // Runs without the SDK-initialised check; only the activity and URL are validated, and the
        // listener may be null.
        if (activity == null) {
            ReunionLog.error("openWebView fail, activity is null!");
            return;
        }
        if (CommonUtil.isBlank(customUrl)) {
            ReunionLog.error("openWebView fail, customUrl is null!");
            return;
        }
        HtmlTextHelper.openWebView(activity, customUrl, webViewListener, type, extraData, flag);
    }

    /**
     * <p>
     * 请求系统申请权限
     * </p>
     * <br/>
     *
     * @param activity Activity
     * @param permissions String[] 权限列表
     * @param listener ReqPermissionListener 权限申请结果回调
     * @see ReqPermissionListener
     */
    public static void requestPermissionList(Activity activity, String[] permissions,
                                        ReqPermissionListener listener) {
        // The listener is not checked and is passed through as given.
        if (activity == null || permissions == null || permissions.length == 0) {
            ReunionLog.error("requestPermissions fail, params error, please check input params !");
            return;
        }
        PermissionHelper.requestPermissions(activity, permissions, listener);
    }

    /**
     * <p>
     * 跳转系统应用的权限设置界面
     * </p>
     * <br/>
     *
     * @param context Context
     */
    public static void startPermissionSettings(Context context) {
        if (context == null) {
            ReunionLog.error("startPermissionSettings fail, params error, please check input params !");
            return;
        }
        PermissionHelper.startPermissionSettings(context);
    }

    /**
     * <p>
     * 调用功能，需要 SDK 初始化完成
     * </p>
     *
     * <ul>
     * <li>不支持 REGISTER_ACCOUNT 及之后的功能类型</li>
     * <li>DEL_ACCOUNT 及之前的功能类型需要用户已登录</li>
     * </ul>
     *
     * @param activity Activity 触发的activity
     * @param funcType 触发的功能类型
     * @see FuncType
     */
    public static void callFunction(Activity activity, FuncType funcType) {
        // The message is built before the null check, so a null funcType is logged as ordinal -1
        // instead of throwing.
        if (!ReunionSDK.checkSdkInited(String.format("callFunction(%d)", funcType == null ? -1 : funcType.ordinal()))) {
            return;
        }

        if (activity == null) {
            ReunionLog.error("callFunction fail, activity can not be null!");
            return;
        }
        if (funcType == null) {
            ReunionLog.error("callFunction fail, funcType can not be null!");
            return;
        }
        // 不支持 REGISTER_ACCOUNT 及之后的功能类型
        if (funcType.ordinal() >= FuncType.REGISTER_ACCOUNT.ordinal()) {
            ReunionLog.error(String.format("callFunction fail, funcType is not support, ordinal : %d !", funcType.ordinal()));
            return;
        }
        // 需要用户已登录才能触发的功能
        if (funcType.ordinal() <= FuncType.DEL_ACCOUNT.ordinal() && !UserAuthHelper.checkLogin()) {
            ReunionLog.error(String.format("callFunction fail, user has not login, please login first, ordinal : %d !", funcType.ordinal()));
            return;
        }
        // 取消用户信息认证时同时取消支付限制
        if (FuncType.CANCEL_VERIFY_ID_CHECK == funcType) {
            PayHelper.cancelPayLimit();
        }
        ReunionSDK.getAdapterFactory().adtUser().callFunction(activity, funcType);
    }

}
