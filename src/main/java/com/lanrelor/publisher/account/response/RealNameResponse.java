/*
 * Carries identity data from a real-name reply: an integer identityType, the age, the real name
 * and the ID card number, all read from "data" after the base IResponse parse. toRealNameInfo
 * packs them into a RealNameInfo stamped with the current time, and toJsonObject writes them at
 * the root.
 */
package com.lanrelor.publisher.account.response;

import com.lanrelor.publisher.core.bean.RealNameInfo;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNameResponse extends IResponse
{
    private int identityType;
    private int age;
    private String realName;
    private String idCard;
    

    public RealNameResponse()
    {
    }
    
    public int getAge() {
        return age;
    }

    public String getIdCard()
    {
        return idCard;
    }
    
    public int getIdentityType()
    {
        return identityType;
    }

    public String getRealName()
    {
        return realName;
    }

    public RealNameInfo toRealNameInfo()
    {
        // identityType fills two constructor slots. new Date() is taken at the moment of the call
        // rather than at parse time, so two calls give different timestamps.
        return new RealNameInfo(identityType, age, realName, idCard, identityType, new Date());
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
            // When "data" is missing or not an object this throws, and the strings keep their
            // prior values. On a fresh instance they stay null, so toRealNameInfo then receives
            // null names.
            JSONObject data = json.getJSONObject("data");

            identityType = data.optInt("identityType");
            age = data.optInt("age");
            realName = data.optString("realName");
            idCard = data.optString("idCard");
            identityType = data.optInt("identityType");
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
            root.put("identityType", identityType);
            root.put("age", age);
            root.put("realName", realName);
            root.put("idCard", idCard);
            root.put("identityType", identityType);
        }
        catch (JSONException e)
        {
            PublishLog.printStackTrace(e);
        }
        return root;
    }
    


    


}
