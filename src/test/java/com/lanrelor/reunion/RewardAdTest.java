/*
 * Plays a reward ad sequence through both GaiaReport and the older ReunionSDK calls, recording
 * each listener call in one list. The listener order is checked right after the calls, so the test
 * needs these callbacks to run during them; the analytics events and the type 314 media callback
 * arrive later and are waited for.
 */
package com.lanrelor.reunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanrelor.reunion.core.bean.GaiaAdReward;
import com.lanrelor.reunion.core.listener.GaiaLoadRewardAdListener;
import com.lanrelor.reunion.core.listener.GaiaShowRewardAdListener;
import com.lanrelor.stubserver.Received;
import com.lanrelor.stubserver.SdkServer;
import com.tencent.tmgp.pkbydr.PKWebviewActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reward ads through the ad network (GroMore): each step reaches the game, the analytics and the ad media callback. */
@RunWith(RobolectricTestRunner.class)
public class RewardAdTest {

    @BeforeClass
    public static void server() {
        SdkServer.start();
    }

    @AfterClass
    public static void stopServer() {
        SdkServer.stop();
    }

    /** The names of the analytics events received so far that start with one of the prefixes. */
    static List<String> events(String... prefixes) {
        List<String> names = new ArrayList<>();
        for (Received r : SdkServer.events()) {
            for (String prefix : prefixes) {
                if (r.eventName.startsWith(prefix)) names.add(r.eventName);
            }
        }
        return names;
    }

    @Test
    public void preloadedAdShowsOnceAndLoadedAdIsCachedEachStepReported() throws Exception {
        List<String> calls = new ArrayList<>();
        GaiaShowRewardAdListener show = new GaiaShowRewardAdListener() {
            public void onAdShow(JSONObject extra) { calls.add("show"); }
            public void onAdComplete(JSONObject extra) { calls.add("complete"); }
            public void onAdSkipped(JSONObject extra) { calls.add("skipped"); }
            public void onAdClick(JSONObject extra) { calls.add("click"); }
            public void onAdError(int code, String msg, JSONObject extra) { calls.add("error " + code); }
            public void onAdClosed(JSONObject extra) { calls.add("closed"); }
            public void onAdReward(GaiaAdReward reward, JSONObject extra) { calls.add("reward"); }
        };
        GaiaLoadRewardAdListener load = new GaiaLoadRewardAdListener() {
            public void onLoadSuccess(JSONObject extra) { calls.add("loaded"); }
            public void onLoadFail(int code, String msg, JSONObject extra) { calls.add("load failed " + code); }
            public void onLoadCached(JSONObject extra) { calls.add("cached"); }
        };
        // Registered before the game starts, so the SDK's init preloads ad 945001.
        ReunionSDK.initPreloadRewardAdIds(new ArrayList<>(List.of("945001")));
        PKWebviewActivity game = StartedGame.start();
        GaiaReport.showRewardAd(game, "945001", show);
        // The second show of 945001, with no load in between, gets error -2.
        GaiaReport.showRewardAd(game, "945001", show);
        GaiaReport.loadRewardAd(game, "945002", load);
        // A second load of 945002 answers cached instead of loaded.
        GaiaReport.loadRewardAd(game, "945002", load);
        ReunionSDK.showRewardAd(game, "945002", show); // the older calls of ReunionSDK
        // Loading 945001 again after its show answers loaded, not cached.
        ReunionSDK.loadRewardAd(game, "945001", load);
        assertEquals(List.of("show", "complete", "reward", "closed", "error -2", "loaded", "cached", "show", "complete", "reward", "closed", "loaded"), calls);
        // 19 is the 18 steps compared below plus #pubAdInitSuccess.
        SdkSetup.waitFor(() -> events("#ad", "#pubAd").size() == 19 && !SdkServer.received(314).isEmpty());
        List<String> steps = events("#ad", "#pubAd");
        // remove returns true only if the event was there, and taking it out lets the other steps
        // be compared wherever the init event fell.
        assertTrue(steps.remove("#pubAdInitSuccess")); // the ad network's init at the SDK init
        assertEquals(List.of("#pubAdShowReq", "#adShow", "#adRewardComplete", "#pubAdReward", "#adClose",
                "#pubAdShowReq", "#pubAdError", "#adLoad", "#adLoadSuccess", "#adLoad", "#adLoadCache",
                "#pubAdShowReq", "#adShow", "#adRewardComplete", "#pubAdReward", "#adClose", "#adLoad", "#adLoadSuccess"), steps);
        JSONObject mediaCallback = SdkServer.received(314).get(0).body;
        // The first media callback is for the #adShow event, with iaaChannel 40002.
        assertEquals("#adShow 40002", mediaCallback.getString("eventName") + " " + mediaCallback.getInt("iaaChannel"));
    }
}
