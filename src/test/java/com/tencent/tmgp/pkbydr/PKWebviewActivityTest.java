package com.tencent.tmgp.pkbydr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PKWebviewActivityTest {

    @Test
    public void startShowsTheGamePageWithTheBridge() {
        PKWebviewActivity a = Robolectric.buildActivity(PKWebviewActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(a.webView.isShowing());
        WebView page = (WebView) a.webView.GetWebView().getChildAt(0);
        assertEquals(a.getString(R.string.game_url), shadowOf(page).getLastLoadedUrl());
        assertSame(a.webView, shadowOf(page).getJavascriptInterface("appPay"));
        assertTrue(page.getSettings().getJavaScriptEnabled());
    }
}
