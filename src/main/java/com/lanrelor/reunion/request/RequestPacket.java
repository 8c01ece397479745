/*
 * Collects the header fields, device info and business message of one request, signs them, and
 * serializes the result as a protobuf byte array. The constructor reads the channel id and package
 * signature from AppInfoHelper, and RequestSender fills in the rest through setters. The timestamp
 * must be refreshed, then computeSign called, before toBytes. buildProto copies the sign field as
 * it stands, and the signature covers the timestamp. baseMessage must be set before computeSign or
 * toBytes, because both dereference it.
 */
package com.lanrelor.reunion.request;

import com.lanrelor.reunion.basemsg.RequestProto;
import com.lanrelor.reunion.core.config.SDKConfig;
import com.lanrelor.reunion.core.helper.AppInfoHelper;
import com.lanrelor.reunion.model.BaseMessage;
import com.lanrelor.reunion.model.DeviceInfo;
import com.lanrelor.reunion.utils.SignUtil2;

import java.util.Map;
import java.util.TreeMap;

public class RequestPacket {
    private int msgType;//消息类型
    private String appId;//应用id
    private int channelId;//渠道id
    private int secondaryChannelId;//二级渠道
    private String openId;//open token id
    private String openToken;//open token
    private String appVersion;//应用版本号
    private String reunionSdkVersion;//sdk版本号
    private String channelSdkVersion;//渠道 sdk 版本号
    private long timestamp;//时间戳
    private String sign;//签名

    private String pckName;
    private int cpChannelId;
    private String pckSignature;

    private DeviceInfo deviceInfo;//设备信息
    private BaseMessage baseMessage;//业务报文

    private int env;

    public RequestPacket() {
        this.cpChannelId = AppInfoHelper.getCpChannelId();
        this.pckSignature = AppInfoHelper.getSignature();
    }

    /**
     * A null openId or openToken is sent as an empty string, while the other string fields are
     * passed as they are. secondaryChannelId is an int and is sent as its decimal text.
     */
    private RequestProto.ProtoRequestMsg buildProto() {
        RequestProto.ProtoRequestMsg.RequestProtoBuilder requestProtoBuilder = RequestProto.ProtoRequestMsg.newBuilder();
        requestProtoBuilder.setMsgType(msgType);
        requestProtoBuilder.setAppId(appId);
        requestProtoBuilder.setChannelId(channelId);
        requestProtoBuilder.setSecondaryChannelId(String.valueOf(secondaryChannelId));

        requestProtoBuilder.setOpenId(openId == null ? "" : openId);
        requestProtoBuilder.setOpenToken(openToken == null ? "" : openToken);
        requestProtoBuilder.setAppVersion(appVersion);
        requestProtoBuilder.setReunionSdkVersion(reunionSdkVersion);
        requestProtoBuilder.setChannelSdkVersion(channelSdkVersion);
        requestProtoBuilder.setTimestamp(timestamp);
        requestProtoBuilder.setPckSignature(pckSignature);
        requestProtoBuilder.setSign(sign);
        // Device info is optional; without it the proto carries no base message.
        if (deviceInfo != null) {
            requestProtoBuilder.setBaseMsg(deviceInfo.toProto());
        }
        // The business message travels as a JSON string rather than as its own proto, so the
        // server receives its fields in the form that toJson produces.
        requestProtoBuilder.setFuncMsgString(baseMessage.toJsonString());

        requestProtoBuilder.setCpChannelId(cpChannelId);
        requestProtoBuilder.setPckName(pckName);

        // env becomes the sandbox flag. RequestSender sets it to 0 in production mode and 1
        // otherwise.
        requestProtoBuilder.setSandboxFlag(env);
        return requestProtoBuilder.build();
    }


    /**
     * Must run before computeSign, because the timestamp is one of the signed parameters.
     */
    public void refreshTimestamp() {
        this.timestamp = System.currentTimeMillis();
    }

    public byte[] toBytes() {
        return buildProto().toByteArray();
    }

    /**
     * Fills a TreeMap so the keys are in sorted order. It adds twelve header fields, then the
     * message's own map, and signs the result with the client key. putAll runs last, so a message
     * key equal to a header key would replace the header value. cpChannelId, env and device info
     * are sent but not signed. A null openId is signed as a null entry even though buildProto
     * sends an empty string for it.
     */
    public void computeSign() {
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("msgType", msgType);
        params.put("appId", appId);
        params.put("channelId", channelId);
        params.put("secondaryChannelId", secondaryChannelId);
        params.put("openId", openId);
        params.put("openToken", openToken);
        params.put("appVersion", appVersion);
        params.put("reunionSdkVersion", reunionSdkVersion);
        params.put("channelSdkVersion", channelSdkVersion);
        params.put("timestamp", timestamp);
        params.put("pckName", pckName);
        params.put("pckSignature", pckSignature);

        params.putAll(baseMessage.toMap());

        sign = SignUtil2.sign(params, SDKConfig.clientSignKey);
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setSecondaryChannelId(int secondaryChannelId) {
        this.secondaryChannelId = secondaryChannelId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setOpenToken(String openToken) {
        this.openToken = openToken;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setReunionSdkVersion(String reunionSdkVersion) {
        this.reunionSdkVersion = reunionSdkVersion;
    }

    public void setChannelSdkVersion(String channelSdkVersion) {
        this.channelSdkVersion = channelSdkVersion;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setBaseMessage(BaseMessage baseMessage) {
        this.baseMessage = baseMessage;
    }

    public BaseMessage getBaseMessage() {
        return baseMessage;
    }

    public void setPckName(String pckName) {
        this.pckName = pckName;
    }

    public void setEnv(int env) {
        this.env = env;
    }
}
