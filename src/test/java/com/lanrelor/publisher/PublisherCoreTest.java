/*
 * Checks pieces of the publisher SDK under Robolectric: the signed-in user cache and its stored
 * history, the password format rules, the AES helper, and GaiaPublish init with its review and
 * payment entry points. The tests drive static singletons such as SPUtil, UserAuthCache and
 * SDKConfig, so state set in one test is still there for later ones. For that reason, the cache
 * test resets the preferences by reflection before it starts.
 */
package com.lanrelor.publisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.lanrelor.publisher.account.service.PasswordValidator;
import com.lanrelor.publisher.account.service.UserAuthCache;
import com.lanrelor.publisher.core.bean.OrderInfo;
import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.config.PublishConfig;
import com.lanrelor.publisher.core.config.SDKConfig;
import com.lanrelor.publisher.core.config.ServerMode;
import com.lanrelor.publisher.core.listener.PublishPayListener;
import com.lanrelor.publisher.thirdparty.apiadapter.AdapterFactory;
import com.lanrelor.publisher.utils.AesUtil;
import com.lanrelor.publisher.utils.SPUtil;
import com.lanrelor.reunion.SdkSetup;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PublisherCoreTest {

    /**
     * Builds a user whose open id and token carry the numeric id, so assertions can tell users
     * apart by "open1" or "token1".
     */
    private static UserAuthInfo user(int id) {
        UserAuthInfo info = new UserAuthInfo();
        info.setUserId(id);
        info.setOpenId("open" + id);
        info.setOpenToken("token" + id);
        return info;
    }

    @Test
    public void userCacheKeepsHistoryAndSignsOut() throws Exception {
        // Clears SPUtil's static preferences field by reflection before initSP, so the cache
        // starts from this test's application. logout then drops any user still signed in.
        Field sp = SPUtil.class.getDeclaredField("sp");
        sp.setAccessible(true);
        sp.set(null, null);
        Context app = RuntimeEnvironment.getApplication();
        SPUtil.initSP(app);
        UserAuthCache.logout();

        UserAuthCache.loginWithType(user(1), 2);
        UserAuthCache.loginWithType(user(2), 1);
        // Logging user 1 in a second time moves it to the front instead of adding an entry, so the
        // count stays at 2.
        UserAuthCache.loginWithType(user(1), 2);
        // Newest first, one entry per user; stored encrypted, under hashed keys.
        assertEquals(2, UserAuthCache.getHistoryCount());
        assertEquals("open1", UserAuthCache.getFirstHistory().getOpenId());
        // Reads the whole preferences file as one string, to show that no plaintext token and no
        // readable history key were written.
        String raw = app.getSharedPreferences("GAIAPublisherSDK", 0).getAll().toString();
        assertTrue(raw.contains("encFlag"));
        assertFalse(raw.contains("token1") || raw.contains("historyUserAuth"));

        // A dropped session comes back from the cache as a CACHE (0) sign-in.
        UserAuthCache.resetOpenToken();
        assertNull(UserAuthCache.getCurrentUser());
        // restoreCurrentUser brings the last user back with its token. takeLoginType then reports
        // 0, not the type 2 that user first logged in with.
        UserAuthCache.restoreCurrentUser();
        assertEquals("token1", UserAuthCache.getCurrentUser().getOpenToken());
        assertEquals(0, UserAuthCache.takeLoginType());

        // Logout ends automatic sign-in but keeps the history; a revoke of type 1 drops the user.
        UserAuthCache.logout();
        assertNull(UserAuthCache.getCachedAuthInfo());
        assertEquals(2, UserAuthCache.getHistoryCount());
        UserAuthCache.loginWithType(user(2), 1);
        // Revoking type 1 while user 2 (logged in with type 1) is current clears the current user
        // and removes user 2 from history. User 1 is left as the only entry.
        UserAuthCache.onTokenRevoked(1);
        assertNull(UserAuthCache.getCurrentUser());
        assertEquals(1, UserAuthCache.getHistoryCount());
        assertEquals("open1", UserAuthCache.getFirstHistory().getOpenId());
    }

    @Test
    public void passwordFormatAndRealNameCipher() {
        assertTrue(PasswordValidator.isValidFormat("Abc_123!"));
        assertFalse(PasswordValidator.isValidFormat("abc 1234"));
        assertFalse(PasswordValidator.isValidFormat("密码abc123"));
        assertFalse(PasswordValidator.isValid(null));

        // A 16-character key round-trips the Chinese text, while the 5-character key at the end
        // makes encrypt return null.
        String cipher = AesUtil.encrypt("0123456789abcdef", "张三");
        assertNotEquals("张三", cipher);
        assertEquals("张三", AesUtil.decrypt("0123456789abcdef", cipher));
        assertNull(AesUtil.encrypt("short", "张三"));
    }

    @Test
    public void gaiaPublishReachesTheSeamAndBillingStaysUnpaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        GaiaPublish.getInstance().init(activity, new PublishConfig.builder().initDebugMode(1).build());
        assertTrue(SDKConfig.sdkInitialized);
        assertEquals(ServerMode.TEST, SDKConfig.getServerMode());
        // The TapTap and payment checks below run with the server mode set to PROD.
        SDKConfig.serverMode = ServerMode.PROD;

        final List<String> events = new ArrayList<>();
        // With no TapTap package installed, the review callback reports false. After
        // SdkSetup.install("com.taptap"), the same call reports true.
        GaiaPublish.openReviewInTapTap(activity, "1", (success, extra) -> events.add("review:" + success));
        assertFalse(GaiaPublish.isTapTapInstalled(activity));
        SdkSetup.install("com.taptap");
        GaiaPublish.openReviewInTapTap(activity, "1", (success, extra) -> events.add("review:" + success));
        assertEquals("[review:false, review:true]", events.toString());

        PublishPayListener payListener = new PublishPayListener() {
            @Override
            public void onSuccess() {
                events.add("paid");
            }

            @Override
            public void onDealing() {
                events.add("dealing");
            }

            @Override
            public void onError(String errMsg) {
                events.add("error");
            }

            @Override
            public void onCancel() {
                events.add("unpaid");
            }
        };
        // Every adapter except Douyin gets this same filled-in order. events is cleared first so
        // that only the pay callbacks are recorded.
        OrderInfo order = new OrderInfo("a1", "p1", "c1", 600, "prod", "gems", "1", "", 63, "data", 1, 1, "", new JSONObject());
        events.clear();
        AdapterFactory.getAliPayAdapter().pay(activity, order, payListener);
        AdapterFactory.getWxAdapter().pay(activity, order, payListener);
        AdapterFactory.getUnifyPayAdapter().pay(activity, order, payListener);
        AdapterFactory.getCloudQuickPayAdapter().pay(activity, order, payListener);
        AdapterFactory.getDouyinAdapter().pay(activity, new OrderInfo(), payListener);
        // The four adapters that receive the full order each answer onCancel, recorded as unpaid.
        // The Douyin adapter, given an empty OrderInfo, answers onError.
        assertEquals("[unpaid, unpaid, unpaid, unpaid, error]", events.toString());
    }
}
