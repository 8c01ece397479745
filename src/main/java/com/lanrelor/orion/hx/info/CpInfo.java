/*
 * Carries app, channel, package and user values and converts them between the protobuf message, a
 * JSON object and its fields. fromProto fills them through the grouped setters. toProto writes
 * every string through nullToEmpty, so a null becomes an empty string. toJson lists the values by
 * name.
 */
package com.lanrelor.orion.hx.info;

import com.lanrelor.orion.core.proto.Cp;
import com.lanrelor.orion.hx.event.EventBase;
import com.lanrelor.sdk.core.utils.LogHelper;
import com.lanrelor.sdk.core.utils.StringHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class CpInfo extends EventBase {

    //AppInfo
    private String appId;
    private String appVer;

    //channelId
    private int cpChannelId;

    //PkgInfo
    private String packageName;
    private String signature;

    private int cpUserId;
    private String roleId;

    /**
     * A null proto leaves both ints at 0 and every string null.
     */
    public static CpInfo fromProto(Cp.ProtoCp proto) {
        CpInfo cp = new CpInfo();
        if (proto != null) {
            cp.setAppInfo(
                    proto.getAppId(),
                    proto.getAppVer(),
                    proto.getCpChannelId()
            );
            cp.setPackageInfo(
                    proto.getPackageName(),
                    proto.getSignature()
            );
            cp.setCpUserId(proto.getCpUserId());
            cp.setRoleId(proto.getRoleId());
        }
        return cp;
    }

    /**
     * Unset strings reach the message as empty strings, so after a round trip through fromProto an
     * empty value and a null one can no longer be told apart.
     */
    public Cp.ProtoCp toProto() {
        Cp.ProtoCp.Builder builder = Cp.ProtoCp.newBuilder();
        builder.setCpUserId(cpUserId);
        builder.setAppId(StringHelper.nullToEmpty(appId));
        builder.setAppVer(StringHelper.nullToEmpty(appVer));
        builder.setCpChannelId(cpChannelId);
        builder.setPackageName(StringHelper.nullToEmpty(packageName));
        builder.setSignature(StringHelper.nullToEmpty(signature));
        builder.setRoleId(StringHelper.nullToEmpty(roleId));
        return builder.build();
    }

    public CpInfo setCpUserId(int cpUserId) {
        this.cpUserId = cpUserId;
        return this;
    }

    public CpInfo setRoleId(String roleId) {
        this.roleId = roleId;
        return this;
    }

    public CpInfo setPackageInfo(String packageName, String signature) {
        this.packageName = packageName;
        this.signature = signature;
        return this;
    }

    public CpInfo setAppInfo(String appId, String appVer, int cpChannelId) {
        this.appId = appId;
        this.appVer = appVer;
        this.cpChannelId = cpChannelId;
        return this;
    }

    /**
     * signature goes only to the proto and is never written here. A null string drops its key, and
     * a JSONException yields an empty object rather than a partial one.
     */
    public JSONObject toJson() {
        JSONObject ret = new JSONObject();
        try {
            ret.put("appId", appId);
            ret.put("appVer", appVer);
            ret.put("cpChannelId", cpChannelId);
            ret.put("packageName", packageName);
            ret.put("cpUserId", cpUserId);
            ret.put("roleId", roleId);
        } catch (JSONException e) {
            LogHelper.printStackTrace(e);
            ret = new JSONObject();
        }
        return ret;
    }
}
