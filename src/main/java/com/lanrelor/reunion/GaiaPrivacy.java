/*
 * Entry points for the privacy and permission prompts, none of which check SDK initialisation.
 * checkPrivacy initialises ReunionPrefs and calls hasAgreed at once when the stored privacy
 * version is current. Otherwise it runs the privacy flow through the user adapter and saves the
 * version only when the user agrees. openChannelPrivacy starts the activity adapter's privacy flow
 * without checking or saving the version. openPermission and openPrivacy show a dialog and pass
 * its result on to a UserOperateListener.
 */
package com.lanrelor.reunion;

import android.app.Activity;

import com.lanrelor.reunion.core.helper.AppInfoHelper;
import com.lanrelor.reunion.core.helper.PrivacyHelper;
import com.lanrelor.reunion.core.listener.CheckPrivacyListener;
import com.lanrelor.reunion.core.listener.ReunionPermissionListener;
import com.lanrelor.reunion.core.listener.ReunionPrivacyListener;
import com.lanrelor.reunion.core.listener.UserOperateListener;
import com.lanrelor.reunion.utils.ReunionPrefs;
import com.lanrelor.reunion.view.dialog.PermissionDialog;
import com.lanrelor.reunion.view.dialog.PrivacyNormalDialog;

import org.json.JSONObject;

public class GaiaPrivacy {

    /**
     * 检查隐私相关协议政策
     *
     * @param checkPrivacyListener 阅读隐私相关协议政策的回调监听
     */
    public static void checkPrivacy(Activity activity, CheckPrivacyListener checkPrivacyListener) {
        // Runs on every call, before the version check and on both paths.
        ReunionPrefs.init(activity);
        if (PrivacyHelper.isLatestPrivacyVersion()) {
            checkPrivacyListener.hasAgreed();
        } else {
            ReunionSDK.getAdapterFactory().adtUser().privacy(activity, new ReunionPrivacyListener() {
                @Override
                public void onAgree() {
                    // Only agreement saves the version, and it is saved before the caller is told.
                    // A refusal leaves the stored version unchanged.
                    PrivacyHelper.saveCurrentPrivacyVersion();
                    checkPrivacyListener.onAgree();
                }

                @Override
                public void onRefuse() {
                    checkPrivacyListener.onRefuse();
                }
            });
        }
    }

    /**
     * 检查隐私协议政策状态
     *
     * @return true：代表已经阅读，无需再读；false：代表还未阅读
     */
    public static boolean checkPrivacyFlag() {
        // Uses the same test that lets checkPrivacy skip the flow.
        return PrivacyHelper.isLatestPrivacyVersion();
    }

    /**
     * 公共获取权限配置信息，游戏侧可调用此方法，充分处理权限相关信息。
     */
    public static JSONObject getPrivacyConfig() {
        return AppInfoHelper.getAppConfig();
    }

    /**
     * 打开隐私弹窗
     *
     * @param listener 用户在隐私弹窗中的结果回调，分别为点击同意或者退出，点击同意后游戏可执行操作
     */
    public static void openChannelPrivacy(Activity activity, ReunionPrivacyListener listener) {
        ReunionPrefs.init(activity);
        // Unlike checkPrivacy, this neither consults nor saves the privacy version; the listener
        // goes straight to the activity adapter.
        ReunionSDK.getAdapterFactory().adtActivity().onPrivacyInit(activity, listener);
    }

    /**
     * Both hasAgreed and onAgree are mapped to listener.onAgree, so the caller cannot tell whether
     * permission was granted now or earlier.
     */
    public static void openPermission(Activity activity, final UserOperateListener listener) {
        PermissionDialog permissionDialog = new PermissionDialog(activity, new ReunionPermissionListener() {
            @Override
            public void onAgree() {
                listener.onAgree();
            }

            @Override
            public void onRefuse() {
                listener.onRefuse();
            }

            @Override
            public void hasAgreed() {
                listener.onAgree();
            }
        });
        permissionDialog.show();
    }

    public static void openPrivacy(Activity activity, final UserOperateListener listener) {
        PrivacyNormalDialog privacyNormalDialog
                = new PrivacyNormalDialog(activity,
                new ReunionPrivacyListener() {
                    @Override
                    public void onAgree() {
                        listener.onAgree();
                    }

                    @Override
                    public void onRefuse() {
                        listener.onRefuse();
                    }
                });
        privacyNormalDialog.show();
    }

}
