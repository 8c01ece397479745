/*
 * Runs GaiaPlugin.thirdAuth twice, first without WeChat and then with it, and checks both answers.
 * The failure comes back first. The success arrives only after the stub server answers message
 * 308, so the test waits for two results. The auth info the listener gets must carry the code and
 * open id from the server's last 308 reply.
 */
package com.lanrelor.reunion;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.lanrelor.reunion.core.bean.ThirdAuthInfo;
import com.lanrelor.reunion.core.listener.ReunionThirdAuthListener;
import com.lanrelor.stubserver.Received;
import com.lanrelor.stubserver.SdkServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** GaiaPlugin.thirdAuth: a WeChat login code, exchanged at the server (message 308) for the game's auth code. */
@RunWith(RobolectricTestRunner.class)
public class ThirdAuthTest {

    @BeforeClass
    public static void startServer() {
        SdkServer.start();
    }

    @AfterClass
    public static void stopServer() {
        SdkServer.stop();
    }

    @Test
    public void wechatCodeIsExchangedAtTheServer() throws Exception {
        Activity activity = SdkSetup.start();
        final List<Object> results = new ArrayList<>();
        ReunionThirdAuthListener listener = new ReunionThirdAuthListener() {
            @Override
            public void onFailed(String msg) {
                results.add(msg);
            }

            @Override
            public void onSuccess(ThirdAuthInfo info) {
                results.add(info);
            }
        };
        GaiaPlugin.thirdAuth(activity, listener);
        SdkSetup.install("com.tencent.mm");
        GaiaPlugin.thirdAuth(activity, listener);
        // The second answer comes only after the server round trip, so the results are read after
        // this wait.
        SdkSetup.waitFor(() -> results.size() == 2);

        assertEquals("未安装微信，无法授权[0]", results.get(0));
        List<Received> exchanges = SdkServer.received(308);
        // The newest 308 exchange is the one made for the second call, so its reply data is
        // compared.
        JSONObject data = exchanges.get(exchanges.size() - 1).reply.getJSONObject("data");
        ThirdAuthInfo info = (ThirdAuthInfo) results.get(1);
        assertEquals(3, info.getThirdAuthType());
        assertEquals(data.getString("thirdAuthCode"), info.getThirdAuthCode());
        assertEquals(data.getString("thirdOpenId"), info.getThirdOpenId());
    }
}
