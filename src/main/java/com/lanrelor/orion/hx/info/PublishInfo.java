/*
 * Holds channel, version and user values and converts them between the protobuf message, a JSON
 * object and its fields. fromProto fills them through setChannelInfo and setUserIds. toProto
 * writes the strings through nullToEmpty, and toJson lists every field by name.
 */
package com.lanrelor.orion.hx.info;

import com.lanrelor.orion.core.proto.Publish;
import com.lanrelor.orion.hx.event.EventBase;
import com.lanrelor.sdk.core.utils.LogHelper;
import com.lanrelor.sdk.core.utils.StringHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishInfo extends EventBase {

    /**
     * A null proto leaves channelId and platformUserId at 0 and all four strings null.
     */
    public static PublishInfo fromProto(Publish.ProtoPublish proto) {
        PublishInfo publish = new PublishInfo();
        if (proto != null) {
            publish.setChannelInfo(proto.getChannelId(), proto.getSubChannelId(),
                    proto.getSdkVer(), proto.getReunionSdkVer());
            publish.setUserIds(proto.getPlatformUserId(), proto.getAuthUserId());
        }
        return publish;
    }


    /**
     * Unset strings reach the message as empty strings, so when that message goes back through
     * fromProto they return as empty strings, not null.
     */
    public Publish.ProtoPublish toProto() {
        Publish.ProtoPublish.Builder builder = Publish.ProtoPublish.newBuilder();
        builder.setChannelId(channelId);
        builder.setSubChannelId(StringHelper.nullToEmpty(subChannelId));
        builder.setSdkVer(StringHelper.nullToEmpty(sdkVer));
        builder.setReunionSdkVer(StringHelper.nullToEmpty(reunionSdkVer));
        builder.setAuthUserId(StringHelper.nullToEmpty(authUserId));
        builder.setPlatformUserId(platformUserId);
        return builder.build();
    }


    //用户信息 authUserId platformUserId
    private int platformUserId;
    private String authUserId;

    //渠道信息 channelId subChannelId
    private int channelId;
    private String subChannelId;

    //版本信息 sdkVer reunionSdkVer
    private String sdkVer;
    private String reunionSdkVer;

    public PublishInfo setUserIds(int platformUserId, String authUserId) {
        this.platformUserId = platformUserId;
        this.authUserId = authUserId;
        return this;
    }

    /**
     * Sets the channel pair and both version strings in one call. channelId is an int, while
     * subChannelId is a string.
     */
    public PublishInfo setChannelInfo(int channelId, String subChannelId, String sdkVer, String reunionSdkVer) {
        this.channelId = channelId;
        this.subChannelId = subChannelId;
        this.sdkVer = sdkVer;
        this.reunionSdkVer = reunionSdkVer;
        return this;
    }

    /**
     * A null string leaves its key out of the result. A JSONException yields an empty object
     * rather than a partial one.
     */
    public JSONObject toJson() {
        JSONObject ret = new JSONObject();
        try {
            ret.put("channelId", channelId);
            ret.put("subChannelId", subChannelId);
            ret.put("sdkVer", sdkVer);
            ret.put("reunionSdkVer", reunionSdkVer);
            ret.put("authUserId", authUserId);
            ret.put("platformUserId", platformUserId);
        } catch (JSONException e) {
            LogHelper.printStackTrace(e);
            ret = new JSONObject();
        }
        return ret;
    }
}
