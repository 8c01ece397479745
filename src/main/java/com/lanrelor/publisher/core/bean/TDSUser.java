/*
 * Holds a user profile read from a JSON object, plus serverData kept as JSON text from which the
 * auth data of one of two account kinds is pulled. generateTapAuthData and generateGaiaAuthData
 * reparse serverData on every call and return the object under authData.taptap or authData.gaia;
 * generateAuthData picks between them by TdsAuthType. ifCurrentTdsUser uses that choice to compare
 * the extracted object with a UserAuthInfo, and the static generateGaiaAuthData(String, int)
 * builds an object with the openid and userId keys that the gaia comparison reads. Nothing is
 * cached, so a new serverData takes effect on the next call.
 */
package com.lanrelor.publisher.core.bean;

import com.lanrelor.publisher.core.constant.taptap.TdsAuthType;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;

import org.json.JSONException;
import org.json.JSONObject;

public class TDSUser {



    private  String uuid;

    private  String userName;

    private  String phoneNumber;

    private String email;

    private  String sessionToken;

    private  boolean isMobilePhoneVerified;

    private  boolean isAuthenticated;

    private  boolean isAnonymous;

    private String shortId;

    private  String nickName;

    private  String avatar;


    /**
     * serverData jsonString
     */
    private  String serverData;



    /**
     * For TAP_TAP both unionid and openid must equal those in the user's tap JSON; otherwise
     * openid must equal getOpenId and userId must equal getUserId. optString returns the same
     * default for a key missing on both sides, so such a key counts as equal.
     */
    private boolean checkSameCurrentTdsUser(TdsAuthType type, JSONObject userTdsAuth, UserAuthInfo userAuthInfo) {
        if(TdsAuthType.TAP_TAP == type) {
            JSONObject taptapJson = userAuthInfo.getJSONTapAuthData();
            // With no tap JSON on the UserAuthInfo side there is nothing to match, and the account
            // is treated as different.
            if(null == taptapJson) {
                return false;
            }
            if(!userTdsAuth.optString("unionid").equals(taptapJson.optString("unionid"))){
                return  false;
            }
            if(!userTdsAuth.optString("openid").equals(taptapJson.optString("openid"))){
                return  false;
            }
        } else {
            if(!userTdsAuth.optString("openid").equals(userAuthInfo.getOpenId())){
                return  false;
            }
            // optInt yields 0 for a missing or non-numeric userId, which fails here unless
            // getUserId is also 0.
            if(userTdsAuth.optInt("userId") != userAuthInfo.getUserId()){
                return  false;
            }
        }
        return true;
    }


    /**
     * 构造生成gaia的authData
     */
    public static JSONObject generateGaiaAuthData(String tdsId, int userId) {
        // Returns null for a blank id or a userId of 0 or below; for example ("abc", 12) gives
        // {"openid":"abc","userId":12}, and a JSONException is logged and also gives null.
        if(CommonUtil.isBlank(tdsId) || userId<= 0) {
            return null;
        }
        try{
            JSONObject gaiaAuthJson = new JSONObject();
            gaiaAuthJson.put("openid",tdsId);
            gaiaAuthJson.put("userId",userId);
            return gaiaAuthJson;
        }catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
        return null;
    }

    /**
     * Returns null for a null object; missing string keys become empty strings and missing flags
     * false, so partial JSON still yields a user. The flag keys keep the "is" prefix that the
     * setters drop.
     */
    public static TDSUser generateInstance(JSONObject json){
        if(null == json) {
            return null;
        }
        TDSUser user = new TDSUser();
        user.setUuid(json.optString("uuid"));
        user.setUserName(json.optString("userName"));
        user.setPhoneNumber(json.optString("phoneNumber"));
        user.setEmail(json.optString("email"));
        user.setSessionToken(json.optString("sessionToken"));
        user.setMobilePhoneVerified(json.optBoolean("isMobilePhoneVerified"));
        user.setAuthenticated(json.optBoolean("isAuthenticated"));
        user.setAnonymous(json.optBoolean("isAnonymous"));
        user.setShortId(json.optString("shortId"));
        user.setNickName(json.optString("nickName"));
        user.setAvatar(json.optString("avatar"));
        user.setServerData(json.optString("serverData"));
        return user;
    }

    public TDSUser() {
        super();
    }

    public TDSUser(
            String uuid,
            String userName,
            String phoneNumber,
            String email,
            String sessionToken,
            boolean isMobilePhoneVerified,
            boolean isAuthenticated,
            boolean isAnonymous,
            String shortId,
            String nickName,
            String avatar,
            String serverData
    ) {
        super();
        this.uuid = uuid;
        this.userName = userName;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.sessionToken = sessionToken;
        this.isMobilePhoneVerified = isMobilePhoneVerified;
        this.isAuthenticated = isAuthenticated;
        this.isAnonymous = isAnonymous;
        this.shortId = shortId;
        this.nickName = nickName;
        this.avatar = avatar;
        this.serverData = serverData;
    }



    /**
     * 根据账号类型从serverData中获取对应的authData
     *
     * @param type 账号类型
     */
    public JSONObject generateAuthData(TdsAuthType type) {
        // Any type other than TAP_TAP, null included, falls to the gaia branch.
        if(TdsAuthType.TAP_TAP == type) {
            return generateTapAuthData();
        } else {
            return generateGaiaAuthData();
        }
    }


    public JSONObject generateGaiaAuthData() {
        // A blank value, invalid JSON (logged), no authData object or no gaia object all give
        // null. For example serverData {"authData":{"gaia":{"openid":"x","userId":5}}} returns
        // {"openid":"x","userId":5}.
        if(CommonUtil.isBlank(this.serverData)) {
            return null;
        }
        try {
            JSONObject serverData = new JSONObject(this.serverData);
            JSONObject authData = serverData.optJSONObject("authData");
            return null == authData ? null : authData.optJSONObject("gaia");
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
        return null;
    }

    public JSONObject generateTapAuthData() {
        // Same steps as the gaia variant but returns the taptap object, with the same four cases
        // giving null.
        if(CommonUtil.isBlank(this.serverData)) {
            return null;
        }
        try {
            JSONObject serverData = new JSONObject(this.serverData);
            JSONObject authData = serverData.optJSONObject("authData");
            return null == authData ? null : authData.optJSONObject("taptap");
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
        return null;
    }

    public String generateTapObjectId() {
        // Gives null for a blank serverData, an empty string when the text is not valid JSON, and
        // optString's empty default when objectId is absent, so only null marks a missing
        // serverData.
        if(CommonUtil.isBlank(this.serverData)) {
            return null;
        }
        try {
            JSONObject serverData = new JSONObject(this.serverData);
            return serverData.optString("objectId");
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
        return "";
    }

    public String getAvatar() {
        return avatar;
    }

    public String getEmail() {
        return email;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getServerData() {
        return serverData;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public String getShortId() {
        return shortId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * 检查传入的userAuthInfo是不是当前TDS的账号
     */
    public boolean ifCurrentTdsUser(UserAuthInfo userAuthInfo) {
        // A null argument gives false, as does missing auth data for the chosen kind. Example:
        // regType 3 with gaia data {"openid":"x","userId":5} matches a UserAuthInfo with openId
        // "x" and userId 5, but not one with userId 6.
        if(null == userAuthInfo) {
            return  false;
        }
        TdsAuthType tdsAuthType ;
        // 注册类型 8 为 TapTap 账号
        if(8 == userAuthInfo.getRegType()) {
            tdsAuthType = TdsAuthType.TAP_TAP;
        } else {
            tdsAuthType = TdsAuthType.GAIA;
        }

        JSONObject userTdsAuth = generateAuthData(tdsAuthType);
        if(null == userTdsAuth) {
            return false;
        }

        return checkSameCurrentTdsUser(tdsAuthType,userTdsAuth,userAuthInfo);
    }


    public boolean isAnonymous() {
        return isAnonymous;
    }

    public boolean isAuthenticated() {
        return isAuthenticated;
    }

    public boolean isMobilePhoneVerified() {
        return isMobilePhoneVerified;
    }

    public void setAnonymous(boolean anonymous) {
        isAnonymous = anonymous;
    }

    public void setAuthenticated(boolean authenticated) {
        isAuthenticated = authenticated;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobilePhoneVerified(boolean mobilePhoneVerified) {
        isMobilePhoneVerified = mobilePhoneVerified;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setServerData(String serverData) {
        this.serverData = serverData;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public void setShortId(String shortId) {
        this.shortId = shortId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // Lists all twelve fields, sessionToken and serverData included.
        return "TDSUser{" +
                "uuid='" + uuid + '\'' +
                ", userName='" + userName + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", email='" + email + '\'' +
                ", sessionToken='" + sessionToken + '\'' +
                ", isMobilePhoneVerified=" + isMobilePhoneVerified +
                ", isAuthenticated=" + isAuthenticated +
                ", isAnonymous=" + isAnonymous +
                ", shortId='" + shortId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", serverData='" + serverData + '\'' +
                '}';
    }
}
