/*
 * Tracks two privacy agreement versions, the one recorded as current and the newest one known,
 * both persisted in ReunionPrefs. The static initializer loads them at class load, seeds the
 * latest version from the app info on a first launch, and syncs the stored agreement links into
 * AppInfoHelper. checkLatestPrivacyVersion fetches agreement data from the server and passes it to
 * updateLatestPrivacyVersion. That method accepts at most one non-blank version per process and
 * stores the agreement links as a JSON string. saveCurrentPrivacyVersion copies the latest version
 * into current.
 */
package com.lanrelor.reunion.core.helper;

import com.lanrelor.reunion.core.listener.TaskResultListener;
import com.lanrelor.reunion.message.ApcInitMessage;
import com.lanrelor.reunion.request.BaseResponse;
import com.lanrelor.reunion.request.RequestPacket;
import com.lanrelor.reunion.request.RequestSender;
import com.lanrelor.reunion.response.AgreementInfo;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;
import com.lanrelor.reunion.utils.ReunionPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 隐私协议辅助器
 */

public class PrivacyHelper {
	private static String currentPrivacyVersion;
	private static String latestPrivacyVersion;
	/**
	 * Set once a non-blank latest version has been applied; it then blocks further checks and
	 * updates until the process restarts.
	 */
	private static boolean privacyVersionUpdated = false;

	static {
		// Runs on first use of the class, so ReunionPrefs and AppInfoHelper must already be usable
		// at that point.
		initPrivacyVersions();
	}

	/**
	 * 检查隐私协议最新版本
	 */
	public static void checkLatestPrivacyVersion() {
		// Skips the request when a version was already applied in this process.
		if (privacyVersionUpdated) {
			ReunionLog.debug("checkLatestPrivacyVersion cancel, latestPrivacyVersion has update !");
			return;
		}

		RequestPacket packet = new RequestPacket();
		packet.setBaseMessage(new ApcInitMessage(AppInfoHelper.getAppInfo().getApcId()));
		RequestSender.send(packet, new TaskResultListener() {

			@Override
			public void onSuccess(BaseResponse data) {
				ReunionLog.debug("checkLatestPrivacyVersion success.");
				AgreementInfo agreementInfo = (AgreementInfo) data;
				updateLatestPrivacyVersion(agreementInfo.getAgreementVersion(), agreementInfo.getUserAgreementUrl(),
						agreementInfo.getPrivacyAgreementUrl(), agreementInfo.getShareSdkUrl(),
						agreementInfo.getChildProtectUrl(), agreementInfo.getPersonalInfoUrl());
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onFail(int ret, String msg) {
				ReunionLog.error(String.format("checkLatestPrivacyVersion fail, ret : %d, msg : %s",
						ret, msg));
			}
		});
	}

	public static void updateLatestPrivacyVersion(final String latestPrivacyVersion, final String userAgreement,
                                                  final String privacyPolicy, final String shareSdkUrl,
												  final String childProtectUrl, final String personalInfoUrl) {
		if (privacyVersionUpdated) {
			ReunionLog.debug("updateLatestPrivacyVersion cancel, latestPrivacyVersion has update !");
			return;
		}

		// A blank version is rejected before the flag is set, so a later call can still apply an
		// update.
		if (CommonUtil.isBlank(latestPrivacyVersion)) {
			ReunionLog.error("updateLatestPrivacyVersion fail, latestPrivacyVersion is null !");
			return;
		}

		// The flag is set before the equality check, so an unchanged version also ends any further
		// updates.
		privacyVersionUpdated = true;
		if (latestPrivacyVersion.equals(PrivacyHelper.latestPrivacyVersion)) {
			ReunionLog.debug("updateLatestPrivacyVersion, latestPrivacyVersion is latest!");
			return;
		}

		PrivacyHelper.latestPrivacyVersion = latestPrivacyVersion;
		// The version is persisted before the links, so if building the JSON fails the new version
		// stays stored next to the older privacyInfo.
		ReunionPrefs.put("latestPrivacyVersion", latestPrivacyVersion);
		try {
			JSONObject privacyInfo = new JSONObject();
			privacyInfo.put("userAgreement", userAgreement);
			privacyInfo.put("privacyPolicy", privacyPolicy);
			privacyInfo.put("shareSdkUrl", shareSdkUrl);
			privacyInfo.put("childProtectUrl", childProtectUrl);
			privacyInfo.put("personalInfoUrl", personalInfoUrl);
			ReunionPrefs.put("privacyInfo", privacyInfo.toString());
			// The same JSON string goes to prefs and to AppInfoHelper, so both hold the new links.
			AppInfoHelper.updatePrivacyInfo(privacyInfo.toString());
		} catch (JSONException e) {
			ReunionLog.error("refreshPrivacyInfo fail !");
			ReunionLog.printStackTrace(e);
		}
	}

	public static boolean hasPrivacyVersionChanged() {
		// Returns false while current is blank. For example, current "" with latest "2" gives
		// false, while current "1" with latest "2" gives true.
		return (CommonUtil.isNotBlank(currentPrivacyVersion)
				&& !currentPrivacyVersion.equals(latestPrivacyVersion));
	}

	public static boolean isLatestPrivacyVersion() {
		return latestPrivacyVersion.equals(currentPrivacyVersion);
	}

	private static void initPrivacyVersions() {
		currentPrivacyVersion = ReunionPrefs.getStringOrEmpty("currentPrivacyVersion");
		latestPrivacyVersion = ReunionPrefs.getStringOrEmpty("latestPrivacyVersion");
		// 第一次启动游戏时，初始化currentPrivacyVersion与latestPrivacyVersion
		if (CommonUtil.isAllBlank(currentPrivacyVersion, latestPrivacyVersion)) {
			// Only latest is seeded here; current stays blank, so hasPrivacyVersionChanged reports
			// false until saveCurrentPrivacyVersion runs.
			PrivacyHelper.latestPrivacyVersion = AppInfoHelper.getAppInfo().getPrivacyVersion();
			ReunionPrefs.put("latestPrivacyVersion", latestPrivacyVersion);
		}

		// 初始化隐私版本信息
		String privacyInfo = ReunionPrefs.getStringOrEmpty("privacyInfo");
		// With no stored links, the app config string is saved as privacyInfo but not pushed to
		// AppInfoHelper; otherwise the stored links are pushed.
		if (CommonUtil.isBlank(privacyInfo)) {
			ReunionPrefs.put("privacyInfo", AppInfoHelper.getAppConfig().toString());
		} else {
			AppInfoHelper.updatePrivacyInfo(privacyInfo);
		}
	}

	public static void saveCurrentPrivacyVersion() {
		// After this call hasPrivacyVersionChanged is false and isLatestPrivacyVersion is true,
		// until a newer latest version arrives.
		PrivacyHelper.currentPrivacyVersion = PrivacyHelper.latestPrivacyVersion;
		ReunionPrefs.put("currentPrivacyVersion", PrivacyHelper.currentPrivacyVersion);
	}
}
