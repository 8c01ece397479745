package com.tencent.tmgp.pkbydr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.lanrelor.stubserver.SdkServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the program: launches the manifest's launcher activity under Robolectric and prints what is on
 * screen, windows and dialogs included. Run with  mvn -B test -Dtest=StartApp
 * (its name matches none of Surefire's default patterns, so a plain "mvn test" leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /** The stand-in for the SDK's servers, up before the application starts. */
    @BeforeClass
    public static void startServer() {
        SdkServer.start();
    }

    @AfterClass
    public static void stopServer() {
        SdkServer.stop();
    }

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(cls, launch).setup().get();
        endSplashVideo(a);
        ShadowLooper.idleMainLooper();
        System.out.println("Started " + a.getClass().getName() + " in package " + app.getPackageName()
                + " (SDK " + android.os.Build.VERSION.SDK_INT + ", targetSdkVersion "
                + app.getApplicationInfo().targetSdkVersion + ")");
        for (View root : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            System.out.println("window " + root.getClass().getSimpleName());
            dump(root, "  ");
        }
    }

    /** Robolectric's VideoView plays nothing: the splash video is ended as a device's player ends it. */
    public static void endSplashVideo(Activity a) {
        ViewGroup pager = a.findViewById(a.getResources().getIdentifier("rn_sp_video_viewpager", "id", a.getPackageName()));
        shadowOf((VideoView) pager.getChildAt(0)).getOnCompletionListener().onCompletion(null);
    }

    private static void dump(View v, String indent) {
        String id = "";
        if (v.getId() > 0) {
            try {
                id = " #" + v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                id = "";
            }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + v.getClass().getSimpleName() + id + text);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
