/*
 * Brings the game up as a player would: launches the activity, agrees to the privacy dialog if one
 * is showing, then waits until the SDK reports it is initialized. Later calls in the same process
 * may find the SDK already initialized, so the first wait ends on either condition and the agree
 * step runs only when a dialog is showing.
 */
package com.lanrelor.reunion;

import static com.lanrelor.reunion.SdkSetup.waitFor;

import android.app.Dialog;

import com.lanrelor.reunion.core.helper.RViewHelper;
import com.tencent.tmgp.pkbydr.PKWebviewActivity;
import com.tencent.tmgp.pkbydr.PKWebviewActivityTest;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The game as a player starts it: splash, privacy consent agreed, SDK init (once per test process). */
final class StartedGame {
    private StartedGame() {
    }

    static PKWebviewActivity start() throws InterruptedException {
        PKWebviewActivity game = PKWebviewActivityTest.launch();
        waitFor(() -> ShadowDialog.getLatestDialog() != null || ReunionSDK.isSdkInited());
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            click(privacy, "rn_privacy_btn_agree");
        }
        waitFor(ReunionSDK::isSdkInited);
        return game;
    }

    static void click(Dialog dialog, String idName) {
        dialog.findViewById(RViewHelper.getViewIdByName(idName)).performClick();
        // Runs work posted by the click before returning, so callers see its result.
        ShadowLooper.idleMainLooper();
    }
}
