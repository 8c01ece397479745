/*
 * Describes a logout and writes logoutTime and loginType into a JSON payload. The public static
 * check lets callers validate a time up front, and setLogoutTime reuses it before storing.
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
 * 用户登出信息
 */
public class LogoutInfo extends EventPayload {
    private long logoutTime;
    private int loginType;

    /**
     * Throws InvalidParamException with the rejected value when TimestampHelper does not treat it
     * as a millisecond timestamp.
     */
    public static void checkLogoutTime(long logoutTime) throws InvalidParamException {
        if (!TimestampHelper.isMillisTimestamp(logoutTime)) {
            String invalidMsg = String.format(Locale.getDefault(), "[can't use invalid 'logoutTime' %s]", logoutTime);
            throw new InvalidParamException(invalidMsg);
        }
    }

    /**
     * @param loginType ：登陆方式(不小于0)。
     */
    public LogoutInfo setLoginType(int loginType) throws InvalidParamException {
        // Negative values throw with a message built by %d; 0 and above are stored.
        if (loginType < 0){
            String invalidMsg = String.format(Locale.getDefault(), "[can't use invalid loginType: %d.]", loginType);
            throw new InvalidParamException(invalidMsg);
        }
        this.loginType = loginType;
        return this;
    }

    /**
     * @param logoutTime ：用户登出的时间(毫秒时间戳)。
     */
    public LogoutInfo setLogoutTime(long logoutTime) throws InvalidParamException {
        // The check runs first, so an invalid time never overwrites a previously accepted one.
        checkLogoutTime(logoutTime);
        this.logoutTime = logoutTime;
        return this;
    }

    @Override
    public JSONObject build(JSONObject... handleObjects) {
        JSONObject jsonObject = null;
        if (handleObjects != null && handleObjects.length > 0) jsonObject = handleObjects[0];
        // A missing, null or empty first argument gives a fresh object; a non-empty one is
        // extended and returned.
        if (jsonObject == null || jsonObject.length() == 0) jsonObject = new JSONObject();
        try {
            jsonObject.put("logoutTime", this.logoutTime);
            jsonObject.put("loginType", this.loginType);
        } catch (JSONException e) {
            // On failure an empty object is returned instead of a partial payload.
            LogHelper.printStackTrace(e);
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }
}
