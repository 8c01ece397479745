/*
 * Drives share requests through ReunionSDK and GaiaShare and checks what StandInShare.received()
 * records and what the listener reports. Each test starts the SDK with SdkSetup.start, writes an
 * image file when it needs one, then calls a share method. In these tests a single way goes
 * straight to its platform, while several ways or none open a dialog that click() answers. Every
 * listener callback appends to results in call order, so the final assertions check both the
 * outcome and the order of the shares. The stub server runs once for the whole class.
 */
package com.lanrelor.reunion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.lanrelor.publisher.thirdparty.apiadapter.StandInShare;
import com.lanrelor.reunion.core.listener.ReunionListener;
import com.lanrelor.stubserver.SdkServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The game's shares through ReunionSDK / GaiaShare, the publisher's ShareHelper and ShareDialog, to the platform. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * Callbacks from every share in a test, in order: "ok" for a success, the error message for a
     * failure. JUnit makes a new instance for each test, so each test starts with an empty list.
     */
    private final List<String> results = new ArrayList<>();
    private final ReunionListener listener = new ReunionListener() {
        @Override
        public void onSuccess() {
            results.add("ok");
        }

        @Override
        public void onFailed(String errMsg) {
            results.add(errMsg);
        }
    };

    @BeforeClass
    public static void startServer() {
        SdkServer.start();
    }

    @AfterClass
    public static void stopServer() {
        SdkServer.stop();
    }

    /**
     * Latest share recorded by StandInShare, whose list is in arrival order; get(size - 1) throws
     * if no share has arrived yet.
     */
    private static StandInShare.Shared last() {
        List<StandInShare.Shared> shares = StandInShare.received();
        return shares.get(shares.size() - 1);
    }

    /**
     * Writes a one-byte shot.png in the app's files directory, replacing any earlier one. The
     * shares use only its path, and that name is the last segment of the content URI checked in
     * the system share test.
     */
    private static File image(Activity activity) throws IOException {
        File file = new File(activity.getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write('P');
        }
        return file;
    }

    /**
     * Presses the view with this id name in the most recent dialog, resolving the name against the
     * dialog's own package at run time.
     */
    private static void click(String idName) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(dialog.getContext().getResources()
                .getIdentifier(idName, "id", dialog.getContext().getPackageName())).performClick();
    }

    @Test
    public void sharesReachThePlatformChosen() throws Exception {
        Activity activity = SdkSetup.start();
        String img = image(activity).getPath();
        // No WeChat yet, so this first share fails and puts the not-installed message first in
        // results.
        ReunionSDK.shareWord(activity, listener, false, Collections.singletonList(1), "hello");
        SdkSetup.install("com.tencent.mm");
        SdkSetup.install("com.tencent.mobileqq");
        // With the apps installed, way 1 reaches the wx platform with the text unchanged.
        ReunionSDK.shareWord(activity, listener, false, Collections.singletonList(1), "hello");
        assertEquals("wx hello", last().platform + " " + last().text);

        // way 2 is WeChat moments, scene 1
        ReunionSDK.shareUrl(activity, listener, Collections.singletonList(2), "title", "http://127.0.0.1/page", img, "desc");
        assertEquals("1 title desc http://127.0.0.1/page " + img,
                last().scene + " " + last().title + " " + last().text + " " + last().url + " " + last().images.get(0));

        // two ways: the dialog lets the player choose
        ReunionSDK.shareImgText(activity, listener, false, Arrays.asList(1, 3), Arrays.asList(img), "title", "text", null, null);
        // The dialog waits for a choice; pressing the QQ friend item sends the image share to qq,
        // giving the third "ok".
        click("gp_share_item_qq_friend");
        assertEquals("qq " + img, last().platform + " " + last().images.get(0));
        // way 5 is Weibo
        SdkSetup.install("com.sina.weibo");
        ReunionSDK.shareUrl(activity, listener, Collections.singletonList(5), "title", "http://127.0.0.1/page", img, "desc");
        assertEquals("weibo title desc", last().platform + " " + last().title + " " + last().text);
        // No ways given, so the dialog opens, and its cancel button reports the cancel message
        // instead of sharing.
        GaiaShare.shareImgText(activity, listener, false, null, Arrays.asList(img), null, null, null, null);
        click("gp_share_ll_cancel");

        // One entry per share call: the failed first share, four successes, then the cancel.
        assertEquals(Arrays.asList("未安装微信，无法分享", "ok", "ok", "ok", "ok", "已取消分享"), results);
    }

    @Test
    public void systemShareGoesOutThroughTheChooser() throws Exception {
        Activity activity = SdkSetup.start();
        // With the system flag set, the share skips the platforms and starts the Android chooser,
        // whose EXTRA_INTENT holds the ACTION_SEND.
        ReunionSDK.shareImgText(activity, listener, true, null, image(activity).getPath(), "text");
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // the app's FileProvider hands the file out
        assertEquals("content://com.tencent.tmgp.pkbydr/gp_share_files/shot.png", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        ReunionSDK.shareWord(activity, listener, true, null, "hello");
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("hello", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Arrays.asList("ok", "ok"), results);
    }

    @Test
    public void emptyTitleOrTextIsRefused() throws Exception {
        Activity activity = SdkSetup.start();
        // Counted first, so the last assertion shows that neither refused share reached the
        // platform side.
        int shares = StandInShare.received().size();
        // A title of one space is refused just like an empty one, so the check treats blank text
        // as missing.
        GaiaShare.shareUrl(activity, listener, null, " ", "http://127.0.0.1/page", null, "desc");
        GaiaShare.shareWord(activity, listener, false, null, "");
        assertEquals(Arrays.asList("request fail, shareUrl fail, title can not be null!",
                "request fail, shareWord fail, content can not be null!"), results);
        assertEquals(shares, StandInShare.received().size());
    }
}
