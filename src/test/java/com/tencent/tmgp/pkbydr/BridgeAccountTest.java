/*
 * Drives the game page's bridge, XFiveWebView, through an SMS login, user info, a login report,
 * four pay requests and the prompts that follow a login, against the stub server. Bridge results
 * come back as javascript: URLs loaded into the page's WebView, so the tests read the last loaded
 * URL to see what the page was told. Dialogs are found with ShadowDialog.getLatestDialog and told
 * apart by BaseDialog2.getDialogType. Since view() and answerPrompts work on whatever dialog is
 * latest, each step waits for the expected dialog before using it.
 */
package com.tencent.tmgp.pkbydr;

import static com.tencent.tmgp.pkbydr.PKWebviewActivityTest.startAndAgree;
import static com.tencent.tmgp.pkbydr.PKWebviewActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanrelor.publisher.account.view.dialog.BaseDialog2;
import com.lanrelor.publisher.account.view.login.PublishLoginActivity;
import com.lanrelor.publisher.pay.SelectPayTypeDialog;
import com.lanrelor.reunion.ReunionSDK;
import com.lanrelor.reunion.core.helper.RViewHelper;
import com.lanrelor.stubserver.SdkServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The page's SMS login, user info, login report, pay and account switch through the SDK's screens. */
@RunWith(RobolectricTestRunner.class)
public class BridgeAccountTest {

    @BeforeClass
    public static void server() {
        SdkServer.start();
    }

    @AfterClass
    public static void stopServer() {
        SdkServer.stop();
    }

    /**
     * The id name is the assertion message, so a missing view names itself in the failure.
     */
    static View view(String idName) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = dialog.findViewById(RViewHelper.getViewIdByName(idName));
        assertNotNull(idName, v);
        return v;
    }

    /**
     * The login call only starts PublishLoginActivity; building it from that intent runs the
     * screen that shows the login dialogs.
     */
    static void openLoginScreen(PKWebviewActivity a) {
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(PublishLoginActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(PublishLoginActivity.class, started).setup();
    }

    @Test
    public void pageLogsInBySmsGetsItsUserReportsAndPays() throws Exception {
        PKWebviewActivity a = startAndAgree();
        XFiveWebView appPay = a.webView;
        // The page is the first child of the bridge's container view.
        WebView page = (WebView) appPay.GetWebView().getChildAt(0);

        appPay.qdLogin("tel");
        openLoginScreen(a);
        // the one-key sign-in can't reach the carrier: the screen falls back to SMS login
        waitFor(() -> BaseDialog2.getDialogType() == 2);
        ((TextView) view("gpa_lm_et_mobile")).setText("13800138000");
        ((CheckBox) view("gpa_lm_check_privacy")).setChecked(true);
        view("gpa_lm_btn_send_sms").performClick();
        // Sending the SMS moves the dialog to type 18, the code entry; SdkServer.verifyCode gives
        // the code the server issued to this number.
        waitFor(() -> BaseDialog2.getDialogType() == 18);
        ((TextView) view("gpa_vc_verify_code_view")).setText(SdkServer.verifyCode("13800138000"));
        // The login ends in a getUserInfoInit call to the page, whose URL carries the auth code
        // and the user's open id.
        String url = answerPrompts(page);
        assertTrue(url, url.contains("authCode"));
        assertTrue(url.contains(ReunionSDK.getUserOpenId()));

        appPay.payInit();
        ShadowLooper.idleMainLooper();
        appPay.userInfoInit();
        ShadowLooper.idleMainLooper();
        // payInit and userInfoInit load nothing new into the page: the last URL is still the login
        // answer.
        assertEquals(url, shadowOf(page).getLastLoadedUrl());

        appPay.reportLoginInfo("{\"userId\":1001,\"openId\":\"" + ReunionSDK.getUserOpenId() + "\"}");
        // The report reaches the server as message 275, with the page's userId sent as cpUserId.
        waitFor(() -> !SdkServer.received(275).isEmpty());
        assertEquals(1001, SdkServer.received(275).get(0).body.optInt("cpUserId"));

        // the page pays with Alipay: the SDK makes the order at the server, the player leaves Alipay unpaid
        String order = "{\"appOrderId\":\"G7\",\"price\":600,\"productId\":\"gem60\",\"productName\":\"60 gems\","
                + "\"gameArea\":\"s1\",\"gameRole\":\"hero\",\"cpUserId\":1001}";
        appPay.aliPay(order);
        // The pay result reaches the page later as a payResult call.
        waitFor(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith("javascript:payResult("));
        assertEquals("javascript:payResult('cancel')", shadowOf(page).getLastLoadedUrl());
        // The order exists at the server with the page's price of 600 and is still at status 0.
        assertEquals(600, SdkServer.order("G7").getInt("orderAmount"));
        assertEquals(0, SdkServer.order("G7").getInt("orderStatus"));
        // QQ wallet has no pay type of its own: the SDK's pay page, where the player picks and leaves unpaid
        appPay.payInit();
        ShadowLooper.idleMainLooper();
        appPay.qqPay(order.replace("G7", "G8"));
        // The SDK's pay-type dialog appears; confirming it without paying gives cancel.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SelectPayTypeDialog);
        view("gp_sp_btn_confirm").performClick();
        waitFor(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith("javascript:payResult("));
        assertEquals("javascript:payResult('cancel')", shadowOf(page).getLastLoadedUrl());
        assertEquals(600, SdkServer.order("G8").getInt("orderAmount"));
        // UnionPay QuickPass is not a pay type of this app
        appPay.payInit();
        ShadowLooper.idleMainLooper();
        appPay.ysfCz(order.replace("G7", "G9"));
        waitFor(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith("javascript:payResult("));
        assertEquals("javascript:payResult('fail')", shadowOf(page).getLastLoadedUrl());
        // No order reaches the server for G9.
        assertNull(SdkServer.order("G9"));
        // an order the page can't write is answered at once
        appPay.payInit();
        ShadowLooper.idleMainLooper();
        // Broken JSON: the fail answer is loaded after a single idle of the main looper.
        appPay.wechatPay("{price:");
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:payResult('fail')", shadowOf(page).getLastLoadedUrl());
    }

    /** After a login: a new account gives its real name, the other prompts are closed; the user the page got. */
    static String answerPrompts(WebView page) throws InterruptedException {
        // The URL before the prompts; only a different URL counts as the answer.
        String before = String.valueOf(shadowOf(page).getLastLoadedUrl());
        String[] url = new String[1];
        // Each check also stores the latest loaded URL in url[0], so the method returns the last
        // URL seen even when no answer came.
        java.util.function.BooleanSupplier answered = () -> !(url[0] = String.valueOf(shadowOf(page).getLastLoadedUrl())).equals(before)
                && url[0].startsWith("javascript:getUserInfoInit(");
        // At most five dialogs are handled; each round waits for the answer or for a new dialog of
        // type 8, 5 or 17.
        for (int step = 0; step < 5 && !answered.getAsBoolean(); step++) {
            Dialog shown = ShadowDialog.getLatestDialog();
            // && binds tighter than ||, so the wait ends on the answer alone, or on a dialog that
            // differs from the round's first, is showing and has a handled type.
            waitFor(() -> answered.getAsBoolean() || ShadowDialog.getLatestDialog() != shown && ShadowDialog.getLatestDialog().isShowing()
                    && (BaseDialog2.getDialogType() == 8 || BaseDialog2.getDialogType() == 5 || BaseDialog2.getDialogType() == 17));
            if (answered.getAsBoolean()) {
                break;
            } else if (!ShadowDialog.getLatestDialog().isShowing()) {
                break;
            } else if (BaseDialog2.getDialogType() == 8) {
                ((TextView) view("gpa_vi_et_real_name")).setText("张三");
                ((TextView) view("gpa_vi_et_id_card")).setText("110101199003070011");
                // Type 8 takes a real name and an ID number, and submitting them answers it.
                view("gpa_vi_btn_submit").performClick();
            } else {
                // Type 5 closes with gpa_sp_iv_close, type 17 with gpa_bm_iv_close.
                view(BaseDialog2.getDialogType() == 5 ? "gpa_sp_iv_close" : "gpa_bm_iv_close").performClick();
            }
        }
        // With no answer after five rounds this is the last URL seen, and the caller's authCode
        // assertion fails.
        return url[0];
    }
}
