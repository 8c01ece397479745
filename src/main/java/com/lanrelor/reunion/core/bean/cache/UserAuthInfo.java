/*
 * Holds a signed-in user's authorization data and can serialize it to a JSON string. That data
 * covers ids, token, account details, real-name and adult flags, login and auth types, and play
 * and top-up counters. An instance is built through the full constructor or left empty by the
 * no-argument one. Afterwards, only the mobile number, age, identity flag and adult flag can be
 * changed. toJosnString writes each field under its own field name and turns the last auth date
 * into text.
 */
package com.lanrelor.reunion.core.bean.cache;

import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @class: UserAuthInfo
 * @description:基础授权信息
 */

public class UserAuthInfo {

    private int userId;
    /** 统一用户id */
    private String openId;
    /** 统一用户token */
    private String openToken;
    /** 账号 */
    private String userName;
    private String nickName;
    /** 手机号 */
    private String mobile;
    /** 实名标示 */
    private int identityFlag;
    /** 成年标示 */
    private int adultFlag;
    /** 年龄 */
    private int age;
    /** 密码标示 */
    private int pwdFlag;
    /** 注册渠道类型 */
    private int regType;
    /** 登陆类型 */
    private int loginType;
    /** 上次鉴权时间 */
    private Date lastAuthDate;
    /** 认证方式 */
    private int authType;
    /** 第三方渠道Info */
    private JSONObject channelUserInfo;
    private int cpUserId;
    /** 每日充值金额 */
    private int dailyInfullAmount;
    /** 每月充值金额 */
    private int monthInfullAmount;
    /** 当日已在线时长 */
    private int onlineTime;
    /** 累计在线时长 */
    private int gameTime;
    /** 实名类型 */
    private int realNameType;

    /**
     * Leaves every field at its Java default: 0 for ints and null for objects.
     */
    public UserAuthInfo() {
    }

    /**
     * Sets every field except dailyInfullAmount, monthInfullAmount, onlineTime and gameTime, which
     * no constructor or setter in this class assigns, so they stay 0. The channelUserInfo object
     * is stored as given, so later changes the caller makes to it show through here.
     */
    public UserAuthInfo(int userId, String openId, String openToken, String userName, String nickName,
                        String mobile, int identityFlag, int adultFlag, int age, int pwdFlag, int regType,
                        int loginType, Date lastAuthDate, int authType, JSONObject channelUserInfo, int cpUserId, int realNameType) {
        this.userId = userId;
        this.openId = openId;
        this.openToken = openToken;
        this.userName = userName;
        this.nickName = nickName;
        this.mobile = mobile;
        this.identityFlag = identityFlag;
        this.adultFlag = adultFlag;
        this.age = age;
        this.pwdFlag = pwdFlag;
        this.regType = regType;
        this.loginType = loginType;
        this.lastAuthDate = lastAuthDate;
        this.authType = authType;
        this.channelUserInfo = channelUserInfo;
        this.cpUserId = cpUserId;
        this.realNameType = realNameType;
    }

    public int getUserId() {
        return userId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getOpenToken() {
        return openToken;
    }

    public String getUserName() {
        return userName;
    }

    public String getMobile() {
        return mobile;
    }

    public int getIdentityFlag() {
        return identityFlag;
    }

    public int getAdultFlag() {
        return adultFlag;
    }

    public int getAge() {
        return age;
    }

    public int getPwdFlag() {
        return pwdFlag;
    }

    public int getRegType() {
        return regType;
    }

    public Date getLastAuthDate() {
        return lastAuthDate;
    }

    public int getAuthType() {
        return authType;
    }

    public int getLoginType() {
        return loginType;
    }

    public JSONObject getChannelUserInfo() {
        return channelUserInfo;
    }

    public int getCpUserId() {
        return cpUserId;
    }

    public int getDailyInfullAmount() {
        return dailyInfullAmount;
    }

    public int getMonthInfullAmount() {
        return monthInfullAmount;
    }

    public int getOnlineTime() {
        return onlineTime;
    }

    public int getGameTime() {
        return gameTime;
    }

    public String getNickName() {
        return nickName;
    }

    public void setAdultFlag(int adultFlag) {
        this.adultFlag = adultFlag;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setIdentityFlag(int identityFlag) {
        this.identityFlag = identityFlag;
    }

    public int getRealNameType() {
        return realNameType;
    }

    /**
     * Returns the fields as a JSON object string, or an empty string if building it throws
     * JSONException. In org.json, putting a null value removes the key, so a null openId, token,
     * name, mobile or channelUserInfo is left out rather than written as null.
     */
    public String toJosnString(){
        try {
            JSONObject jsonObject =new JSONObject();
            jsonObject.put("userId",userId);
            jsonObject.put("openId",openId);
            jsonObject.put("openToken",openToken);
            jsonObject.put("userName",userName);
            jsonObject.put("nickName",nickName);
            jsonObject.put("mobile",mobile);
            jsonObject.put("identityFlag",identityFlag);
            jsonObject.put("adultFlag",adultFlag);
            jsonObject.put("age",age);
            jsonObject.put("pwdFlag",pwdFlag);
            jsonObject.put("regType",regType);
            jsonObject.put("loginType",loginType);
            // HH in the pattern is the 24-hour clock, so a time of 2:05 PM is written as 14:05:00.
            jsonObject.put("lastAuthDate", CommonUtil.dateToString(lastAuthDate, "yyyy-MM-dd HH:mm:ss"));
            jsonObject.put("authType",authType);
            // Nested as a JSON object, not as an escaped string.
            jsonObject.put("channelUserInfo",channelUserInfo);
            jsonObject.put("cpUserId",cpUserId);
            jsonObject.put("dailyInfullAmount",dailyInfullAmount);
            jsonObject.put("monthInfullAmount",monthInfullAmount);
            jsonObject.put("onlineTime",onlineTime);
            jsonObject.put("gameTime",gameTime);
            jsonObject.put("realNameType",realNameType);
            return jsonObject.toString();
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return "";
    }
}
