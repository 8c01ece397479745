/*
 * Parses the reply to a password step. After the base IResponse fields it reads the nextStepList
 * array and two integer allowances from "data", and toJsonObject writes the same three values at
 * the root.
 */
package com.lanrelor.publisher.account.response;

import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.utils.PublishLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PasswordResponse extends IResponse
{
    // 下一步操作
    private JSONArray nextStepList;
    // 允许在线时长（分钟）
    private int allowOnlineMinute;
    /**
     * Read and written under the key "allowInfullAmount", spelled the same way in both methods.
     */
    private int allowInFullAmount;

    public PasswordResponse()
    {
    }

    public int getAllowOnlineMinute()
    {
        return allowOnlineMinute;
    }

    public JSONArray getNextStepList()
    {
        return nextStepList;
    }
    
    @Override
    public void jsonToObject(JSONObject json)
    {
        if (json == null)
        {
            return;
        }

        super.jsonToObject(json);
        try
        {
            JSONObject data = json.getJSONObject("data");

            // Null when "data" holds no array under this key, and the getter then returns null.
            nextStepList = data.optJSONArray("nextStepList");
            allowOnlineMinute = data.optInt("allowOnlineMinute");
            allowInFullAmount = data.optInt("allowInfullAmount");
        }
        catch (JSONException e)
        {
            PublishLog.printStackTrace(e);
        }
    }

    @Override
    public JSONObject toJsonObject()
    {
        JSONObject root = super.toJsonObject();
        try
        {
            // A null nextStepList is not written, because org.json's put removes a key that is
            // given a null value.
            root.put("nextStepList", nextStepList);
            root.put("allowOnlineMinute", allowOnlineMinute);
            root.put("allowInfullAmount", allowInFullAmount);
        }
        catch (JSONException e)
        {
            PublishLog.printStackTrace(e);
        }
        return root;
    }
}
