/*
 * An Application that records itself as a static instance in attachBaseContext. It then resolves
 * an adapter factory from the asset config by channel name and sends that factory's user adapter
 * INIT_ATTACH_BASE_CONTEXT. Android calls attachBaseContext before onCreate, so this step comes
 * first. onCreate then starts OrionAPI and the Reunion SDK with this package's name.
 */
package com.lanrelor.reunion;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.lanrelor.orion.sdk.main.OrionAPI;
import com.lanrelor.reunion.apiadapter.AdapterFactoryRegistry;
import com.lanrelor.reunion.apiadapter.IAdapterFactory;
import com.lanrelor.reunion.core.bean.cache.SdkInitConfig;
import com.lanrelor.reunion.core.constant.FuncType;
import com.lanrelor.reunion.core.helper.AppInfoHelper;
import com.lanrelor.reunion.core.helper.AssetConfigLoader;
import com.lanrelor.reunion.utils.ReunionLog;

import org.json.JSONObject;

/**
 * 旧版接入方式使用的 Application，在 attachBaseContext 中根据本地配置加载渠道适配工厂并完成初始化。
 */
@Deprecated
public class ReunionSdkApplication extends Application {

    /**
     * Set in attachBaseContext, so getInstance returns null until the framework attaches this
     * application.
     */
    private static ReunionSdkApplication instance = null;

    private static IAdapterFactory loadAdapterFactory(Context context) {
        try {
            JSONObject configInfo = AssetConfigLoader.loadConfigJson(context);
            if (null == configInfo || TextUtils.isEmpty(configInfo.toString())) {
                ReunionLog.error("initAdapterFactory fail, configInfo is empty !");
                return null;
            }

            // App info that is already set takes precedence. The loaded config is parsed into
            // AppInfoHelper only when none exists yet.
            SdkInitConfig appInfo = null != AppInfoHelper.getAppInfo() ? AppInfoHelper.getAppInfo() : AppInfoHelper.setAppInfo(configInfo);
            if (null == appInfo) {
                ReunionLog.error("initAdapterFactory fail, appInfo is null!");
                return null;
            }

            if (TextUtils.isEmpty(appInfo.getChannelName())) {
                ReunionLog.error("initLocalAppConfig fail, appInfo'channelName is null!");
                return null;
            }

            // Looks up the factory by channel name. A miss is logged and null is returned as is.
            IAdapterFactory adapterFactory = AdapterFactoryRegistry.get(appInfo.getChannelName());
            if (null == adapterFactory) {
                ReunionLog.error(String.format("adapterFactory is null! channelName : %s", appInfo.getChannelName()));
            }
            return adapterFactory;

        } catch (Exception e) {
            // Any exception while loading or parsing gives null after the stack trace is printed.
            ReunionLog.printStackTrace(e);
        }
        return null;
    }

    public static Application getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
        // loadAdapterFactory can return null on a missing or bad config; the attach call is then
        // skipped, and the failure is already logged.
        IAdapterFactory adapterFactory = loadAdapterFactory(this);
        if (null != adapterFactory) {
            adapterFactory
                    .adtUser()
                    .callFunction(null, FuncType.INIT_ATTACH_BASE_CONTEXT);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // OrionAPI gets the application before the Reunion SDK is initialised with the package
        // name.
        OrionAPI.onApplicationCreate(this);
        ReunionSDK.initApplicationSdk(this, this.getPackageName());
    }
    
}
