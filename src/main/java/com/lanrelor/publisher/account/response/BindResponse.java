/*
 * Reads mobile and operateDate from the "data" object of a bind reply on top of the base IResponse
 * fields. toJsonObject writes both back at the top level of the JSON it returns.
 */
package com.lanrelor.publisher.account.response;

import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.utils.PublishLog;

import org.json.JSONException;
import org.json.JSONObject;

public class BindResponse extends IResponse
{
    // 手机号码
    private String mobile;
    // 操作时间
    private String operateDate;
    
    public String getMobile()
    {
        return mobile;
    }
    
    public String getOperateDate()
    {
        return operateDate;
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
            // getJSONObject throws when "data" is missing or not an object, and the catch then
            // leaves both fields null on a fresh instance.
            JSONObject data = json.getJSONObject("data");

            mobile = data.optString("mobile");
            operateDate = data.optString("operateDate");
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
            // Written at the root beside the base fields rather than nested under "data".
            root.put("mobile", mobile);
            root.put("operateDate", operateDate);
        }
        catch (JSONException e)
        {
            PublishLog.printStackTrace(e);
        }
        
        return root;
    }
}
