/*
 * Holds one client request (app, channel, user and device fields plus a function-specific
 * FuncMsg), signs it and serializes it to protobuf bytes or JSON. Callers set the fields, then
 * call generateTimestamp and then generateSign, because the sign covers the timestamp. Only after
 * that should they call toByteData or toJsonObject. generateProtoMsg dereferences baseMsg and
 * funcMsg, so both must be set first; toJsonObject substitutes empty objects when they are null.
 * pckSignature is filled in by the constructor and cpChannelId at field initialization, both from
 * AppInfoHelper, so their setters only need to override them.
 */
package com.lanrelor.publisher.logic;

import com.lanrelor.publisher.basemsg.RequestProto;
import com.lanrelor.publisher.core.config.SDKConfig;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.logic.core.BaseMsg;
import com.lanrelor.publisher.logic.core.FuncMsg;
import com.lanrelor.publisher.utils.PublishLog;
import com.lanrelor.publisher.utils.SignUtil;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求消息
 */

public class RequestMsg {
    private int msgType;// 请求类型
    private BaseMsg baseMsg;// 基础信息对象
    private int channelId;// 渠道ID
    private int secondaryChannelId;// 二级渠道ID
    private String appId;// 应用（包）编号
    private String appVersion;// 应用版本
    private String reunionSdkVersion;// 聚合SDK版本
    private String channelSdkVersion;// 渠道SDK版本
    private String pckName;// 包名
    private String pckSignature;// 包签名
    private String openId;// openId
    private String openToken;// openToken
    /**
     * Read once when the instance is created; sent in both serialized forms but not part of the
     * signed parameters.
     */
    private int cpChannelId = AppInfoHelper.getCpChannelId();// CP渠道
    private long timestamp;// 请求发起的时间戳
    /**
     * Set by RequestSender to 0 or 1; sent with the request but left out of the sign.
     */
    private int sandboxFlag;// 是否是模拟服务器标识
    /**
     * Stays unset until generateSign runs, and is never part of its own signing input.
     */
    private String sign;// 签名
    private FuncMsg funcMsg;// 功能请求消息

    public RequestMsg() {
        // Filled at construction, so a request carries the package signature without a setter
        // call.
        pckSignature = AppInfoHelper.getSignatureSha1();
    }

    /**
     * Builds the wire message from the current fields. baseMsg and funcMsg must be non-null
     * because both are dereferenced. funcMsg travels as its JSON string rather than as a nested
     * proto message.
     */
    private RequestProto.ProtoRequestMsg generateProtoMsg() {
        RequestProto.ProtoRequestMsg.Builder builder = RequestProto.ProtoRequestMsg.newBuilder();
        builder.setMsgType(msgType);
        builder.setAppId(appId);
        builder.setChannelId(channelId);
        // The proto field is a string, so an id of 12 is sent as "12", while the JSON form keeps
        // it as the number 12.
        builder.setSecondaryChannelId(String.valueOf(secondaryChannelId));
        // A null openId or openToken, as when no user is logged in, becomes an empty string; the
        // other string fields are passed as they are.
        builder.setOpenId(openId == null ? "" : openId);
        builder.setOpenToken(openToken == null ? "" : openToken);
        builder.setAppVersion(appVersion);
        builder.setReunionSdkVersion(reunionSdkVersion);
        builder.setChannelSdkVersion(channelSdkVersion);
        builder.setTimestamp(timestamp);
        builder.setPckSignature(pckSignature);
        builder.setSign(sign);

        builder.setBaseMsg(baseMsg.generateProtoMsg());
        builder.setFuncMsgString(funcMsg.toJSONString());

        builder.setCpChannelId(cpChannelId);
        builder.setPckName(pckName);
        builder.setSandboxFlag(sandboxFlag);
        return builder.build();
    }

    /**
     * 生成签名
     */
    public void generateSign() {
        // TreeMap keeps keys in sorted order, so the signing input is the same whatever the
        // insertion order.
        Map<String, Object> params = new TreeMap<>();
        params.put("msgType", msgType);
        params.put("appId", appId);
        params.put("channelId", channelId);
        params.put("secondaryChannelId", secondaryChannelId);
        // These two values may be null when no user is logged in; how a null is signed is left to
        // SignUtil.
        params.put("openId", openId);
        params.put("openToken", openToken);
        params.put("appVersion", appVersion);
        params.put("reunionSdkVersion", reunionSdkVersion);
        params.put("channelSdkVersion", channelSdkVersion);
        params.put("timestamp", timestamp);
        params.put("pckName", pckName);
        // baseMsg, cpChannelId and sandboxFlag are not in the signed set.
        params.put("pckSignature", pckSignature);

        if (funcMsg != null) {
            // putAll replaces entries with equal keys, so a function parameter named, for example,
            // appId would override the base value.
            params.putAll(funcMsg.getSignParams());
        }

        // Computed from the current field values; changing any signed field afterwards, the
        // timestamp included, requires calling this again.
        String sign = SignUtil.generateSign(params, SDKConfig.clientSignKey);
        setSign(sign);
    }

    /**
     * 生成时间戳
     */
    public void generateTimestamp() {
        // Milliseconds since the epoch; must run before generateSign because the timestamp is
        // signed.
        setTimestamp(System.currentTimeMillis());
    }

    public String getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public BaseMsg getBaseMsg() {
        return baseMsg;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getChannelSdkVersion() {
        return channelSdkVersion;
    }

    public int getCpChannelId() {
        return cpChannelId;
    }

    public FuncMsg getFuncMsg() {
        return funcMsg;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getOpenId() {
        return openId;
    }

    public String getOpenToken() {
        return openToken;
    }

    public String getPckName() {
        return pckName;
    }

    public String getPckSignature() {
        return pckSignature;
    }

    public String getReunionSdkVersion() {
        return reunionSdkVersion;
    }

    public int getSandboxFlag() {
        return sandboxFlag;
    }

    public int getSecondaryChannelId() {
        return secondaryChannelId;
    }

    public String getSign() {
        return sign;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBaseMsg(BaseMsg baseMsg) {
        this.baseMsg = baseMsg;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setChannelSdkVersion(String channelSdkVersion) {
        this.channelSdkVersion = channelSdkVersion;
    }

    public void setCpChannelId(int cpChannelId) {
        this.cpChannelId = cpChannelId;
    }

    public void setFuncMsg(FuncMsg funcMsg) {
        this.funcMsg = funcMsg;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setOpenToken(String openToken) {
        this.openToken = openToken;
    }

    public void setPckName(String pckName) {
        this.pckName = pckName;
    }

    public void setPckSignature(String pckSignature) {
        this.pckSignature = pckSignature;
    }

    public void setReunionSdkVersion(String reunionSdkVersion) {
        this.reunionSdkVersion = reunionSdkVersion;
    }

    public void setSandboxFlag(int sandboxFlag) {
        this.sandboxFlag = sandboxFlag;
    }

    public void setSecondaryChannelId(int secondaryChannelId) {
        this.secondaryChannelId = secondaryChannelId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * 转成字节数据
     */
    public byte[] toByteData() {
        // The sign field carries whatever generateSign last stored, so signing has to happen
        // before this call.
        RequestProto.ProtoRequestMsg protoRequestMsg = generateProtoMsg();
        return protoRequestMsg.toByteArray();
    }

    /**
     * 转成JSON对象
     */
    public JSONObject toJsonObject() {
        // Unlike the proto path, a null baseMsg or funcMsg becomes an empty JSON object. appId,
        // pckName and pckSignature are put unchanged, and org.json drops a key whose value is
        // null.
        JSONObject object = new JSONObject();
        try {
            object.put("msgType", msgType)
                    .put("appId", appId)
                    .put("channelId", channelId)
                    .put("secondaryChannelId", secondaryChannelId)
                    .put("openId", openId == null ? "" : openId)
                    .put("openToken", openToken == null ? "" : openToken)
                    .put("appVersion", appVersion == null ? "" : appVersion)
                    .put("reunionSdkVersion", reunionSdkVersion == null ? "" : reunionSdkVersion)
                    .put("channelSdkVersion", channelSdkVersion == null ? "" : channelSdkVersion)
                    .put("baseMsg", baseMsg == null ? new JSONObject() : baseMsg.toJsonObject())
                    .put("funcMsg", funcMsg == null ? new JSONObject() : funcMsg.toJsonObject())
                    .put("cpChannelId", cpChannelId)
                    .put("timestamp", timestamp)
                    .put("pckName", pckName)
                    .put("pckSignature", pckSignature)
                    .put("sandboxFlag", sandboxFlag)
                    .put("sign", getSign());
        } catch (JSONException e) {
            // A JSONException is only logged; the partly filled object is still returned.
            PublishLog.printStackTrace(e);
        }
        return object;
    }

    public String toJsonString() {
        return toJsonObject().toString();
    }
}
