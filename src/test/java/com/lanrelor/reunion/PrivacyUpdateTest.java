/*
 * Shows that a privacy agreement version raised at the stub server makes the SDK ask again: the
 * flag reads false after start, checkPrivacy opens the dialog with its update title, and a refusal
 * can be cancelled back to the same dialog before agreeing.
 */
package com.lanrelor.reunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.lanrelor.reunion.core.helper.RViewHelper;
import com.lanrelor.stubserver.SdkServer;
import com.tencent.tmgp.pkbydr.PKWebviewActivity;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A newer privacy version at the server: the agreed version is no longer enough, checkPrivacy asks again. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyUpdateTest {

    @BeforeClass
    public static void server() {
        SdkServer.start();
    }

    @AfterClass
    public static void stopServer() {
        SdkServer.stop();
    }

    @Test
    public void newerVersionAsksAgainAndRefusingCanBeTakenBack() throws Exception {
        // Set before the game starts, so the config the SDK fetches at init already carries the
        // new version.
        SdkServer.app().put("agreementVersion", "2");
        PKWebviewActivity game = StartedGame.start();
        SdkSetup.waitFor(() -> !ReunionSDK.checkPrivacyFlag());
        // waitFor gives up silently after its tries, so the flag is asserted again here.
        assertFalse(ReunionSDK.checkPrivacyFlag());

        Answers answers = new Answers();
        ReunionSDK.checkPrivacy(game, answers);
        Dialog privacy = ShadowDialog.getLatestDialog();
        TextView title = privacy.findViewById(RViewHelper.getViewIdByName("rn_privacy_tv_title"));
        assertEquals(game.getString(RViewHelper.getStringIdByName("rn_privacy_update_title")), title.getText().toString());
        StartedGame.click(privacy, "rn_privacy_btn_refuse");
        // Refusing opens a confirm dialog; cancelling it leaves the privacy dialog showing.
        StartedGame.click(ShadowDialog.getLatestDialog(), "rn_cd_tv_cancel");
        assertTrue(privacy.isShowing());
        StartedGame.click(privacy, "rn_privacy_btn_agree");
        assertEquals(List.of("agree"), answers);
        // Agreeing turns the flag back to true.
        assertTrue(ReunionSDK.checkPrivacyFlag());
    }
}
