/*
 * Sends requests through both RequestSender classes to a loopback HttpServer and checks what
 * arrives and what the listener hears. setUp writes app config, signing key and server URLs into
 * static fields, partly by reflection, so each envelope is built from known values and goes to
 * this server. The server records the path and body of the latest request and answers with
 * whatever replyStatus and replyBody hold at that moment, so each test sets the reply before
 * sending. Listener callbacks are collected in events, and awaitEvents idles the main looper until
 * the expected number have come.
 */
package com.lanrelor.publisher.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanrelor.publisher.account.message.UserNewsRequest;
import com.lanrelor.publisher.account.response.ChangePasswordResponse;
import com.lanrelor.publisher.account.service.UserAuthCache;
import com.lanrelor.publisher.basemsg.RequestProto;
import com.lanrelor.publisher.core.bean.AppPckConfig;
import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.config.SDKConfig;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.funcmsg.ApcIdFuncMsg;
import com.lanrelor.publisher.response.PayActConfigResponse;
import com.lanrelor.publisher.utils.SPUtil;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Both request pipes against a loopback server: the signed protobuf envelope, and the JSON reply
 * turned into a response or an error.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestSenderTest {

    private HttpServer server;
    /**
     * Written on the server's handler thread and read by the test thread; it stays null until a
     * request arrives, which the account test relies on.
     */
    private volatile byte[] lastBody;
    private volatile String lastPath;
    /**
     * Starts at 200; a test that changes it between sends sets it back for a later send.
     */
    private volatile int replyStatus = 200;
    private volatile String replyBody;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, read back when the server URLs are built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One handler serves every path; the reply length is sent in the headers before the body
        // is written.
        server.createContext("/", exchange -> {
            lastPath = exchange.getRequestURI().getPath();
            lastBody = exchange.getRequestBody().readAllBytes();
            byte[] out = replyBody.getBytes("UTF-8");
            exchange.sendResponseHeaders(replyStatus, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // These values come back in the envelope: app id, channel ids, package name and the
        // versions all appear in the asserted fields and the sign.
        String config = "{\"sdkConfig\":{\"reunionSdkVersion\":\"2.0\",\"channelSdkVersion\":\"3.0\"},"
                + "\"channel\":{\"channelId\":5,\"secondaryChannelId\":6},\"privacy\":{},"
                + "\"appConfig\":{\"apcId\":7,\"appId\":\"app1\",\"appVersion\":\"1.0\",\"packageName\":\"pkg\"}}";
        setStatic(AppInfoHelper.class, "appPckConfig", AppPckConfig.fromJson(config));
        setStatic(AppInfoHelper.class, "signatureSha1", "AB:CD");
        setStatic(SDKConfig.class, "requestPath", "/api");
        // The static prefs field is cleared before initSP is called with this test's application,
        // so no handle from an earlier test is kept.
        setStatic(SPUtil.class, "sp", null);
        SPUtil.initSP(RuntimeEnvironment.getApplication());
        SDKConfig.clientSignKey = "signKey";
        // Both the main and the backup URL point at the loopback server.
        SDKConfig.initServerConfig(new JSONObject("{\"serverConfig\":{\"prodUrl\":\"http://127.0.0.1:" + server.getAddress().getPort() + "\",\"backUrl\":[\"http://127.0.0.1:" + server.getAddress().getPort() + "\"]}}"));
        // No user is signed in when a test starts, so openId and openToken stay null until a test
        // logs one in.
        UserAuthCache.logout();
    }

    @After
    public void tearDown() {
        // Stops with no delay so the next test can start its own server.
        server.stop(0);
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private RequestListener recorder() {
        return recorder(response -> "success:" + response.toJSONString());
    }

    /** Records what the listener hears; a success as the given text of the response. */
    private RequestListener recorder(Function<IResponse, String> success) {
        return new RequestListener() {
            @Override
            public void onSuccess(IResponse response) {
                events.add(success.apply(response));
            }

            @Override
            public void onFail(int code, String message) {
                // Failures are recorded with code and message, so message texts are compared
                // exactly.
                events.add("fail:" + code + ":" + message);
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        };
    }

    /**
     * Polls for up to 10 s, idling the main looper each round so posted callbacks run; the count
     * must then match exactly, and a mismatch prints the events seen.
     */
    private void awaitEvents(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (events.size() < count && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(events.toString(), count, events.size());
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        // %032x pads with zeros: BigInteger drops leading zero digits, so a digest starting with a
        // zero byte would otherwise give fewer than 32 hex characters.
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Test
    public void sendsSignedEnvelopeAndParsesTheReply() throws Exception {
        replyBody = "{\"ret\":1000,\"msg\":\"ok\",\"data\":{\"actId\":9}}";
        RequestMsg msg = new RequestMsg();
        msg.setFuncMsg(new ApcIdFuncMsg(7));
        // The response is cast to PayActConfigResponse and actId 9 is read from the reply's data
        // object.
        RequestSender.send(msg, recorder(response -> "success:" + ((PayActConfigResponse) response).getPayActConfig().optInt("actId")));
        awaitEvents(2);
        // onFinish is heard before onSuccess.
        assertEquals("[finish, success:9]", events.toString());

        assertEquals("/api", lastPath);
        RequestProto.ProtoRequestMsg proto = RequestProto.ProtoRequestMsg.PARSER.parseFrom(lastBody);
        assertEquals(304, proto.getMsgType());
        assertEquals("app1", proto.getAppId().toStringUtf8());
        assertEquals(5, proto.getChannelId());
        // The secondary channel id goes out as the text "6", though the config gives it as a
        // number.
        assertEquals("6", proto.getSecondaryChannelId().toStringUtf8());
        assertEquals("pkg", proto.getPckName().toStringUtf8());
        assertEquals("AB:CD", proto.getPckSignature().toStringUtf8());
        assertEquals(7, new JSONObject(proto.getFuncMsgString().toStringUtf8()).getInt("apcId"));
        // The sign: values of the envelope fields and the func message's sign params, sorted by
        // key, then the client sign key, as MD5 hex (openId/openToken are null: no user).
        Map<String, Object> params = new TreeMap<>();
        params.put("msgType", 304);
        params.put("appId", "app1");
        params.put("channelId", 5);
        params.put("secondaryChannelId", 6);
        params.put("appVersion", "1.0");
        params.put("reunionSdkVersion", "2.0");
        params.put("channelSdkVersion", "3.0");
        // The timestamp is taken from the sent envelope, since the sender sets it when sending.
        params.put("timestamp", proto.getTimestamp());
        params.put("pckName", "pkg");
        params.put("pckSignature", "AB:CD");
        params.put("apcId", 7);
        // The TreeMap orders keys as apcId, appId, appVersion, channelId, channelSdkVersion,
        // msgType, pckName, pckSignature, reunionSdkVersion, secondaryChannelId, timestamp, so the
        // text is "7app11.053.0304pkgAB:CD2.06" followed by the timestamp, and "signKey" is
        // appended before hashing.
        StringBuilder text = new StringBuilder();
        for (Object value : params.values()) {
            text.append(value);
        }
        assertEquals(md5(text + "signKey"), proto.getSign().toStringUtf8());
    }

    @Test
    public void failedRepliesReachOnFail() throws Exception {
        // A server ret other than SUCCESS with a blank message: the generic text plus the code.
        replyBody = "{\"ret\":1005,\"msg\":\"\"}";
        RequestMsg msg = new RequestMsg();
        msg.setFuncMsg(new ApcIdFuncMsg(7));
        RequestSender.send(msg, recorder());
        awaitEvents(2);
        // Index 1 because onFinish comes first; the code follows the generic text in brackets.
        assertEquals("fail:1005:网络异常，请稍后重试[1005]", events.get(1));

        // An HTTP error and a reply that is not JSON are both OPERATE_ERROR.
        replyStatus = 500;
        replyBody = "down";
        // The same message is sent again; each send adds a finish and a failure, so the counts
        // grow to 4 and then 6.
        RequestSender.send(msg, recorder());
        awaitEvents(4);
        assertEquals("fail:1004:网络异常，请稍后重试", events.get(3));
        replyStatus = 200;
        replyBody = "<html>";
        RequestSender.send(msg, recorder());
        awaitEvents(6);
        assertEquals("fail:1004:网络异常，请稍后重试", events.get(5));
    }

    @Test
    public void accountRequestNeedsTheSignedInUser() throws Exception {
        replyBody = "{\"ret\":1000,\"msg\":\"\",\"data\":{\"unreadNum\":3}}";
        RequestMsg msg = new RequestMsg();
        msg.setFuncMsg(new UserNewsRequest());
        // The account package's RequestSender is named in full, as this package has its own class
        // of that name.
        com.lanrelor.publisher.account.request.RequestSender.request(msg, recorder());
        // Refused at once, without onFinish and without a request.
        assertEquals("[fail:2009:登录失效]", events.toString());
        // A null body shows nothing reached the server.
        assertNull(lastBody);

        UserAuthInfo user = new UserAuthInfo();
        user.setUserId(11);
        user.setOpenId("open11");
        user.setOpenToken("token11");
        // Signing in with type 2 supplies the openId and openToken asserted in the envelope below.
        UserAuthCache.loginWithType(user, 2);
        // Cleared so the earlier refusal does not count toward the two events awaited.
        events.clear();
        com.lanrelor.publisher.account.request.RequestSender.request(msg,
                recorder(response -> "unread:" + ((ChangePasswordResponse) response).getUnreadNum()));
        awaitEvents(2);
        assertEquals("[finish, unread:3]", events.toString());
        RequestProto.ProtoRequestMsg proto = RequestProto.ProtoRequestMsg.PARSER.parseFrom(lastBody);
        // msgType 272 is what UserNewsRequest sends, read from the recorded body.
        assertEquals(272, proto.getMsgType());
        assertEquals("open11", proto.getOpenId().toStringUtf8());
        assertEquals("token11", proto.getOpenToken().toStringUtf8());
        // Only the sign's form is checked here: 32 lowercase hex digits.
        assertTrue(proto.getSign().toStringUtf8().matches("[0-9a-f]{32}"));
    }
}
