package com.tencent.tmgp.pkbydr;

import static com.tencent.tmgp.pkbydr.PKWebviewActivityTest.startAndAgree;
import static com.tencent.tmgp.pkbydr.PKWebviewActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.lanrelor.orion.hx.event.EventType2;
import com.lanrelor.orion.sdk.core.utils.OrionDeviceHelper;
import com.lanrelor.publisher.account.view.login.PublishLoginActivity;
import com.lanrelor.publisher.thirdparty.apiadapter.WxAdapter;
import com.lanrelor.reunion.SdkSetup;
import com.lanrelor.reunion.view.webview.BaseWebViewPort;
import com.lanrelor.stubserver.SdkServer;
import com.lanrelor.stubserver.Received;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The page's bridge calls that reach the SDK's reports, client id, web view, update and WeChat. */
@RunWith(RobolectricTestRunner.class)
public class BridgeServicesTest {

    @BeforeClass
    public static void server() {
        SdkServer.start();
    }

    @AfterClass
    public static void stopServer() {
        SdkServer.stop();
    }

    private static boolean event(String name) {
        for (Received r : SdkServer.events()) {
            if (r.eventName != null && r.eventName.contains(name)) {
                return true;
            }
        }
        return false;
    }

    /** An app of the device (installer, browser) that takes the intents of this filter. */
    private static void installApp(PKWebviewActivity a, String packageName, IntentFilter filter) {
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    @Test
    public void pageCallsReachTheSdkAndAnswersComeBack() throws Exception {
        PKWebviewActivity a = startAndAgree();
        XFiveWebView appPay = a.webView;
        WebView page = (WebView) appPay.GetWebView().getChildAt(0);

        appPay.reunionSdkReport("levelUp", "{\"level\":3}");
        appPay.logHighUser(200);
        waitFor(() -> event("levelUp") && event("logHighUser"));
        assertTrue(event("levelUp"));
        assertTrue(event("logHighUser"));

        appPay.initGtCID();
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:setGtCID('" + OrionDeviceHelper.getClientId() + "')", shadowOf(page).getLastLoadedUrl());
        appPay.payInit();
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:apkPayType(1)", shadowOf(page).getLastLoadedUrl());

        appPay.setUseryhxy("");
        Intent agreement = shadowOf(a).getNextStartedActivity();
        assertEquals(BaseWebViewPort.class.getName(), agreement.getComponent().getClassName());
        assertTrue(agreement.toUri(0).contains("agreement"));

        appPay.openWebPage("http://127.0.0.1:18080/index.html");
        assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());

        // WeChat is not on the device: the player is told; once installed, the mini program opens
        appPay.openWxMiniProgram("{\"userName\":\"gh_pkbydr\",\"path\":\"/pages/index\"}");
        assertNotNull(ShadowToast.getLatestToast());
        assertTrue(WxAdapter.miniPrograms.isEmpty());
        SdkSetup.install("com.tencent.mm");
        appPay.openWxMiniProgram("{\"userName\":\"gh_pkbydr\",\"path\":\"/pages/index\"}");
        assertEquals("gh_pkbydr/pages/index", WxAdapter.miniPrograms.get(0));

        // forceUpdate: the SDK downloads the page's APK url and hands it to the installer
        IntentFilter apk = new IntentFilter(Intent.ACTION_VIEW);
        apk.addDataScheme("content");
        apk.addDataType("application/vnd.android.package-archive");
        installApp(a, "com.android.packageinstaller", apk);
        appPay.forceUpdate("{\"url\":\"http://127.0.0.1:18080/index.html\"}");
        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());

        // a login type the page doesn't know starts no login screen
        // the page's own user is what it gets back when it asks
        appPay.userInfoInit("{\"openId\":\"o1\"}");
        appPay.userInfoInit();
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:getUserInfoInit('{\\u0022openId\\u0022:\\u0022o1\\u0022}')", shadowOf(page).getLastLoadedUrl());

        // openApk: the channel's newest package from the server, opened in the browser
        SdkServer.app().put("pckUrl", "http://127.0.0.1:18080/index.html");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        installApp(a, "com.android.browser", web);
        appPay.openApk();
        Intent[] browser = new Intent[1];
        waitFor(() -> (browser[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals("http://127.0.0.1:18080/index.html",
                ((Intent) browser[0].getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());

        // "my" and any qd login type open the SDK's login screen; a login type the page doesn't know starts none
        appPay.ykLogin("guest");
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(a).getNextStartedActivity());
        appPay.ykLogin("my");
        assertEquals(PublishLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        appPay.qdLogin("wx");
        assertEquals(PublishLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // the back key asks the page to close; outside the page it asks the SDK's exit dialog
        appPay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:closeApp()", shadowOf(page).getLastLoadedUrl());
        a.onBackPressed();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(
                a.getResources().getIdentifier("rn_eg_tv_confirm", "id", a.getPackageName())).performClick();
        assertTrue(a.isFinishing());

        String exit = EventType2.APP_EXIT.getHashedValue();
        assertFalse(event(exit));
        appPay.quiApp();
        waitFor(() -> event(exit));
        assertTrue(event(exit));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
