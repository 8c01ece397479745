/*
 * Checks that ReunionSDK inits with a null config, given the application first and the activity
 * second, and that analytics events then reach the stub server under app id 100231.
 */
package com.lanrelor.reunion;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.lanrelor.stubserver.SdkServer;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReunionInitWithoutConfigTest {

    @AfterClass
    public static void stopServer() {
        SdkServer.stop();
    }

    /** The config is optional: without one the SDK starts with its defaults, analytics included. */
    @Test
    public void initWithoutAConfigStartsTheAnalytics() throws Exception {
        // Started inside the test, before the init that talks to it; the class has no
        // @BeforeClass.
        SdkServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReunionSDK.init(app, app.getPackageName());
        ReunionSDK.init(activity, null);
        // Init completes later, so the flag is polled while the main looper runs.
        SdkSetup.waitFor(ReunionSDK::isSdkInited);
        SdkSetup.waitFor(() -> !SdkServer.events().isEmpty());
        assertEquals("100231", SdkServer.events().get(0).event.getCp().getAppId());
    }
}
