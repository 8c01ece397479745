/*
 * Checks the gaia channel login against a local stub server. The test first logs in with raw
 * envelopes to get a channel auth code, then hands that code to LoginHelper.thirdPartyLogin and
 * checks the game session it yields. The stub server starts once for the whole class and stops
 * after it.
 */
package com.lanrelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import com.lanrelor.orion.sdk.main.OrionAPI;
import com.lanrelor.reunion.basemsg.RequestProto;
import com.lanrelor.reunion.core.bean.cache.SdkInitConfig;
import com.lanrelor.reunion.core.config.SDKConfig;
import com.lanrelor.reunion.core.constant.AddictLimitType;
import com.lanrelor.reunion.core.helper.AppInfoHelper;
import com.lanrelor.reunion.core.helper.AssetConfigLoader;
import com.lanrelor.reunion.core.helper.LoginHelper;
import com.lanrelor.reunion.core.helper.UserAuthHelper;
import com.lanrelor.reunion.core.listener.ReunionLoginListener;
import com.lanrelor.stubserver.SdkServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.HttpURLConnection;
import java.net.URL;

/** Reunion's login on the gaia channel: the channel's auth code for a reunion session and the game's auth code. */
@RunWith(RobolectricTestRunner.class)
public class ChannelLoginTest {
    @BeforeClass
    public static void startServer() {
        SdkServer.start();
    }

    @AfterClass
    public static void stopServer() {
        SdkServer.stop();
    }

    /** What the publisher's login screens send: an envelope with the message JSON. */
    private static JSONObject send(int msgType, JSONObject session, String body) throws Exception {
        // The envelope carries fixed app and channel ids. With no session, openId and openToken go
        // as empty strings; otherwise they come from an earlier reply's data.
        RequestProto.ProtoRequestMsg envelope = RequestProto.ProtoRequestMsg.newBuilder().setMsgType(msgType).setAppId("100231")
                .setChannelId(1).setSecondaryChannelId("10").setOpenId(session == null ? "" : session.getString("openId"))
                .setOpenToken(session == null ? "" : session.getString("openToken")).setFuncMsgString(body).build();
        HttpURLConnection c = (HttpURLConnection) new URL(SdkServer.URL + SdkServer.REQUEST_PATH).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(envelope.toByteArray());
        // The reply is UTF-8 JSON and only its data object is returned; a reply without data
        // throws JSONException and fails the test.
        return new JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8")).getJSONObject("data");
    }

    private static Object login(String channelAuthCode) throws Exception {
        // A one-element array lets the anonymous listener store its result: the success JSON, the
        // failure code as an Integer, or the limit type.
        Object[] result = new Object[1];
        LoginHelper.thirdPartyLogin(new JSONObject().put("authCode", channelAuthCode), new ReunionLoginListener() {
            @Override
            public void onSuccess(JSONObject req) {
                result[0] = req;
            }

            @Override
            public void onFailed(int code, String err) {
                result[0] = code;
            }

            @Override
            public void onAddictLimit(AddictLimitType limitType) {
                result[0] = limitType;
            }
        });
        // Waits at most 200 × 20 ms = 4 s and idles the main looper on each turn so that callbacks
        // posted to it run; if no callback fires, null is returned.
        for (int i = 0; i < 200 && result[0] == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return result[0];
    }

    @Test
    public void channelAuthCodeBuysOneReunionSessionAndTheGamesAuthCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SDKConfig.configFileName = null;
        SdkInitConfig info = AppInfoHelper.initAppInfo(app, AssetConfigLoader.loadConfigJson(app));
        SDKConfig.initServerConfig(AssetConfigLoader.loadConfigJson(app));
        // as ReunionSDK.init does before any login
        OrionAPI.initPublishData(info.getChannelId(), String.valueOf(info.getSecondaryChannelId()), info.getChannelSdkVersion(), info.getReunionSdkVersion());
        SdkServer.addAccount("player01", "e14fcd72fc01736928c70c08a0328de5", "");
        // The first reply's data is the channel session with openId and openToken; the second
        // message is sent with that session, and its reply's authCode is the channel code.
        JSONObject channelSession = send(258, null, "{\"userName\":\"player01\",\"password\":\"e14fcd72fc01736928c70c08a0328de5\"}");
        String channelCode = send(294, channelSession, "{\"loginType\":2,\"cancelCoolDown\":0}").getString("authCode");

        // A failed login returns an Integer here, so this cast throws ClassCastException and the
        // test fails.
        JSONObject game = (JSONObject) login(channelCode);
        assertEquals(channelSession.getString("openId"), game.getString("openId"));
        assertEquals(channelSession.getString("openId"), UserAuthHelper.getUserOpenId());
        // The game receives an auth code of its own, distinct from the channel's.
        assertNotEquals(channelCode, game.getString("authCode"));
        assertEquals(2020, login(channelCode)); // a channel auth code is good once
    }
}
