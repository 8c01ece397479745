/*
 * Opens ReunionSDK.exitGame's dialog on the started game and records which listener method each
 * button calls. The first dialog gets a full back key press and must stay open, then its cancel
 * view is clicked and it must close. A second dialog is opened for the confirm click, because the
 * first is gone. The recorded order must be cancel, then confirm.
 */
package com.lanrelor.reunion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;

import com.lanrelor.reunion.core.listener.ReunionExitGameListener;
import com.lanrelor.stubserver.SdkServer;
import com.tencent.tmgp.pkbydr.PKWebviewActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** ReunionSDK.exitGame: the exit dialog and the answer of each button. */
@RunWith(RobolectricTestRunner.class)
public class ExitGameTest {

    @BeforeClass
    public static void server() {
        SdkServer.start();
    }

    @AfterClass
    public static void stopServer() {
        SdkServer.stop();
    }

    @Test
    public void exitGameAsksAndAnswersEachButton() throws Exception {
        PKWebviewActivity game = StartedGame.start();
        List<String> answers = new ArrayList<>();
        ReunionExitGameListener listener = new ReunionExitGameListener() {
            @Override
            public void onConfirm() {
                answers.add("confirm");
            }

            @Override
            public void onCancel() {
                answers.add("cancel");
            }
        };
        ReunionSDK.exitGame(game, listener);
        // getLatestDialog returns the dialog exitGame has just shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Down and up are both sent so the dialog sees a complete back press, not half of one.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing()); // the back key doesn't leave the choice
        StartedGame.click(dialog, "rn_eg_tv_cancel");
        assertFalse(dialog.isShowing());
        // A new exitGame call is needed because cancel closed the first dialog.
        ReunionSDK.exitGame(game, listener);
        StartedGame.click(ShadowDialog.getLatestDialog(), "rn_eg_tv_confirm");
        assertEquals(List.of("cancel", "confirm"), answers);
    }
}
