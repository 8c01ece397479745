package com.lanrelor.publisher.account.service;

import com.lanrelor.publisher.core.bean.AppPckConfig;
import com.lanrelor.publisher.core.config.SDKConfig;
import com.lanrelor.publisher.core.helper.AppInfoHelper;

/**
 * Links to the server's web pages.
 */
public class ServiceUrlBuilder {

    /**
     * The customer service (appeal) page: the server's feedback page for this app and channel,
     * which a user who is not signed in can open too.
     */
    public static String buildCustomerServiceUrl() {
        StringBuilder url = new StringBuilder(SDKConfig.formatFeedBackUrl(SDKConfig.getRequestAddress()));
        AppPckConfig appConfig = AppInfoHelper.getAppPckConfig();
        if (appConfig != null) {
            url.append("?appId=").append(appConfig.getAppId())
                    .append("&channelId=").append(appConfig.getChannelId())
                    .append("&apcId=").append(appConfig.getApcId());
        }
        return url.toString();
    }
}
