/*
 * Holds string keys: expand and extend data, share fields, cloud-file and props URL parameters,
 * auth flags, policy and agreement URLs, and infull type. It also holds two int channel ids.
 */
package com.lanrelor.reunion.core.constant;

public class Constants {
    public static final String EXPAND_DATA = "expandData";
    public static final String EXTEND_INFO = "extendInfo";
    public static final String TAP_ADDICT_TOKEN = "tapAddictToken";
    /**
     * The share keys are the plain words "content" and "title", with no prefix.
     */
    public static final String SHARE_CONTENT = "content";
    public static final String SHARE_TITLE = "title";
    public static final String SHARE_TARGET_URL = "targetUrl";
    public static final String SHARE_IMG_PATH_LIST = "imgPathList";
    public static final String SHARE_IF_SYSTEM_FLAG = "ifSystem";
    public static final String SHARE_WAY_LIST = "shareWayList";
    public static final String HASH_TAG_IDS = "hashTagIds";
    public static final String GROUP_LABEL_ID = "groupLabelId";
    /**
     * These six are not final, so they are not compile-time constants. They cannot serve as switch
     * case labels, and reads see whatever value is current.
     */
    public static String SIGN_KEY_PARAM = "signKey";
    public static String GET_CLOUD_FILE_URL_PARAM = "getCloudFileUrl";
    public static String SAVE_CLOUD_FILE_URL_PARAM = "saveCloudFileUrl";
    public static String DELETE_CLOUD_FILE_URL_PARAM = "deleteCloudFileUrl";
    public static String GET_USER_PROPS_URL_PARAM = "getUserPropsUrl";
    public static String EXCHANGE_CODE_URL_PARAM = "exchangeCodeUrl";
    public static final String HAS_AUTH_CODE = "hasAuthCode";
    public static final String HAS_AUTH = "hasAuth";
    public static final String KEY_PRIVACY_POLICY = "privacyPolicy";
    public static final String KEY_USER_AGREEMENT = "userAgreement";
    public static final String KEY_PERSONAL_INFO_URL = "personalInfoUrl";
    public static final String KEY_CHILD_PROTECT_URL = "childProtectUrl";
    public static final String KEY_ACCOUNT_DELETE_URL = "accountDeleteUrl";
    public static final String KEY_INFULL_TYPE = "infullType";
    public static final String KEY_SHARE_SDK_URL = "shareSdkUrl";

    /**
     * GAIA_CHANNEL_ID matches the channel id 1 held by GameChannel.GAIA.
     */
    public static final int GAIA_CHANNEL_ID = 1;
    public static final int MINI_CHANNEL_ID = 9999;

}
