/*
 * Fetches play-time and purchase totals from the server with an empty request. It combines them
 * with the current user's identity from UserAuthHelper into a UserExtraInfo for the listener.
 * Failures pass the server's code and message straight through.
 */
package com.lanrelor.reunion.core.helper;

import com.lanrelor.reunion.core.bean.UserExtraInfo;
import com.lanrelor.reunion.core.listener.ChannelUserExtraListener;
import com.lanrelor.reunion.core.listener.TaskResultListener;
import com.lanrelor.reunion.message.EmptyMessage;
import com.lanrelor.reunion.request.BaseResponse;
import com.lanrelor.reunion.request.RequestPacket;
import com.lanrelor.reunion.request.RequestSender;
import com.lanrelor.reunion.response.PlayTimeInfo;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;

public class UserExtraHelper {
    public static void getUserExtraInfo(final ChannelUserExtraListener listener) {
        RequestPacket requestPacket = new RequestPacket();
        requestPacket.setBaseMessage(new EmptyMessage());
        RequestSender.send(requestPacket, new TaskResultListener() {
            @Override
            public void onFail(int ret, String message) {
                ReunionLog.error(String.format("[ret : %d, msg : %s]", ret, message));
                listener.onFailed(ret, message);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                PlayTimeInfo userExtraPacket = (PlayTimeInfo) baseResponse;

                // Integer division by 60 truncates; for example, 150 becomes 2.
                int onlineTime = userExtraPacket.getOnlineTime() / 60;
                int gameTime = userExtraPacket.getGameTime() / 60;
                int inFullMonthMount = userExtraPacket.getMonthInfullAmount();
                // 1 when the current user has a mobile number, and 0 otherwise, including when
                // nobody is logged in.
                int inFullStatus = CommonUtil.isBlank(UserAuthHelper.getMobile()) ? 0 : 1;
                int todayInfullAmount = userExtraPacket.getDailyInfullAmount();
                // The user fields are read from UserAuthHelper when the reply arrives, so they are
                // "" and 0 if the user is no longer logged in by then.
                final UserExtraInfo userExtraInfo = new UserExtraInfo(todayInfullAmount,
                        inFullMonthMount,
                        onlineTime,
                        gameTime,
                        UserAuthHelper.getUserId(),
                        UserAuthHelper.getUserOpenId(),
                        UserAuthHelper.getUserName(),
                        inFullStatus);
                listener.onSuccess(userExtraInfo);
            }
        });
    }
}
