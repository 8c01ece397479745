// Part of the stand-in for the SDK's servers (see SdkServer): the game client services (cloud saves,
// user props, exchange codes).
package com.lanrelor.stubserver;

import static com.lanrelor.stubserver.SdkServer.copy;
import static com.lanrelor.stubserver.SdkServer.fail;
import static com.lanrelor.stubserver.SdkServer.json;
import static com.lanrelor.stubserver.SdkServer.ok;

import com.lanrelor.stubserver.SdkServer.Ret;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Part of the stand-in for the SDK's servers (see SdkServer): the game client services of the
 * clientKeyInfo asset (reunion GaiaClient): cloud saves, user props and exchange codes. Requests
 * are JSON (a save is multipart: a "cloudInfo" field and the files), signed with MD5 of the values
 * in key order followed by the signKey; answers are {ret, msg, data}.
 */
final class Client {
    /** The signKey of the clientKeyInfo asset. */
    static final String SIGN_KEY = "a71f4c9e03b2d58e6f1a7c4b9d2e0f35";
    static final String FILE_PATH = "/client/cloud/file/";

    private final Accounts accounts;
    /** openId -> showName -> save. */
    private final Map<String, Map<String, JSONObject>> saves = new HashMap<>();
    private final List<byte[]> files = new ArrayList<>();
    private final Map<String, JSONObject> codes = new HashMap<>();
    private final Map<String, JSONArray> props = new HashMap<>();

    Client(Accounts accounts) {
        this.accounts = accounts;
    }

    void addExchangeCode(String code, String propId, String propName, int count) {
        codes.put(code, json("propId", propId, "propName", propName, "count", count, "used", false));
    }

    byte[] file(String path) {
        int id = path.startsWith(FILE_PATH) && path.substring(FILE_PATH.length()).matches("[0-9]{1,9}") ? Integer.parseInt(path.substring(FILE_PATH.length())) : -1;
        return id >= 0 && id < files.size() ? files.get(id) : null;
    }

    /** The JSON of a request (of a save, its cloudInfo field; its files go to uploads), or null. */
    static JSONObject parse(String contentType, byte[] in, Map<String, byte[]> uploads) {
        try {
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                Map<String, String> fields = multipart(contentType.substring(contentType.indexOf("boundary=") + 9), in, uploads);
                return new JSONObject(fields.getOrDefault("cloudInfo", "{}"));
            }
            return new JSONObject(new String(in, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            return null;
        }
    }

    /** The answer, or null for a path that isn't a client service. */
    JSONObject answer(String path, JSONObject body, Map<String, byte[]> uploads) {
        if (!sign(body).equals(body.optString("sign"))) return fail(Ret.SIGN_ERROR);
        String openId = body.optString("openId");
        if (accounts.byOpenId(openId) == null) return fail(Ret.ACCOUNT_NOT_EXIST);
        Map<String, JSONObject> mine = saves.computeIfAbsent(openId, k -> new LinkedHashMap<>());
        String showName = body.optString("showName");
        switch (path) {
            case "/client/cloud/save":
                JSONArray saved = new JSONArray();
                for (Map.Entry<String, byte[]> upload : uploads.entrySet()) {
                    files.add(upload.getValue());
                    saved.put(json("fileName", upload.getKey(), "size", upload.getValue().length,
                            "url", SdkServer.URL + FILE_PATH + (files.size() - 1)));
                }
                mine.put(showName, json("showName", showName, "gameProgress", body.optInt("gameProgress"), "descInfo", body.optString("descInfo"),
                        "updateTime", LocalDateTime.now().toString(), "files", saved));
                return ok(JSONObject.NULL);
            case "/client/cloud/get":
                JSONArray list = new JSONArray();
                for (JSONObject save : mine.values()) {
                    if (showName.isEmpty() || showName.equals(save.optString("showName"))) list.put(copy(save));
                }
                return ok(list.toString());
            case "/client/cloud/delete":
                return mine.remove(showName) == null ? fail(Ret.CLOUD_FILE_NOT_EXIST) : ok(JSONObject.NULL);
            case "/client/props/get":
                return ok(props.getOrDefault(openId, new JSONArray()).toString());
            case "/client/code/exchange":
                JSONObject code = codes.get(body.optString("codeValue"));
                if (code == null) return fail(Ret.EXCHANGE_CODE_INVALID);
                if (code.optBoolean("used")) return fail(Ret.EXCHANGE_CODE_USED);
                JSONObject prop = json("propId", code.optString("propId"), "propName", code.optString("propName"), "count", code.optInt("count"),
                        "cpUserId", body.optInt("cpUserId"));
                codes.put(body.optString("codeValue"), json("propId", code.optString("propId"), "propName", code.optString("propName"),
                        "count", code.optInt("count"), "used", true));
                props.computeIfAbsent(openId, k -> new JSONArray()).put(prop);
                return ok(prop.toString());
            default:
                return null;
        }
    }

    /** MD5 of the values (no sign, no sandboxFlag) in key order, then the signKey. */
    private static String sign(JSONObject body) {
        Map<String, Object> sorted = new TreeMap<>();
        for (Iterator<String> keys = body.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!key.equals("sign") && !key.equals("sandboxFlag")) sorted.put(key, body.opt(key));
        }
        StringBuilder text = new StringBuilder();
        for (Object value : sorted.values()) text.append(value);
        return Accounts.md5(text.append(SIGN_KEY).toString());
    }

    /** The form fields of a multipart body; the files go to uploads by file name. */
    private static Map<String, String> multipart(String boundary, byte[] in, Map<String, byte[]> uploads) {
        Map<String, String> fields = new HashMap<>();
        String all = new String(in, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String head = part.substring(0, end);
            String content = part.substring(end + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(head);
            if (!name.find()) continue;
            if (name.group(3) != null) uploads.put(name.group(3), bytes);
            else fields.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
        return fields;
    }
}
