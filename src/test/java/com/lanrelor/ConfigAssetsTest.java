/*
 * Reads the bundled config assets through the reunion SDK and then the publisher SDK, and sends
 * one request from each to a local stub server. Each test checks both the decoded settings and
 * what the server received. A listener callback fills the result holder, await polls it, and last
 * picks the newest captured request of a message type.
 */
package com.lanrelor;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.lanrelor.publisher.core.config.SDKConfig;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.funcmsg.ApcMediaFuncMsg;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.logic.RequestMsg;
import com.lanrelor.publisher.logic.RequestSender;
import com.lanrelor.publisher.response.AppConfigResponse;
import com.lanrelor.reunion.core.bean.cache.SdkInitConfig;
import com.lanrelor.reunion.core.config.ClientConfig;
import com.lanrelor.reunion.core.helper.AssetConfigLoader;
import com.lanrelor.reunion.core.listener.TaskResultListener;
import com.lanrelor.reunion.message.ApcInitMessage;
import com.lanrelor.reunion.request.BaseResponse;
import com.lanrelor.reunion.request.RequestPacket;
import com.lanrelor.reunion.response.AgreementInfo;
import com.lanrelor.stubserver.Received;
import com.lanrelor.stubserver.SdkServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The config assets, read by both SDKs (keyInfo and clientKeyInfo through the white-box tables of
 * dec_key, then the plain config keyInfo names), and the request each sends with them to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigAssetsTest {
    /**
     * JUnit makes a new instance for each test, so every test starts with an empty result;
     * callbacks store either a response object or "code message" on failure.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();
    private Application app;

    @BeforeClass
    public static void startServer() {
        SdkServer.start();
    }

    @AfterClass
    public static void stopServer() {
        SdkServer.stop();
    }

    @Before
    public void signedPackage() {
        app = RuntimeEnvironment.getApplication();
    }

    private void await() throws InterruptedException {
        // Waits at most 200 × 20 ms = 4 s and idles the main looper so that posted callbacks run.
        for (int i = 0; i < 200 && result.get() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private static Received last(int msgType) {
        List<Received> list = SdkServer.received(msgType);
        // Takes the newest request of that type; if none was received, list.get(-1) throws
        // IndexOutOfBoundsException.
        return list.get(list.size() - 1);
    }

    @Test
    public void reunionReadsTheAssetsAndSendsItsEnvelope() throws Exception {
        com.lanrelor.reunion.core.config.SDKConfig.configFileName = null; // keyInfo is read once per process
        SdkInitConfig info = com.lanrelor.reunion.core.helper.AppInfoHelper.initAppInfo(app, AssetConfigLoader.loadConfigJson(app));
        com.lanrelor.reunion.core.config.SDKConfig.initServerConfig(AssetConfigLoader.loadConfigJson(app));
        assertEquals("gaia", info.getChannelName());
        // The server URL from the assets, with the request path appended, must equal the stub
        // server's own request URL, which shows that the assets point at the stub.
        assertEquals(SdkServer.URL + SdkServer.REQUEST_PATH,
                com.lanrelor.reunion.core.config.SDKConfig.appendRequestPath(com.lanrelor.reunion.core.config.SDKConfig.getServerUrl()));
        assertEquals("/client/cloud/get", ClientConfig.getCloudFileUrl());

        RequestPacket packet = new RequestPacket();
        // The init message is built from the asset's apcId, and the checks after the wait confirm
        // that the same id arrived in the request body.
        packet.setBaseMessage(new ApcInitMessage(info.getApcId()));
        com.lanrelor.reunion.request.RequestSender.send(packet, new TaskResultListener() {
            @Override
            public void onSuccess(BaseResponse response) {
                result.set(response);
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFail(int code, String errMsg) {
                result.set(code + " " + errMsg);
            }
        });
        await();
        // If the request failed, result holds a String and this cast throws, so a failure shows up
        // as ClassCastException rather than as a mismatch.
        assertEquals(info.getPrivacyVersion(), ((AgreementInfo) result.get()).getAgreementVersion());
        Received sent = last(1);
        assertEquals(info.getApcId(), sent.body.getInt("apcId"));
        // The envelope's secondary channel id is the numeric asset value written as a decimal
        // string, and the package name travels in the envelope too.
        assertEquals(String.valueOf(info.getSecondaryChannelId()), sent.envelope.getSecondaryChannelIdBytes().toStringUtf8());
        assertEquals(info.getPackageName(), sent.envelope.getPckNameBytes().toStringUtf8());
    }

    @Test
    public void publisherReadsItsSettingsFromTheAssetsAndReachesTheServer() throws Exception {
        SDKConfig.configFileName = null; // keyInfo is read once per process
        AppInfoHelper.initLocalAppConfig(app);
        assertEquals(SdkServer.URL + SdkServer.REQUEST_PATH, SDKConfig.formatRequestUrl(SDKConfig.getRequestAddress()));
        assertEquals(16, SDKConfig.getAesKey().length());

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
        await();
        // The reply names this app's package, and the envelope's appId matches the one in the
        // publisher's package config.
        assertEquals("com.tencent.tmgp.pkbydr", ((AppConfigResponse) result.get()).getPackageName());
        assertEquals(AppInfoHelper.getAppPckConfig().getAppId(), last(1).envelope.getAppIdBytes().toStringUtf8());
    }
}
