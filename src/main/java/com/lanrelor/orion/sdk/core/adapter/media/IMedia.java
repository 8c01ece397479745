/*
 * Defines the callbacks a media adapter receives: register, login, infull, custom and addiction
 * events as JSON properties, plus activity resume, pause and application create.
 */
package com.lanrelor.orion.sdk.core.adapter.media;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

public interface IMedia {

    void reportRegisterEvent(JSONObject props);

    void reportLoginEvent(JSONObject props);

    void reportInfullEvent(JSONObject props);

    void reportCustomEvent(JSONObject props);

    void reportGameAddiction(JSONObject props);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onApplicationCreate(Context context);
}
