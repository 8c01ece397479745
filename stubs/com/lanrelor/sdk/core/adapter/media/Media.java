/*
 * Stand-in for the ad media attribution SDK adapter (an attribution service that can't be had here),
 * loaded by name by MediaHelper. Nothing is sent anywhere: each call is only logged.
 */
package com.lanrelor.sdk.core.adapter.media;

import android.app.Activity;
import android.content.Context;

import com.lanrelor.orion.sdk.core.adapter.media.IMedia;
import com.lanrelor.sdk.core.utils.LogHelper;

import org.json.JSONObject;

public class Media implements IMedia {

    private void log(String call, Object arg) {
        LogHelper.debug(String.format("[media stand-in] %s: %s", call, arg));
    }

    @Override
    public void reportRegisterEvent(JSONObject props) {
        log("reportRegisterEvent", props);
    }

    @Override
    public void reportLoginEvent(JSONObject props) {
        log("reportLoginEvent", props);
    }

    @Override
    public void reportInfullEvent(JSONObject props) {
        log("reportInfullEvent", props);
    }

    @Override
    public void reportCustomEvent(JSONObject props) {
        log("reportCustomEvent", props);
    }

    @Override
    public void reportGameAddiction(JSONObject props) {
        log("reportGameAddiction", props);
    }

    @Override
    public void onResume(Activity activity) {
        log("onResume", activity);
    }

    @Override
    public void onPause(Activity activity) {
        log("onPause", activity);
    }

    @Override
    public void onApplicationCreate(Context context) {
        log("onApplicationCreate", context.getPackageName());
    }
}
