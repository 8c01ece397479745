/*
 * Carries device and client identifiers that RequestSender attaches to requests, in two forms: a
 * protobuf message and a JSON object. generateProtoMsg turns null strings into empty strings.
 * toJsonObject passes them unchanged, so org.json leaves those keys out. The class is
 * Serializable, and every field is a String or an int.
 */
package com.lanrelor.publisher.logic.core;

import com.lanrelor.publisher.basemsg.BaseMsgProto;
import com.lanrelor.publisher.utils.PublishLog;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础信息对象
 */

public class BaseMsg implements Serializable {
    private String muid;// 用户标识
    private String mac;// mac地址
    private String oaid;// oaid
    private String androidId;// 安卓ID
    private int platform;// 平台
    private String clientId;// 应用统一客户端ID
    private String ua;// UA标识

    /**
     * Called from RequestMsg.generateProtoMsg; the null-to-empty mapping gives the proto a string
     * for each text field, while platform passes through as an int.
     */
    public BaseMsgProto.ProtoBaseMsg generateProtoMsg() {
        BaseMsgProto.ProtoBaseMsg.ProtoBaseMsgBuilder builder = BaseMsgProto.ProtoBaseMsg.newBuilder();
        builder.setMuid(muid == null ? "" : muid);
        builder.setMac(mac == null ? "" : mac);
        builder.setOaid(oaid == null ? "" : oaid);
        builder.setAndroidId(androidId == null ? "" : androidId);
        builder.setPlatform(platform);
        builder.setClientId(clientId == null ? "" : clientId);
        builder.setUa(ua == null ? "" : ua);
        return builder.build();
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getMac() {
        return mac;
    }

    public String getMuid() {
        return muid;
    }

    public String getOaid() {
        return oaid;
    }

    public int getPlatform() {
        return platform;
    }

    public String getUa() {
        return ua;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMuid(String muid) {
        this.muid = muid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    /**
     * 转字符串
     */
    public String toJSONString() {
        return toJsonObject().toString();
    }

    public JSONObject toJsonObject() {
        JSONObject object = new JSONObject();
        try {
            // Null fields are put as null, which org.json treats as removing the key, so only
            // platform is sure to be present.
            object.put("muid", muid)
                    .put("mac", mac)
                    .put("oaid", oaid)
                    .put("androidId", androidId)
                    .put("platform", platform)
                    .put("clientId", clientId)
                    .put("ua", ua);

        } catch (JSONException e) {
            // Only logged; the object built so far is returned.
            PublishLog.printStackTrace(e);
        }
        return object;
    }

    @Override
    public String toString() {
        // Fields are joined with no separator and a null shows as the text "null": muid "a" with a
        // null mac begins "anull".
        return muid + mac + oaid + androidId + platform + clientId + ua;
    }
}
