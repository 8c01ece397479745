/*
 * Decides once per process whether the app's secondary channel id matches the text of the
 * "specialSubChannel" asset, caching the answer in static fields.
 */
package com.lanrelor.reunion.core.helper;

import android.content.Context;

import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;

public class SpecialChannelHelper {
	private static boolean specialSubChannelResolved = false;
	private static boolean specialSubChannelResult;

	public static boolean checkSpecialSubChannel(Context context) {
		if (specialSubChannelResolved) {
			return specialSubChannelResult;
		}

		String specialSubChannelInfo = AssetConfigLoader.readAssetString(context, "specialSubChannel", false);
		if (CommonUtil.isBlank(specialSubChannelInfo)) {
			ReunionLog.error("specialSubChannelInfo is not exist !");
			// A blank or missing asset caches false, the field's default value.
			specialSubChannelResolved = true;
			return specialSubChannelResult;
		}

		// Compares the id's decimal string with the asset text exactly, so any extra whitespace in
		// the asset makes the result false.
		specialSubChannelResult = String.valueOf(AppInfoHelper.getAppInfo().getSecondaryChannelId())
				.equals(specialSubChannelInfo);
		specialSubChannelResolved = true;
		return specialSubChannelResult;
	}
}
