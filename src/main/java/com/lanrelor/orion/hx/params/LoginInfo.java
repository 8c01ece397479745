/*
 * Carries the details of a login event and writes its eight fields into a JSON payload. Only
 * loginTime and loginType are validated. The other setters store whatever they receive, so age,
 * adult, identity, the two game timestamps and userName reach build unchecked.
 */
package com.lanrelor.orion.hx.params;

import com.lanrelor.orion.hx.event.EventPayload;
import com.lanrelor.orion.hx.exception.InvalidParamException;
import com.lanrelor.sdk.core.utils.LogHelper;
import com.lanrelor.sdk.core.utils.TimestampHelper;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录信息
 */
public class LoginInfo extends EventPayload {


    private long loginTime;
    private int loginType;
    private int identity;
    private int adult;
    private int age;
    private long lastGameLoginTime;
    private long gameRegTime;
    private String userName;

    /**
     * Private, so the timestamp rule is applied only through setLoginTime.
     */
    private static void checkLoginTime(long loginTime) throws InvalidParamException {
        if (!TimestampHelper.isMillisTimestamp(loginTime)) {
            String invalidMsg = String.format(Locale.getDefault(), "[can't use invalid 'loginTime' %s]", loginTime);
            throw new InvalidParamException(invalidMsg);
        }
    }

    /**
     * @param identity ：用户身份
     */
    public LoginInfo setIdentity(int identity) {
        // Stored as given; no range is enforced.
        this.identity = identity;
        return  this;
    }

    /**
     * @param loginTime ：用户登陆的时间(毫秒时间戳)。
     */
    public LoginInfo setLoginTime(long loginTime) throws InvalidParamException {
        checkLoginTime(loginTime);
        this.loginTime = loginTime;
        return this;
    }

    /**
     * @param loginType ：登陆方式(不小于0)。
     */
    public LoginInfo setLoginType(int loginType) throws InvalidParamException {
        // Negative login types throw before assignment, so a rejected call leaves the previous
        // type, 0 by default.
        if (loginType < 0){
            String invalidMsg = String.format(Locale.getDefault(), "[can't use invalid loginType: %d.]", loginType);
            throw new InvalidParamException(invalidMsg);
        }
        this.loginType = loginType;
        return this;
    }

    /**
     * @param adult ：是否成年
     */
    public LoginInfo setAdult(int adult) {
        this.adult = adult;
        return  this;
    }

    /**
     * @param age ：用户年龄
     */
    public LoginInfo setAge(int age) {
        this.age = age;
        return  this;
    }

    /**
     * 游戏内上次登录时间
     * @param lastGameLoginTime :毫秒时间戳
     */
    public LoginInfo setLastGameLoginTime(long lastGameLoginTime) {
        // Unlike loginTime, this timestamp is not passed through TimestampHelper, so any long,
        // including 0, is kept.
        this.lastGameLoginTime = lastGameLoginTime;
        return  this;
    }

    /**
     * 游戏内注册时间
     * @param gameRegTime :毫秒时间戳
     */
    public LoginInfo setGameRegTime(long gameRegTime) {
        // Accepted without a timestamp check, the same as lastGameLoginTime.
        this.gameRegTime = gameRegTime;
        return  this;
    }

    /**
     * 登录用户名
     * @param userName
     */
    public LoginInfo setUserName(String userName) {
        // A null or empty name is accepted here.
        this.userName = userName;
        return  this;
    }

    @Override
    public JSONObject build(JSONObject... handleObjects) {
        JSONObject jsonObject = null;
        if (handleObjects != null && handleObjects.length > 0) jsonObject = handleObjects[0];
        // The returned object is the passed one only when it already has keys; in every other case
        // it is a new object.
        if (jsonObject == null || jsonObject.length() == 0) jsonObject = new JSONObject();
        try {
            jsonObject.put("loginTime", this.loginTime);
            jsonObject.put("loginType", this.loginType);
            jsonObject.put("identity", this.identity);
            jsonObject.put("adult", this.adult);
            jsonObject.put("age", this.age);
            jsonObject.put("lastGameLoginTime", this.lastGameLoginTime);
            jsonObject.put("gameRegTime", this.gameRegTime);
            // A null userName makes org.json remove the key, so an unset name does not appear in
            // the payload.
            jsonObject.put("userName", this.userName);
        } catch (JSONException e) {
            LogHelper.printStackTrace(e);
            // Any JSONException discards the partial result and returns an empty object.
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }
}
