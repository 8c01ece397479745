package com.lanrelor.reunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanrelor.reunion.core.helper.RViewHelper;
import com.lanrelor.stubserver.SdkServer;
import com.tencent.tmgp.pkbydr.PKWebviewActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The app's splash: the config's splash images (appConfig.splashImgNum), then onSplashStop, where the app asks for consent. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @BeforeClass
    public static void server() {
        SdkServer.start();
    }

    @AfterClass
    public static void stopServer() {
        SdkServer.stop();
    }

    @Test
    public void splashImageShowsThenTheGameGoesOn() throws Exception {
        long start = SystemClock.uptimeMillis();
        PKWebviewActivity game = Robolectric.buildActivity(PKWebviewActivity.class).setup().get();
        ViewGroup content = game.findViewById(android.R.id.content);
        ImageView image = (ImageView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(RViewHelper.getDrawableIdByName("rn_splash_img_0"), shadowOf(image.getDrawable()).getCreatedFromResId());
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the consent, asked at onSplashStop
        assertTrue(SystemClock.uptimeMillis() - start >= 2000); // after the image's 2 s
    }
}
