/*
 * Supplies a click id string for a given context, per implementation.
 */
package com.lanrelor.orion.sdk.core.adapter.media;

import android.content.Context;

public interface IMediaData {
    String getClickId(Context context);
}
