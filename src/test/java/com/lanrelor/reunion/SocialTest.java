/*
 * Checks that following a Weibo account and joining a QQ group each fail while their app is absent
 * and succeed once it is present. Both calls run first with neither app, then again after Weibo is
 * installed and a QQ activity that takes mqqopensdkapi links is registered. The follow listener
 * and the join callback append to one list, so a single assertion checks the four outcomes in call
 * order. The started intent then shows the link built from the group key.
 */
package com.lanrelor.reunion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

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
import org.robolectric.RuntimeEnvironment;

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
    public void weiboFollowAndQqGroupNeedTheirApps() throws Exception {
        Activity activity = SdkSetup.start();
        // as on a device, a link that no app takes can't be started
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        final List<String> results = new ArrayList<>();
        ReunionWbFollowListener follow = new ReunionWbFollowListener() {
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
        };
        // Before Weibo is installed the follow fails, with code -3 in its message.
        ReunionSDK.followWbAccount(activity, follow, "5012345678");
        ReunionSDK.joinQqGroup(activity, flag -> results.add("joined " + flag), "Kx9q");
        SdkSetup.install("com.sina.weibo");
        // QQ installed, with its screen for the group links
        ComponentName qqLinks = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        IntentFilter links = new IntentFilter();
        // startActivity resolves implicit intents only to filters with CATEGORY_DEFAULT, so the
        // filter needs it besides the scheme.
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("mqqopensdkapi");
        // Registering the screen and its filter in the package manager makes the group link
        // resolve from here on.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(qqLinks);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(qqLinks, links);
        ReunionSDK.followWbAccount(activity, follow, "5012345678");
        ReunionSDK.joinQqGroup(activity, flag -> results.add("joined " + flag), "Kx9q");

        // Same order as the calls: failed follow, failed join, then the follow's JSON carrying the
        // uid and a successful join.
        assertEquals(Arrays.asList("follow 5012345678 fail, code : -3", "joined false", "followed {\"uid\":\"5012345678\"}", "joined true"), results);
        // The qm.qq.com page URL ending in k=Kx9q is URL-encoded as the url parameter, so &
        // becomes %26 and = becomes %3D, giving %26k%3DKx9q at the end.
        assertEquals("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp"
                + "%26p%3Dandroid%26jump_from%3Dwebapi%26k%3DKx9q", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
