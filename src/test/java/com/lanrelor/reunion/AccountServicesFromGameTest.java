/*
 * Runs the game-facing ReunionSDK account services through the publisher's dialogs against the
 * stub SdkServer, started once for the class. loggedIn starts the game activity, logs in a freshly
 * seeded account and closes the prompts that may follow. The single test then calls each service
 * in turn on that game: a ReunionSDK call, openStarted for the activity it started, waitDialog for
 * the expected dialog type, then work on its views. Outcomes land in results, cleared before each
 * step, and later steps rely on earlier ones: the password reset needs the mobile just bound, and
 * the game-user binding logs in with the new password.
 */
package com.lanrelor.reunion;

import static com.lanrelor.reunion.SdkSetup.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanrelor.publisher.account.view.dialog.BaseDialog2;
import com.lanrelor.reunion.core.constant.AddictLimitType;
import com.lanrelor.reunion.core.constant.FuncType;
import com.lanrelor.reunion.core.constant.RealNameStartWay;
import com.lanrelor.reunion.core.helper.RViewHelper;
import com.lanrelor.publisher.account.service.FloatViewManager;
import com.lanrelor.reunion.core.listener.ReunionBindCpUserListener;
import com.lanrelor.reunion.core.listener.ReunionBindMobileListener;
import com.lanrelor.reunion.core.listener.ReunionBindTapAccountListener;
import com.lanrelor.reunion.core.listener.ReunionListener;
import com.lanrelor.reunion.core.listener.ReunionLoginListener;
import com.lanrelor.reunion.core.listener.ReunionResetPasswordListener;
import com.lanrelor.reunion.core.listener.ReunionVerifyIdentityListener;
import com.lanrelor.stubserver.SdkServer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The account services the game asks of ReunionSDK, from the started app through the publisher's
 * screens. The publisher's login screen opens once per process, so one test logs in and goes
 * through the services in turn.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountServicesFromGameTest {
    /**
     * Listener texts of the current step; cleared between steps so each assertion sees only its
     * own callbacks.
     */
    private final List<String> results = new ArrayList<>();

    @BeforeClass
    public static void server() throws org.json.JSONException {
        // Started once for the class, so every step shares the server's accounts and codes.
        SdkServer.start();
        // the game-user binding service on
        SdkServer.app().put("bindCpUserFlag", 1);
    }

    @AfterClass
    public static void stopServer() {
        SdkServer.stop();
    }

    private static View view(String idName) {
        // Views are looked up in the latest dialog by the id RViewHelper gives for the name; a
        // missing view fails with the dialog type that was showing.
        View v = ShadowDialog.getLatestDialog().findViewById(RViewHelper.getViewIdByName(idName));
        assertNotNull(idName + " in dialog " + BaseDialog2.getDialogType(), v);
        return v;
    }

    private static void type(String idName, String text) {
        ((TextView) view(idName)).setText(text);
    }

    private static void openStarted(Activity from) {
        // getNextStartedActivity takes the intent off the queue, so each started activity is
        // brought up once; a call that started none leaves nothing to take.
        Intent started = shadowOf(from).getNextStartedActivity();
        try {
            // The class is loaded by name from the intent's component and built with the intent
            // itself, so its extras reach the activity; setup drives it through to resumed.
            Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void waitDialog(int type) throws InterruptedException {
        // The latest dialog must also be showing, since the type can change before the dialog is
        // on screen; the assertion fails with both types if the wait ended without a match.
        waitFor(() -> BaseDialog2.getDialogType() == type && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(type, BaseDialog2.getDialogType());
    }

    /**
     * The game logs in through ReunionSDK with a new account, no mobile and no real name (the
     * check at login cancelled); the prompts after login are closed.
     */
    private Activity loggedIn(String userName) throws Exception {
        // The identity check at login is cancelled before the game starts, so the account logs in
        // without a real name.
        ReunionSDK.cancelVerifyIdCheck();
        Activity game = StartedGame.start();
        // The password is stored as the MD5 hex of "abc123", padded to 32 digits.
        SdkServer.addAccount(userName, String.format("%032x", new java.math.BigInteger(1,
                java.security.MessageDigest.getInstance("MD5").digest("abc123".getBytes("UTF-8")))), "");
        ReunionSDK.login(game, new ReunionLoginListener() {
            @Override
            public void onSuccess(JSONObject req) {
                results.add("login");
            }

            @Override
            public void onFailed(int code, String err) {
                results.add("failed " + err);
            }

            @Override
            public void onAddictLimit(AddictLimitType limitType) {
                results.add("limit");
            }
        });
        openStarted(game);
        waitDialog(2);
        ((CheckBox) view("gpa_lm_check_privacy")).setChecked(true);
        // Privacy is ticked first; the account item then leads from dialog type 2 to the account
        // login, type 3.
        view("gpa_lm_item_account").performClick();
        waitDialog(3);
        type("gpa_la_et_account", userName);
        type("gpa_la_et_password", "abc123");
        view("gpa_la_btn_login").performClick();
        // Up to 5 rounds: each waits for the login result or for a showing dialog of type 5 or 17
        // other than the one at the round's start, and closes that prompt by its close view; the
        // loop stops once the login is heard.
        for (int i = 0; i < 5 && results.isEmpty(); i++) {
            Dialog shown = ShadowDialog.getLatestDialog();
            waitFor(() -> !results.isEmpty() || ShadowDialog.getLatestDialog() != shown && ShadowDialog.getLatestDialog().isShowing()
                    && (BaseDialog2.getDialogType() == 5 || BaseDialog2.getDialogType() == 17));
            if (results.isEmpty()) {
                view(BaseDialog2.getDialogType() == 5 ? "gpa_sp_iv_close" : "gpa_bm_iv_close").performClick();
            }
        }
        assertEquals("[login]", results.toString());
        // Cleared so the caller's first assertion sees only its own step.
        results.clear();
        return game;
    }

    @Test
    public void realNameAndMobileGivenAfterLogin() throws Exception {
        Activity game = loggedIn("player11");
        ReunionSDK.verifyIdentity(game, new ReunionVerifyIdentityListener() {
            @Override
            public void onSuccess(JSONObject info) {
                results.add("adult " + info.optInt("adultFlag"));
            }

            @Override
            public void onFailed(String msg) {
                results.add("failed " + msg);
            }

            @Override
            public void onUnsupported() {
                results.add("unsupported");
            }
        }, RealNameStartWay.SELECT, null, null);
        openStarted(game);
        waitDialog(8);
        type("gpa_vi_et_real_name", "张三");
        type("gpa_vi_et_id_card", "110101199003070011");
        view("gpa_vi_btn_submit").performClick();
        waitFor(() -> !results.isEmpty());
        assertEquals("[adult 1]", results.toString());
        // One real-name request of type 263 reached the server.
        assertEquals(1, SdkServer.received(263).size());
        // the verified info is kept for the game to read
        assertEquals("张三", GaiaAddict.checkCacheRealNameInfo().getRealName());

        // a mobile bound with the SMS code: the game's listener and the one it registered hear it
        results.clear();
        // The registered listener adds "finish" before the game's listener adds the mobile, as the
        // wait for two entries and the asserted order show.
        ReunionSDK.registerBindMobileListener(() -> results.add("finish"));
        ReunionSDK.bindMobile(game, new ReunionBindMobileListener() {
            @Override
            public void onSuccess(JSONObject req) {
                results.add(req.optString("mobile"));
            }

            @Override
            public void onFailed(String err) {
                results.add("failed " + err);
            }
        });
        openStarted(game);
        waitDialog(17);
        type("gpa_bm_et_mobile", "13600136000");
        view("gpa_bm_btn_next").performClick();
        waitDialog(18);
        // Typing the whole code completes the bind; no button is pressed.
        type("gpa_vc_verify_code_view", SdkServer.verifyCode("13600136000"));
        waitFor(() -> results.size() == 2);
        assertEquals("[finish, 13600136000]", results.toString());

        // the password reset with the code sent to the bound mobile
        results.clear();
        ReunionSDK.resetPassword(game, new ReunionResetPasswordListener() {
            @Override
            public void onSuccess() {
                results.add("reset");
            }

            @Override
            public void onFailed(String err) {
                results.add("failed " + err);
            }

            @Override
            public void onCancel() {
                results.add("cancel");
            }
        });
        openStarted(game);
        waitDialog(6);
        type("gpa_fp_et_account", "player11");
        view("gpa_fp_btn_next").performClick();
        waitDialog(7);
        view("gpa_fpc_tv_resend_verify_code").performClick();
        // The resend view turning disabled marks the code as sent, before it is read from the
        // server.
        waitFor(() -> !view("gpa_fpc_tv_resend_verify_code").isEnabled());
        // The code went to 13600136000, the mobile bound in the step before.
        type("gpa_fpc_et_verify_code", SdkServer.verifyCode("13600136000"));
        type("gpa_fpc_et_new_pwd", "xyz789");
        type("gpa_fpc_et_pwd_confirm", "xyz789");
        view("gpa_fpc_btn_submit").performClick();
        waitFor(() -> !results.isEmpty());
        assertEquals("[reset]", results.toString());

        // the game's user bound by logging in to the account from the binding screen
        results.clear();
        ReunionSDK.bindCpUser(game, new ReunionBindCpUserListener() {
            @Override
            public void onSuccess(JSONObject json) {
                results.add("bound");
            }

            @Override
            public void onCancel() {
                results.add("cancel");
            }

            @Override
            public void onFailed(int code, String reason) {
                results.add("failed " + reason);
            }
        }, 2002, "cp-token");
        openStarted(game);
        waitDialog(31);
        // The binding dialog offers an account login, which opens dialog type 3.
        view("gpa_bcu_tv_login_account").performClick();
        waitDialog(3);
        type("gpa_la_et_account", "player11");
        // The password is xyz789 from the reset step, so "bound" also shows the reset took effect.
        type("gpa_la_et_password", "xyz789");
        view("gpa_la_btn_login").performClick();
        waitFor(() -> !results.isEmpty());
        assertEquals("[bound]", results.toString());

        // TapTap sign-in can't be had here (its stand-in is left by the player): the game hears the failure
        results.clear();
        // No activity is brought up here: the failure reaches the listener by itself.
        ReunionSDK.bindTapAppAccount(game, new ReunionBindTapAccountListener() {
            @Override
            public void onSuccess() {
                results.add("bound");
            }

            @Override
            public void onFailed(String err) {
                results.add("failed " + err);
            }
        });
        waitFor(() -> !results.isEmpty());
        assertEquals("[failed taptap login cancel]", results.toString());
        // The binding status stays false after the failure.
        assertFalse(ReunionSDK.getBindTapAccountStatus());
        // achievements are asked of TapTap, where nobody has signed in: reaching one is refused, the lists stay empty
        ReunionSDK.reachAchieve("first_win");
        // Only the latest log line of the GaiaPublisher tag is checked, the one reachAchieve left.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("GaiaPublisher");
        assertEquals("reachAchievement fail, errorCode : -1, message : not logged in to TapTap", logs.get(logs.size() - 1).msg);
        assertTrue(ReunionSDK.getUserAchievementList().isEmpty());

        // the floating ball shown and hidden
        ReunionSDK.callFunction(game, FuncType.FLOAT_VIEW);
        // Show and hide take effect at once, so no wait is needed.
        assertTrue(FloatViewManager.getFloatView().isShowing());
        ReunionSDK.callFunction(game, FuncType.FLOAT_HIDE);
        assertFalse(FloatViewManager.getFloatView().isShowing());

        // the game user's id reaches the server; deletion on this channel is refused with its message
        ReunionSDK.reportEventLogin(1001, ReunionSDK.getUserOpenId(), System.currentTimeMillis(), null);
        // The report is not checked at once; the wait is for the server's list of type 275 to get
        // an entry.
        waitFor(() -> !SdkServer.received(275).isEmpty());
        assertEquals(1001, SdkServer.received(275).get(0).body.optInt("cpUserId"));
        results.clear();
        ReunionSDK.deleteUser(game, new ReunionListener() {
            @Override
            public void onSuccess() {
                results.add("deleted");
            }

            @Override
            public void onFailed(String errMsg) {
                results.add(errMsg);
            }
        });
        // The refusal comes at once, with no dialog, so it is asserted without waiting.
        assertEquals("[该账号不支持注销,请打开个人中心进行操作！]", results.toString());
        // the personal centre, then account deletion from the facade
        ReunionSDK.callFunction(game, FuncType.OPEN_PERSONAL_CENTER);
        openStarted(game);
        waitDialog(24);
        // Deletion opens dialog type 56, as in the publisher's own deletion test.
        ReunionSDK.callFunction(game, FuncType.DEL_ACCOUNT);
        openStarted(game);
        waitDialog(56);
    }
}
