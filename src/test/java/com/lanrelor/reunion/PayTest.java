/*
 * Drives ReunionSDK's pay, clientPay and specifyPay against the local SdkServer and TestPayments,
 * recording each listener callback as a string in events. setUp gives each test a fresh activity
 * and a reset server, and login signs in a guest account. await runs queued main-looper tasks
 * between checks until the expected events appear. confirmPayPage finds the pay type dialog and
 * presses confirm. Each test then compares events with the stored order, the message numbers the
 * server received or the dialog shown.
 */
package com.lanrelor.reunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.lanrelor.publisher.GaiaPublish;
import com.lanrelor.publisher.account.callback.StringCallback;
import com.lanrelor.publisher.account.service.LoginHelper2;
import com.lanrelor.publisher.account.service.RealNameManager;
import com.lanrelor.publisher.account.service.UserAuthCache;
import com.lanrelor.publisher.core.listener.PublishPayListener;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.pay.SelectPayTypeDialog;
import com.lanrelor.reunion.core.bean.ProductInfo;
import com.lanrelor.reunion.core.bean.ProductPurchaseRecord;
import com.lanrelor.reunion.core.constant.AddictLimitType;
import com.lanrelor.reunion.core.constant.PayType;
import com.lanrelor.reunion.core.helper.AppInfoHelper;
import com.lanrelor.reunion.core.helper.SpecialChannelHelper;
import com.lanrelor.reunion.core.helper.UserAuthHelper;
import com.lanrelor.reunion.core.listener.QueryProductListener;
import com.lanrelor.reunion.core.listener.QueryPurchaseRecordListener;
import com.lanrelor.reunion.core.listener.ReunionPayListener;
import com.lanrelor.reunion.utils.ButtonUtils;
import com.lanrelor.reunion.view.dialog.AddictLimitDialog;
import com.lanrelor.stubserver.SdkServer;
import com.lanrelor.stubserver.TestPayments;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Pay and product queries: the game's pay call through the amount limit, the publisher's pay page,
 * the order on the stand-in server and the billing stand-in, back to the game's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty each time; assertions
     * compare its toString, such as "[paid]".
     */
    private final List<String> events = new ArrayList<>();
    /**
     * One entry per outcome; onAddictLimit records the limit type, which the amount-limit test
     * reads as "limit OTHER".
     */
    private final ReunionPayListener payListener = new ReunionPayListener() {
        public void onSuccess() { events.add("paid"); }
        public void onDealing() { events.add("dealing"); }
        public void onError(String msg) { events.add("error " + msg); }
        public void onCancel() { events.add("unpaid"); }
        public void onAddictLimit(AddictLimitType type) { events.add("limit " + type); }
    };
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        activity = SdkSetup.start();
        SdkServer.reset();
    }

    @After
    public void stopServer() {
        SdkServer.stop();
    }

    /**
     * Up to 400 rounds of running the main looper and sleeping 20 ms, about 8 seconds, then
     * asserts the condition with events as the failure message.
     */
    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(events.toString(), done.getAsBoolean());
    }

    /** A new guest account on the server, real-named as an adult when asked, signed in on both SDKs. */
    private void login(boolean adult) throws Exception {
        LoginHelper2.randomLogin(new StringCallback() {
            public void onSuccess() { events.add("login"); }
            public void onFailed(String msg) { events.add(msg); }
        });
        // Waits for exactly one entry, "login" or the failure message, before going on.
        await(() -> events.size() == 1);
        // Only login(true) submits an adult real name; the amount-limit test uses login(false) to
        // leave the account without one.
        if (adult) {
            RealNameManager.submitEncryptedRealName("张三", "110101199003071233", new RequestListener() {
                public void onSuccess(IResponse response) { events.add("adult"); }
                public void onFail(int code, String message) { events.add(message); }
                public void onFinish() { }
            });
            await(() -> events.size() == 2);
        }
        com.lanrelor.publisher.core.bean.UserAuthInfo u = UserAuthCache.getCurrentUser();
        // Copies the publisher's cached user field by field into the reunion SDK's own
        // UserAuthInfo and saves it, so both SDKs hold the same signed-in user.
        UserAuthHelper.save(new com.lanrelor.reunion.core.bean.cache.UserAuthInfo(u.getUserId(), u.getOpenId(),
                u.getOpenToken(), u.getUserName(), u.getNickName(), u.getMobile(), u.getIdentityFlag(), u.getAdultFlag(),
                u.getAge(), u.getPwdFlag(), u.getRegType(), u.getLoginType(), u.getLastAuthDate(), u.getAuthType(), null,
                u.getCpUserId(), u.getRealNameType()), 0);
        // Drops the login entries so each test counts only pay events.
        events.clear();
    }

    private void payOrder(String appOrderNo) throws Exception {
        // Amount 600 for gem60, with roleId r7 in the extra JSON; the order test expects the
        // trailing 7 to reach the server as cpUserId.
        ReunionSDK.pay(activity, payListener, appOrderNo, 600, "gem60", "60 gems", "desc", "area", "role",
                new JSONObject().put("roleId", "r7"), "", "", "", 1, 7);
    }

    private static View view(Dialog dialog, String name) {
        Application app = RuntimeEnvironment.getApplication();
        // Resolves views by resource name through the app's resources, so the test needs no
        // generated id constants.
        return dialog.findViewById(app.getResources().getIdentifier(name, "id", app.getPackageName()));
    }

    /** The pay page offers the pay types the device has (Alipay; WeChat isn't installed), then pays with the first. */
    private void confirmPayPage(int payTypes) throws Exception {
        await(() -> ShadowDialog.getLatestDialog() instanceof SelectPayTypeDialog);
        Dialog page = ShadowDialog.getLatestDialog();
        // The radio group's child count is the number of pay types the page offers.
        assertEquals(payTypes, ((ViewGroup) view(page, "gp_sp_rg_pay_type")).getChildCount());
        Field lastClick = ButtonUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L); // the clock starts again in each test: not a double tap of the last test's click
        view(page, "gp_sp_btn_confirm").performClick();
    }

    @Test
    public void payMakesTheOrderAndTheUserLeavesUnpaid() throws Exception {
        login(true);
        assertTrue(ReunionSDK.checkIfSupportPayType(activity, PayType.ALI_PAY.getPayType()));
        assertFalse(ReunionSDK.checkIfSupportPayType(activity, PayType.WX.getPayType()));
        payOrder("G1");
        confirmPayPage(1);
        await(() -> events.size() == 1);
        assertEquals("[unpaid]", events.toString());
        // The server stores the order under the game's order number; orderStatus 0 goes with the
        // unpaid outcome, and payCenterExtra holds the extra JSON as a string.
        JSONObject order = SdkServer.order("G1");
        assertEquals(600, order.getInt("orderAmount"));
        assertEquals("gem60", order.getString("productId"));
        assertEquals(63, order.getInt("infullType"));
        assertEquals(7, order.getInt("cpUserId"));
        assertEquals("r7", new JSONObject(order.getString("payCenterExtra")).getString("roleId"));
        assertEquals(0, order.getInt("orderStatus"));
    }

    @Test
    public void aPaidOrderIsPolledUntilTheServerHasItAndThenQueried() throws Exception {
        login(true);
        // The product must exist for getProductInfo to find it; the record query runs before any
        // pay, so it must report never bought.
        SdkServer.addProduct("gem60", "60 gems", 600);
        ReunionSDK.getProductInfo("gem60", new QueryProductListener() {
            public void onSuccess(ProductInfo product) { events.add(product.getProductName() + " " + product.getProductRealAmount()); }
            public void onError(String msg) { events.add(msg); }
        });
        QueryPurchaseRecordListener recordListener = new QueryPurchaseRecordListener() {
            public void onSuccess(ProductPurchaseRecord record) { events.add("bought " + record.getOrderAmount()); }
            public void onNotFound() { events.add("never bought"); }
            public void onError(String msg) { events.add(msg); }
        };
        ReunionSDK.getProductPurchaseRecord("gem60", recordListener);
        await(() -> events.size() == 2);
        // The two queries may answer in either order, so the check uses contains rather than
        // positions.
        assertTrue(events.toString(), events.contains("60 gems 600") && events.contains("never bought"));
        events.clear();

        // try-with-resources keeps the TestPayments hook active only while paying and closes it
        // even if the await fails.
        try (AutoCloseable paying = TestPayments.alipayPaying()) {
            ReunionSDK.clientPay(activity, payListener, 600, "gem60", "60 gems", "desc", "area", "role", null);
            confirmPayPage(1);
            // the billing service said paid, but the server has no paid result yet: the SDK keeps asking
            await(() -> SdkServer.received(292).size() >= 1);
        }
        // Still no outcome: the listener stays silent while the server has no paid result.
        assertTrue(events.toString(), events.isEmpty());
        // clientPay takes no order number from the game, so the test reads the one in the server's
        // reply to message 297.
        String appOrderNo = SdkServer.received(297).get(0).reply.getJSONObject("data").getString("appOrderNo");
        // Once the order is marked paid, the next poll sees a paid result and the listener gets
        // onSuccess.
        TestPayments.markPaid(appOrderNo);
        await(() -> events.size() == 1);
        assertEquals("[paid]", events.toString());
        assertEquals(PayType.ALI_PAY, ReunionSDK.getLatestSuccessPayType());
        // The same record listener now gets a record with order amount 600.
        ReunionSDK.getProductPurchaseRecord("gem60", recordListener);
        await(() -> events.size() == 2);
        assertEquals("bought 600", events.get(1));
    }

    @Test
    public void theGamesPayTypesMakeThePayPage() throws Exception {
        login(true);
        // customAppPckConfig is static, so the finally block sets it back to null to keep the
        // custom pay types out of later tests.
        Field custom = com.lanrelor.publisher.core.helper.AppInfoHelper.class.getDeclaredField("customAppPckConfig");
        custom.setAccessible(true);
        try {
            // Offering two pay types makes the page show two options; the stored order then
            // carries DOU_YIN_PAY's infullType.
            ReunionSDK.initCustomAppConfig(Arrays.asList(PayType.ALI_PAY.getPayType(), PayType.DOU_YIN_PAY.getPayType()),
                    PayType.DOU_YIN_PAY.getPayType(), 0, null);
            payOrder("G5");
            confirmPayPage(2);
            await(() -> events.size() == 1);
        } finally {
            custom.set(null, null);
        }
        assertEquals("[unpaid]", events.toString());
        assertEquals(PayType.DOU_YIN_PAY.getInfullType(), SdkServer.order("G5").getInt("infullType"));
    }

    @Test
    public void tradePayAsksForAContractAndStaysUnpaid() throws Exception {
        login(true);
        // No confirmPayPage here: the call ends in onCancel after exactly one message 311 reaches
        // the server.
        ReunionSDK.specifyPay(activity, payListener, "G4", 600, "gem60", "60 gems", "desc", "area", "role", null,
                "", "", "", 1, 7, PayType.ALI_PAY_TRADE);
        await(() -> events.size() == 1);
        assertEquals("[unpaid]", events.toString());
        assertEquals(1, SdkServer.received(311).size());
    }

    @Test
    public void theAmountLimitRefusesBeforeAnyOrder() throws Exception {
        // Without a real name, pay shows AddictLimitDialog; confirming it reports limit OTHER, and
        // no message 274 is ever sent.
        login(false);
        payOrder("G2");
        await(() -> ShadowDialog.getLatestDialog() instanceof AddictLimitDialog);
        view(ShadowDialog.getLatestDialog(), "rn_ia_btn_confirm").performClick();
        assertEquals("[limit OTHER]", events.toString());
        assertTrue(SdkServer.received(274).isEmpty());
    }

    @Test
    public void aPayTypeWithoutItsPayServiceIsRefused() {
        // Alipay QR pay (infullType 64) has no adapter behind it in the publisher
        com.lanrelor.publisher.core.bean.OrderInfo order = new com.lanrelor.publisher.core.bean.OrderInfo("G6", "P6", "C6",
                600, "gem60", "60 gems", "1", "", 64, "data", 0, 1, "", null);
        // Calls the publisher directly, without ReunionSDK, and forwards each outcome to
        // payListener; the error is already recorded when onPay returns, so no await is needed.
        GaiaPublish.getInstance().onPay(activity, order, new PublishPayListener() {
            public void onSuccess() { payListener.onSuccess(); }
            public void onDealing() { payListener.onDealing(); }
            public void onError(String msg) { payListener.onError(msg); }
            public void onCancel() { payListener.onCancel(); }
        });
        assertEquals("[error 暂不支持该支付方式]", events.toString());
    }

    @Test
    public void theSpecialSubChannelSkipsPayment() throws Exception {
        login(true);
        // specialSubChannelResolved is static; setting it to false before paying makes the next
        // pay read the channel again, and the finally block restores both the channel and the flag
        // for other tests.
        Field resolved = SpecialChannelHelper.class.getDeclaredField("specialSubChannelResolved");
        resolved.setAccessible(true);
        int channel = AppInfoHelper.getAppInfo().getSecondaryChannelId();
        AppInfoHelper.getAppInfo().setSecondaryChannelId(99); // the specialSubChannel asset names 99
        resolved.set(null, false);
        try {
            payOrder("G3");
            await(() -> events.size() == 1);
        } finally {
            AppInfoHelper.getAppInfo().setSecondaryChannelId(channel);
            resolved.set(null, false);
        }
        // no pay page and no billing: the order is made without a pay type and reported paid
        assertEquals("[paid]", events.toString());
        assertTrue(SdkServer.received(304).isEmpty());
        // The stored order has infullType 0, no pay type, and no message 304 was received.
        assertEquals(0, SdkServer.order("G3").getInt("infullType"));
    }
}
