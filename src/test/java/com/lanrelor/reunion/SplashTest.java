/*
 * Runs the game's launch activity through its splash and checks each stage in turn. The configured
 * splash video comes first, then two splash images that change on the main looper's clock, then
 * the consent dialog. The test advances virtual time on the main looper instead of sleeping, so
 * each idleFor of two seconds moves the splash one step.
 */
package com.lanrelor.reunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.lanrelor.reunion.core.helper.RViewHelper;
import com.lanrelor.stubserver.SdkServer;
import com.tencent.tmgp.pkbydr.PKWebviewActivity;
import com.tencent.tmgp.pkbydr.StartApp;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The app's splash: the config's splash video (appConfig.splashVideoNum), its images (splashImgNum), then onSplashStop, where the app asks for consent. */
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
    public void splashVideoThenBothImagesThenTheGameGoesOn() throws Exception {
        // setup() takes the activity through create, start and resume, which is enough for the
        // splash to place its video view.
        PKWebviewActivity game = Robolectric.buildActivity(PKWebviewActivity.class).setup().get();
        VideoView video = (VideoView) ((ViewGroup) game.findViewById(RViewHelper.getViewIdByName("rn_sp_video_viewpager"))).getChildAt(0);
        assertEquals("android.resource://" + game.getPackageName() + "/" + RViewHelper.getResourceIdByName("raw", "rn_splash_video_0"),
                shadowOf(video).getVideoURIString());
        // Consent isn't asked while the splash is still up.
        assertNull(ShadowDialog.getLatestDialog());

        // Ending the video by hand swaps it for the first image.
        StartApp.endSplashVideo(game);
        ViewGroup content = game.findViewById(android.R.id.content);
        // The image view is the first child of the content view's first child.
        ImageView image = (ImageView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(RViewHelper.getDrawableIdByName("rn_splash_img_0"), shadowOf(image.getDrawable()).getCreatedFromResId());
        // Two seconds of looper time bring the second image, and two more end the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(RViewHelper.getDrawableIdByName("rn_splash_img_1"), shadowOf(image.getDrawable()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(ShadowDialog.getLatestDialog().isShowing()); // the consent, asked at onSplashStop
    }
}
