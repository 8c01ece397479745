package com.lanrelor.reunion.core.listener;

import com.lanrelor.reunion.core.bean.GaiaAdReward;

import org.json.JSONObject;

/**
 * Reward ad playback events, each carrying extra JSON; reward arrives through onAdReward with a
 * GaiaAdReward.
 */
public interface GaiaShowRewardAdListener {

  /**
   * Called when the ad is shown.
   */
  void onAdShow(JSONObject extraJson);
  // 广告播放完成
  void onAdComplete(JSONObject extraJson);
  // 广告跳过
  void onAdSkipped(JSONObject extraJson);
  // 广告点击
  void onAdClick(JSONObject extraJson);

  /**
   * 广告在播放过程中出现错误
   * @param errCode 错误码
   * @param errMsg 错误描述信息
   * @param extraJson  额外参数
   */
  void onAdError(int errCode, String errMsg, JSONObject extraJson);
  /**
   * 广告关闭
   * @param extraJson 额外参数
   */
  void onAdClosed(JSONObject extraJson);

  /**
   * 广告奖励回调
   * @param reward 奖励内容
   * @param extraJson  额外参数
   */
  void onAdReward(GaiaAdReward reward, JSONObject extraJson);

}
