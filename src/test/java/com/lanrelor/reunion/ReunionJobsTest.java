/*
 * Runs SDK jobs after a full start: activity lifecycle reports, a refused callFunction, and player
 * info before and after a login. The login is done as a channel's own screens would do it, by
 * posting hand-built protobuf envelopes to the stub server and passing the returned auth code to
 * LoginHelper. Callbacks store what they get in one shared AtomicReference, which the test polls
 * with waitFor and clears between steps.
 */
package com.lanrelor.reunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lanrelor.reunion.basemsg.RequestProto;
import com.lanrelor.reunion.core.bean.UserExtraInfo;
import com.lanrelor.reunion.core.constant.AddictLimitType;
import com.lanrelor.reunion.core.helper.LoginHelper;
import com.lanrelor.reunion.core.listener.ReunionLoginListener;
import com.lanrelor.reunion.core.listener.ReunionUserExtraListener;
import com.lanrelor.stubserver.Received;
import com.lanrelor.stubserver.SdkServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ReunionJobsTest {
    /**
     * Shared by every listener in a test; null means no answer yet, which is why it is reset
     * before each wait.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();

    @AfterClass
    public static void stopServer() {
        SdkServer.stop();
    }

    /**
     * True once any type 3 message the server got names the event in its eventName field.
     */
    private static boolean reported(String eventName) {
        for (Received r : SdkServer.received(3)) {
            if (eventName.equals(r.body.optString("eventName"))) return true;
        }
        return false;
    }

    @Test
    public void switchingOutAndBackIsReported() throws Exception {
        Activity activity = SdkSetup.start();
        ReunionSDK.onPause(activity);
        // Pausing is reported as onStop and resuming as onRestart; each is waited for in turn.
        SdkSetup.waitFor(() -> reported("onStop"));
        ReunionSDK.onResume(activity);
        SdkSetup.waitFor(() -> reported("onRestart"));
        assertTrue(reported("onStop") && reported("onRestart"));
    }

    @Test
    public void callFunctionWithoutAFunctionIsRefused() throws Exception {
        Activity activity = SdkSetup.start();
        ReunionSDK.callFunction(activity, null);
        // The refusal shows only as this exact log message.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> "callFunction fail, funcType can not be null!".equals(l.msg)));
    }

    /** What the channel's login screens send to the server: an envelope with the message JSON. */
    private static JSONObject channel(int msgType, JSONObject session, String body) throws Exception {
        // Without a session the openId and openToken are empty strings; with one they come from
        // the session an earlier call returned.
        RequestProto.ProtoRequestMsg envelope = RequestProto.ProtoRequestMsg.newBuilder().setMsgType(msgType).setAppId("100231")
                .setChannelId(1).setSecondaryChannelId("10").setOpenId(session == null ? "" : session.getString("openId"))
                .setOpenToken(session == null ? "" : session.getString("openToken")).setFuncMsgString(body).build();
        HttpURLConnection c = (HttpURLConnection) new URL(SdkServer.URL + SdkServer.REQUEST_PATH).openConnection();
        // setDoOutput makes HttpURLConnection send a POST, with the serialized envelope as its
        // body.
        c.setDoOutput(true);
        c.getOutputStream().write(envelope.toByteArray());
        // The server answers with JSON whose data object holds the result.
        return new JSONObject(new String(c.getInputStream().readAllBytes(), "UTF-8")).getJSONObject("data");
    }

    @Test
    public void playerInfoNeedsLoginThenComesFromTheServer() throws Exception {
        Activity activity = SdkSetup.start();
        ReunionUserExtraListener listener = new ReunionUserExtraListener() {
            @Override
            public void onFailed(String msg) {
                result.set(msg);
            }

            @Override
            public void onSuccess(UserExtraInfo extra) {
                result.set(extra);
            }
        };
        ReunionSDK.getUserExtraInfo(activity, listener);
        // Without a login the listener fails at once with the not-logged-in message, before any
        // wait.
        assertEquals("用户未登录", result.getAndSet(null));

        SdkServer.addAccount("player02", "e14fcd72fc01736928c70c08a0328de5", "");
        // Type 258 logs in with the name and password stored just above and returns the session
        // with openId and openToken.
        JSONObject session = channel(258, null, "{\"userName\":\"player02\",\"password\":\"e14fcd72fc01736928c70c08a0328de5\"}");
        // Type 294, sent with that session, returns the authCode the SDK exchanges.
        String code = channel(294, session, "{\"loginType\":2,\"cancelCoolDown\":0}").getString("authCode");
        LoginHelper.thirdPartyLogin(new JSONObject().put("authCode", code), new ReunionLoginListener() {
            @Override
            public void onSuccess(JSONObject req) {
                result.set(req);
            }

            @Override
            public void onFailed(int code, String err) {
                result.set(err);
            }

            @Override
            public void onAddictLimit(AddictLimitType limitType) {
                result.set(limitType);
            }
        });
        SdkSetup.waitFor(() -> result.get() != null);
        // Cleared so the next wait sees only the player info answer.
        result.set(null);

        ReunionSDK.getUserExtraInfo(activity, listener);
        SdkSetup.waitFor(() -> result.get() != null);
        UserExtraInfo extra = (UserExtraInfo) result.get();
        assertEquals(session.getString("openId"), extra.getOpenId());
        assertEquals(0, extra.getMonthInfullAmount());
        // One type 5 request for the two getUserExtraInfo calls.
        assertEquals(1, SdkServer.received(5).size());
    }
}
