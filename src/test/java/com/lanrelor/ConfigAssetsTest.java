package com.lanrelor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;

import com.lanrelor.publisher.core.config.SDKConfig;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.funcmsg.ApcMediaFuncMsg;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.logic.RequestMsg;
import com.lanrelor.publisher.logic.RequestSender;
import com.lanrelor.publisher.response.AppConfigResponse;
import com.lanrelor.stubserver.Received;
import com.lanrelor.stubserver.SdkServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The config assets: keyInfo read through the white-box tables of dec_key, the plain config it names. */
@RunWith(RobolectricTestRunner.class)
public class ConfigAssetsTest {
    @BeforeClass
    public static void startServer() {
        SdkServer.start();
    }

    @AfterClass
    public static void stopServer() {
        SdkServer.stop();
    }

    @Test
    public void publisherReadsItsSettingsFromTheAssetsAndReachesTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("30820122")};
        AppInfoHelper.initLocalAppConfig(app);
        assertEquals(SdkServer.URL + SdkServer.REQUEST_PATH, SDKConfig.formatRequestUrl(SDKConfig.getRequestAddress()));
        assertEquals(16, SDKConfig.getAesKey().length());

        AtomicReference<Object> result = new AtomicReference<>();
        RequestMsg msg = new RequestMsg();
        msg.setFuncMsg(new ApcMediaFuncMsg(AppInfoHelper.getAppPckConfig().getApcId(), 0));
        RequestSender.send(msg, new RequestListener() {
            @Override
            public void onSuccess(IResponse response) {
                result.set(response);
            }

            @Override
            public void onFail(int ret, String message) {
                result.set(ret + " " + message);
            }

            @Override
            public void onFinish() {
            }
        });
        for (int i = 0; i < 200 && result.get() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(AppConfigResponse.class, result.get().getClass());
        assertEquals("com.tencent.tmgp.pkbydr", ((AppConfigResponse) result.get()).getPackageName());
        List<Received> init = SdkServer.received(1);
        assertEquals(AppInfoHelper.getAppPckConfig().getAppId(), init.get(init.size() - 1).envelope.getAppId());
    }
}
