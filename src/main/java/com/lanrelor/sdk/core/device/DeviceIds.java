/*
 * Holds six device identifiers as one Serializable value and converts it to and from JSON under
 * the keys clientId, oaid, imei1, imei2, mac and androidId. Parsing turns missing keys, empty
 * input or malformed JSON into empty strings. Writing turns null fields into empty strings. A
 * round trip through toJsonString and fromJsonString therefore yields non-null fields.
 * toEncodedString encrypts the JSON text with DES and returns it Base64 encoded.
 */
package com.lanrelor.sdk.core.device;

import com.lanrelor.orion.crypto.DesCrypto;
import com.lanrelor.orion.crypto.option.InputType;
import com.lanrelor.orion.crypto.option.OutputEncoding;
import com.lanrelor.sdk.core.utils.LogHelper;
import com.lanrelor.sdk.core.utils.StringHelper;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备ID.
 * <ul>
 * <li>clientId: 客户端自己生成的clientId。</li>
 * <li>oaid: oaid</li>
 * <li>imeiX: x号卡槽的imei</li>
 * <li>mac: Wlan的Mac</li>
 * <li>androidId: androidId</li>
 * </ul>
 */
public class DeviceIds implements Serializable {
    private String clientId;
    private String oaid;
    private String imei1;
    private String imei2;
    private String mac;
    private String androidId;

    /**
     * Overwrites all six fields at once, nulls included. It returns this so it can follow new
     * DeviceIds() in one expression.
     */
    public DeviceIds update(String clientId, String oaid, String imei1, String imei2, String mac, String androidId) {
        this.clientId = clientId;
        this.oaid = oaid;
        this.imei1 = imei1;
        this.imei2 = imei2;
        this.mac = mac;
        this.androidId = androidId;

        return this;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getImei1() {
        return imei1;
    }

    public String getImei2() {
        return imei2;
    }

    public String getMac() {
        return mac;
    }

    public String getOaid() {
        return oaid;
    }

    public static DeviceIds fromJson(JSONObject jsonObj) {
        DeviceIds deviceIds = new DeviceIds();


        // With a null object, update is never called and every field stays null, unlike the ""
        // given for absent keys.
        if (jsonObj != null) {
            deviceIds.update(
                    jsonObj.optString("clientId", ""),
                    jsonObj.optString("oaid", ""),
                    jsonObj.optString("imei1", ""),
                    jsonObj.optString("imei2", ""),
                    jsonObj.optString("mac", ""),
                    jsonObj.optString("androidId", ""));
        }

        return deviceIds;
    }

    public static DeviceIds fromJsonString(String jsonString) {
        JSONObject jsonObj = null;
        // Empty input and unparsable text both fall back to an empty object, so the result has all
        // six fields set to "".
        if (StringHelper.isRealEmpty(jsonString)) {
            jsonObj = new JSONObject();
        } else {
            try {
                jsonObj = new JSONObject(jsonString);
            } catch (JSONException e) {
                LogHelper.printStackTrace(e);
                jsonObj = new JSONObject();
            }
        }

        return fromJson(jsonObj);
    }

    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Null fields are written as "", so every key is present in the output.
            jsonObject.put("clientId", clientId == null ? "" : clientId);
            jsonObject.put("oaid", oaid == null ? "" : oaid);
            jsonObject.put("imei1", imei1 == null ? "" : imei1);
            jsonObject.put("imei2", imei2 == null ? "" : imei2);
            jsonObject.put("mac", mac == null ? "" : mac);
            jsonObject.put("androidId", androidId == null ? "" : androidId);
        } catch (JSONException e) {
            LogHelper.printStackTrace(e);
        }

        return jsonObject;
    }

    public String toJsonString() {
        return toJsonObject().toString();
    }

    public String toEncodedString() {
        // The plain JSON text is encrypted with DesCrypto and returned as a Base64 string.
        String encryptedStr = (String) DesCrypto.encryptDes(toJsonString(),
                InputType.String, "orion", OutputEncoding.Base64String);
        return encryptedStr;
    }

}
