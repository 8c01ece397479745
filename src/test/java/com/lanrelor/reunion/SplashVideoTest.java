/*
 * Checks ReunionSplashActivity with splash resources the game sets itself: a video, an image, then
 * onSplashStop. GameSplash records the stop. The tests fire the video's completion and error
 * listeners by hand and advance main-looper time to see the splash move on. A video that can't
 * play, and an activity recreated during its video, both still end in onSplashStop.
 */
package com.lanrelor.reunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.lanrelor.reunion.core.helper.RViewHelper;
import com.lanrelor.reunion.view.splashscreen.ReunionSplashActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The game's own splash (initSplashVideo, initSplashImgs) in place of the config's: the video, then the game's image, then onSplashStop. */
@RunWith(RobolectricTestRunner.class)
public class SplashVideoTest {

    /**
     * Only records whether onSplashStop ran, so the tests can see the splash end.
     */
    public static class GameSplash extends ReunionSplashActivity {
        boolean stopped;

        @Override
        public void onSplashStop() {
            stopped = true;
        }
    }

    @Test
    public void videoPlaysThenTheGamesImageThenTheSplashStops() throws Exception {
        int image = RViewHelper.getDrawableIdByName("rn_splash_img_1");
        int video = RViewHelper.getResourceIdByName("raw", "rn_splash_video_0");
        // Set before the activity is built, so the splash created by setup() takes the game's
        // image and video.
        ReunionSDK.initSplashImgs(List.of(image));
        ReunionSDK.initSplashVideo(video);
        GameSplash splash = Robolectric.buildActivity(GameSplash.class).setup().get();
        VideoView player = (VideoView) ((ViewGroup) splash.findViewById(RViewHelper.getViewIdByName("rn_sp_video_viewpager"))).getChildAt(0);
        assertEquals("android.resource://" + splash.getPackageName() + "/" + video, shadowOf(player).getVideoURIString());
        // Three seconds pass with the video unfinished and the splash hasn't stopped: it waits for
        // the video's end, not for a timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(splash.stopped);
        // Completing the video hands over to the game's image, which stays until the next three
        // seconds pass.
        shadowOf(player).getOnCompletionListener().onCompletion(null);
        ImageView shown = (ImageView) ((ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals(image, shadowOf(shown.getDrawable()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.stopped);
    }

    @Test
    public void aVideoThatCannotPlayEndsAndTheSplashGoesOn() {
        GameSplash splash = Robolectric.buildActivity(GameSplash.class).setup().get();
        VideoView player = (VideoView) ((ViewGroup) splash.findViewById(RViewHelper.getViewIdByName("rn_sp_video_viewpager"))).getChildAt(0);
        // An error from the player ends the video the same way a completion does, and the splash
        // stops within five seconds.
        shadowOf(player).getOnErrorListener().onError(null, 1, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(splash.stopped);
    }

    @Test
    public void aSplashRecreatedDuringItsVideoGoesOnAfterTheVideo() {
        ActivityController<GameSplash> controller = Robolectric.buildActivity(GameSplash.class).setup();
        // recreate() destroys the first instance and builds a new one; completion on the new
        // instance's player must still lead to onSplashStop.
        GameSplash splash = controller.recreate().get();
        VideoView player = (VideoView) ((ViewGroup) splash.findViewById(RViewHelper.getViewIdByName("rn_sp_video_viewpager"))).getChildAt(0);
        shadowOf(player).getOnCompletionListener().onCompletion(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(splash.stopped);
    }
}
