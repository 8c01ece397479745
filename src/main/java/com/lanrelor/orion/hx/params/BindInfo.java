/*
 * Holds the time and mobile number of a phone-binding event and writes them as the bindTime and
 * mobile keys of a JSON object in build. The two static checks only validate a value and store
 * nothing. The chained setters store without checking, so a caller that wants validation runs
 * checkBindTime or checkMobile before the matching setter.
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
 * 绑定信息
 */
public class BindInfo extends EventPayload {
    private long bindTime;
    private String mobile;

    /**
     * Throws InvalidParamException when TimestampHelper does not accept the value as a millisecond
     * timestamp; the message includes the rejected number.
     */
    public static void checkBindTime(long bindTime) throws InvalidParamException {
        if (!TimestampHelper.isMillisTimestamp(bindTime)) {
            String invalidMsg = String.format(Locale.getDefault(), "[can't use invalid 'bindTime' %s]", bindTime);
            throw new InvalidParamException(invalidMsg);
        }
    }

    /**
     * @param bindTime ： 用户绑定手机的时间（毫秒时间戳）。
     */
    public BindInfo setBindTime(long bindTime) {
        // No check here; the value is stored as given, including 0 or negatives.
        this.bindTime = bindTime;
        return this;
    }

    /**
     * 检测手机号码
     */
    public static void checkMobile(String mobile) throws InvalidParamException {
        if (StringHelper.isRealEmpty(mobile)) throw new InvalidParamException("[can't use empty mobile.]");
    }

    /**
     * @param mobile ：用户使用的手机号码。
     */
    public BindInfo setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    @Override
    public JSONObject build(JSONObject... handleObjects) {
        JSONObject jsonObject = null;
        if (handleObjects != null && handleObjects.length > 0) jsonObject = handleObjects[0];
        // A null array, a null first element or an object with no keys all lead to a fresh
        // JSONObject, so callers must use the returned object rather than the one they passed.
        if (jsonObject == null || jsonObject.length() == 0) jsonObject = new JSONObject();

        try {
            jsonObject.put("bindTime", bindTime);
            // A mobile that was never set is null, and org.json's put removes the key for a null
            // value instead of writing it.
            jsonObject.put("mobile", mobile);
        } catch (JSONException e) {
            LogHelper.printStackTrace(e);
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }
}
