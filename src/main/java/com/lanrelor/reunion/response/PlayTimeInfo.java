/*
 * Reads an online date, daily and monthly amounts, and online and game time counts from "data"
 * after the parent's parsing, and writes them back flat onto the parent's JSON.
 */
package com.lanrelor.reunion.response;

import com.lanrelor.reunion.request.BaseResponse;
import com.lanrelor.reunion.utils.ReunionLog;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayTimeInfo extends BaseResponse {

    /**
     * onlineDate is "" rather than null after a parse where "data" existed but lacked the key.
     */
    private String onlineDate;
    private int dailyInfullAmount;
    private int monthInfullAmount;
    private int onlineTime;
    private int gameTime;

    @Override
    public void parseJson(JSONObject json) {
        if (json == null) {
            return;
        }
        super.parseJson(json);
        try {
            // Without a "data" object this throws and is logged, leaving the four int fields at 0
            // on a fresh instance, the same value a missing key gives.
            JSONObject jsonObject = json.getJSONObject("data");
            this.onlineDate = jsonObject.optString("onlineDate");
            this.dailyInfullAmount = jsonObject.optInt("dailyInfullAmount");
            this.monthInfullAmount = jsonObject.optInt("monthInfullAmount");
            // onlineTime and gameTime are read separately; nothing here relates them or checks
            // their range.
            this.onlineTime = jsonObject.optInt("onlineTime");
            this.gameTime = jsonObject.optInt("gameTime");
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put("onlineDate", this.onlineDate);
            json.put("dailyInfullAmount", this.dailyInfullAmount);
            json.put("monthInfullAmount", this.monthInfullAmount);
            json.put("onlineTime", this.onlineTime);
            json.put("gameTime", this.gameTime);
        } catch (JSONException e) {
            ReunionLog.printStackTrace(e);
        }
        return json;
    }

    public int getDailyInfullAmount() {
        return this.dailyInfullAmount;
    }

    public int getGameTime() {
        return this.gameTime;
    }

    public int getMonthInfullAmount() {
        return this.monthInfullAmount;
    }

    public int getOnlineTime() {
        return this.onlineTime;
    }
}
