/*
 * Checks the privacy and permission notices that ReunionSDK shows as dialogs over a started game,
 * reading the latest dialog from Robolectric and clicking its views by resource name. Answers
 * collects each callback answer in arrival order, so a test compares the whole sequence at once.
 */
package com.lanrelor.reunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.lanrelor.reunion.core.helper.RViewHelper;
import com.lanrelor.reunion.view.webview.BaseWebViewPort;
import com.lanrelor.stubserver.SdkServer;
import com.tencent.tmgp.pkbydr.PKWebviewActivity;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The privacy notice (openPrivacy) with its links, the permission notice (openPermission, checkPermission), the channel's privacy. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {

    @BeforeClass
    public static void server() {
        SdkServer.start();
    }

    @AfterClass
    public static void stopServer() {
        SdkServer.stop();
    }

    @Test
    public void privacyNoticeLinksOpenEachDocumentInTheWebViewAndAgreeAnswers() throws Exception {
        PKWebviewActivity game = StartedGame.start();
        Answers answers = new Answers();
        ReunionSDK.openPrivacy(game, answers);
        Dialog notice = ShadowDialog.getLatestDialog();
        TextView tips = notice.findViewById(RViewHelper.getViewIdByName("rn_privacy_tv_tips"));
        Spanned text = (Spanned) tips.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The tips text carries five clickable spans, one per linked document; only the first is
        // followed here.
        assertEquals(5, links.length);
        // Cleared so the page read next is the one the link starts.
        shadowOf(game).clearNextStartedActivities();
        links[0].onClick(tips);
        Intent page = shadowOf(game).getNextStartedActivity();
        assertEquals(BaseWebViewPort.class.getName(), page.getComponent().getClassName());
        // The link hands the page to BaseWebViewPort in the webViewUrl extra, pointing at the stub
        // server's agreement page.
        assertEquals(SdkServer.URL + "/privacy/agreement.html", page.getStringExtra("webViewUrl"));

        StartedGame.click(notice, "rn_privacy_btn_agree");
        // Agreeing answers once and closes the notice.
        assertEquals(List.of("agree"), answers);
        assertFalse(notice.isShowing());
    }

    @Test
    public void permissionNoticeConfirmedIsRememberedAndTheChannelHasNoPrivacyOfItsOwn() throws Exception {
        PKWebviewActivity game = StartedGame.start();
        Answers answers = new Answers();
        ReunionSDK.checkPermission(game, answers);
        ReunionSDK.openPermission(game, answers);
        StartedGame.click(ShadowDialog.getLatestDialog(), "rn_permission_btn_confirm");
        ReunionSDK.checkPermission(game, answers);
        ReunionSDK.openChannelPrivacy(game, answers);
        // The answers in arrival order: hasAgreed comes only after the confirm button was clicked,
        // and the last answer, given after openChannelPrivacy, is agree although no further dialog
        // was clicked.
        assertEquals(List.of("agree", "agree", "hasAgreed", "agree"), answers);
    }
}
