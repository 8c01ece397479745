package com.lanrelor.reunion.core.listener;

import org.json.JSONObject;

/**
 * Reward ad loading; onLoadCached is distinct from a fresh successful load.
 */
public interface GaiaLoadRewardAdListener {
  /**
   * 加载广告成功回调
   * @param extraJson 额外参数
   */
  void onLoadSuccess(JSONObject extraJson);

  /**
   * 加载广告失败回调
   * @param errCode 错误码
   * @param errMsg 错误描述信息
   * @param extraJson  额外参数
   */
  void onLoadFail(int errCode, String errMsg, JSONObject extraJson);

  /**
   * 广告已经加载过缓存回调
   * @param extraJson 额外参数
   */
  void onLoadCached(JSONObject extraJson);

}
