/*
 * Holds the verifyKey returned in a check reply's "data" object. It is parsed after the base
 * IResponse fields and written again at the root by toJsonObject.
 */
package com.lanrelor.publisher.account.response;

import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.utils.PublishLog;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckResponse extends IResponse
{
    // 校验码
    private String verifyKey;

    public CheckResponse()
    {
    }

    public String getVerifyKey()
    {
        return verifyKey;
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
            // optString gives an empty string when the key is absent, so verifyKey stays null only
            // if jsonToObject never reached this line.
            verifyKey = data.optString("verifyKey");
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
            root.put("verifyKey", verifyKey);
        }
        catch (JSONException e)
        {
            PublishLog.printStackTrace(e);
        }
        return root;
    }
}
