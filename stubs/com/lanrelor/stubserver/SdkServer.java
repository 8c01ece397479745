// Stand-in for the SDK's servers (the game's config, account, pay, client-service and analytics
// servers, which can't be had here): one plain HTTP server on 127.0.0.1:18080, see the class comment.
package com.lanrelor.stubserver;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lanrelor.orion.core.proto.EventMsg;
import com.lanrelor.reunion.basemsg.RequestProto;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the SDK's servers (the game's config, account, pay and analytics servers), which
 * can't be had here. One plain HTTP server on 127.0.0.1:18080, the address the config asset names
 * (serverConfig.prodUrl), started by the tests and by the StartApp runner.
 * <ul>
 * <li>POST {@link #REQUEST_PATH} (the keyInfo asset's requestPath): the reunion envelope
 * RequestProto.ProtoRequestMsg with its funcMsgString JSON. The publisher's ProtoRequestMsg posts to the
 * same URL and is the same message on the wire (field 14 device info, 15 the message JSON, 17 the
 * sandbox flag), so one parser reads both. The answer is JSON {ret, msg, data} in the shape of the
 * response class the client registers for the msgType; both SDKs share one msgType space.</li>
 * <li>POST {@link #EVENT_PATH} (the sdk.config.json asset's api): an analytics event, the orion
 * ProtoEventMsg, zlib-compressed.</li>
 * <li>POST /client/... (the clientKeyInfo asset's paths): the game client services, see {@link Client}.</li>
 * <li>GET /index.html (the placeholder game page), /privacy/*.html and the saved cloud files.</li>
 * </ul>
 * Accounts, verify codes, tokens and orders live in memory ({@link Accounts}, {@link Orders}).
 * Orders stay unpaid: the pay platform that would report a payment is not here. Every request is
 * recorded ({@link #received()}).
 */
public final class SdkServer {
    public static final String HOST = "127.0.0.1";
    public static final int PORT = 18080;
    public static final String URL = "http://" + HOST + ":" + PORT;
    public static final String REQUEST_PATH = "/sdk/request";
    /** The api path of the sdk.config.json asset, where orion posts its events. */
    public static final String EVENT_PATH = "/orion/report";

    private static HttpServer http;
    private static final List<Received> received = new ArrayList<>();
    private static JSONObject app;
    private static Accounts accounts;
    private static Orders orders;
    private static Client client;
    /** The day and hour the play-time rules read; a test may set another. */
    public static volatile Clock clock;

    static {
        reset();
    }

    private SdkServer() {
    }

    /**
     * Starts the server if it is not running. While another process (another test run on this
     * machine) holds the port, waits for it, up to a minute.
     */
    public static synchronized void start() {
        if (http != null) {
            return;
        }
        for (long end = System.currentTimeMillis() + 60000; http == null; ) {
            try {
                http = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) throw new UncheckedIOException("stand-in server can't listen on " + URL, e);
                try {
                    Thread.sleep(200);
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                    throw new UncheckedIOException("stand-in server can't listen on " + URL, e);
                }
            } catch (IOException e) {
                throw new UncheckedIOException("stand-in server can't listen on " + URL, e);
            }
        }
        http.createContext("/", SdkServer::serve);
        http.start();
    }

    public static void stop() {
        HttpServer server;
        synchronized (SdkServer.class) {
            server = http;
            http = null;
        }
        // outside the lock: stopping waits for the dispatcher, which may be waiting for the lock in serve()
        if (server != null) {
            server.stop(0);
        }
    }

    /** Forgets every request, account, code, token and order, and restores the registered app. */
    public static synchronized void reset() {
        received.clear();
        app = registeredApp();
        accounts = new Accounts(app);
        orders = new Orders(app, accounts);
        client = new Client(accounts);
        clock = Clock.systemDefaultZone();
    }

    /** Everything received so far, oldest first. */
    public static synchronized List<Received> received() {
        return new ArrayList<>(received);
    }

    /** The request envelopes of one msgType, oldest first. */
    public static synchronized List<Received> received(int msgType) {
        List<Received> list = new ArrayList<>();
        for (Received r : received) {
            if ("sdk".equals(r.kind) && r.msgType == msgType) list.add(r);
        }
        return list;
    }

    /** The analytics events received, oldest first. */
    public static synchronized List<Received> events() {
        List<Received> list = new ArrayList<>();
        for (Received r : received) {
            if ("event".equals(r.kind)) list.add(r);
        }
        return list;
    }

    /** The app as the server has it registered (answers to msgType 1, 304, 305); tests may change it. */
    public static synchronized JSONObject app() {
        return app;
    }

    /** The last verify code the server "sent by SMS" to this mobile, or null. */
    public static synchronized String verifyCode(String mobile) {
        return accounts.verifyCode(mobile);
    }

    /** Adds an account that logs in with userName and the MD5 hex of its password, as the client sends it. */
    public static synchronized int addAccount(String userName, String passwordMd5, String mobile) {
        return accounts.add(userName, passwordMd5, mobile, 2).userId;
    }

    /** Adds a product the pay messages can name; amount in fen. */
    public static synchronized void addProduct(String productId, String productName, int amount) {
        orders.addProduct(productId, productName, amount);
    }

    /** An exchange code the game client can redeem once for count of a prop. */
    public static synchronized void addExchangeCode(String code, String propId, String propName, int count) {
        client.addExchangeCode(code, propId, propName, count);
    }

    /** The order the server keeps for this game order number, or null. */
    public static synchronized JSONObject order(String appOrderNo) {
        return orders.find(appOrderNo);
    }

    private static void serve(HttpExchange exchange) throws IOException {
        try {
            byte[] in = readAll(exchange.getRequestBody());
            String path = exchange.getRequestURI().getPath();
            String type = "application/json;charset=utf-8";
            byte[] out;
            synchronized (SdkServer.class) {
                if ("GET".equals(exchange.getRequestMethod())) {
                    received.add(new Received("page", path, 0, null, null, null, null));
                    out = client.file(path);
                    String page = page(path);
                    type = out != null ? "application/octet-stream" : "text/html;charset=utf-8";
                    if (page != null) out = page.getBytes(StandardCharsets.UTF_8);
                } else if (EVENT_PATH.equals(path)) {
                    out = bytes(event(path, in));
                } else if (REQUEST_PATH.equals(path)) {
                    out = bytes(envelope(path, in));
                } else {
                    Map<String, byte[]> uploads = new LinkedHashMap<>();
                    JSONObject body = Client.parse(exchange.getRequestHeaders().getFirst("Content-Type"), in, uploads);
                    Received r = new Received("client", path, 0, null, null, body, null);
                    r.reply = body == null ? fail(Ret.PARAM_ERROR) : client.answer(path, body, uploads);
                    if (r.reply != null) received.add(r);
                    out = bytes(r.reply);
                }
            }
            if (out == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private static byte[] bytes(JSONObject reply) {
        return reply == null ? null : reply.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static JSONObject envelope(String path, byte[] in) {
        RequestProto.ProtoRequestMsg env;
        JSONObject body;
        try {
            env = RequestProto.ProtoRequestMsg.PARSER.parseFrom(in);
            String json = env.getFuncMsgStringBytes().toStringUtf8();
            body = json.isEmpty() ? new JSONObject() : new JSONObject(json);
        } catch (InvalidProtocolBufferException | JSONException e) {
            Received r = new Received("sdk", path, 0, null, null, null, null);
            received.add(r);
            return r.reply = fail(Ret.PARAM_ERROR);
        }
        Received r = new Received("sdk", path, env.getMsgType(), env, null, body, null);
        received.add(r);
        r.reply = answer(env, body);
        return r.reply;
    }

    private static JSONObject answer(RequestProto.ProtoRequestMsg env, JSONObject body) {
        if (!app.optString("appId").equals(env.getAppIdBytes().toStringUtf8())) {
            return fail(Ret.APP_NOT_EXIST);
        }
        switch (env.getMsgType()) {
            case 1: // reunion ApcInitMessage -> AgreementInfo; publisher ApcMediaFuncMsg -> AppConfigResponse
                return body.optInt("apcId") != app.optInt("apcId") ? fail(Ret.PCK_CONFIG_NOT_EXIST) : ok(copy(app));
            case 3: // EventMessage: recorded
            case 4: // HeartbeatMessage
                return ok(new JSONObject());
            case 314: // ActionEventMessage -> MediaCallbackInfo: no ad media to call back
                return ok(json("ifCallback", false));
            case 304: // ApcIdFuncMsg -> PayActConfigResponse (data = pay activity text per pay type)
                return body.optInt("apcId") != app.optInt("apcId") ? fail(Ret.PCK_CONFIG_NOT_EXIST) : ok(copy(app.optJSONObject("payActConfig")));
            case 308: // ApcCodeFuncMsg -> ThirdAuthResponse: a WeChat login code, traded at WeChat (its stand-in) for the openId
                if (body.optInt("apcId") != app.optInt("apcId")) return fail(Ret.PCK_CONFIG_NOT_EXIST);
                String openId = com.lanrelor.publisher.thirdparty.apiadapter.WxAdapter.exchangeCode(app.optString("wxAppId"), body.optString("code"));
                return openId == null ? fail(Ret.WE_CHAT_AUTH_ERROR) : ok(json("thirdAuthType", 3,
                        "thirdAuthCode", java.util.UUID.randomUUID().toString().replace("-", ""), "thirdOpenId", openId));
            case 305: // ApcQueryMessage -> ChannelPackageInfo
                return body.optInt("apcId") != app.optInt("apcId") ? fail(Ret.PCK_CONFIG_NOT_EXIST)
                        : ok(json("apcId", app.optInt("apcId"), "subChannelId", env.getSecondaryChannelIdBytes().toStringUtf8(), "newestPckAddress", app.optString("pckUrl")));
            default:
                JSONObject reply = accounts.answer(env, body);
                if (reply == null) reply = orders.answer(env, body);
                return reply != null ? reply : fail(Ret.CLIENT_MSG_TYPE_ERROR);
        }
    }

    /** An analytics event: the orion ProtoEventMsg, zlib-compressed. */
    private static JSONObject event(String path, byte[] in) {
        Received r;
        try {
            Inflater inflater = new Inflater();
            inflater.setInput(in);
            ByteArrayOutputStream plain = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) throw new DataFormatException("truncated");
                plain.write(buffer, 0, n);
            }
            EventMsg.ProtoEventMsg event = EventMsg.ProtoEventMsg.parseFrom(plain.toByteArray());
            JSONObject body;
            try {
                body = new JSONObject(event.getEvent());
            } catch (JSONException e) {
                body = json("event", event.getEvent());
            }
            r = new Received("event", path, 0, null, event, body, event.getEventName());
            received.add(r);
            return r.reply = ok(new JSONObject());
        } catch (DataFormatException | InvalidProtocolBufferException e) {
            r = new Received("event", path, 0, null, null, json("error", e.toString()), null);
            received.add(r);
            return r.reply = fail(Ret.PARAM_ERROR);
        }
    }

    private static String page(String path) {
        if ("/index.html".equals(path) || "/".equals(path)) {
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Game</title>"
                    + "<meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                    + "<h1>Game</h1><p>Placeholder game page of the stand-in server.</p>"
                    + "<button onclick=\"appPay.qdLogin('tel')\">Log in</button> "
                    + "<button onclick=\"appPay.userInfoInit()\">Account</button> "
                    + "<button onclick=\"appPay.quiApp()\">Quit</button><pre id=\"log\"></pre><script>"
                    + "function log(n,v){document.getElementById('log').textContent+=n+': '+(v===undefined?'':v)+'\\n';}"
                    + "['payResult','apkPayType','setExtraData','myExtraDara','setGtCID','getUserInfoInit','setActiveSound','closeApp']"
                    + ".forEach(function(n){window[n]=function(v){log(n,v);};});</script></body></html>";
        }
        if (path.startsWith("/privacy/") && path.endsWith(".html")) {
            String name = path.substring("/privacy/".length(), path.length() - ".html".length());
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>"
                    + name + "</h1><p>Placeholder page of the stand-in server.</p></body></html>";
        }
        return null;
    }

    private static JSONObject registeredApp() {
        String pages = URL + "/privacy/";
        return json("apcId", 10086, "appId", "100231", "channelId", 1, "packageName", "com.tencent.tmgp.pkbydr",
                "agreementVersion", "1", "userAgreementUrl", pages + "agreement.html", "privacyAgreementUrl", pages + "policy.html",
                "shareSdkUrl", pages + "share-sdk.html", "childProtectUrl", pages + "child-protect.html",
                "personalInfoUrl", pages + "personal-info.html", "accountDeleteUrl", pages + "account-delete.html",
                "oaidCertificateName", "", "oaidCertificateUrl", "", "oaidCertificateInfo", "", "adConfigs", new JSONArray(),
                "adReportByDeviceFlag", 0, "enableOfficialAccount", 1, "enableOfficialInfull", 1, "realAuthGuideFlag", 1,
                "bindMobileGuideFlag", 1, "setPasswordGuideFlag", 1, "loginAbilityFlag", 75, "infullAbilityFlag", 3,
                // account (recommended), then account, WeChat and guest beside SMS: 3 bits each
                "uiLoginTypePriority", 2 | 2 << 3 | 3 << 6 | 7 << 9, "uiInfullTypePriority", 17, "uiTypeFold", 0, "alipayQrPayFlag", 0, "wxQrPayFlag", 0,
                "wxAppId", "wx5f2c8e1a9b3d7046", "qqAppId", "1112345678", "aliPayAppId", "2021004123456789",
                "mobileOneKeyAuthSecret", "loopback-one-key-auth-secret", "newMobileOneKeyAuthSecret", "",
                "clientUpdateFlag", 0, "pckUrl", "", "bindCpUserFlag", 0, "feedbackFlag", 1,
                "appShareFlagConfig", json("qqShareFlag", 1, "sinaShareFlag", 1, "taptapShare", 0, "tiktokShareFlag", 0, "wechatShareFlag", 1),
                "sinaParams", json("appKey", "3718260945"), "taptapClientId", "", "taptapClientToken", "", "taptapServerUrl", "", "taptapAppId", "",
                "appSpecialConfig", json("appId", "100231", "exchangeMobileCheckId", 1, "exchangeMobileLimitYear", 3,
                        "exchangeMobileLimitMonth", 1, "bindMobileLimitYear", 3, "bindMobileLimitMonth", 1),
                "payActConfig", new JSONObject());
    }

    static JSONObject ok(Object data) {
        return json("ret", Ret.SUCCESS.code, "msg", Ret.SUCCESS.message, "data", data);
    }

    static JSONObject fail(Ret ret) {
        return json("ret", ret.code, "msg", ret.message, "data", new JSONObject());
    }

    /** A JSON object of the key/value pairs given. */
    static JSONObject json(Object... keysAndValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                json.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    static JSONObject copy(JSONObject json) {
        try {
            return new JSONObject(json.toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** The server's result codes (the client's publisher core/constant/ResultCode lists the same). */
    enum Ret {
        SUCCESS(1000, "请求成功"),
        PARAM_ERROR(1001, "请求参数有误"),
        SIGN_ERROR(1002, "签名信息错误"),
        ACCOUNT_NEED_LOGIN(2009, "登录失效"),
        ACCOUNT_REGISTERED(2016, "账号已被注册，请重新设置"),
        ACCOUNT_NOT_EXIST(2017, "账号不存在"),
        ACCOUNT_CODE_INVALID(2020, "code已失效，换取用户信息失败"),
        ACCOUNT_PWD_ERROR(2021, "密码错误"),
        MOBILE_VALID_CODE_ERROR(2023, "验证码错误"),
        TOKEN_GET_MOBILE_FAIL(2028, "一键登录获取手机号失败"),
        USER_HAS_AUTHEN(2033, "账号已完成实名认证"),
        WE_CHAT_AUTH_ERROR(2037, "微信code授权失败"),
        CHECK_IDENTITY_FAIL(2038, "该实名信息无效，请修改后重试"),
        MOBILE_HAS_BIND_OTHER(2039, "该手机号已绑定其他账号"),
        MOBILE_NOT_REG(2040, "手机号未注册"),
        QQ_AUTH_FAIL(2042, "QQ用户登录授权失败"),
        CHANNEL_AUTH_FAIL(2049, "渠道授权失败"),
        APP_NOT_EXIST(2101, "应用信息不存在"),
        PCK_CONFIG_NOT_EXIST(2103, "应用发行包配置不存在"),
        ORDER_NOT_EXIST(3000, "订单编号不存在"),
        ORDER_CENTER_INFULL_FAIL(3002, "充值失败"),
        ORDER_HAS_EXIST(3004, "订单已存在"),
        CLOUD_FILE_NOT_EXIST(4001, "存档不存在"),
        EXCHANGE_CODE_INVALID(4002, "兑换码无效"),
        EXCHANGE_CODE_USED(4003, "兑换码已被使用"),
        CLIENT_MSG_TYPE_ERROR(9003, "客户端请求消息类型有误");

        final int code;
        final String message;

        Ret(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
