/*
 * Records when the player exits and writes exitTime and exitType into a JSON payload. setExitTime
 * validates and chains, and build reads both fields at call time.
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
 * 退游信息
 */

public class ExitInfo extends EventPayload {
    private long exitTime;
    private int exitType;

    /**
     * @param exitTime ：退游时间（毫秒时间戳）
     */
    public ExitInfo setExitTime(long exitTime) throws InvalidParamException {
        // Validation runs before assignment, so a rejected time keeps the earlier value, or 0 if
        // none was set.
        if (!TimestampHelper.isMillisTimestamp(exitTime)) throw new InvalidParamException(String.format(Locale.getDefault(), "[can't use invalid exitTime: %s]", exitTime));
        this.exitTime = exitTime;
        return this;
    }

    @Override
    public JSONObject build(JSONObject... handleObjects) {
        JSONObject jsonObject = null;
        if (handleObjects != null && handleObjects.length > 0) jsonObject = handleObjects[0];
        // Reuses the first argument only when it already has keys; otherwise a new object is built
        // and returned.
        if (jsonObject == null || jsonObject.length() == 0) jsonObject = new JSONObject();
        try {
            jsonObject.put("exitTime", this.exitTime);
            jsonObject.put("exitType", this.exitType);
        } catch (JSONException e) {
            // A JSONException is logged and replaced by an empty result.
            LogHelper.printStackTrace(e);
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }
}
