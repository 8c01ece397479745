package com.lanrelor.reunion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;

import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.reunion.core.config.ReunionConfig;
import com.lanrelor.stubserver.SdkServer;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The game's start for the SDK job tests: a signed app, ReunionSDK initialised on the gaia channel.
 * The SDK keeps its state in statics and initialises once per process, as in a game (each test
 * class runs in a process of its own).
 */
public final class SdkSetup {

    private SdkSetup() {
    }

    /** Runs the main looper until the condition holds (at most about 6 s). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Installs a platform's app (WeChat, QQ, Weibo...) on the device. */
    public static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * A started activity with the SDK initialised (once per test process, as a game does) and the
     * publisher holding the server's app config.
     */
    static Activity start() throws InterruptedException {
        SdkServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        if (!ReunionSDK.isSdkInited()) {
            ReunionSDK.init(app, app.getPackageName());
            ReunionSDK.init(activity, new ReunionConfig.builder().build());
            waitFor(ReunionSDK::isSdkInited);
        }
        AtomicBoolean ready = new AtomicBoolean();
        waitFor(() -> {
            AppInfoHelper.initServerAppConfig(ready::set);
            return ready.get();
        });
        return activity;
    }
}
