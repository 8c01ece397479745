/*
 * Drives GaiaCommon's permission calls from a started game under Robolectric, with the stub SDK
 * server up for the whole class. The request travels as an Intent to PermissionActivity, which the
 * test builds from that Intent, and the answer is fed back by calling onRequestPermissionsResult
 * by hand. Only an answer under the screen's own request code finishes it and reaches the game's
 * callback; the checks and the settings Intent are then read off the same game.
 */
package com.lanrelor.reunion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.lanrelor.reunion.view.PermissionActivity;
import com.lanrelor.stubserver.SdkServer;
import com.tencent.tmgp.pkbydr.PKWebviewActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Runtime permissions through GaiaCommon: the request in PermissionActivity, the checks, the settings page. */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest {

    @BeforeClass
    public static void server() {
        SdkServer.start();
    }

    @AfterClass
    public static void stopServer() {
        SdkServer.stop();
    }

    @Test
    public void requestedPermissionIsAskedInItsActivityAndTheAnswerReachesTheGame() throws Exception {
        PKWebviewActivity game = StartedGame.start();
        String[] asked = {Manifest.permission.CAMERA};
        List<String> results = new ArrayList<>();
        // Clears what the game's start launched, so the next read returns the Intent that
        // requestPermissionList starts.
        shadowOf(game).clearNextStartedActivities();
        // The callback records each answer as "permission=grant", so a granted camera shows up as
        // "android.permission.CAMERA=0".
        GaiaCommon.requestPermissionList(game, asked, (permissions, grants) -> results.add(permissions[0] + "=" + grants[0]));
        Intent started = shadowOf(game).getNextStartedActivity();
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class, started).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(asked, request.requestedPermissions);

        // An answer under a request code one above the screen's own must be ignored.
        screen.onRequestPermissionsResult(request.requestCode + 1, asked, new int[] {0});
        assertFalse(screen.isFinishing()); // another request's answer
        // Grants the camera in the shadow application, which the checks below read.
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        screen.onRequestPermissionsResult(request.requestCode, asked, new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(screen.isFinishing());
        assertEquals(List.of(Manifest.permission.CAMERA + "=0"), results);
        assertEquals(PackageManager.PERMISSION_GRANTED, GaiaCommon.checkAccessPermission(game, Manifest.permission.CAMERA));
        // Results come back in input order as platform constants: 0 is PERMISSION_GRANTED for the
        // camera and -1 is PERMISSION_DENIED for the microphone, which was never granted.
        assertArrayEquals(new int[] {0, -1}, GaiaCommon.checkAccessPermissions(game, new String[] {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}));

        GaiaCommon.startPermissionSettings(game);
        Intent settings = shadowOf(game).getNextStartedActivity();
        // The settings page is the app details screen, addressed by a package: URI of the game's
        // own package.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + game.getPackageName(), settings.getDataString());
    }
}
