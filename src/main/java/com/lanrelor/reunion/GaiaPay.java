/*
 * Checks arguments for the payment entry points and passes valid calls on to PayHelper. Each
 * public method except setReunionOrderListener starts with ReunionSDK.checkSdkInited. If that
 * fails, the method returns at once: false, null or nothing. The validating methods then run an
 * if/else-if chain that records a message for the first failed check. The success branch returns
 * after delegating, so only a failure reaches the logging or reporting at the end. Pay types are
 * read through PayType.checkPayType, and both an unknown code and DEFAULT are treated as no usable
 * type.
 */
package com.lanrelor.reunion;

import android.app.Activity;

import com.lanrelor.reunion.core.constant.FuncType;
import com.lanrelor.reunion.core.constant.GameChannel;
import com.lanrelor.reunion.core.constant.PayType;
import com.lanrelor.reunion.core.helper.AppInfoHelper;
import com.lanrelor.reunion.core.helper.OrderCache;
import com.lanrelor.reunion.core.helper.PayHelper;
import com.lanrelor.reunion.core.helper.UserAuthHelper;
import com.lanrelor.reunion.core.listener.QueryProductListener;
import com.lanrelor.reunion.core.listener.QueryPurchaseRecordListener;
import com.lanrelor.reunion.core.listener.ReunionOrderListener;
import com.lanrelor.reunion.core.listener.ReunionPayListener;
import com.lanrelor.reunion.core.listener.ReunionSelectPayListener;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;

import java.util.List;

import org.json.JSONObject;

public class GaiaPay {

    /**
     * Prefixes the reason with "pay fail, ", logs it and sends the same text to onError. With a
     * null listener the message is only logged, and this is how the "listener can not be null"
     * case is reported.
     */
    private static void reportPayError(String reason, ReunionPayListener listener) {
        String errInfo = String.format("pay fail, %s", reason);
        ReunionLog.error(errInfo);
        if (null != listener) {
            listener.onError(errInfo);
        }
    }

    /**
     * 查询当前 payType 是否可用
     */
    public static boolean checkIfSupportPayType(Activity activity, int payType) {
        // An uninitialised SDK gives false before the pay type or the activity is looked at.
        if (!ReunionSDK.checkSdkInited("checkIfSupportPayType")) {
            return false;
        }
        // checkPayType turns the int code into a PayType. Null, meaning an unrecognised code, and
        // DEFAULT are both answered false, so only a concrete type is ever passed to PayHelper.
        PayType curPayType = PayType.checkPayType(payType);
        if (null == curPayType || PayType.DEFAULT == curPayType) {
            ReunionLog.error(String.format("checkIfSupportPayType false, payType : %d", payType));
            return false;
        }
        // The activity is needed only for the PayHelper query. A null activity is logged below and
        // gives false.
        if (null != activity) {
            return PayHelper.isPayTypeSupported(activity, payType);
        }
        ReunionLog.error(String.format("checkIfSupportPayType false, param's activity can not be null, payType : %d", payType));
        return false;
    }

    /**
     * 传入完整的支付参数，唤起支付页面
     */
    public static void clientPay(Activity activity, ReunionPayListener payListener,
                                 int amount, String productId,
                                 String productName,
                                 String productDesc, String serverId, String serverName,
                                 JSONObject extraInfo) {
        if (!ReunionSDK.checkSdkInited("clientPay")) {
            return;
        }
        // The checks run in this order: activity, listener, amount, productId, productName.
        // productDesc, serverId, serverName and extraInfo are passed on without any check.
        String errorInfo;
        if (null == activity) {
            errorInfo = "activity can not be null!";
        } else if (null == payListener) {
            errorInfo = "reunionPayListener can not be null!";
        } else if (0 >= amount) {
            errorInfo = "amount(支付金额) 异常!";
        } else if (CommonUtil.isBlank(productId)) {
            errorInfo = "productId can not be null!";
        } else if (CommonUtil.isBlank(productName)) {
            errorInfo = "productName can not be null!";
        } else {
            PayHelper.pay(activity, payListener, amount,
                    productId, productName,
                    productDesc, serverId, serverName,
                    extraInfo);
            return;
        }
        // Reached only when one of the checks above failed; the successful branch has already
        // returned.
        reportPayError(errorInfo, payListener);
    }

    /**
     * 返回当前联运sdk缓存的上次成功完成的支付类型
     *
     * @return 返回上次成功支付的方式
     */
    public static PayType getLatestSuccessPayType() {
        if (!ReunionSDK.checkSdkInited("getLatestSuccessPayType")) {
            return null;
        }
        // The cached value is a pay type code. An unknown code or DEFAULT both become null, so
        // callers get either a concrete type or null. An uninitialised SDK also gives null.
        PayType payType = PayType.checkPayType(OrderCache.getSuccessPayType());
        return (null != payType && PayType.DEFAULT != payType ? payType : null);
    }

    /**
     * 查询指定商品信息
     */
    public static void getProductInfo(String productId,
                                      QueryProductListener listener) {
        if (!ReunionSDK.checkSdkInited("getProductInfo")) {
            return;
        }
        String errorInfo;
        // No failure in this method calls the listener. A null listener has nothing to call, and a
        // blank productId is only logged after the chain.
        if (null == listener) {
            errorInfo = "getProductInfo fail, listener can not be null !";
        } else if (CommonUtil.isBlank(productId)) {
            errorInfo = "getProductInfo fail, productId can not be null !";
        } else {
            PayHelper.queryProductInfo(productId, listener);
            return;
        }
        ReunionLog.error(errorInfo);
    }

    /**
     * 查询指定商品的购买信息，需先登录
     */
    public static void getProductPurchaseRecord(String productId,
                                                QueryPurchaseRecordListener listener) {
        if (!ReunionSDK.checkSdkInited("getProductPurchaseRecord")) {
            return;
        }
        String errorInfo;
        if (null == listener) {
            errorInfo = "getProductPurchaseRecord fail, listener can not be null !";
        } else if (CommonUtil.isBlank(productId)) {
            errorInfo = "getProductPurchaseRecord fail, productId can not be null !";
        } else if (!UserAuthHelper.checkLogin()) {
            ReunionLog.error("getProductPurchaseRecord fail, please first login!");
            listener.onError("您还未登录，请登录后操作");
            return;
        } else {
            PayHelper.queryPurchaseRecord(productId, listener);
            return;
        }
        ReunionLog.error(errorInfo);
    }

    /**
     * 客制化支付页面
     *
     * @param customPayList 客制化的支付方式
     * @param fatherWidth   联运父窗口宽
     * @param fatherHeight  联运父窗口高
     * @param extraInfo     其他备选参数
     */
    public static void initCustomAppConfig(final List<Integer> customPayList,
                                           int fatherWidth,
                                           int fatherHeight,
                                           JSONObject extraInfo) {
        // The channel test comes before the initialisation check. On any channel other than GAIA
        // the call logs and returns even when the SDK is ready.
        if (GameChannel.GAIA.getChannelId() != GaiaConfig.getChannelId()) {
            ReunionLog.error("this package is not support initCustomAppConfig !");
            return;
        } else if (!ReunionSDK.checkSdkInited("initCustomAppConfig")) {
            return;
        }
        // A null or empty list is rejected. The window width and height are stored without any
        // range check.
        if (null == customPayList || 0 == customPayList.size()) {
            ReunionLog.error("initCustomAppConfig fail, payTypelist's size can not be less than or equal to 0 !");
            return;
        }
        // The custom values are stored in AppInfoHelper first, and only then is the user adapter
        // sent SET_APP_CONFIG_CUSTOM.
        AppInfoHelper.setAppInfoCustom(customPayList, fatherWidth, fatherHeight);
        //  通知用户中心客制化配置已设置
        ReunionSDK.getAdapterFactory().adtUser().callFunction(null,
                FuncType.SET_APP_CONFIG_CUSTOM);
    }

    /**
     * 弹出选择支付页面
     *
     * @param payListener 支付结果的监听器类
     */
    @Deprecated
    public static void openPayPage(Activity activity, ReunionSelectPayListener payListener) {
        if (!ReunionSDK.checkSdkInited("openPayPage")) {
            return;
        }
        String errorInfo;
        // A null activity or listener is only logged; there is no callback to report through.
        if (null == activity) {
            errorInfo = "openPayPage fail, activity can not be null!";
        } else if (null == payListener) {
            errorInfo = "openPayPage fail, listener can not be null!";
        } else {
            PayHelper.selectPay(activity, payListener);
            return;
        }
        ReunionLog.error(errorInfo);
    }

    /**
     * 游戏已经从自己服务器获取订单号以及其他支付参数，将其传入联运的此方法中，联运会将其组装成参数进行支付。
     *
     * @param payListener 支付结果监听器类，游戏可以设置监听器接受支付结果。
     * @param orderNo     支付订单号
     * @param amount      支付金额
     * @param productId   商品id
     * @param productName 商品名称
     * @param productDesc 商品描述
     * @param serverId    用户选择的区服id
     * @param serverName  用户选择的区服名称
     * @param properties  扩展参数
     * @param gameCustom  游戏侧自定义信息
     * @param roleId      角色ID
     * @param roleName    角色名
     * @param roleLevel   角色等级
     * @param totalCount  必须大于 0
     */
    public static void pay(Activity activity, final ReunionPayListener payListener,
                           String orderNo, int amount,
                           String productId,
                           String productName,
                           String productDesc,
                           String serverId,
                           String serverName,
                           JSONObject properties,
                           String gameCustom,
                           String roleId,
                           String roleName,
                           int roleLevel,
                           int totalCount) {
        if (!ReunionSDK.checkSdkInited("pay")) {
            return;
        }
        // Uses the same order as clientPay, with orderNo checked after the listener and totalCount
        // checked last. totalCount must be above 0, so 0 or -1 fails.
        String errorInfo;
        if (null == activity) {
            errorInfo = "activity can not be null!";
        } else if (null == payListener) {
            errorInfo = "reunionPayListener can not be null!";
        } else if (CommonUtil.isBlank(orderNo)) {
            errorInfo = "appOrderNo can not be null!";
        } else if (0 >= amount) {
            errorInfo = "amount(支付金额) 异常!";
        } else if (CommonUtil.isBlank(productId)) {
            errorInfo = "productId can not be null!";
        } else if (CommonUtil.isBlank(productName)) {
            errorInfo = "productName can not be null!";
        } else if (0 >= totalCount) {
            errorInfo = "cpUserId can not be less than or equal to 0!";
        } else {
            PayHelper.payWithOrderInfo(activity,
                    payListener, orderNo,
                    amount, productId,
                    productName, productDesc, serverId, serverName,
                    properties, gameCustom,
                    roleId, roleName, roleLevel, totalCount,
                    false);
            return;
        }
        reportPayError(errorInfo, payListener);
    }

    /**
     * 设置订单回调
     */
    public static void setReunionOrderListener(ReunionOrderListener listener) {
        // Has no initialisation or null check; the listener goes straight to PayHelper.
        PayHelper.setOrderListener(listener);
    }

    /**
     * 游戏已经从自己服务器获取订单号以及其他支付参数，将其传入联运的此方法中，按指定的支付方式进行支付；
     * 未指定支付方式时打开支付选择页面。
     *
     * @param payListener 支付结果监听器类，游戏可以设置监听器接受支付结果。
     * @param orderNo     支付订单号
     * @param amount      支付金额
     * @param productId   商品id
     * @param productName 商品名称
     * @param productDesc 商品描述
     * @param serverId    用户选择的区服id
     * @param serverName  用户选择的区服名称
     * @param properties  扩展参数
     * @param gameCustom  游戏侧自定义信息
     * @param roleId      角色ID
     * @param roleName    角色名
     * @param roleLevel   角色等级
     * @param totalCount  必须大于 0
     * @param payType     指定购买类型
     */
    public static void specifyPay(Activity activity, final ReunionPayListener payListener,
                                  String orderNo, int amount,
                                  String productId,
                                  String productName,
                                  String productDesc,
                                  String serverId,
                                  String serverName,
                                  JSONObject properties,
                                  String gameCustom,
                                  String roleId,
                                  String roleName,
                                  int roleLevel,
                                  int totalCount,
                                  PayType payType) {
        if (!ReunionSDK.checkSdkInited("specifyPay")) {
            return;
        }
        // Runs the same checks in the same order as pay(). Only after they all pass is payType
        // used to choose the branch.
        String errorInfo;
        if (null == activity) {
            errorInfo = "activity can not be null!";
        } else if (null == payListener) {
            errorInfo = "reunionPayListener can not be null!";
        } else if (CommonUtil.isBlank(orderNo)) {
            errorInfo = "appOrderNo can not be null!";
        } else if (0 >= amount) {
            errorInfo = "amount(支付金额) 异常!";
        } else if (CommonUtil.isBlank(productId)) {
            errorInfo = "productId can not be null!";
        } else if (CommonUtil.isBlank(productName)) {
            errorInfo = "productName can not be null!";
        } else if (0 >= totalCount) {
            errorInfo = "cpUserId can not be less than or equal to 0!";
        } else if (null != payType && PayType.DEFAULT != payType) {
            if (!checkIfSupportPayType(activity, payType.getPayType())) {
                payListener.onError("当前支付方式不支持 !");
                return;
            }
            PayHelper.specifyPay(activity,
                    payListener, orderNo,
                    amount, productId,
                    productName, productDesc, serverId, serverName,
                    properties, gameCustom,
                    roleId, roleName, roleLevel, totalCount,
                    false, payType);
            return;
        } else {
            // A null or DEFAULT payType falls back to the same payWithOrderInfo call that pay()
            // makes, which the log says opens the pay selection page.
            ReunionLog.debug("payType is null or PayType.DEFAULT, would open page of pay select .");
            PayHelper.payWithOrderInfo(activity,
                    payListener, orderNo,
                    amount, productId,
                    productName, productDesc, serverId, serverName,
                    properties, gameCustom,
                    roleId, roleName, roleLevel, totalCount,
                    false);
            return;
        }
        // Reached only when validation failed; both payment branches return before this point.
        reportPayError(errorInfo, payListener);
    }

}
