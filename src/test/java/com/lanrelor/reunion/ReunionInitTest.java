/*
 * Exercises ReunionSDK's init as a game does it: first refused without an activity, then full,
 * checking what reaches the stub server. The full init is checked through the adapter chosen, the
 * server config applied, the first analytics event and one signed activation message, whose sign
 * the test recomputes.
 */
package com.lanrelor.reunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.provider.Settings;

import com.lanrelor.reunion.core.config.ReunionConfig;
import com.lanrelor.reunion.core.config.SDKConfig;
import com.lanrelor.reunion.core.helper.AppInfoHelper;
import com.lanrelor.stubserver.Received;
import com.lanrelor.stubserver.SdkServer;

import org.junit.AfterClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;

/**
 * NAME_ASCENDING runs aNullActivityInitLeavesTheInitOpen first, since "a" sorts before "i"; in the
 * other order SdkSetup.start would already have initialised the SDK.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ReunionInitTest {

    @AfterClass
    public static void stopServer() {
        SdkServer.stop();
    }

    /** Runs first: an init before the activity exists is refused and leaves the init to the next call. */
    @Test
    public void aNullActivityInitLeavesTheInitOpen() {
        // A null activity must leave both flags false, so the later init still proceeds.
        ReunionSDK.init((Activity) null, new ReunionConfig.builder().build());
        assertFalse(ReunionSDK.isSdkInitProceed());
        assertFalse(ReunionSDK.isSdkInited());
    }

    @Test
    public void initAppliesTheServerConfigAndReportsTheDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a device has an ANDROID_ID, Robolectric leaves it unset
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        String deleteUrl = SdkServer.URL + "/privacy/account-delete-v2.html";
        // Put into the server's app config before start, so init picks it up; it comes back
        // through getPrivacyConfig below.
        SdkServer.app().put("accountDeleteUrl", deleteUrl);
        SdkSetup.start();

        // the Application found the channel named in the config asset
        assertEquals(com.lanrelor.reunion.apiadapter.gaia.AdapterFactory.class, ReunionSDK.getAdapterFactory().getClass());
        assertEquals(10086, SdkServer.received(1).get(0).body.getInt("apcId"));
        assertTrue(AppInfoHelper.isServerConfigReady());
        assertEquals(deleteUrl, ReunionSDK.getPrivacyConfig().optString("accountDeleteUrl"));
        // orion started with the app's id and version: its events reach the server
        SdkSetup.waitFor(() -> !SdkServer.events().isEmpty());
        assertEquals("100231", SdkServer.events().get(0).event.getCp().getAppId());

        SdkSetup.waitFor(() -> !SdkServer.received(4).isEmpty());
        List<Received> activations = SdkServer.received(4);
        // Exactly one activation: the device is reported once.
        assertEquals(1, activations.size());
        Received activation = activations.get(0);
        // The ANDROID_ID put above is what the envelope carries.
        assertEquals("9774d56d682e549c", activation.envelope.getBaseMsg().getAndroidIdBytes().toStringUtf8());
        // signed: MD5 of the signed values in key order, then the client sign key of keyInfo
        String signed = activation.envelope.getAppIdBytes().toStringUtf8() + activation.envelope.getAppVersionBytes().toStringUtf8()
                + activation.envelope.getChannelId() + activation.envelope.getChannelSdkVersionBytes().toStringUtf8() + 4
                + activation.envelope.getPckNameBytes().toStringUtf8() + activation.envelope.getPckSignatureBytes().toStringUtf8()
                + activation.envelope.getReunionSdkVersionBytes().toStringUtf8() + activation.envelope.getSecondaryChannelIdBytes().toStringUtf8()
                + activation.envelope.getTimestamp() + SDKConfig.clientSignKey;
        // The 4 in the chain is the same number the activation is looked up by at received(4).
        byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.getBytes("UTF-8"));
        // BigInteger with signum 1 reads the digest as unsigned, and %032x pads to 32 hex digits,
        // so a digest starting with byte 0x0a gives "0a..." instead of losing the leading zero.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), activation.envelope.getSignBytes().toStringUtf8());
    }
}
