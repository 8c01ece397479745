/*
 * Deletes the current user's channel account through a server request and then logs the user out.
 * deleteUser refuses channel 1 and users who are not logged in. Otherwise it sends an ApcIdMessage
 * with the app's apc id, stores the operate date from the reply in channelUserId and calls
 * ReunionSDK.logout. The listener gets onFailed only for these refusals and for request failures.
 * Once the request succeeds it gets onSuccess whether or not the logout succeeds.
 */
package com.lanrelor.reunion.core.helper;

import android.app.Activity;

import com.lanrelor.reunion.ReunionSDK;
import com.lanrelor.reunion.core.listener.ReunionListener;
import com.lanrelor.reunion.core.listener.ReunionLogoutListener;
import com.lanrelor.reunion.core.listener.TaskResultListener;
import com.lanrelor.reunion.message.ApcIdMessage;
import com.lanrelor.reunion.request.BaseResponse;
import com.lanrelor.reunion.request.RequestPacket;
import com.lanrelor.reunion.request.RequestSender;
import com.lanrelor.reunion.response.OperateDateInfo;
import com.lanrelor.reunion.utils.ReunionLog;
import com.lanrelor.reunion.view.dialog.DeleteAccountFinishDialog;

public class UserDeleteHelper {
    /**
     * Holds the getOperateDate value from the last successful delete reply; null before any.
     */
    private static String channelUserId;

    public static String getChannelUserId() {
        return channelUserId;
    }

    private static void logoutChannelAccount(final Activity activity, final ReunionListener listener) {
        ReunionSDK.logout(activity, new ReunionLogoutListener() {
            @Override
            public void onFailed(String message) {
                ReunionLog.error("after channel account has deleted, channelLogout fail, please logout repeat !");
                // A failed logout still reports success, since the server has already accepted the
                // deletion.
                listener.onSuccess();
            }

            @Override
            public void onSuccess() {
                ReunionLog.i("after channel account has deleted, channelLogout success !");
                // onSuccess is called before the dialog is shown, and the dialog receives the same
                // listener.
                listener.onSuccess();
                new DeleteAccountFinishDialog(activity, listener).show();
            }
        }, 1);
    }

    private static void setChannelUserId(String userId) {
        channelUserId = userId;
    }

    public static void deleteUser(final Activity activity, final ReunionListener listener) {
        if (AppInfoHelper.getChannelId() == 1) {
            ReunionLog.error("deleteUser fail, CHANNEL of gaia is not support delete user immediately, open personal center to operate !");
            listener.onFailed("该账号不支持注销,请打开个人中心进行操作！");
            return;
        }
        if (!UserAuthHelper.checkLogin()) {
            ReunionLog.error("deleteUser fail, user has not login, please login first !");
            listener.onFailed("请先登录账号！");
            return;
        }
        RequestPacket requestPacket = new RequestPacket();
        ApcIdMessage requestMessage = new ApcIdMessage();
        // Without app info the message is sent with no apc id set.
        if (AppInfoHelper.getAppInfo() != null) {
            requestMessage.setApcId(AppInfoHelper.getAppInfo().getApcId());
        }
        requestPacket.setBaseMessage(requestMessage);
        RequestSender.send(requestPacket, new TaskResultListener() {
            @Override
            public void onFail(int ret, String message) {
                ReunionLog.error(String.format("[ret : %d, msg : %s]", ret, message));
                // The failure text appends the code to the message; for example, message "busy"
                // with ret 5 becomes "busy[5]".
                listener.onFailed(String.format("%s[%d]", message, ret));
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                OperateDateInfo userExtraPacket = (OperateDateInfo) baseResponse;
                UserDeleteHelper.setChannelUserId(userExtraPacket.getOperateDate());
                UserDeleteHelper.logoutChannelAccount(activity, listener);
            }
        });
    }
}
