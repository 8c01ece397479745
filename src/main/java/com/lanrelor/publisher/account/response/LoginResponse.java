/*
 * Captures the account details of a login reply: identifiers, token, names, mobile, age and
 * several integer flags, plus a raw nextStepList array. jsonToObject runs the base IResponse parse
 * and then copies each key from "data". toJsonObject writes the same sixteen values flat onto the
 * base JSON.
 */
package com.lanrelor.publisher.account.response;

import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.utils.PublishLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponse extends IResponse {
    private int userId;
    private String openId;
    private String openToken;
    private String userName;
    private String nickName;
    private String mobile;
    private int identityType;
    private int age;
    private int pwdFlag;
    private int regType;
    private int behaveType;

    /**
     * Kept as the JSONArray that optJSONArray returned, or null when "data" has no array under
     * that key.
     */
    private JSONArray nextStepList;
    private int allowOnlineMinute;
    private String randomPwd;
    private int realNameType;
    private int bindTapFlag;

    public LoginResponse() {
    }

    public int getAge() {
        return age;
    }
    
    public int getBehaveType() {
        return behaveType;
    }
    
    public int getBindTapFlag() {
        return bindTapFlag;
    }
    
    public int getIdentityType() {
        return identityType;
    }
    
    public String getMobile() {
        return mobile;
    }
    
    public String getNickName() {
        return nickName;
    }
    
    public String getOpenId() {
        return openId;
    }
    
    public String getOpenToken() {
        return openToken;
    }
    
    public int getPwdFlag() {
        return pwdFlag;
    }
    
    public String getRandomPwd() {
        return randomPwd;
    }
    
    @Override
    public void jsonToObject(JSONObject json) {
        if (json == null) {
            return;
        }
        super.jsonToObject(json);

        try {
            // isNull is true both when "data" is absent and when it holds JSON null. Such a reply
            // keeps the base fields and leaves every field here at its default, instead of raising
            // and logging a JSONException.
            if (json.isNull("data")) {
                return;
            }
            JSONObject data = json.getJSONObject("data");

            // Values come from the opt readers, so a missing key gives 0 for integers and an empty
            // string for strings; a present key with a non-numeric value also gives 0.
            userId = data.optInt("userId");
            openId = data.optString("openId");
            openToken = data.optString("openToken");
            userName = data.optString("userName");
            nickName = data.optString("nickName");
            mobile = data.optString("mobile");
            identityType = data.optInt("identityType");
            age = data.optInt("age");
            pwdFlag = data.optInt("pwdFlag");
            regType = data.optInt("regType");
            behaveType = data.optInt("behaveType");
            nextStepList = data.optJSONArray("nextStepList");
            allowOnlineMinute = data.optInt("allowOnlineMinute");
            randomPwd = data.optString("randomPwd");
            realNameType = data.optInt("realNameType");
            bindTapFlag = data.optInt("bindTapFlag");
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
    }

    public int getRealNameType() {
        return realNameType;
    }
    
    public int getRegType() {
        return regType;
    }
    
    public int getUserId() {
        return userId;
    }
    
    public String getUserName() {
        return userName;
    }
    
    @Override
    public JSONObject toJsonObject() {
        // Builds on the base JSON, so these sixteen keys sit next to whatever IResponse writes.
        JSONObject root = super.toJsonObject();
        try {
            root.put("userId", userId);
            root.put("openId", openId);
            root.put("openToken", openToken);
            root.put("userName", userName);
            root.put("nickName", nickName);
            root.put("mobile", mobile);
            root.put("identityType", identityType);
            root.put("age", age);
            root.put("pwdFlag", pwdFlag);
            root.put("regType", regType);
            root.put("behaveType", behaveType);
            // With org.json, a null value passed to put removes the key, so output for a reply
            // without nextStepList has no such entry.
            root.put("nextStepList", nextStepList);
            root.put("allowOnlineMinute", allowOnlineMinute);
            root.put("randomPwd", randomPwd);
            root.put("realNameType", realNameType);
            root.put("bindTapFlag", bindTapFlag);
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }

        return root;
    }
}
