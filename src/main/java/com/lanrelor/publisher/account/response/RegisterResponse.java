/*
 * Adds nothing to IResponse: a null input is ignored before the base parse, and serialization
 * returns the base class's output unchanged.
 */
package com.lanrelor.publisher.account.response;

import com.lanrelor.publisher.logic.IResponse;

import org.json.JSONObject;

public class RegisterResponse extends IResponse
{
    public RegisterResponse()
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
