/*
 * Extracts the unreadNum count from the reply's "data" object after the base IResponse parse, and
 * adds it at the root of the JSON produced by toJsonObject.
 */
package com.lanrelor.publisher.account.response;

import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.utils.PublishLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordResponse extends IResponse
{
    private int unreadNum;

    public ChangePasswordResponse()
    {
    }

    public int getUnreadNum()
    {
        return unreadNum;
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
            // A missing or non-object "data" throws here, and unreadNum keeps its previous value,
            // which is 0 on a fresh instance; a missing key inside "data" also yields 0 through
            // optInt.
            JSONObject data = json.getJSONObject("data");

            unreadNum = data.optInt("unreadNum");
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
            root.put("unreadNum", unreadNum);
        }
        catch (JSONException e)
        {
            PublishLog.printStackTrace(e);
        }
        return root;
    }
}
