/*
 * Share result codes (0 for success, negative values for failures) and the parameter keys for
 * hashtag ids and the group label id.
 */
package com.lanrelor.publisher.core.constant.taptap;

/**
 * 分享时，用于分享的一些参数常量；
 */
public interface TapShareConstant {
    // 分享是否成功的返回值；
    int Success_Code = 0;
    int Error_NotInstall = -1;
    int Error_NotSupport = -2;
    int PARAMS_CONFIG_ERROR = -3;

    // 分享参数
    String HASH_TAG_IDS = "hashTagIds";
    String GROUP_LABEL_ID = "groupLabelId";
}
