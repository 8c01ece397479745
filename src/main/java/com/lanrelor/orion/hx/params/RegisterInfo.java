/*
 * Represents a registration whose three values are all fixed and validated in the constructor,
 * with no setters, and writes them as regTime, regType and userName in build. The two public
 * static checks carry the rules the constructor applies and can also be called on their own.
 */
package com.lanrelor.orion.hx.params;

import com.lanrelor.orion.hx.event.EventPayload;
import com.lanrelor.orion.hx.exception.InvalidParamException;
import com.lanrelor.sdk.core.utils.LogHelper;
import com.lanrelor.sdk.core.utils.StringHelper;
import com.lanrelor.sdk.core.utils.TimestampHelper;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册信息
 */
public class RegisterInfo extends EventPayload {
    private long regTime;
    private int regType;
    private String userName;

    /**
     * @param regTime ：用户注册的时间(毫秒时间戳)。
     * @param regType : 注册方式(不小于0)。
     * @param userName : 用户用来注册的名称
     */
    public RegisterInfo(long regTime, int regType, String userName) throws InvalidParamException {
        // The checks run in order: time, type, then name. When several values are bad, the
        // exception names regTime first, and no instance is created.
        checkRegTime(regTime);
        checkRegType(regType);
        if (StringHelper.isRealEmpty(userName)) throw new InvalidParamException("[can't use empty userName.]");
        this.regTime = regTime;
        this.regType = regType;
        this.userName = userName;
    }

    /**
     * Negatives throw; 0 and above are valid registration types.
     */
    public static void checkRegType(int regType) throws InvalidParamException {
        if (regType < 0) {
            String invalidMsg = String.format(Locale.getDefault(), "[can't use invalid 'regType' %d]", regType);
            throw new InvalidParamException(invalidMsg);
        }
    }

    /**
     * Rejects any value TimestampHelper does not take as a millisecond timestamp and includes it
     * in the message.
     */
    public static void checkRegTime(long regTime) throws InvalidParamException {
        if (!TimestampHelper.isMillisTimestamp(regTime)) {
            String invalidMsg = String.format(Locale.getDefault(), "[can't use invalid 'regTime' %s]", regTime);
            throw new InvalidParamException(invalidMsg);
        }
    }

    @Override
    public JSONObject build(JSONObject... handleObjects) {
        JSONObject jsonObject = null;
        if (handleObjects != null && handleObjects.length > 0) jsonObject = handleObjects[0];
        // Only a non-empty first argument is reused; a null, missing or empty one is replaced by a
        // new object.
        if (jsonObject == null || jsonObject.length() == 0) jsonObject = new JSONObject();
        try {
            jsonObject.put("regTime", regTime);
            jsonObject.put("regType", regType);
            jsonObject.put("userName", userName);
        } catch (JSONException e) {
            LogHelper.printStackTrace(e);
            // If a put fails, the payload becomes an empty object.
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }
}
