/*
 * Drives a WeChat login from the page and then an account switch, both ending in the same WeChat
 * user. WeChat is installed before qdLogin("wx"), so the login screen's WeChat entry can complete.
 * Each stage waits on BaseDialog2.getDialogType() before touching that screen's views, and both
 * runs tick the privacy box before clicking the WeChat item. The page's answers from the two
 * logins are compared.
 */
package com.tencent.tmgp.pkbydr;

import static com.tencent.tmgp.pkbydr.BridgeAccountTest.answerPrompts;
import static com.tencent.tmgp.pkbydr.BridgeAccountTest.openLoginScreen;
import static com.tencent.tmgp.pkbydr.BridgeAccountTest.view;
import static com.tencent.tmgp.pkbydr.PKWebviewActivityTest.startAndAgree;
import static com.tencent.tmgp.pkbydr.PKWebviewActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.CheckBox;

import com.lanrelor.publisher.account.view.dialog.BaseDialog2;
import com.lanrelor.reunion.ReunionSDK;
import com.lanrelor.reunion.SdkSetup;
import com.lanrelor.stubserver.SdkServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The page's WeChat login (the login screen's WeChat entry, WeChat installed) and its account switch. */
@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest {

    @BeforeClass
    public static void server() {
        SdkServer.start();
    }

    @AfterClass
    public static void stopServer() {
        SdkServer.stop();
    }

    @Test
    public void pageLogsInWithWechatAndSwitchesOnOneScreen() throws Exception {
        PKWebviewActivity a = startAndAgree();
        XFiveWebView appPay = a.webView;
        WebView page = (WebView) appPay.GetWebView().getChildAt(0);
        // Installing WeChat first matters; without it the WeChat entry would not log in.
        SdkSetup.install("com.tencent.mm");

        appPay.qdLogin("wx");
        openLoginScreen(a);
        waitFor(() -> BaseDialog2.getDialogType() == 2);
        ((CheckBox) view("gpa_lm_check_privacy")).setChecked(true);
        view("gpa_lm_item_wx").performClick();
        String first = answerPrompts(page);
        String openId = ReunionSDK.getUserOpenId();
        // The page's answer must carry the openId the SDK now reports.
        assertTrue(first, first.contains(openId));

        // one account screen; the same WeChat user logs in again, and the page's login hears it
        appPay.exchangeAccount();
        openLoginScreen(a);
        // The switch reuses the SDK's screen rather than starting a new activity.
        assertNull(shadowOf(a).getNextStartedActivity());
        // Type 9 is the screen that holds the "other login" link, which leads back to the type 2
        // screen with the WeChat entry.
        waitFor(() -> BaseDialog2.getDialogType() == 9);
        view("gpa_sa_tv_other_login").performClick();
        waitFor(() -> BaseDialog2.getDialogType() == 2);
        ((CheckBox) view("gpa_lm_check_privacy")).setChecked(true);
        view("gpa_lm_item_wx").performClick();
        String second = answerPrompts(page);
        // The two answers differ, yet both carry the same openId, so the page heard a fresh login
        // of the same user.
        assertNotEquals(first, second);
        assertTrue(second.contains(openId));
        // By the end the server has recorded exactly two requests under 260.
        assertEquals(2, SdkServer.received(260).size());
    }
}
