// Part of the stand-in for the SDK's servers (see SdkServer): products, orders (always unpaid: no pay
// platform reports a payment), play time and minors' limits.
package com.lanrelor.stubserver;

import static com.lanrelor.stubserver.SdkServer.copy;
import static com.lanrelor.stubserver.SdkServer.fail;
import static com.lanrelor.stubserver.SdkServer.json;
import static com.lanrelor.stubserver.SdkServer.ok;

import com.lanrelor.reunion.basemsg.RequestProto;
import com.lanrelor.stubserver.Accounts.Account;
import com.lanrelor.stubserver.SdkServer.Ret;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Part of the stand-in for the SDK's servers (see SdkServer): products, orders, play time and the
 * minors' play and pay limits. An order stays unpaid (orderStatus 0).
 */
final class Orders {
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    /** The extraCode of a trade (contract) pay order: no user has signed a pay contract, so each must sign one first. */
    private static final String NO_CONTRACT = "0020";

    private final JSONObject app;
    private final Accounts accounts;
    private final Map<String, JSONObject> products = new LinkedHashMap<>();
    /** By the game's order number (appOrderNo). */
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private final Map<String, Account> owners = new LinkedHashMap<>();
    private int sequence = 1;

    Orders(JSONObject app, Accounts accounts) {
        this.app = app;
        this.accounts = accounts;
    }

    void addProduct(String productId, String productName, int amount) {
        products.put(productId, json("appId", app.optString("appId"), "productId", productId, "productName", productName,
                "productAmount", amount, "activityAmount", 0, "activityBeginDate", "", "activityEndDate", "", "productRealAmount", amount));
    }

    JSONObject find(String appOrderNo) {
        return orders.containsKey(appOrderNo) ? copy(orders.get(appOrderNo)) : null;
    }

    JSONObject answer(RequestProto.ProtoRequestMsg env, JSONObject body) {
        int type = env.getMsgType();
        if (type == 298) { // ProductInfoMessage -> ProductInfo2
            JSONObject product = products.get(body.optString("productId"));
            return product == null ? fail(Ret.PARAM_ERROR) : ok(copy(product));
        }
        if (type != 5 && type != 266 && type != 268 && type != 274 && type != 292 && type != 297 && type != 299 && type != 311) {
            return null;
        }
        Account user = accounts.user(env);
        if (user == null) return fail(Ret.ACCOUNT_NEED_LOGIN);
        int[] limits = payLimits(user);
        switch (type) {
            case 5: // EmptyMessage -> PlayTimeInfo
                int online = user.firstLogin == null ? 0 : (int) Duration.between(user.firstLogin, LocalDateTime.now()).toMinutes();
                return ok(json("onlineDate", LocalDate.now().toString(), "dailyInfullAmount", paid(user, true),
                        "monthInfullAmount", paid(user, false), "onlineTime", online, "gameTime", online));
            case 268: // BehaviorMessage / the publisher's dialog config -> AddictLimitInfo, PasswordResponse
                int once = limits[0];
                int month = limits[1] < 0 ? -1 : Math.max(0, limits[1] - paid(user, false));
                String why = user.identityType == 0 ? "请先完成实名认证后再充值" : "根据防沉迷规定，未成年人充值受限";
                return ok(json("nextStepList", accounts.steps(user), "allowOnlineMinute", onlineMinutes(user),
                        "allowInfullAmount", once < 0 ? month : month < 0 ? once : Math.min(once, month), "allowInfullAmountOnce", once,
                        "age", user.age, "addictLimitMsg", why, "addictLimitMsgOnce", why + "，单笔上限" + once / 100 + "元",
                        "addictLimitMsgMonth", why + "，本月剩余额度" + Math.max(month, 0) / 100 + "元"));
            case 274: // PayCreateMessage, PaymentOrderMessage -> OrderInfo2; PayOrderMessage -> AppOrderInfo
            case 297:
            case 311:
                return create(type, user, body, limits);
            case 292: // OrderQueryMessage -> PayOrderInfo
                JSONObject order = orders.get(body.optString("appOrderNo"));
                return order == null || owners.get(body.optString("appOrderNo")) != user ? fail(Ret.ORDER_NOT_EXIST) : ok(withExists(order, 1));
            case 299: // ProductDetailMessage -> PayOrderInfo: the user's last paid order of the product
                JSONObject last = null;
                for (Map.Entry<String, JSONObject> e : orders.entrySet()) {
                    JSONObject o = e.getValue();
                    if (owners.get(e.getKey()) == user && o.optInt("orderStatus") == 1 && o.optString("productId").equals(body.optString("productId"))) last = o;
                }
                return ok(last != null ? withExists(last, 1) : json("productId", body.optString("productId"), "existsFlag", 0));
            default: // 266 PurchaseVerifyMessage: a receipt is good only for a paid order
                JSONObject verified = null;
                for (JSONObject o : orders.values()) {
                    if (body.optString("orderNo").equals(o.optString("appOrderNo")) || body.optString("orderNo").equals(o.optString("centerOrderNo"))) verified = o;
                }
                if (verified == null) return fail(Ret.ORDER_NOT_EXIST);
                return verified.optInt("orderStatus") == 1 ? ok(new JSONObject()) : fail(Ret.ORDER_CENTER_INFULL_FAIL);
        }
    }

    private JSONObject create(int type, Account user, JSONObject body, int[] limits) {
        int amount = body.optInt("orderAmount");
        String productId = body.optString("productId");
        JSONObject product = products.get(productId);
        if (amount <= 0 || product != null && product.optInt("productRealAmount") != amount) return fail(Ret.PARAM_ERROR);
        if (body.optInt("addictLimitFlag") == 1 && (limits[0] >= 0 && amount > limits[0] || limits[1] >= 0 && amount > limits[1] - paid(user, false))) {
            return fail(Ret.ORDER_CENTER_INFULL_FAIL);
        }
        String stamp = LocalDateTime.now().format(STAMP) + String.format("%04d", sequence++);
        String appOrderNo = type == 297 ? "A" + stamp : body.optString("appOrderNo");
        if (appOrderNo.isEmpty()) return fail(Ret.PARAM_ERROR);
        if (orders.containsKey(appOrderNo)) return fail(Ret.ORDER_HAS_EXIST);
        String productName = body.optString("productName", product != null ? product.optString("productName") : "");
        JSONObject order = json("appId", app.optString("appId"), "appOrderNo", appOrderNo, "centerOrderNo", "C" + stamp,
                "platformOrderNo", "P" + stamp, "orderAmount", amount, "orderStatus", 0, "productId", productId, "productName", productName,
                "expandData", body.optString("expandData"), "paySuccessDate", "", "infullType", body.optInt("infullType"), "openId", user.openId,
                "cpUserId", body.optInt("cpUserId"), "payCenterExtra", body.optString("payCenterExtra"));
        orders.put(appOrderNo, order);
        owners.put(appOrderNo, user);
        String payInfo = json("orderNo", "C" + stamp, "amount", amount, "subject", productName, "infullType", body.optInt("infullType"),
                "notifyUrl", body.optString("notifyUrl")).toString();
        return ok(json("appOrderNo", appOrderNo, "platformOrderNo", "P" + stamp, "centerOrderNo", "C" + stamp, "orderAmount", amount,
                "openId", user.openId, "extraData", payInfo, "extraCode", type == 311 ? NO_CONTRACT : "",
                "product", json("productId", productId, "productName", productName, "productAmount", amount)));
    }

    private static JSONObject withExists(JSONObject order, int flag) {
        JSONObject data = copy(order);
        try {
            return data.put("existsFlag", flag);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the user paid today (or this month), in fen. */
    private int paid(Account user, boolean today) {
        int sum = 0;
        for (Map.Entry<String, JSONObject> e : orders.entrySet()) {
            String date = e.getValue().optString("paySuccessDate");
            if (owners.get(e.getKey()) != user || e.getValue().optInt("orderStatus") != 1 || date.length() < 10) continue;
            LocalDate day = LocalDate.parse(date.substring(0, 10));
            LocalDate now = LocalDate.now();
            if (today ? day.equals(now) : day.getYear() == now.getYear() && day.getMonth() == now.getMonth()) sum += e.getValue().optInt("orderAmount");
        }
        return sum;
    }

    /** {per payment, per month} in fen, -1 for no limit: none for adults, nothing before real name or under 8. */
    private static int[] payLimits(Account user) {
        if (user.identityType == 2) return new int[]{-1, -1};
        if (user.identityType == 0 || user.age < 8) return new int[]{0, 0};
        return user.age < 16 ? new int[]{5000, 20000} : new int[]{10000, 40000};
    }

    /** Minutes the user may still play now: -1 for no limit; minors only 20:00-21:00 on Friday to Sunday. */
    static int onlineMinutes(Account user) {
        if (user.identityType != 1) return -1;
        LocalDateTime now = LocalDateTime.now(SdkServer.clock);
        return EnumSet.of(DayOfWeek.FRIDAY, DayOfWeek.SATURDAY, DayOfWeek.SUNDAY).contains(now.getDayOfWeek()) && now.getHour() == 20 ? 60 - now.getMinute() : 0;
    }
}
