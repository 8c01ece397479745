/*
 * Parses a third-party authorization result, an auth code, an open id and an integer auth type,
 * from the nested data object on top of the IResponse base fields, and writes the three values
 * back at the top level of the base JSON.
 */
package com.lanrelor.publisher.response;

import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.utils.PublishLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdAuthResponse extends IResponse {
    private String thirdAuthCode;
    private String thirdOpenId;

    //第三方授权类型
    private int thirdAuthType;

    public String getThirdAuthCode() {
        return thirdAuthCode;
    }

    public int getThirdAuthType() {
        return thirdAuthType;
    }

    public String getThirdOpenId() {
        return thirdOpenId;
    }

    @Override
    public void jsonToObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        super.jsonToObject(jsonObject);

        try {
            // A missing or non-object data is logged and leaves all three fields as they were;
            // inside data, absent keys give "" for the strings and 0 for the type.
            JSONObject data = jsonObject.getJSONObject("data");
            thirdAuthCode = data.optString("thirdAuthCode");
            thirdOpenId = data.optString("thirdOpenId");
            thirdAuthType = data.optInt("thirdAuthType");
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
    }

    /**
     * 将属性转换为JSON对象
     */
    @Override
    public JSONObject toJsonObject() {
        // Fields still null are dropped by put, so an unparsed instance adds only thirdAuthType.
        JSONObject jsonObject = super.toJsonObject();
        try {
            jsonObject.put("thirdAuthCode", thirdAuthCode);
            jsonObject.put("thirdOpenId", thirdOpenId);
            jsonObject.put("thirdAuthType", thirdAuthType);
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
        return jsonObject;
    }
}
