/*
 * Builds custom event and parameter names by prefixing them, and declares the event names,
 * parameter keys and int codes for login, dialogs, infull, channel login, ad SDK and role reports.
 * The two static helpers read their prefixes from OrionCustom. The nested classes only hold
 * constants, and their names carry no prefix until passed through a helper.
 */
package com.lanrelor.reunion.core.constant;

import com.lanrelor.reunion.utils.CommonUtil;

public class EventType {

    /**
     * If CommonUtil.isBlank reports the name blank, this returns an empty string rather than a
     * bare "#pub". Otherwise "LoginClick" becomes "#pubLoginClick".
     */
    public static String toPubEventName(String eventName){
        if(CommonUtil.isBlank(eventName)){
            return "";
        }
        return String.format("%s%s", OrionCustom.CUSTOM_EVENT_NAME_PREFIX, eventName);
    }

    /**
     * Same rule with the shorter prefix: "CurrentPage" becomes "pubCurrentPage", and a blank name
     * gives "".
     */
    public static String toPubParamName(String paramName){
        if(CommonUtil.isBlank(paramName)){
            return "";
        }
        return String.format("%s%s", OrionCustom.CUSTOM_EVENT_PARAM_NAME_PREFIX, paramName);
    }

    /**
     * These nested classes are inner, not static. Under Java releases before 16 they may hold only
     * constant static fields such as these strings.
     */
    public  class OrionCustom{
        /**
         * The event prefix has a leading "#" and the parameter prefix does not, so events and
         * parameters built from the same word stay distinct.
         */
        public static final String CUSTOM_EVENT_NAME_PREFIX = "#pub";
        public static final String CUSTOM_EVENT_PARAM_NAME_PREFIX = "pub";
        public static final String GAME_SHOW_START = "GameShowStart";

        /**
         * CURRENT_PAGE, PRE_PAGE and CLOSE_TYPE reappear with identical strings in
         * DialogOperate.Params.
         */
        public class CommonParam {
            public static final String GAIA_EVENT_ID = "GaiaEventId";
            public static final String GAIA_PRE_EVENT_ID = "GaiaPreEventId";
            public static final String CLOSE_TYPE = "CloseType";
            public static final String CURRENT_PAGE = "CurrentPage";
            public static final String PRE_PAGE = "PrePage";
            public static final String GAME_PRE_PAGE = "GamePrePage";
            public static final String LOGIN_TYPE = "LoginType";
            public static final String IS_SUCCESS = "IsSuccess";
            public static final String IS_FIRST = "IsFirst";
            public static final String FAIL_REASON = "FailReason";

            public static final String FAIL_REASON_TYPE = "FailReasonType";
            public static final String HAS_MOBILE = "HasMobile";
            public static final String AUTH_TYPE = "AuthType";

        }
        /**
         * Int codes 0 to 9, one per constant: OTHER is 0 and USER_CANCEL is 8.
         */
        public class FailReasonType{
            public static final int OTHER = 0;
            public static final int NETWORK_ERROR = 1;
            public static final int MOBILE_FORMAT_ERROR = 2;
            public static final int SEND_MESSAGE_FAIL = 3;
            public static final int VCODE_FORMAT_ERROR = 4;
            public static final int PWD_FORMAT_ERROR = 5;
            public static final int CONFIRM_PWD_ERROR = 6;
            public static final int IDENTITY_INFO_FORMAT_ERROR = 7;
            public static final int USER_CANCEL = 8;
            public static final int ACCOUNT_FORMAT_ERROR = 9;

        }



        /**
         * Each value is its constant name in Pascal case, for example GAME_LOGIN_FAIL is
         * "GameLoginFail".
         */
        public class CommonLogin{
            public static final String LOGIN_CLICK = "LoginClick";
            public static final String LOGIN_SUCCESS = "LoginSuccess";
            public static final String LOGIN_FAIL = "LoginFail";
            public static final String GAME_LOGIN_SUCCESS = "GameLoginSuccess";
            public static final String GAME_LOGIN_FAIL = "GameLoginFail";
            public static final String LOGOUT = "Logout";
        }

        /**
         * The "Dialog" in these strings keeps them apart from Infull.SHOW and Infull.CLOSE, which
         * share the constant names.
         */
        public class DialogOperate{
            public static final String SHOW = "DialogShow";
            public static final String CLOSE = "DialogClose";


            public class Params {
                public static final String CURRENT_PAGE = "CurrentPage";
                public static final String PRE_PAGE = "PrePage";
                public static final String CLOSE_TYPE = "CloseType";

            }

        }

        /**
         * INFULL_DEALING's string is "InfullDeal", not "InfullDealing", so matching must use the
         * string, not the constant name.
         */
        public class Infull {
            public static final String SHOW = "InfullShow";
            public static final String CLOSE = "InfullClose";
            public static final String CONFIRM = "InfullConfirm";
            public static final String INFULL_DEALING = "InfullDeal";
            public static final String INFULL_SUCCESS = "InfullSuccess";
            public static final String INFULL_FAIL = "InfullFail";
            public static final String INFULL_CANCEL = "InfullCancel";

            /**
             * INFULL_TYPE here is "InfullType", which differs in case from the "infullType" of
             * Constants.KEY_INFULL_TYPE.
             */
            public class Params {
                public static final String PRODUCT_ID = "ProductId";
                public static final String PRODUCT_NAME = "ProductName";
                public static final String PRODUCT_TYPE = "ProductType";
                public static final String PRODUCT_COUNT = "ProductCount";
                public static final String INFULL_TYPE = "InfullType";

                public static final String AMOUNT =  "Amount";
                public static final String CURRENCY_TYPE =  "CurrencyType";

            }
        }

        /**
         * Every string starts with "ChannelLogin" except CHANNEL_LOGOUT, which is "ChannelLogout".
         */
        public class ChannelLogin {
            public static final String CALL_SDK = "ChannelLoginCallSdk";

            public static final String CHANNEL_LOGIN_SUCCESS = "ChannelLoginSuccess";

            public static final String CHANNEL_LOGIN_FAIL = "ChannelLoginFail";

            public static final String SUBMIT_AUTH_CODE_SUCCESS = "ChannelLoginSubmitAuthCodeSuccess";

            public static final String SUBMIT_AUTH_CODE_FAIL = "ChannelLoginSubmitAuthCodeFail";

            public static final String AUTH_CODE_VERIFY_SUCCESS = "ChannelLoginAuthCodeVerifySuccess";

            public static final String AUTH_CODE_VERIFY_FAIL = "ChannelLoginAuthCodeVerifyFail";

            public static final String CHANNEL_LOGOUT = "ChannelLogout";

            /**
             * Unlike the other Params classes under OrionCustom, these keys start lower-case.
             */
            public class Params{
                public static final String OPEN_ID = "openId";
                public static final String CP_USER_ID = "cpUserId";
                public static final String PLATFORM_USER_ID = "platformUserId";
            }

        }


        /**
         * The reward-ad strings drop the word "Reward": REWARD_AD_SHOW_REQ is "AdShowReq".
         */
        public class AdSdk{
            public static final String INIT_APPLICATION_SUCCESS = "AdInitAppSuccess";
            public static final String INIT_APPLICATION_FAIL = "AdInitAppFail";
            public static final String INIT_SUCCESS = "AdInitSuccess";
            public static final String INIT_FAIL = "AdInitFail";

            public static final String REWARD_AD_SHOW_REQ = "AdShowReq";
            public static final String REWARD_AD_SHOW_REWARD = "AdReward";
            public static final String REWARD_AD_SHOW_ERROR = "AdError";
        }

        /**
         * Unrelated to the RoleEvent enum in this package. That enum's names, such as "levelUp",
         * are lower camel case, while these keys are Pascal case.
         */
        public class RoleEvent {
            public static final String ROLE_EVENT = "RoleEvent";
            public static final String ROLE_EVENT_TIME = "RoleEventTime";
            public static final String STAGE = "Stage";
            public static final String ROLE_NAME = "RoleName";
            public static final String ROLE_ID = "RoleId";
            public static final String ROLE_LEVEL = "RoleLevel";
            public static final String FIGHTING_CAPACITY = "FightingCapacity";
            public static final String VIP_LEVEL = "VipLevel";
            public static final String SERVER_ID = "ServerId";
            public static final String SERVER_NAME = "ServerName";

        }


    }

    /**
     * Holds the same strings as AdConstant.OrionAdParams.
     */
    public class OrionAdParams{
        public static final String AD_CHANNEL = "adChannel";
        public static final String AD_CODE_ID = "adCodeId";
        public static final String AD_TYPE = "adType";
        public static final String AD_UNIT_ID = "adUnitId";
        public static final String CALLBACK_NODE_NAME = "callbackNodeName";
        public static final String ECPM_INFO = "ecpmInfo";
    }



}
