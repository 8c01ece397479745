/*
 * Starts the game, sets the crash reporter's user id, scene tag and user data, then triggers a
 * test Java crash and checks the last log entry under the BuglyAdapter tag, whose message lists
 * the three values and whose throwable carries the crash.
 */
package com.lanrelor.reunion;

import static org.junit.Assert.assertEquals;

import com.lanrelor.reunion.core.constant.CrashType;
import com.lanrelor.stubserver.SdkServer;
import com.tencent.tmgp.pkbydr.PKWebviewActivity;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The crash reporter (Bugly) set up at the SDK init: a crash is reported with the game's user id, scene and data. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    @BeforeClass
    public static void server() {
        SdkServer.start();
    }

    @AfterClass
    public static void stopServer() {
        SdkServer.stop();
    }

    @Test
    public void testCrashIsReportedWithTheUserIdSceneAndData() throws Exception {
        PKWebviewActivity game = StartedGame.start();
        ReunionSDK.setBuglyUserId(501);
        ReunionSDK.setBuglyUserSceneTag(game, 7);
        ReunionSDK.putBuglyUserData(game, "level", "12");
        // The crash runs on its own thread and is joined before the logs are read, so the report
        // is logged by the time of the check.
        Thread player = new Thread(() -> ReunionSDK.testCrashReport(CrashType.JAVA_CRASH));
        player.start();
        player.join();
        List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag("BuglyAdapter");
        // Takes the last entry, since earlier setup may also log under this tag.
        ShadowLog.LogItem report = reports.get(reports.size() - 1);
        assertEquals("crash, userId : 501, sceneTag : 7, userData : {level=12}", report.msg);
        assertEquals("test java crash", report.throwable.getMessage());
    }
}
