/*
 * Reads account details, type codes and a nested channel object from a response's "data" object
 * after the parent's parsing, and writes each back at the top level of the parent's JSON. Getters
 * return every field as stored, with no checking or conversion.
 */
package com.lanrelor.reunion.response;

import com.lanrelor.reunion.request.BaseResponse;
import com.lanrelor.reunion.utils.ReunionLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * User Info.
 */
public class UserInfo extends BaseResponse {

    /**
     * channelUserInfo is null when "data" has no object under that key. getChannelUserInfo can
     * then return null, and toJson omits the key.
     */
    private JSONObject channelUserInfo;
    /**
     * userId is read with optInt, so a missing or non-numeric id becomes 0.
     */
    private int userId;
    private String openId;
    private String openToken;
    private String userName;
    private String nickName;
    private String mobile;
    /**
     * identityType, pwdFlag, regType and behaveType are int codes taken straight from the
     * response, 0 when absent; their values are not checked here.
     */
    private int identityType;
    private int age;
    private int pwdFlag;
    private int regType;
    private int behaveType;

    @Override
    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        super.parseJson(json);
        try {
            // A missing or non-object "data" throws here. After logging, no field is set, since
            // the opt reads below never throw.
            JSONObject jsonObject = json.getJSONObject("data");
            this.userId = jsonObject.optInt("userId");
            this.openId = jsonObject.optString("openId");
            // openToken is written back by toJson along with the other fields, so the serialised
            // JSON carries it.
            this.openToken = jsonObject.optString("openToken");
            this.userName = jsonObject.optString("userName");
            this.nickName = jsonObject.optString("nickName");
            this.mobile = jsonObject.optString("mobile");
            this.identityType = jsonObject.optInt("identityType");
            this.age = jsonObject.optInt("age");
            this.pwdFlag = jsonObject.optInt("pwdFlag");
            this.regType = jsonObject.optInt("regType");
            this.behaveType = jsonObject.optInt("behaveType");
            this.channelUserInfo = jsonObject.optJSONObject("channelUserInfo");
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            // Keys match the ones parseJson reads from "data", but they are written at the top
            // level of the parent's JSON rather than nested under "data".
            json.put("userId", this.userId);
            json.put("openId", this.openId);
            json.put("openToken", this.openToken);
            json.put("userName", this.userName);
            json.put("nickName", this.nickName);
            json.put("mobile", this.mobile);
            json.put("identityType", this.identityType);
            json.put("age", this.age);
            json.put("pwdFlag", this.pwdFlag);
            json.put("regType", this.regType);
            json.put("behaveType", this.behaveType);
            json.put("channelUserInfo", this.channelUserInfo);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return json;
    }

    public int getAge() {
        return this.age;
    }

    public int getBehaveType() {
        return this.behaveType;
    }

    public JSONObject getChannelUserInfo() {
        return this.channelUserInfo;
    }

    public int getIdentityType() {
        return this.identityType;
    }

    public String getMobile() {
        return this.mobile;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getOpenId() {
        return this.openId;
    }

    public String getOpenToken() {
        return this.openToken;
    }

    public int getPwdFlag() {
        return this.pwdFlag;
    }

    public int getRegType() {
        return this.regType;
    }

    public int getUserId() {
        return this.userId;
    }

    public String getUserName() {
        return this.userName;
    }
}
