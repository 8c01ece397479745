/*
 * Holds five ad attribution values and converts them between the protobuf message, a JSON object
 * and its own fields. fromProto and setFields fill all five fields together, toProto writes them
 * back with the ad id set to 0, and toJson gives the same values under keys named like the fields.
 */
package com.lanrelor.orion.hx.info;

import com.lanrelor.orion.core.proto.Ad;
import com.lanrelor.orion.hx.event.EventBase;
import com.lanrelor.sdk.core.utils.LogHelper;
import com.lanrelor.sdk.core.utils.StringHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class AdInfo extends EventBase {

    private int mediaId;
    private String adOptions;
    private String clickId;


    /**
     * A null proto gives an AdInfo with every field at its default: mediaId 0 and all strings
     * null.
     */
    public static AdInfo fromProto(Ad.ProtoAd proto) {
        AdInfo adInfo = new AdInfo();
        if (proto != null) {
            adInfo.setFields(
                    proto.getMediaId(),
                    proto.getSdkVer(),
                    proto.getOptions(),
                    proto.getClickId(),
                    proto.getMediaAppChannel());
        }
        return adInfo;
    }

    public Ad.ProtoAd toProto() {
        Ad.ProtoAd.Builder builder = Ad.ProtoAd.newBuilder();
        builder.setSdkVer(StringHelper.nullToEmpty(sdkVer));
        builder.setMediaId(mediaId);
        //广告id暂时固定为0
        builder.setAdId(0);
        builder.setOptions(adOptions);
        builder.setClickId(clickId);
        builder.setMediaAppChannel(mediaAppChannel);
        return builder.build();
    }

    private String sdkVer;
    private String mediaAppChannel;

    public AdInfo setFields(int mediaId, String sdkVer, String adOptions, String clickId, String mediaAppChannel) {
        this.mediaId = mediaId;
        this.sdkVer = sdkVer;
        this.adOptions = adOptions;
        this.clickId = clickId;
        this.mediaAppChannel = mediaAppChannel;
        return this;
    }

    /**
     * A null string field leaves its key out, because JSONObject.put removes the key for a null
     * value. On a JSONException the partly filled object is dropped and an empty one is returned
     * instead.
     */
    public JSONObject toJson() {
        JSONObject ret = new JSONObject();
        try {
            ret.put("mediaId", mediaId);
            ret.put("sdkVer", sdkVer);
            ret.put("adOptions", adOptions);
            ret.put("clickId", clickId);
            ret.put("mediaAppChannel", mediaAppChannel);
        } catch (JSONException e) {
            LogHelper.printStackTrace(e);
            ret = new JSONObject();
        }
        return ret;
    }
}
