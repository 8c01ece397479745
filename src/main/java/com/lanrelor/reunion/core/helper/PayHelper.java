/*
 * Runs the in-app purchase flow on top of a channel pay adapter, and also looks up products,
 * purchase records and which pay types are supported. A payment starts in payWithOrderInfo or
 * specifyPay and first passes an anti-addiction amount check. It then either opens the adapter's
 * pay page, whose confirmation submits the order, or submits the order directly through
 * PayOrderHelper. When the server returns the order, payOrder stores it as the pending payment in
 * OrderCache and hands it to the adapter. The shared reunionPayListener later fetches that pending
 * entry, reports the outcome and notifies the caller's listener. The listeners sit in static
 * fields that each new payment replaces, so this state is shared by the whole process.
 */
package com.lanrelor.reunion.core.helper;

import android.app.Activity;

import com.lanrelor.orion.sdk.main.OrionAPI;
import com.lanrelor.reunion.ReunionSDK;
import com.lanrelor.reunion.core.bean.OrderInfo;
import com.lanrelor.reunion.core.bean.ProductInfo;
import com.lanrelor.reunion.core.bean.ProductPurchaseRecord;
import com.lanrelor.reunion.core.constant.AddictLimitType;
import com.lanrelor.reunion.core.constant.ContractPayStatus;
import com.lanrelor.reunion.core.constant.FuncType;
import com.lanrelor.reunion.core.constant.InfullType;
import com.lanrelor.reunion.core.constant.PayType;
import com.lanrelor.reunion.core.constant.ResultCode2;
import com.lanrelor.reunion.core.listener.ChannelSelectPayListener;
import com.lanrelor.reunion.core.listener.FlagExtraListener;
import com.lanrelor.reunion.core.listener.ObjectFetchListener;
import com.lanrelor.reunion.core.listener.QueryProductListener;
import com.lanrelor.reunion.core.listener.QueryPurchaseRecordListener;
import com.lanrelor.reunion.core.listener.ReunionGameQuitListener;
import com.lanrelor.reunion.core.listener.ReunionOrderListener;
import com.lanrelor.reunion.core.listener.ReunionPayListener;
import com.lanrelor.reunion.core.listener.ReunionSelectPayListener;
import com.lanrelor.reunion.core.listener.ResultCallbackListener;
import com.lanrelor.reunion.core.listener.TaskResultListener;
import com.lanrelor.reunion.message.BehaviorMessage;
import com.lanrelor.reunion.message.ProductDetailMessage;
import com.lanrelor.reunion.message.ProductInfoMessage;
import com.lanrelor.reunion.request.BaseResponse;
import com.lanrelor.reunion.request.RequestPacket;
import com.lanrelor.reunion.request.RequestSender;
import com.lanrelor.reunion.response.AddictLimitInfo;
import com.lanrelor.reunion.response.AppOrderInfo;
import com.lanrelor.reunion.response.OrderInfo2;
import com.lanrelor.reunion.response.PayOrderInfo;
import com.lanrelor.reunion.response.ProductInfo2;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;
import com.lanrelor.reunion.view.dialog.AddictLimitDialog;
import com.lanrelor.reunion.view.dialog.PayConfirmDialog;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PayHelper {

    /**
     * Only stored by setOrderListener and returned by getOrderListener; nothing in this class
     * calls it.
     */
    private static ReunionOrderListener orderListener;
    /**
     * Built once, on the first payOrder, and reused for every later payment. It holds no order
     * itself and finds the caller's listener through OrderCache, which is why payOrder stores the
     * pending payment before calling the adapter.
     */
    private static ReunionPayListener reunionPayListener;
    /**
     * Rebuilt by initChannelSelectListener for each order and passed to openPayPage. A newer
     * payment replaces it, so it always carries the latest order.
     */
    private static ChannelSelectPayListener channelPayListener;
    /**
     * Rebuilt by initOrderListener right before each PayOrderHelper.submitPay call, which receives
     * it to deliver the created order or the failure.
     */
    private static ObjectFetchListener tradeOrderListener;
    /**
     * When false, a refused amount check no longer blocks payment. cancelPayLimit sets it to
     * false, and nothing here sets it back to true.
     */
    private static boolean checkPayLimit = true;
    /**
     * Pay type last asked about in isPayTypeSupported; getAndResetCurrentPayType reads it and
     * resets it to 0.
     */
    private static int currentPayType;
    /**
     * Pay types reported as supported through refreshSupportPayType; a type never reported counts
     * as unsupported.
     */
    private static Set<Integer> supportedPayTypes = new HashSet<Integer>();

    // 未登录时不做限额检查，直接允许充值
    private static void checkLoginAndAmountLimit(final int amount, final FlagExtraListener listener) {
        if (!UserAuthHelper.checkLogin()) {
            listener.onFinish(true, null);
            return;
        }
        checkAmountLimit(amount, listener);
    }

    /**
     * Entry point for a caller that supplies no order number. It requires a logged-in user and
     * fills the order with no app order number, URLs or expand data. It sets addictLimitFlag 1,
     * the logged-in cpUserId and retryOnFail true, and lets the user pick the pay channel.
     */
    public static void pay(final Activity activity, final ReunionPayListener listener,
                           int amount, String productId, String productName, String productType,
                           String productDesc, String prePage, JSONObject extraInfo) {
        // Without login the call only logs and returns, and the listener receives no callback.
        if (!UserAuthHelper.checkLogin()) {
            ReunionLog.error("Gaia SDK has not login, please login first!");
            return;
        }
        // With retryOnFail true, initOrderListener takes the app order number from the server's
        // AppOrderInfo, which fills the null passed here. payOrder also stores the flag with the
        // pending payment.
        payWithOrderInfo(activity, listener, null, amount, productId, productName, productType,
                productDesc, prePage, extraInfo, null, null, null,
                1, UserAuthHelper.getValidUserAuthInfo().getCpUserId(), true);
    }

    /**
     * Builds an order from the caller's fields and opens the adapter's pay page so the user can
     * choose a channel; the confirmation from that page submits the order. Special sub-channel
     * packages skip the page and go through specifyPay with PayType.DEFAULT.
     */
    public static void payWithOrderInfo(final Activity activity, final ReunionPayListener listener,
                                        final String appOrderNo, final int amount, final String productId,
                                        final String productName, final String productType,
                                        final String productDesc, final String prePage,
                                        final JSONObject extraInfo, final String notifyUrl,
                                        final String returnUrl, final String expandData,
                                        final int addictLimitFlag,
                                        final int cpUserId, final boolean retryOnFail) {
        // On that path the amount check still runs and the order is still submitted.
        // initOrderListener then reports success as soon as the order is created, without calling
        // the adapter.
        if (SpecialChannelHelper.checkSpecialSubChannel(activity)) {
            ReunionLog.i(String.format("this package is special subChannel(%d), would be not pay, return pay successfully.", AppInfoHelper.getAppInfo().getSecondaryChannelId()));
            specifyPay(activity, listener, appOrderNo, amount, productId, productName, productType,
                    productDesc, prePage, extraInfo, notifyUrl, returnUrl, expandData,
                    addictLimitFlag, cpUserId, retryOnFail, PayType.DEFAULT);
            return;
        }
        checkLoginAndAmountLimit(amount, new FlagExtraListener() {
            @Override
            public void onFinish(boolean success, JSONObject jsonObj) {
                ReunionLog.i(String.format("pay amount limit, mCheckPayLimit : %b", checkPayLimit));
                // Blocks only when the check refused and checkPayLimit is still true; a failed
                // limit request arrives here with success true.
                if (checkPayLimit && !success) {
                    String addictLimitMsg = "";
                    if (jsonObj != null) {
                        addictLimitMsg = jsonObj.optString("addictLimit");
                    }
                    // A blank message is still passed to the dialog; only the debug log is
                    // skipped.
                    if (CommonUtil.isNotBlank(addictLimitMsg)) {
                        ReunionLog.debug(String.format("pay's checkAllowUserInfull addictLimitMsg : %s", addictLimitMsg));
                    }
                    // The dialog receives the caller's listener; this method itself sends no
                    // callback on this path.
                    new AddictLimitDialog(activity, listener, addictLimitMsg).show();
                    return;
                }
                // Both listeners built next capture this object and change it as the flow goes on
                // (pay type, order numbers, infull data, product).
                OrderInfo orderInfo = new OrderInfo();
                orderInfo.setAppOrderNo(appOrderNo);
                orderInfo.setAmount(amount);
                orderInfo.setProductId(productId);
                orderInfo.setProductName(productName);
                orderInfo.setProductDesc(productDesc);
                orderInfo.setProductType(productType);
                orderInfo.setPrePage(prePage);
                orderInfo.setExtraInfo(extraInfo);
                orderInfo.setNotifyUrl(notifyUrl);
                orderInfo.setReturnUrl(returnUrl);
                orderInfo.setExpandData(expandData);
                orderInfo.setAddictLimitFlag(addictLimitFlag);
                orderInfo.setCpUserId(cpUserId);
                // Must run before openPayPage, which is passed the static channelPayListener field
                // that this call replaces.
                initChannelSelectListener(activity, orderInfo, listener, retryOnFail);
                ReunionSDK.getAdapterFactory().adtPay().openPayPage(activity, orderInfo, channelPayListener);
            }
        });
    }

    /**
     * Works like payWithOrderInfo, but the pay type is fixed by payType, so no channel page is
     * shown. After the amount check the order is submitted directly.
     */
    public static void specifyPay(final Activity activity, final ReunionPayListener listener,
                                  final String appOrderNo, final int amount, final String productId,
                                  final String productName, final String productType,
                                  final String productDesc, final String prePage,
                                  final JSONObject extraInfo, final String notifyUrl,
                                  final String returnUrl, final String expandData,
                                  final int addictLimitFlag, final int cpUserId,
                                  final boolean retryOnFail, final PayType payType) {
        checkLoginAndAmountLimit(amount, new FlagExtraListener() {
            @Override
            public void onFinish(boolean success, JSONObject jsonObj) {
                ReunionLog.i(String.format("pay amount limit, mCheckPayLimit : %b", checkPayLimit));
                if (checkPayLimit && !success) {
                    String addictLimitMsg = "";
                    if (jsonObj != null) {
                        addictLimitMsg = jsonObj.optString("addictLimit");
                    }
                    if (CommonUtil.isNotBlank(addictLimitMsg)) {
                        ReunionLog.debug(String.format("sepecifyPay's checkAllowUserInfull addictLimitMsg : %s", addictLimitMsg));
                    }
                    new AddictLimitDialog(activity, listener, addictLimitMsg).show();
                    return;
                }
                OrderInfo orderInfo = new OrderInfo();
                orderInfo.setAppOrderNo(appOrderNo);
                orderInfo.setAmount(amount);
                orderInfo.setProductId(productId);
                orderInfo.setProductName(productName);
                orderInfo.setProductDesc(productDesc);
                orderInfo.setProductType(productType);
                orderInfo.setPrePage(prePage);
                orderInfo.setExtraInfo(extraInfo);
                orderInfo.setNotifyUrl(notifyUrl);
                orderInfo.setReturnUrl(returnUrl);
                orderInfo.setExpandData(expandData);
                orderInfo.setAddictLimitFlag(addictLimitFlag);
                orderInfo.setCpUserId(cpUserId);
                // The pay type comes from the caller's PayType instead of from a pay-page
                // selection.
                int infullType = payType.getInfullType();
                orderInfo.setInfullType(infullType);
                // Stays empty for every pay type except WX. It also stays empty for WX if building
                // the JSON throws.
                String packageData = "";
                // 该支付方式需携带商品信息及用户 openid 作为 packageData
                if (InfullType.WX == infullType) {
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("detail", orderInfo.getProductName());
                        obj.put("product_id", orderInfo.getProductId());
                        obj.put("openid", UserAuthHelper.getUserOpenId());
                        packageData = obj.toString();
                    } catch (JSONException e) {
                        ReunionLog.printStackTrace(e);
                    }
                }
                // requireContract is true only for ALI_PAY_TRADE. The created order's extra code
                // then decides in payOrder whether to report success, pay through the adapter or
                // fall back to the pay page.
                initOrderListener(activity, orderInfo, listener, retryOnFail,
                        (PayType.ALI_PAY_TRADE == payType) ? true : false);
                // Passes the caller's extraInfo directly; it is the same object already stored on
                // orderInfo.
                PayOrderHelper.submitPay(retryOnFail, tradeOrderListener, orderInfo.getInfullType(),
                        packageData, orderInfo.getAppOrderNo(), orderInfo.getProductId(),
                        orderInfo.getProductName(), orderInfo.getAmount(), orderInfo.getNotifyUrl(),
                        orderInfo.getReturnUrl(), orderInfo.getExpandData(),
                        orderInfo.getAddictLimitFlag(), orderInfo.getCpUserId(), extraInfo);
            }
        });
    }

    /**
     * Lets the caller pick a pay type without creating an order: the pay page is opened with a
     * null order, and the choice is handed back as JSON.
     */
    public static void selectPay(final Activity activity, final ReunionSelectPayListener listener) {
        JSONObject selectedObg = new JSONObject();
        try {
            // Channel id 1 opens no pay page and confirms at once with infullType 0.
            if (1 == ReunionSDK.getChannelId()) {
                selectedObg.put("infullType", 0);
                listener.onConfirm(selectedObg);
                return;
            }
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        ReunionSDK.getAdapterFactory().adtPay().openPayPage(activity, null, new ChannelSelectPayListener() {
            @Override
            public void onConfirm(JSONObject jsonObj) {
                listener.onConfirm(jsonObj);
            }

            @Override
            public void onCancel() {
                // A cancel reaches ReunionSelectPayListener through onFailed, with a fixed
                // message.
                listener.onFailed("用户取消支付!");
            }

            @Override
            public void onFailed(String msg) {
                listener.onFailed(msg);
            }

            @Override
            public void onAddictLimit(AddictLimitType type) {
                // The adapter's type is dropped; the caller always receives AddictLimitType.OTHER.
                listener.onAddictLimit(AddictLimitType.OTHER);
            }
        });
    }

    public static void setOrderListener(ReunionOrderListener listener) {
        orderListener = listener;
    }

    /**
     * Fetches one product's price and activity data from the server by apcId and productId. It
     * converts the ProductInfo2 response into a ProductInfo that carries the app id.
     */
    public static void queryProductInfo(final String productId, final QueryProductListener listener) {
        RequestPacket reqPacket = new RequestPacket();
        reqPacket.setBaseMessage(new ProductInfoMessage(AppInfoHelper.getAppInfo().getApcId(), productId));
        RequestSender.send(reqPacket, new TaskResultListener() {
            @Override
            public void onSuccess(BaseResponse response) {
                // The cast assumes the response to a ProductInfoMessage is a ProductInfo2; any
                // other type throws ClassCastException here.
                ProductInfo2 productInfoResp = (ProductInfo2) response;
                ProductInfo productInfo = new ProductInfo(AppInfoHelper.getAppInfo().getAppId(), productId,
                        productInfoResp.getProductName(), productInfoResp.getProductAmount(),
                        productInfoResp.getActivityAmount(), productInfoResp.getActivityBeginDate(),
                        productInfoResp.getActivityEndDate(), productInfoResp.getProductRealAmount());
                listener.onSuccess(productInfo);
            }

            @Override
            public void onFail(int ret, String msg) {
                ReunionLog.error(String.format("getProductInfo fail, request fail, ret : %d, msg : %s", ret, msg));
                // Appends the code in brackets; for example, msg "busy" with ret 5 gives
                // "busy[5]".
                listener.onError(String.format("%s[%d]", msg, ret));
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Asks the server for the purchase record of a product and converts the PayOrderInfo response
     * into a ProductPurchaseRecord.
     */
    public static void queryPurchaseRecord(String productId, final QueryPurchaseRecordListener listener) {
        RequestPacket reqPacket = new RequestPacket();
        reqPacket.setBaseMessage(new ProductDetailMessage(productId));
        RequestSender.send(reqPacket, new TaskResultListener() {
            @Override
            public void onSuccess(BaseResponse response) {
                PayOrderInfo orderInfo = (PayOrderInfo) response;
                // existsFlag 0 means there is no record; onNotFound is sent instead of onSuccess
                // or onError.
                if (orderInfo.getExistsFlag() == 0) {
                    listener.onNotFound();
                    return;
                }
                ProductPurchaseRecord record = new ProductPurchaseRecord(orderInfo.getAppId(),
                        orderInfo.getAppOrderNo(), orderInfo.getCenterOrderNo(),
                        orderInfo.getOrderAmount(), orderInfo.getProductId(), orderInfo.getProductName(),
                        orderInfo.getPaySuccessDate());
                listener.onSuccess(record);
            }

            @Override
            public void onFail(int ret, String msg) {
                ReunionLog.error(String.format("getProductInfo fail, request fail, ret : %d, msg : %s", ret, msg));
                // Same error format as queryProductInfo: the message followed by the code in
                // brackets.
                listener.onError(String.format("%s[%d]", msg, ret));
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Records infullType in currentPayType, asks the user adapter to run the support check, then
     * answers from supportedPayTypes.
     */
    public static boolean isPayTypeSupported(Activity activity, int infullType) {
        currentPayType = infullType;
        ReunionSDK.getAdapterFactory().adtUser().callFunction(activity, FuncType.CHECK_IF_SUPPORT_PAY_TYPE);
        // The answer reflects only what refreshSupportPayType has recorded by the time
        // callFunction returns.
        return supportedPayTypes.contains(infullType);
    }

    /**
     * 充值前检查金额是否超出防沉迷限额，超出则回调不允许充值并附带提示信息，请求失败时允许充值
     */
    private static void checkAmountLimit(final int amount, final FlagExtraListener listener) {
        ReunionLog.debug("checkAmountLimit gaia realnameType !!!!");
        RequestPacket reqPacket = new RequestPacket();
        reqPacket.setBaseMessage(new BehaviorMessage(AppInfoHelper.getAppInfo().getApcId(), 3));
        RequestSender.send(reqPacket, new TaskResultListener() {
            @Override
            public void onSuccess(BaseResponse respPacket) {
                AddictLimitInfo addictLimitInfo = (AddictLimitInfo) respPacket;
                boolean allowInfull;
                // A negative allowed amount lets any amount through. For example, allowed 100 with
                // amount 150 refuses, allowed 100 with amount 100 passes, and allowed -1 passes
                // any amount.
                if (addictLimitInfo.getAllowInfullAmount() >= 0
                        && amount > addictLimitInfo.getAllowInfullAmount()) {
                    allowInfull = false;
                } else {
                    allowInfull = true;
                }
                // On allowance the listener still receives a non-null but empty JSON object.
                JSONObject jsonObj = new JSONObject();
                if (!allowInfull) {
                    String addictLimitMsg;
                    // Chooses the message by which limit the amount exceeds. For example, with a
                    // once limit of 50 and amount 150 the once message is used. With a once limit
                    // of 200, allowed amount 100 and amount 150, the month message is used.
                    if (amount > addictLimitInfo.getAllowInfullAmountOnce()) {
                        addictLimitMsg = addictLimitInfo.getAddictLimitMsgOnce();
                    } else {
                        addictLimitMsg = addictLimitInfo.getAddictLimitMsgMonth();
                    }
                    try {
                        jsonObj.put("addictLimit", addictLimitMsg);
                    } catch (JSONException e) {
                        ReunionLog.printStackTrace(e);
                    }
                }
                listener.onFinish(allowInfull, jsonObj);
            }

            @Override
            public void onFail(int ret, String msg) {
                ReunionLog.error(String.format("checkInfullAmountLimit fail, request fail, ret : %d, msg : %s", ret, msg));
                // jsonObj is null here; the callers check for null before reading the message.
                listener.onFinish(true, null);
            }

            @Override
            public void onFinish() {
            }

        });
    }

    /**
     * Builds the pay-page listener for one order and stores it in channelPayListener.
     */
    private static void initChannelSelectListener(final Activity activity, final OrderInfo orderInfo,
                                                  final ReunionPayListener listener, final boolean retryOnFail) {
        channelPayListener = new ChannelSelectPayListener() {

            @Override
            public void onConfirm(JSONObject jsonObj) {
                // The page reports its choice as JSON. A missing infullType becomes 0 and a
                // missing packageData becomes an empty string.
                orderInfo.setInfullType(jsonObj.optInt("infullType"));
                String packageData = jsonObj.optString("packageData");
                // The channel path never takes the contract branch. The listener must be built
                // before submitPay, which is passed the static field.
                initOrderListener(activity, orderInfo, listener, retryOnFail, false);
                PayOrderHelper.submitPay(retryOnFail, tradeOrderListener, orderInfo.getInfullType(),
                        packageData, orderInfo.getAppOrderNo(), orderInfo.getProductId(),
                        orderInfo.getProductName(), orderInfo.getAmount(), orderInfo.getNotifyUrl(),
                        orderInfo.getReturnUrl(), orderInfo.getExpandData(),
                        orderInfo.getAddictLimitFlag(), orderInfo.getCpUserId(),
                        orderInfo.getExtraInfo());
            }

            @Override
            public void onFailed(String msg) {
                listener.onError(msg);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onAddictLimit(AddictLimitType type) {
                // As in selectPay, the adapter's type is replaced by OTHER.
                listener.onAddictLimit(AddictLimitType.OTHER);
            }
        };
    }

    /**
     * Builds the listener that receives the server's created order for one submission and stores
     * it in tradeOrderListener.
     */
    private static void initOrderListener(final Activity activity, final OrderInfo orderInfo,
                                          final ReunionPayListener listener, final boolean retryOnFail, final boolean requireContract) {
        tradeOrderListener = new ObjectFetchListener() {
            @Override
            public void onResult(OrderInfo2 orderInfo_) {
                // Special sub-channel packages report success once the order exists, with no
                // payment through the adapter.
                if (SpecialChannelHelper.checkSpecialSubChannel(activity)) {
                    ReunionLog.i(String.format("this package is special subChannel(%d), would be not pay, return pay successfully.", AppInfoHelper.getAppInfo().getSecondaryChannelId()));
                    listener.onSuccess();
                    return;
                }
                // With retryOnFail the response is expected to be an AppOrderInfo, and its app
                // order number replaces the one on the order. pay() depends on this because it
                // submits with none.
                if (retryOnFail) {
                    AppOrderInfo appOrderInfo = (AppOrderInfo) orderInfo_;
                    ReunionLog.debug(appOrderInfo.toJsonString());
                    orderInfo.setAppOrderNo(appOrderInfo.getAppOrderNo());
                }
                // Copied before payOrder so the adapter and the event reports see the server's
                // platform and center order numbers.
                orderInfo.setPlatformOrderNo(orderInfo_.getPlatformOrderNo());
                orderInfo.setCenterOrderNo(orderInfo_.getCenterOrderNo());
                orderInfo.setInfullData(orderInfo_.getExtraData());
                orderInfo.setProduct(orderInfo_.getProduct());
                if (!requireContract) {
                    payOrder(activity, orderInfo, listener, retryOnFail, requireContract, null);
                } else {
                    // With a contract, the server's extra code must map to a ContractPayStatus. An
                    // unknown code yields null and ends the payment with an error.
                    ContractPayStatus extraCode = ContractPayStatus.fromCode(orderInfo_.getExtraCode());
                    if (extraCode == null) {
                        ReunionLog.error("make order fail, tradePay order's extraCode is null !");
                        listener.onError("下单失败，请稍后重试！");
                        return;
                    }
                    payOrder(activity, orderInfo, listener, retryOnFail, requireContract, extraCode);
                }
            }

            @Override
            public void onFail(int ret, String msg) {
                // An expired login restarts the login flow instead of notifying the pay listener.
                // If a switch listener is set, login runs only after the game confirms quitting
                // through onQuit.
                if (ret == ResultCode2.ACCOUNT_NEED_LOGIN.getCode()) {
                    if (ReunionSDK.getSwitchListener() == null) {
                        ReunionSDK.login(ReunionSDK.getLoginActivity(), ReunionSDK.getReunionLoginListener());
                    } else {
                        ReunionSDK.getSwitchListener().onSwitch(new ReunionGameQuitListener() {
                            @Override
                            public void onQuit() {
                                ReunionSDK.login(ReunionSDK.getLoginActivity(), ReunionSDK.getReunionLoginListener());
                            }
                        });
                    }
                } else {
                    // Any other failure goes to the caller with the server's message.
                    listener.onError(msg);
                }
            }
        };
    }

    /**
     * Registers the order as the pending payment, reports the request event, then starts payment
     * according to requireContract and status.
     */
    private static void payOrder(final Activity activity, final OrderInfo orderInfo,
                                 final ReunionPayListener listener, final boolean retryOnFail,
                                 final boolean requireContract, final ContractPayStatus status) {
        OrderCache.clearPendingPayment();
        if (reunionPayListener == null) {
            initPayListener();
        }
        // Must come before any adapter call, because reunionPayListener looks this entry up
        // through takePendingPayment. This includes the PAY_SUCCESS branch below, which calls it
        // directly.
        OrderCache.setPendingPayment(orderInfo, listener, retryOnFail);
        long requestTime = System.currentTimeMillis();
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("platformOrderNo", orderInfo.getPlatformOrderNo());
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        OrionAPI.reportInfullRequestEvent(orderInfo.getAppOrderNo(), requestTime,
                orderInfo.getProductId(), orderInfo.getProductName(), orderInfo.getInfullType(),
                orderInfo.getCurrencyType(), orderInfo.getCount(), orderInfo.getAmount(), jsonObj);
        // PAY_SUCCESS reports success with no adapter payment. NEED_CONTRACT pays through the
        // adapter. NOT_SUPPORT_CONTRACT reopens the pay page so the user picks a channel, which
        // then submits again without a contract.
        if (requireContract) {
            switch (status) {
                case PAY_SUCCESS:
                    reunionPayListener.onSuccess();
                    break;
                case NEED_CONTRACT:
                    ReunionSDK.getAdapterFactory().adtPay().pay(activity, orderInfo, reunionPayListener);
                    break;
                case NOT_SUPPORT_CONTRACT:
                    initChannelSelectListener(activity, orderInfo, listener, retryOnFail);
                    ReunionSDK.getAdapterFactory().adtPay().openPayPage(activity, orderInfo, channelPayListener);
                    break;
                default:
                    // For any other status only an error is logged; the pending payment stays
                    // stored and the caller gets no callback.
                    ReunionLog.error(String.format("tradePay fail, tradeExtraCode : %s", status));
            }
        } else {
            ReunionSDK.getAdapterFactory().adtPay().pay(activity, orderInfo, reunionPayListener);
        }
    }

    /**
     * Polls the server, by app order number, for the order's final status after the adapter
     * reported success. The caller hears of success only when polling succeeds, and only then is
     * the success event reported.
     */
    private static void queryOrderResult(final OrderCache.PendingPayment currPayInfo) {
        final OrderInfo orderInfo = currPayInfo.getOrderInfo();
        PayOrderHelper.pollOrderStatus(new ResultCallbackListener() {
            @Override
            public void onSuccess() {
                currPayInfo.getListener().onSuccess();
                ReunionSDK.reportEventInfullSuccess(orderInfo.getAppOrderNo(), System.currentTimeMillis(),
                        orderInfo.getProductId(), orderInfo.getProductName(), orderInfo.getAmount(),
                        null, null, true);
            }

            @Override
            public void onFail(int ret, String msg) {
                ReunionLog.error(String.format("queryOrderPayResult on fail, ret : %d, message : %s", ret, msg));
                // The caller sees a fixed message with the code, e.g. ret 3 gives "支付失败[3]"; the
                // server message is only logged.
                currPayInfo.getListener().onError(String.format("支付失败[%d]", ret));
            }
        }, orderInfo.getAppOrderNo());
    }

    /**
     * Affects every later payment in this process: the limit request still runs, but a refusal is
     * ignored.
     */
    public static void cancelPayLimit() {
        checkPayLimit = false;
        ReunionLog.i(String.format("cancel pay amount limit, mCheckPayLimit : %b", checkPayLimit));
    }

    public static ReunionOrderListener getOrderListener() {
        return orderListener;
    }

    /**
     * Null until the first payOrder builds it.
     */
    public static ReunionPayListener getPayListener() {
        return reunionPayListener;
    }

    /**
     * Shared adapter callback for every payment. Each method first fetches the pending payment
     * from OrderCache, and if there is none it logs and drops the callback. Otherwise it dismisses
     * the confirm dialog, notifies the caller and reports an event.
     */
    private static void initPayListener() {
        reunionPayListener = new ReunionPayListener() {
            @Override
            public void onSuccess() {
                OrderCache.PendingPayment currPayInfo = OrderCache.takePendingPayment();
                if (currPayInfo == null) {
                    ReunionLog.error("Channel pay onSuccess fail, currPayInfo is null!");
                    return;
                }
                PayConfirmDialog.dismissInstance();
                OrderInfo orderInfo = currPayInfo.getOrderInfo();
                // The order is cached only on success, before the event report and before the
                // caller is told.
                OrderCache.cacheOrder(orderInfo);
                OrionHelper.reportInfullEvent("InfullSuccess", orderInfo.getInfullType(),
                        orderInfo.getProductType(), orderInfo.getProductName(),
                        orderInfo.getProductId(), orderInfo.getCount(), orderInfo.getAmount(),
                        orderInfo.getCurrencyType(), orderInfo.getPrePage(), 0, 0, null);
                // With retry set, success waits for queryOrderResult to confirm the order on the
                // server; otherwise the adapter's result is passed on at once.
                if (currPayInfo.isRetryUntilOrderSuccess()) {
                    queryOrderResult(currPayInfo);
                } else {
                    currPayInfo.getListener().onSuccess();
                }
            }

            @Override
            public void onDealing() {
                OrderCache.PendingPayment currPayInfo = OrderCache.takePendingPayment();
                if (currPayInfo == null) {
                    ReunionLog.error("Channel pay onDealing fail, currPayInfo is null!");
                    return;
                }
                PayConfirmDialog.dismissInstance();
                currPayInfo.getListener().onDealing();
                OrderInfo orderInfo_ = currPayInfo.getOrderInfo();
                OrionHelper.reportInfullEvent("InfullDeal", orderInfo_.getInfullType(),
                        orderInfo_.getProductType(), orderInfo_.getProductName(),
                        orderInfo_.getProductId(), orderInfo_.getCount(), orderInfo_.getAmount(),
                        orderInfo_.getCurrencyType(), orderInfo_.getPrePage(), 0, 0, null);
            }

            @Override
            public void onError(String msg) {
                OrderCache.PendingPayment currPayInfo = OrderCache.takePendingPayment();
                if (currPayInfo == null) {
                    ReunionLog.error(String.format("Channel pay onError fail, currPayInfo is null! msg : %s", msg));
                    return;
                }
                PayConfirmDialog.dismissInstance();
                currPayInfo.getListener().onError(msg);
                OrderInfo orderInfo_ = currPayInfo.getOrderInfo();
                OrionHelper.reportInfullEvent("InfullFail", orderInfo_.getInfullType(),
                        orderInfo_.getProductType(), orderInfo_.getProductName(),
                        orderInfo_.getProductId(), orderInfo_.getCount(), orderInfo_.getAmount(),
                        orderInfo_.getCurrencyType(), orderInfo_.getPrePage(), 0, 0, msg);
            }

            @Override
            public void onCancel() {
                OrderCache.PendingPayment currPayInfo = OrderCache.takePendingPayment();
                if (currPayInfo == null) {
                    ReunionLog.error("Channel pay onCancel fail, currPayInfo is null!");
                    return;
                }
                PayConfirmDialog.dismissInstance();
                currPayInfo.getListener().onCancel();
                OrderInfo orderInfo_ = currPayInfo.getOrderInfo();
                long requestTime = System.currentTimeMillis();
                JSONObject jsonObj = new JSONObject();
                try {
                    jsonObj.put("platformOrderNo", orderInfo_.getPlatformOrderNo());
                } catch (JSONException e) {
                    ReunionLog.printStackTrace(e);
                }
                // A cancel sends two reports: a cancel event carrying the platform order number,
                // and the common InfullCancel event.
                OrionAPI.reportInfullCancelEvent(orderInfo_.getAppOrderNo(), requestTime,
                        orderInfo_.getProductId(), orderInfo_.getProductName(),
                        orderInfo_.getInfullType(), orderInfo_.getCurrencyType(),
                        orderInfo_.getCount(), orderInfo_.getAmount(), jsonObj);
                OrionHelper.reportInfullEvent("InfullCancel", orderInfo_.getInfullType(),
                        orderInfo_.getProductType(), orderInfo_.getProductName(),
                        orderInfo_.getProductId(), orderInfo_.getCount(), orderInfo_.getAmount(),
                        orderInfo_.getCurrencyType(), orderInfo_.getPrePage(), 0, 0, null);
            }

            @Override
            public void onAddictLimit(AddictLimitType type) {
                OrderCache.PendingPayment currPayInfo = OrderCache.takePendingPayment();
                if (currPayInfo == null) {
                    ReunionLog.error("Channel pay onAddictLimit fail, currPayInfo is null!");
                    return;
                }
                PayConfirmDialog.dismissInstance();
                currPayInfo.getListener().onAddictLimit(type);
                OrderInfo orderInfo_ = currPayInfo.getOrderInfo();
                // An anti-addiction refusal is reported as InfullFail with a fixed reason text.
                OrionHelper.reportInfullEvent("InfullFail", orderInfo_.getInfullType(),
                        orderInfo_.getProductType(), orderInfo_.getProductName(),
                        orderInfo_.getProductId(), orderInfo_.getCount(), orderInfo_.getAmount(),
                        orderInfo_.getCurrencyType(), orderInfo_.getPrePage(), 0, 0, "防沉迷限制不能充值");
            }
        };
    }

    /**
     * Returns the type from the last isPayTypeSupported and sets it to 0, so a second call returns
     * 0 until the next query.
     */
    public static int getAndResetCurrentPayType() {
        int paytype = currentPayType;
        currentPayType = 0;
        return paytype;
    }

    /**
     * Because supportedPayTypes is a set, adding a type already present or removing one that is
     * absent changes nothing.
     */
    public static void refreshSupportPayType(int infullType, boolean supported) {
        ReunionLog.debug(String.format("refreshSupportPayType, payType : %d, support : %b", infullType, supported));
        if (supported) {
            supportedPayTypes.add(infullType);
        } else {
            supportedPayTypes.remove(infullType);
        }
    }
}
