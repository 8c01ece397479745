package com.lanrelor.publisher.core.listener.taptap;

import com.lanrelor.publisher.core.bean.TapAchievementBean;

import java.util.List;

/**
 * TapTap's answer to an achievement call: the achievements it gives (all of the game's, the
 * user's progress, or the one just changed), or its error.
 */
public interface TapAchievementListener {
    void onSuccess(List<TapAchievementBean> achievements);

    void onError(int errorCode, String message);
}
