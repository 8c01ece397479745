/*
 * Reply type with no fields of its own; non-null JSON goes to the IResponse parse, and
 * toJsonObject returns the base result as is.
 */
package com.lanrelor.publisher.account.response;

import com.lanrelor.publisher.logic.IResponse;

import org.json.JSONObject;

public class SendCodeResponse extends IResponse
{
    public SendCodeResponse()
    {
    }
    
    @Override
    public void jsonToObject(JSONObject json)
    {
        if (json == null)
        {
            return;
        }
        super.jsonToObject(json);
    }

    @Override
    public JSONObject toJsonObject()
    {
        return super.toJsonObject();
    }

}
