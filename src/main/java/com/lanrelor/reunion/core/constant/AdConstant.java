/*
 * Groups ad constants: int channel codes, ad type strings, media ids, an event enum and parameter
 * key strings. The nested holder classes only hold constants. AdEvent pairs each event name with a
 * flag that other code reads through isNeedQueryCallback.
 */
package com.lanrelor.reunion.core.constant;

public class AdConstant {

    public static final String KEY_REWARD_AD_IDS = "rewardAdIds";

    /**
     * CHANNEL is 10001 and the rest lie in 40001 to 40007. Each value is distinct, but they are
     * not declared in numeric order: BAI_DU (40005) comes before KUAI_SHOU (40004).
     */
    public class AdChannel {
        public static final int CHANNEL = 10001;
        public static final int PANGOLIN = 40001;
        public static final int GRO_MORE = 40002;
        public static final int Y_L_HUI = 40003;
        public static final int BAI_DU = 40005;
        public static final int KUAI_SHOU = 40004;
        public static final int UNITY = 40006;
        public static final int SIGMOB = 40007;
    }

    /**
     * Each string value equals its constant name.
     */
    public class AdType {
       public static final String AWARD = "AWARD";
       public static final String BANNER = "BANNER";
    }

    public class AdMediaId {
        public static final int BYTE_DANCE = 1;
        public static final int TENCENT_GDT = 2;
    }

    /**
     * Every event string starts with "#", not the "#pub" prefix that EventType adds. Six of the
     * sixteen constants set needQueryCallback to true: REGISTER, LOGIN, both INFULL_SUCCESS
     * variants, GAME_AD_ADDITION and AD_SHOW.
     */
    public enum AdEvent {
        REGISTER("#register", true),
        LOGIN("#login", true),
        INFULL_SUCCESS("#infullSuccess", true),
        INFULL_SUCCESS_V2("#infullSuccessV2", true),
        GAME_AD_ADDITION("#gameAdAddition", true),
        AD_LOAD("#adLoad", false),
        AD_LOAD_CACHE("#adLoadCache", false),
        AD_LOAD_SUCCESS("#adLoadSuccess", false),
        AD_LOAD_FAIL("#adLoadFail", false),
        AD_SHOW("#adShow", true),
        AD_CLICK("#adClick", false),
        AD_CLOSE("#adClose", false),
        AD_REWARD_COMPLETE("#adRewardComplete", false),
        AD_REWARD_TRIGGER("#adRewardTrigger", false),
        AD_REWARD_PROVIDE("#adRewardProvide", false),
        MEDIA_CALLBACK_APP_START("#mediaCallbackAppStart", false)
        ;

        private String adEvent;
        /**
         * Set once in the constructor, and no setter exists, so each constant's flag is fixed.
         */
        private boolean needQueryCallback;

        AdEvent(String adEvent, boolean needQueryCallback) {
            this.adEvent = adEvent;
            this.needQueryCallback = needQueryCallback;

        }

        public String getAdEvent() {
            return adEvent;
        }

        public boolean isNeedQueryCallback() {
            return needQueryCallback;
        }
    }

    /**
     * Holds the same six key strings as EventType.OrionAdParams, in a different order.
     */
    public class OrionAdParams {
        public static final String AD_CODE_ID = "adCodeId";
        public static final String ECPM_INFO = "ecpmInfo";
        public static final String AD_CHANNEL = "adChannel";
        public static final String AD_TYPE  = "adType";
        public static final String AD_UNIT_ID = "adUnitId";
        public static final String CALLBACK_NODE_NAME =  "callbackNodeName";
    }
}
