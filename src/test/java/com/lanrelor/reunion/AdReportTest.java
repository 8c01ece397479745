/*
 * Starts the game, sends two ad shows, an ad click, a game ad addition and a media app-start
 * report, then checks what the local SdkServer received. Analytics events come from
 * SdkServer.events(), minus those whose names start with #pub or #app. Ad media callbacks come
 * from SdkServer.received(314). The test waits for both kinds before asserting, because neither
 * has arrived when the report calls return.
 */
package com.lanrelor.reunion;

import static org.junit.Assert.assertEquals;

import com.lanrelor.reunion.core.constant.AdConstant.AdEvent;
import com.lanrelor.stubserver.Received;
import com.lanrelor.stubserver.SdkServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game's own ad reports: the analytics events, and the ad media callback (message 314) for shows and ad additions. */
@RunWith(RobolectricTestRunner.class)
public class AdReportTest {

    @BeforeClass
    public static void server() {
        SdkServer.start();
    }

    @AfterClass
    public static void stopServer() {
        SdkServer.stop();
    }

    @Test
    public void adReportsReachTheAnalyticsAndShowsTheMediaCallback() throws Exception {
        StartedGame.start();
        long now = System.currentTimeMillis();
        ReunionSDK.reportAdEvent(AdEvent.AD_SHOW, 40002, "AWARD", "945003", "12.5", now, null);
        ReunionSDK.reportAdEvent(AdEvent.AD_SHOW, 40002, "AWARD", "945003", "", now, null); // a show without its ecpm
        ReunionSDK.reportAdEvent(AdEvent.AD_CLICK, 40002, "AWARD", "945003", "", now, null);
        ReunionSDK.reportEventGameAdAddition("level_up", 3, now, null);
        ReunionSDK.reportEventMediaAppStart(now, "splash", null);
        // Both conditions are needed because the events and the 314 callbacks arrive separately;
        // two callbacks are expected, one for the show that has an ecpm and one for the ad
        // addition.
        SdkSetup.waitFor(() -> RewardAdTest.events("#media").size() > 0 && SdkServer.received(314).size() == 2);

        List<String> events = new ArrayList<>();
        for (Received r : SdkServer.events()) {
            // Keeps only the game's own reports, in the order the server received them.
            if (!r.eventName.startsWith("#pub") && !r.eventName.startsWith("#app")) events.add(r.eventName + " " + r.body);
        }
        // Four entries for five reports: the second AD_SHOW, with an empty ecpm, isn't expected
        // here, and #adClick's body has no ecpmInfo key because its ecpm was empty.
        assertEquals(List.of("#adShow {\"adChannel\":40002,\"adType\":\"AWARD\",\"adUnitId\":\"945003\",\"ecpmInfo\":\"12.5\"}",
                "#adClick {\"adChannel\":40002,\"adType\":\"AWARD\",\"adUnitId\":\"945003\"}",
                "#gameAdAddition {\"actionType\":\"level_up\",\"actionDepth\":3}",
                "#mediaCallbackAppStart {\"callbackNodeName\":\"splash\"}"), events);
        List<String> callbacks = new ArrayList<>();
        for (Received r : SdkServer.received(314)) {
            // optString gives an empty string for a missing key, and each callback has just one of
            // ecpmInfo and actionType, so the show yields "#adShow 12.5 2" and the addition
            // "#gameAdAddition level_up 2".
            callbacks.add(r.body.getString("eventName") + " " + r.body.optString("ecpmInfo") + r.body.optString("actionType") + " " + r.body.getInt("mediaId"));
        }
        // Natural-order sorting makes the check independent of which callback arrived first.
        callbacks.sort(null);
        assertEquals(List.of("#adShow 12.5 2", "#gameAdAddition level_up 2"), callbacks); // the media id of ad_config.json
        assertEquals(2, ReunionSDK.getAdMediaId());
    }
}
