/*
 * Sends signed requests for cloud saves, user props and code exchange to the SDK server, and turns
 * each JSON reply into a GaiaClientListener success or failure. Each public method checks the
 * listener and its required ids, collects parameters in a TreeMap, signs them with buildSign, then
 * adds sandboxFlag, which stays outside the signature. The map is sent as a JSON body through
 * sendRequest, except in saveCloudFile, which wraps it in a cloudInfo form field and uploads files
 * with Uploader. Both paths read the reply the same way: ret 1000 means success, and anything else
 * fails with the msg field.
 */
package com.lanrelor.reunion;

import com.lanrelor.reunion.core.config.ClientConfig;
import com.lanrelor.reunion.core.config.SDKConfig;
import com.lanrelor.reunion.core.config.ServerMode;
import com.lanrelor.reunion.core.helper.AppInfoHelper;
import com.lanrelor.reunion.core.listener.GaiaClientListener;
import com.lanrelor.reunion.net.HttpMethod;
import com.lanrelor.reunion.net.HttpTask;
import com.lanrelor.reunion.net.ResponseCallback;
import com.lanrelor.reunion.net.Uploader;
import com.lanrelor.reunion.utils.Md5Helper;
import com.lanrelor.reunion.utils.ReunionLog;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GaiaClient {
    public GaiaClient() {
    }

    /**
     * Sends one HTTP request whose body is the given JSON text and maps the reply onto the
     * listener; callers have already checked that the listener is not null, so each outcome
     * reaches its onSuccess or onFailed.
     */
    private static void sendRequest(HttpMethod method, String path, String data, final GaiaClientListener listener) {
        new HttpTask.Builder(method, path)
                .setBodyText(data)
                .setCallback(new ResponseCallback.JsonCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            int ret = response.getInt("ret");
                            // 1000 is the only ret value treated as success; a reply with any
                            // other ret, for example 1001, is reported through onFailed with its
                            // msg field.
                            if (ret == 1000) {
                                String data = response.getString("data");
                                // An empty data field or the text "null" becomes "success", so
                                // onSuccess gets a non-empty string; otherwise the data text is
                                // passed through as is.
                                if(data == null || data.length() <= 0 || data.equals("null")) {
                                    data = "success";
                                }else{
                                    data = response.getString("data");
                                }
                                listener.onSuccess(data);
                            } else {
                                String msg = response.getString("msg");
                                listener.onFailed(msg);
                            }
                        } catch (JSONException e) {
                            ReunionLog.error(String.format("GaiaClient JSONException error response: %s", response));
                            listener.onFailed(response.toString());
                        }
                    }

                    @Override
                    public void onFailure(int code, String response) {
                        // Failures reported by the HTTP layer reach the listener as one string;
                        // for example, code 404 gives "code: 404 message: " followed by the
                        // response text.
                        ReunionLog.error(String.format("GaiaClient JSONException error response,code: %d message: %s", code, response));
                        listener.onFailed("code: "+ code +" message: "+ response);
                    }
                }).send();
    }

    /**
     * Uploads a save slot for openId under showName together with the given files; progress and
     * descInfo are signed but not checked, and the reply is read the same way as in sendRequest.
     */
    public static void saveCloudFile(String openId, String showName, int progress, String descInfo, List<File> files, final GaiaClientListener listener) {

        // With no listener there is nowhere to report, so the call only logs and returns; the
        // later checks report to the listener as well.
        if (listener == null) {
            ReunionLog.error("GaiaClient saveCloudFile error listener is null !");
            return;
        }
        if (openId == null || openId.length() < 1) {
            ReunionLog.error("GaiaClient saveCloudFile error openId is null !");
            listener.onFailed("GaiaClient saveCloudFile error openId is null !");
            return;
        }
        if (showName == null || showName.length() < 1) {
            ReunionLog.error("GaiaClient saveCloudFile error showName is null !");
            listener.onFailed("GaiaClient saveCloudFile error showName is null !");
            return;
        }
        String appId = AppInfoHelper.getAppInfo().getAppId();
        ServerMode serverMode = SDKConfig.getServerMode();
        // sandboxFlag is 0 only in PROD server mode and 1 in every other mode.
        int sandboxFlag = 1;
        if (ServerMode.PROD == serverMode) {
            sandboxFlag = 0;
        }
        // A TreeMap keeps its keys sorted, which fixes the order of values fed into buildSign;
        // here that order is appId, descInfo, gameProgress, openId, showName, timestamp.
        Map<String, Object> map = new TreeMap<String, Object>();
        map.put("appId", appId);
        map.put("openId", openId);
        map.put("showName", showName);
        // Timestamp in whole seconds: 1700000000123 ms becomes 1700000000.
        map.put("timestamp", new Date().getTime() / 1000);
        map.put("gameProgress", progress);
        map.put("descInfo", descInfo);
        // The sign covers only the entries present at this point, so sandboxFlag, which is put
        // afterwards, is not part of the signed string.
        map.put("sign", buildSign(map));
        map.put("sandboxFlag", sandboxFlag);

        JSONObject jsonObject = new JSONObject();
        Map<String, String> paramMap = new HashMap<>();
        // All parameters travel as one JSON string in the cloudInfo form field, alongside the
        // files.
        paramMap.put("cloudInfo", toJsonString(map));
        // The request URL is the server address followed by the endpoint path; every
        // call in this class builds it the same way.
        Uploader.upload(SDKConfig.getServerUrl() + ClientConfig.getSaveCloudFileUrl(), paramMap, files, new ResponseCallback.JsonCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    int ret = response.getInt("ret");
                    if (ret == 1000) {
                        String data = response.getString("data");
                        if(data == null || data.length() <= 0 || data.equals("null")) {
                            data = "success";
                        }else{
                            data = response.getString("data");
                        }
                        listener.onSuccess(data);
                    } else {
                        String msg = response.getString("msg");
                        listener.onFailed(msg);
                    }
                } catch (JSONException e) {
                    ReunionLog.error(String.format("GaiaClient JSONException error response: %s", response));
                    listener.onFailed(response.toString());
                }
            }

            @Override
            public void onFailure(int code, String response) {
                ReunionLog.error(String.format("GaiaClient JSONException error response,code: %d message: %s", code, response));
                listener.onFailed("code: "+ code +" message: "+ response);
            }
        });
    }

    /**
     * Fetches the save slot for openId and showName; unlike in saveCloudFile, showName is not
     * checked here, and buildSign leaves a null value out of the signature.
     */
    public static void getCloudFile(String openId, String showName, final GaiaClientListener listener) {
        if (listener == null) {
            ReunionLog.error("GaiaClient getCloudFile error listener is null !");
            return;
        }
        if (openId == null || openId.length() < 1) {
            ReunionLog.error("GaiaClient getCloudFile error openId is null !");
            listener.onFailed("GaiaClient getCloudFile error openId is null !");
            return;
        }

        String appId = AppInfoHelper.getAppInfo().getAppId();
        ServerMode serverMode = SDKConfig.getServerMode();
        int sandboxFlag = 1;
        if (ServerMode.PROD == serverMode) {
            sandboxFlag = 0;
        }
        Map<String, Object> map = new TreeMap<String, Object>();
        map.put("appId", appId);
        map.put("openId", openId);
        map.put("showName", showName);
        map.put("timestamp", new Date().getTime() / 1000);
        map.put("sign", buildSign(map));
        map.put("sandboxFlag", sandboxFlag);

        sendRequest(HttpMethod.POST, SDKConfig.getServerUrl() + ClientConfig.getCloudFileUrl(), toJsonString(map), listener);
    }

    /**
     * Deletes the save slot named showName for openId; both must be non-empty, and the request is
     * signed the same way as in getCloudFile.
     */
    public static void removeCloudFile(String openId, String showName, final GaiaClientListener listener) {
        if (listener == null) {
            ReunionLog.error("GaiaClient removeCloudFile error listener is null !");
            return;
        }
        if (openId == null || openId.length() < 1) {
            ReunionLog.error("GaiaClient removeCloudFile error openId is null !");
            listener.onFailed("GaiaClient removeCloudFile error openId is null !");
            return;
        }
        if (showName == null || showName.length() < 1) {
            ReunionLog.error("GaiaClient removeCloudFile error showName is null !");
            listener.onFailed("GaiaClient removeCloudFile error showName is null !");
            return;
        }
        String appId = AppInfoHelper.getAppInfo().getAppId();
        ServerMode serverMode = SDKConfig.getServerMode();
        int sandboxFlag = 1;
        if (ServerMode.PROD == serverMode) {
            sandboxFlag = 0;
        }
        Map<String, Object> map = new TreeMap<String, Object>();
        map.put("appId", appId);
        map.put("openId", openId);
        map.put("showName", showName);
        map.put("timestamp", new Date().getTime() / 1000);
        map.put("sign", buildSign(map));
        map.put("sandboxFlag", sandboxFlag);

        sendRequest(HttpMethod.POST, SDKConfig.getServerUrl() + ClientConfig.getDeleteCloudFileUrl(), toJsonString(map), listener);
    }

    /**
     * Requests the props of openId; only appId, openId and timestamp are signed, in that sorted
     * order.
     */
    public static void getUserProps(String openId, final GaiaClientListener listener) {
        if (listener == null) {
            ReunionLog.error("GaiaClient getUserProps error listener is null !");
            return;
        }
        if (openId == null || openId.length() < 1) {
            ReunionLog.error("GaiaClient getUserProps error openId is null !");
            listener.onFailed("GaiaClient getUserProps error openId is null !");
            return;
        }

        String appId = AppInfoHelper.getAppInfo().getAppId();
        ServerMode serverMode = SDKConfig.getServerMode();
        int sandboxFlag = 1;
        if (ServerMode.PROD == serverMode) {
            sandboxFlag = 0;
        }
        Map<String, Object> map = new TreeMap<String, Object>();
        map.put("appId", appId);
        map.put("openId", openId);
        map.put("timestamp", new Date().getTime() / 1000);
        map.put("sign", buildSign(map));
        map.put("sandboxFlag", sandboxFlag);

        sendRequest(HttpMethod.POST, SDKConfig.getServerUrl() + ClientConfig.getUserPropsUrl(), toJsonString(map), listener);
    }

    public static void exchangeCode(String openId, String codeValue, int userId, final GaiaClientListener listener) {
        if (listener == null) {
            ReunionLog.error("GaiaClient exchangeCode error listener is null !");
            return;
        }
        if (openId == null || openId.length() < 1) {
            ReunionLog.error("GaiaClient exchangeCode error openId is null !");
            listener.onFailed("GaiaClient exchangeCode error openId is null !");
            return;
        }
        if (codeValue == null || codeValue.length() < 1) {
            ReunionLog.error("GaiaClient exchangeCode error codeValue is null !");
            listener.onFailed("GaiaClient exchangeCode error codeValue is null !");
            return;
        }
        // cpUserId must be at least 1, so 0 or a negative id fails before any request is made.
        if (userId < 1) {
            ReunionLog.error("GaiaClient exchangeCode error cpUserId is lt 1 !");
            listener.onFailed("GaiaClient exchangeCode error cpUserId is lt 1 !");
            return;
        }
        String appId = AppInfoHelper.getAppInfo().getAppId();
        ServerMode serverMode = SDKConfig.getServerMode();
        int sandboxFlag = 1;
        if (ServerMode.PROD == serverMode) {
            sandboxFlag = 0;
        }
        Map<String, Object> map = new TreeMap<String, Object>();
        map.put("appId", appId);
        map.put("openId", openId);
        map.put("codeValue", codeValue);
        // The sorted key order here is appId, codeValue, cpUserId, openId, timestamp, so the
        // signed string is those values in that sequence followed by the key.
        map.put("cpUserId", userId);
        map.put("timestamp", new Date().getTime() / 1000);
        map.put("sign", buildSign(map));
        map.put("sandboxFlag", sandboxFlag);

        sendRequest(HttpMethod.POST, SDKConfig.getServerUrl() + ClientConfig.getExchangeCodeUrl(), toJsonString(map), listener);

    }

    /**
     * Copies each map entry into a JSON object and returns its text; a JSONException is rethrown
     * unchecked, so it reaches the caller of the public method rather than the listener.
     */
    private static String toJsonString(Map<String, Object> params) {
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            try {
                jsonObject.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        return jsonObject.toString();
    }

    // 按 map 的顺序拼接非空参数值，再拼接签名密钥后取摘要
    private static String buildSign(Map<String, Object> map) {
        // Example: appId "A1", openId "u9" and timestamp 1700000000 give the text "A1u91700000000"
        // before the sign key is appended; numbers are appended in decimal form.
        StringBuffer signSb = new StringBuffer();
        Set<Map.Entry<String, Object>> entries = map.entrySet();
        for (Map.Entry<String, Object> pair : entries) {
            if(pair.getValue() != null) {
                signSb.append(pair.getValue());
            }
        }
        signSb.append(ClientConfig.getSignKey());
        return Md5Helper.encrypt(signSb.toString());
    }
}
