/*
 * Reads authCode and three integer fields from the "data" object of the reply, after the base
 * IResponse fields, and toJsonObject writes all four at the root level. Integer fields default to
 * 0 when a key is missing, and the string defaults to an empty string.
 */
package com.lanrelor.publisher.account.response;

import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.utils.PublishLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtraResponse extends IResponse
{
    // 授权码
    private String authCode;
    // 未读消息
    private int unreadNum;
    // 用户状态
    private int userStatus;
    /**
     * Filled from the "bindTapFlag" key; 0 when the key is absent or when parsing failed.
     */
    private int bindTapFlag;

    public ExtraResponse()
    {
    }
    
    public String getAuthCode()
    {
        return authCode;
    }
    
    public int getBindTapFlag() {
        return bindTapFlag;
    }
    
    public int getUnreadNum()
    {
        return unreadNum;
    }
    
    public int getUserStatus()
    {
        return userStatus;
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
            // If "data" is missing, the exception skips all four assignments, so none of them is
            // filled by this call.
            JSONObject data = json.getJSONObject("data");
            authCode = data.optString("authCode");
            unreadNum = data.optInt("unreadNum");
            userStatus = data.optInt("userStatus");
            bindTapFlag = data.optInt("bindTapFlag");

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
            root.put("authCode", authCode);
            root.put("unreadNum", unreadNum);
            root.put("userStatus", userStatus);
            root.put("bindTapFlag", bindTapFlag);
        }
        catch (JSONException e)
        {
            PublishLog.printStackTrace(e);
        }
        return root;
    }
}
