/*
 * Keeps the whole data object of the response as payActConfig, alongside whatever the IResponse
 * base parses, and writes it back under the payActConfig key.
 */
package com.lanrelor.publisher.response;

import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.utils.PublishLog;

import org.json.JSONException;
import org.json.JSONObject;

public class PayActConfigResponse extends IResponse {

    private JSONObject payActConfig;

    public JSONObject getPayActConfig() {
        return payActConfig;
    }

    @Override
    public void jsonToObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        super.jsonToObject(jsonObject);
        try {
            // Throws when data is missing or is not an object; the catch logs it, and payActConfig
            // keeps its earlier value, which is null on a fresh instance.
            payActConfig = jsonObject.getJSONObject("data");
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
    }

    /**
     * 将属性转换为JSON对象
     */
    @Override
    public JSONObject toJsonObject() {
        JSONObject jsonObject = super.toJsonObject();
        try {
            jsonObject.put("payActConfig", payActConfig);
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
        return jsonObject;
    }
}
