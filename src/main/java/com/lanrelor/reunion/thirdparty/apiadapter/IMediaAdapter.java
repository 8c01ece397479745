/*
 * Declares how a channel string is derived from a Context and a JSON media config.
 */
package com.lanrelor.reunion.thirdparty.apiadapter;

import android.content.Context;

import org.json.JSONObject;

public interface IMediaAdapter {

    String getChannel(Context context, JSONObject mediaConfig);
}
