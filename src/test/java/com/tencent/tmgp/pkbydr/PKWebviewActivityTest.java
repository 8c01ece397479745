/*
 * Runs the launcher activity under Robolectric and checks the paths from a cold start. Agreeing to
 * the privacy dialog leads to SDK init and the game page with its "appPay" bridge, while refusing
 * twice finishes the activity without init. It also checks the page's alert dialog and title view.
 * The static helpers waitFor, startAndAgree, launch and id are shared with the other test classes.
 * The SdkServer runs for the whole class, so every test here and every helper call made from it
 * can reach it.
 */
package com.tencent.tmgp.pkbydr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanrelor.reunion.ReunionSDK;
import com.lanrelor.stubserver.SdkServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PKWebviewActivityTest {

    @BeforeClass
    public static void server() {
        SdkServer.start();
    }

    @AfterClass
    public static void stopServer() {
        SdkServer.stop();
    }

    /**
     * Polls the condition up to 500 times, each round running main-looper tasks due within 50 ms
     * and then sleeping 20 ms of real time so background threads can progress. When the rounds run
     * out it returns quietly, leaving the caller's next assertion to fail.
     */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** Starts the app as a player does: splash, privacy consent agreed, SDK init, the game page. */
    static PKWebviewActivity startAndAgree() throws InterruptedException {
        // The consent dialog is shown only after the splash video ends, which launch arranges.
        PKWebviewActivity a = launch();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(id(a, "rn_privacy_btn_agree")).performClick();
        // webView is set only once consent has led to SDK init and the game page, so callers can
        // use it right away.
        waitFor(() -> a.webView != null);
        return a;
    }

    /** The launcher started, its splash video played. */
    public static PKWebviewActivity launch() {
        // setup() runs create, start and resume; without endSplashVideo the activity would stay on
        // the splash screen.
        PKWebviewActivity a = Robolectric.buildActivity(PKWebviewActivity.class).setup().get();
        StartApp.endSplashVideo(a);
        return a;
    }

    @Test
    public void startAsksConsentThenInitsTheSdkAndShowsTheGamePageWithTheBridge() throws Exception {
        PKWebviewActivity a = startAndAgree();
        // After agreeing, the SDK is inited and has already sent at least one request to the
        // server.
        assertTrue(ReunionSDK.isSdkInited());
        assertFalse(SdkServer.received(1).isEmpty());
        assertTrue(a.webView.isShowing());
        WebView page = (WebView) a.webView.GetWebView().getChildAt(0);
        assertEquals(a.getString(R.string.game_url), shadowOf(page).getLastLoadedUrl());
        // The registered "appPay" object is the XFiveWebView itself, which is why other tests call
        // bridge methods on a.webView directly.
        assertSame(a.webView, shadowOf(page).getJavascriptInterface("appPay"));
        assertTrue(page.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void refusingConsentTwiceLeavesWithoutSdkInit() throws Exception {
        PKWebviewActivity a = launch();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(id(a, "rn_privacy_btn_refuse")).performClick();
        ShadowLooper.idleMainLooper();
        // A single refusal does not leave; it opens a second dialog whose confirm button finishes
        // the activity.
        assertFalse(a.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(id(a, "rn_cd_tv_confirm")).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
        // No game page is ever built and SDK init never begins on this path.
        assertNull(a.webView);
        assertFalse(ReunionSDK.isSdkInitProceed());
    }

    @Test
    public void thePagesAlertShowsOneDialogAndReturnsWhenThePlayerClosesIt() throws Exception {
        PKWebviewActivity a = Robolectric.buildActivity(PKWebviewActivity.class).setup().get();
        // The page url and app name are handed to InitInfo before the view is built; the title
        // test below builds one without this call.
        XFiveWebView.InitInfo(a.getString(R.string.game_url), a.getString(R.string.app_name), "");
        XFiveWebView game = new XFiveWebView(a);
        game.show();
        WebView page = (WebView) game.GetWebView().getChildAt(0);
        boolean[] returned = {false};
        assertTrue(shadowOf(page).getWebChromeClient().onJsAlert(page, a.getString(R.string.game_url), "金币不足",
                new JsResult(r -> returned[0] = true))); // true: the web view shows no dialog of its own
        ShadowLooper.idleMainLooper();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("金币不足", shadowOf(alert).getMessage().toString());
        // The page stays blocked until the player answers, so the JsResult must not have fired
        // yet.
        assertFalse(returned[0]);
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(returned[0]);
    }

    @Test
    public void changeTitleShowsTheTextInTheTitleView() {
        PKWebviewActivity a = Robolectric.buildActivity(PKWebviewActivity.class).setup().get();
        XFiveWebView game = new XFiveWebView(a);
        game.show();
        game.ChangeTitle("金币商城");
        assertEquals("金币商城", ((TextView) game.findViewById(id(a, "txtTitle"))).getText().toString());
    }

    /**
     * Looks up a view id by its resource name; getIdentifier gives 0 for an unknown name, so
     * findViewById would then return null.
     */
    static int id(PKWebviewActivity a, String name) {
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }
}
