// Stand-in for the media attribution SDK adapter (an attribution service, not available here):
// the channel is the "channel" of the media config given, else none ("").
package com.lanrelor.reunion.thirdparty.apiadapter;

import android.content.Context;

import org.json.JSONObject;

public class MediaAdapter implements IMediaAdapter {

    @Override
    public String getChannel(Context context, JSONObject mediaConfig) {
        return mediaConfig == null ? "" : mediaConfig.optString("channel", "");
    }
}
