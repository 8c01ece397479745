/*
 * Stand-in for the click-id source of the ad media attribution SDK (an attribution service that can't
 * be had here), loaded by name by MediaDataHelper. No ad click is ever recorded here, so the install
 * counts as organic and the click id is empty.
 */
package com.lanrelor.sdk.core.adapter.media;

import android.content.Context;

import com.lanrelor.orion.sdk.core.adapter.media.IMediaData;

public class MediaData implements IMediaData {

    @Override
    public String getClickId(Context context) {
        return "";
    }
}
