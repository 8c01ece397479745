/*
 * Checks the update and review calls against the stub server's app config, whose pckUrl names the
 * newest package. An empty pckUrl gives a failure. A set one is either opened through a chooser in
 * a browser the test registers, or downloaded from a local HTTP server and handed to an installer
 * as a file-provider URI. Results keeps callbacks in order, so each test waits on its size and
 * then compares the whole list.
 */
package com.lanrelor.reunion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.lanrelor.reunion.core.listener.ReunionListener;
import com.lanrelor.stubserver.SdkServer;
import com.sun.net.httpserver.HttpServer;
import com.tencent.tmgp.pkbydr.PKWebviewActivity;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

/** App update and store review: the newest package the server names, opened in the browser or downloaded and installed. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @BeforeClass
    public static void server() {
        SdkServer.start();
    }

    @AfterClass
    public static void stopServer() {
        SdkServer.stop();
    }

    /**
     * Both the listener and the list it fills, so waitFor can watch its size.
     */
    static class Results extends ArrayList<String> implements ReunionListener {
        @Override
        public void onSuccess() {
            add("ok");
        }

        @Override
        public void onFailed(String msg) {
            add(msg);
        }
    }

    /** Installs an app that opens intents of this action and mime type (or with an http link). */
    static void installHandler(String name, String action, String mimeType) throws Exception {
        ShadowPackageManager pm = shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName handler = new ComponentName("com.example." + name, "com.example." + name + ".Main");
        pm.addActivityIfNotPresent(handler);
        IntentFilter filter = new IntentFilter(action);
        // startActivity resolves an implicit intent to this filter only with CATEGORY_DEFAULT;
        // without a MIME type the filter matches any http URI.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (mimeType != null) {
            filter.addDataType(mimeType);
        } else {
            filter.addDataScheme("http");
        }
        pm.addIntentFilterForActivity(handler, filter);
    }

    @Test
    public void storeUpdateOpensTheNewestPackageInTheBrowserAndReviewGoesToTapTap() throws Exception {
        PKWebviewActivity game = StartedGame.start();
        Results results = new Results();
        SdkServer.app().put("pckUrl", ""); // no newer package
        ReunionSDK.openUpdateInAppStore(game, results);
        // The answer is delivered later, so wait for it before changing the config.
        SdkSetup.waitFor(() -> results.size() == 1);
        String newest = SdkServer.URL + "/download/pkbydr-1.1.0.apk";
        SdkServer.app().put("pckUrl", newest);
        installHandler("browser", Intent.ACTION_VIEW, null);
        // Drops activities started earlier, so the next one read is the update's chooser.
        shadowOf(game).clearNextStartedActivities();
        ReunionSDK.openUpdateInAppStore(game, results);
        SdkSetup.waitFor(() -> results.size() == 2);
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(newest, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());

        // No TapTap app is installed and the call answers at once, so its failure is checked
        // without waiting.
        ReunionSDK.openReviewInAppStore(game, results, "225313", null);
        assertEquals(List.of("当前包暂不支持更新！", "ok", "拉起taptap评论失败，请安装或更新TapTap客户端之后重试"), results);
    }

    @Test
    public void updateInTheAppDownloadsTheNewestPackageAndOpensTheInstaller() throws Exception {
        byte[] apk = "PK apk bytes".getBytes("UTF-8");
        // Port 0 lets the system pick a free port, and the handler serves the same bytes for any
        // path.
        HttpServer cdn = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        cdn.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        cdn.start();
        try {
            PKWebviewActivity game = StartedGame.start();
            SdkServer.app().put("pckUrl", "http://127.0.0.1:" + cdn.getAddress().getPort() + "/pkbydr-1.1.0.apk");
            installHandler("installer", Intent.ACTION_VIEW, "application/vnd.android.package-archive");
            Results results = new Results();
            // A path with no file fails at once with the missing-package message, the first entry.
            GaiaCommon.installAppByApkPath(game, new File(game.getCacheDir(), "none.apk").getPath(), results);
            shadowOf(game).clearNextStartedActivities();
            GaiaPlugin.openUpdateInAppOrStore(game, results);
            // The download runs in the background, so wait for its result.
            SdkSetup.waitFor(() -> results.size() == 2);
            assertEquals(List.of("应用安装失败，请检查安装包是否存在！", "ok"), results);
            Intent install = shadowOf(game).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The installer gets a content URI from the app's provider; reading it back gives
            // exactly the served bytes, so the whole download was written.
            assertEquals(game.getPackageName() + ".GaiaReunionFileProvider", install.getData().getAuthority());
            assertArrayEquals(apk, game.getContentResolver().openInputStream(install.getData()).readAllBytes());
        } finally {
            // Runs even when an assertion fails, so the port is freed.
            cdn.stop(0);
        }
    }
}
