package com.lanrelor.reunion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.lanrelor.reunion.core.listener.ReunionWbFollowListener;
import com.lanrelor.stubserver.SdkServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ReunionSDK.followWbAccount through the Weibo adapter, joinQqGroup through the QQ app's link. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {

    @BeforeClass
    public static void startServer() {
        SdkServer.start();
    }

    @AfterClass
    public static void stopServer() {
        SdkServer.stop();
    }

    @Test
    public void weiboFollowAndQqGroup() throws Exception {
        Activity activity = SdkSetup.start();
        final List<String> results = new ArrayList<>();
        ReunionSDK.followWbAccount(activity, new ReunionWbFollowListener() {
            @Override
            public void onFinish(JSONObject json) {
                results.add("followed " + json);
            }

            @Override
            public void onError(String reason) {
                results.add(reason);
            }

            @Override
            public void onCancel() {
                results.add("cancel");
            }
        }, "5012345678");
        ReunionSDK.joinQqGroup(activity, flag -> results.add("joined " + flag), "Kx9q");

        assertEquals(Arrays.asList("follow 5012345678 fail, code : -3", "joined true"), results);
        assertEquals("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp"
                + "%26p%3Dandroid%26jump_from%3Dwebapi%26k%3DKx9q", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
