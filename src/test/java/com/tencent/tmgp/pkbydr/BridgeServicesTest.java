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
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.lanrelor.orion.hx.event.EventType2;
import com.lanrelor.orion.sdk.core.utils.OrionDeviceHelper;
import com.lanrelor.publisher.thirdparty.apiadapter.WxAdapter;
import com.lanrelor.reunion.view.webview.BaseWebViewPort;
import com.lanrelor.stubserver.SdkServer;
import com.lanrelor.stubserver.Received;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(a.getPackageManager()).installPackage(wx);
        appPay.openWxMiniProgram("{\"userName\":\"gh_pkbydr\",\"path\":\"/pages/index\"}");
        assertEquals("gh_pkbydr/pages/index", WxAdapter.miniPrograms.get(0));

        // forceUpdate: the SDK downloads the page's APK url and hands it to the installer
        ComponentName installer = new ComponentName("com.android.packageinstaller", "InstallStart");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(installer);
        IntentFilter apk = new IntentFilter(Intent.ACTION_VIEW);
        apk.addDataScheme("content");
        apk.addDataType("application/vnd.android.package-archive");
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(installer, apk);
        appPay.forceUpdate("{\"url\":\"http://127.0.0.1:18080/index.html\"}");
        Intent[] install = new Intent[1];
        waitFor(() -> (install[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());

        // a login type the page doesn't know starts no login screen
        appPay.ykLogin("guest");
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(a).getNextStartedActivity());

        String exit = EventType2.APP_EXIT.getHashedValue();
        assertFalse(event(exit));
        appPay.quiApp();
        waitFor(() -> event(exit));
        assertTrue(event(exit));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
