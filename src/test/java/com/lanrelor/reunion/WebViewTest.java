/*
 * Opens a page through ReunionSDK.openWebView and works the landscape web view activity it starts:
 * the URL it loads, a non-web link passed on to the system, the page's file chooser and the back
 * button. The SDK only starts the activity, so the test builds it from the started intent. The
 * listener's calls are collected to check that opening comes first and that back returns the JSON
 * given to openWebView.
 */
package com.lanrelor.reunion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.lanrelor.reunion.core.constant.Orientation;
import com.lanrelor.reunion.core.helper.RViewHelper;
import com.lanrelor.reunion.core.listener.ReunionWebViewListener;
import com.lanrelor.reunion.view.webview.BaseWebViewLand;
import com.lanrelor.stubserver.SdkServer;
import com.tencent.tmgp.pkbydr.PKWebviewActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** ReunionSDK.openWebView: the page in the SDK's web view activity, its links, file chooser and back button. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    @BeforeClass
    public static void server() {
        SdkServer.start();
    }

    @AfterClass
    public static void stopServer() {
        SdkServer.stop();
    }

    @Test
    public void pageOpensInTheWebViewAndBackGivesTheCloseInfo() throws Exception {
        PKWebviewActivity game = StartedGame.start();
        List<String> results = new ArrayList<>();
        String url = SdkServer.URL + "/privacy/policy.html";
        // Drops activities started during launch, so the next one read is the web view's.
        shadowOf(game).clearNextStartedActivities();
        ReunionSDK.openWebView(game, url, new ReunionWebViewListener() {
            @Override
            public void onSuccess() {
                results.add("opened");
            }

            @Override
            public void onBack(JSONObject json) {
                results.add("back " + json);
            }

            @Override
            public void onFailed(String msg) {
                results.add(msg);
            }
        }, Orientation.LAND.getOrientation(), new JSONObject().put("from", "notice"));
        // Landscape orientation selects BaseWebViewLand.
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(BaseWebViewLand.class.getName(), started.getComponent().getClassName());
        // Robolectric records started activities without launching them, so the screen is built
        // from the same intent to receive its extras.
        Activity screen = Robolectric.buildActivity(BaseWebViewLand.class, started).setup().get();
        WebView page = screen.findViewById(RViewHelper.getViewIdByName("rn_custom_wView"));
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());

        // A weixin: link isn't loaded in the page; the client starts an activity with that URI
        // instead.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "weixin://wap/pay?prepayid=1");
        assertEquals("weixin://wap/pay?prepayid=1", shadowOf(screen).getNextStartedActivity().getDataString());

        File photo = File.createTempFile("photo", ".png");
        Uri[][] chosen = new Uri[1][];
        // The page's file input starts a chooser for a result; returning RESULT_OK with a file URI
        // gives the page's callback an array holding just that URI.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, uris -> chosen[0] = uris, null);
        ShadowActivity.IntentForResult chooser = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        shadowOf(screen).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertArrayEquals(new Uri[] {Uri.fromFile(photo)}, chosen[0]);

        // Back closes the screen and reports the JSON given at open, after the earlier "opened".
        screen.findViewById(RViewHelper.getViewIdByName("rn_custom_btn_back")).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(List.of("opened", "back {\"from\":\"notice\"}"), results);
    }
}
