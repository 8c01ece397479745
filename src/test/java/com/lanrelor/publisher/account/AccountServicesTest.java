/*
 * Drives the publisher's account services end to end against the stub SdkServer, on top of the
 * login helpers and the shared results list inherited from AccountScreens. Each test seeds or logs
 * in an account, calls a GaiaPublish entry point or taps a screen, opens the activity that call
 * started, then walks the dialogs. It waits for BaseDialog2's current dialog type before it types
 * into or clicks views found by resource name. Verification codes are read back from SdkServer
 * after they are requested, so no code is fixed in the tests. Outcomes are checked through the
 * listener texts in results, the user held by UserAuthCache and the requests SdkServer received.
 */
package com.lanrelor.publisher.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanrelor.publisher.GaiaPublish;
import com.lanrelor.publisher.account.service.FloatViewManager;
import com.lanrelor.publisher.account.service.UserAuthCache;
import com.lanrelor.publisher.account.view.dialog.BaseDialog2;
import com.lanrelor.publisher.account.view.floatpop.GaiaFloatView;
import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.listener.PublishBindMobileListener;
import com.lanrelor.publisher.core.listener.PublishResetPwdListener;
import com.lanrelor.stubserver.SdkServer;

import java.lang.reflect.Field;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/**
 * Account services of a player: bind a mobile, reset a forgotten password, the floating ball and
 * the personal centre, a guest's upgrade, changing the mobile.
 */
public class AccountServicesTest extends AccountScreens {

    /**
     * The account is seeded with no mobile and logged in first, since the bind applies to the
     * signed-in user whose cached mobile is checked at the end.
     */
    @Test
    public void bindMobileWithTheSmsCode() {
        SdkServer.addAccount("player03", md5("abc123"), "");
        loginByAccount("player03", "abc123");
        // Each callback adds one text to results, so the assertion below also proves that exactly
        // one outcome was reported.
        GaiaPublish.getInstance().bindMobile(game, new PublishBindMobileListener() {
            @Override
            public void onSuccess(String mobile) {
                results.add("bound " + mobile);
            }

            @Override
            public void onFailed(String msg) {
                results.add("failed " + msg);
            }
        });
        // The bind call only starts an activity; its dialogs can show once openStarted brings that
        // activity up.
        openStarted(game);
        waitFor(() -> BaseDialog2.getDialogType() == 17);
        ((TextView) view("gpa_bm_et_mobile")).setText("13600136000");
        // Next moves on to dialog type 18, and only after that wait is the code read back from
        // SdkServer for this mobile.
        click("gpa_bm_btn_next");
        waitFor(() -> BaseDialog2.getDialogType() == 18);
        ((TextView) view("gpa_vc_verify_code_view")).setText(SdkServer.verifyCode("13600136000"));
        waitFor(() -> !results.isEmpty());
        assertEquals("[bound 13600136000]", results.toString());
        // Besides the callback, the cached current user now carries the new mobile.
        assertEquals("13600136000", UserAuthCache.getCurrentUser().getMobile());
    }

    @Test
    public void resetAForgottenPasswordWithTheSmsCode() {
        // The account's bound mobile is where the reset code goes; no login comes first, as the
        // reset is for a forgotten password.
        SdkServer.addAccount("player02", md5("abc123"), "13700137000");
        GaiaPublish.getInstance().resetPassword(game, new PublishResetPwdListener() {
            @Override
            public void onSuccess() {
                results.add("reset");
            }

            @Override
            public void onCancel() {
                results.add("cancel");
            }

            @Override
            public void onFailed(String msg) {
                results.add("failed " + msg);
            }
        });
        openStarted(game);
        waitFor(() -> BaseDialog2.getDialogType() == 6);
        ((TextView) view("gpa_fp_et_account")).setText("player02");
        click("gpa_fp_btn_next");
        waitFor(() -> BaseDialog2.getDialogType() == 7);
        // The code is only sent once resend is clicked, so the test waits for SdkServer to hold
        // one for the mobile before typing it.
        click("gpa_fpc_tv_resend_verify_code");
        waitFor(() -> SdkServer.verifyCode("13700137000") != null);
        ((TextView) view("gpa_fpc_et_verify_code")).setText(SdkServer.verifyCode("13700137000"));
        ((TextView) view("gpa_fpc_et_new_pwd")).setText("New123abc");
        ((TextView) view("gpa_fpc_et_pwd_confirm")).setText("New123abc");
        click("gpa_fpc_btn_submit");
        waitFor(() -> !results.isEmpty());
        // A single "reset" entry means neither onCancel nor onFailed fired.
        assertEquals("[reset]", results.toString());
        // The new password logs in.
        loginByAccount("player02", "New123abc");
    }

    @Test
    public void floatingBallOpensThePersonalCentre() throws Exception {
        // Logging in by SMS shows the floating ball, which is asserted before it is touched.
        loginBySms("13500135000");
        GaiaFloatView ball = FloatViewManager.getFloatView();
        assertTrue(ball.isShowing());
        // A tap on the ball.
        Field popView = GaiaFloatView.class.getDeclaredField("mPopView");
        popView.setAccessible(true);
        View pop = (View) popView.get(ball);
        // Down at 0 ms and up at 50 ms on the same point (10, 10): with no move between them the
        // pair is a tap, not a drag.
        pop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pop.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // The tap starts the personal-centre activity, which is brought up here so dialog type 24
        // can show.
        openStarted(game);
        waitFor(() -> BaseDialog2.getDialogType() == 24);
        String openId = UserAuthCache.getCurrentUser().getOpenId();
        // Only the ending of the text is matched, so whatever precedes the open id on screen does
        // not matter.
        assertTrue(((TextView) view("gpa_pcc_tv_open_id")).getText().toString().endsWith(openId));
        assertEquals("当前账号：" + UserAuthCache.getCurrentUser().getShowName(), ((TextView) view("gpa_pcc_tv_account_tips")).getText().toString());
    }

    @Test
    public void floatingBallLetGoNearTheLeftEdgeDocksOnIt() throws Exception {
        loginBySms("13500135000");
        GaiaFloatView ball = FloatViewManager.getFloatView();
        Field popView = GaiaFloatView.class.getDeclaredField("mPopView");
        popView.setAccessible(true);
        View pop = (View) popView.get(ball);
        // position is the same object the ball moves, so its x is read live in the assertion and
        // the wait below.
        Field layoutParams = GaiaFloatView.class.getDeclaredField("mLayoutParams");
        layoutParams.setAccessible(true);
        WindowManager.LayoutParams position = (WindowManager.LayoutParams) layoutParams.get(ball);
        // A width above zero shows the ball was laid out before any touch is sent to it.
        assertTrue(pop.getWidth() > 0);
        // A drag against the left edge, then 5 px back out, and the ball is let go there.
        pop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1010, 10, 0));
        pop.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, 10, 10, 0));
        pop.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_MOVE, 15, 10, 0));
        // The finger went 1000 px left, from 1010 to 10, then came 5 px back out to 15, and the
        // window follows to x 5.
        assertEquals(5, position.x);
        // The release comes at 450 ms event time, far later than the 50 ms of the tap test, and
        // real time passes too before it is sent.
        sleep(250);
        pop.dispatchTouchEvent(MotionEvent.obtain(0, 450, MotionEvent.ACTION_UP, 15, 10, 0));
        // Docking sets x to 0 only after the release, so this waits rather than asserting at once.
        waitFor(() -> position.x == 0);
    }

    @Test
    public void deleteAccountAfterTheSecurityCheck() {
        // The real name is given at the first login.
        loginBySms("13300133000");
        // The listener records the quit and hands it back through onQuit with the game activity,
        // so the flow can carry on to the screen opened below.
        GaiaPublish.getInstance().setSwitchAccountListener(quit -> {
            results.add("quit");
            quit.onQuit(game);
        });
        GaiaPublish.getInstance().openDelAccount(game);
        openStarted(game);
        // This dialog holds the notice checkbox, which is ticked before next is pressed.
        waitFor(() -> BaseDialog2.getDialogType() == 56);
        ((CheckBox) view("gpa_dan_notice_check")).setChecked(true);
        // The notice stays 5 seconds before it lets the player go on.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // By now the looper's clock is 6 s on, past the 5 s the notice holds, with no real
        // waiting.
        click("gpa_dan_btn_next");
        waitFor(() -> BaseDialog2.getDialogType() == 64);
        click("gpa_dav_btn_send_verify_code");
        // Exactly one request of type 6 marks the code as sent, so the code read next is the one
        // for this step.
        waitFor(() -> SdkServer.received(6).size() == 1);
        ((TextView) view("gpa_dav_et_verify_code")).setText(SdkServer.verifyCode("13300133000"));
        ((TextView) view("gpa_dav_et_real_name")).setText("张三");
        ((TextView) view("gpa_dav_et_id_card")).setText("110101199003070011");
        click("gpa_dav_btn_next");
        // The game quits to the login screen, which tells the date the account goes.
        waitFor(() -> !results.isEmpty());
        // The quit started an activity; bringing it up is what lets dialog type 65 appear.
        openStarted(game);
        waitFor(() -> BaseDialog2.getDialogType() == 65);
        assertEquals("[quit]", results.toString());
        // The first request of type 284 was answered with ret 1000, the ret that
        // RequestSenderTest's successful replies carry.
        assertEquals(1000, SdkServer.received(284).get(0).ret());
        // The deletion also leaves no current user in UserAuthCache.
        assertNull(UserAuthCache.getCurrentUser());
    }

    @Test
    public void changedPasswordLogsInAgain() {
        SdkServer.addAccount("player04", md5("abc123"), "");
        loginByAccount("player04", "abc123");
        GaiaPublish.getInstance().setSwitchAccountListener(quit -> quit.onQuit(game));
        // Refused: the game's listener still hears the switch after the password change.
        GaiaPublish.getInstance().setSwitchAccountListener(null);
        openAccountManage();
        // The tips show the fixed label followed by the account name the player logged in with.
        assertEquals("当前账号：player04", ((TextView) view("gpa_am_tv_account_tips")).getText().toString());
        click("gpa_am_ll_reset_pwd");
        waitFor(() -> BaseDialog2.getDialogType() == 26);
        ((TextView) view("gpa_ep_et_old_pwd")).setText("abc123");
        ((TextView) view("gpa_ep_et_new_pwd")).setText("xyz789");
        ((TextView) view("gpa_ep_et_pwd_confirm")).setText("xyz789");
        click("gpa_ep_btn_submit");
        // The game quits to the account login, where the new password works.
        waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        openStarted(game);
        waitFor(() -> BaseDialog2.getDialogType() == 3);
        ((TextView) view("gpa_la_et_account")).setText("player04");
        ((TextView) view("gpa_la_et_password")).setText("xyz789");
        click("gpa_la_btn_login");
        // The result names the account, showing the login with the new password was accepted.
        finishLogin();
        assertEquals("[login player04]", results.toString());
    }

    @Test
    public void reopenedMobilePasswordResetKeepsTheSmsCooldown() {
        loginBySms("13000130000");
        openAccountManage();
        click("gpa_am_ll_reset_pwd");
        waitFor(() -> BaseDialog2.getDialogType() == 25);
        // The count of type 6 requests is taken before the first resend, so the last assertion
        // counts only what this test adds.
        int sent = SdkServer.received(6).size();
        click("gpa_mrp_tv_resend_verify_code");
        // A disabled resend view marks the countdown as running.
        waitFor(() -> !view("gpa_mrp_tv_resend_verify_code").isEnabled());
        // Closed and opened again within the minute: the countdown is back and no second code goes out.
        click("gpa_mrp_iv_close");
        // Closing the reset dialog returns to the personal centre, from which the account
        // management is opened again.
        waitFor(() -> BaseDialog2.getDialogType() == 24);
        click("gpa_pcc_ll_account_manage");
        waitFor(() -> BaseDialog2.getDialogType() == 55);
        click("gpa_am_ll_reset_pwd");
        waitFor(() -> BaseDialog2.getDialogType() == 25);
        // The resend view is disabled again with no new click: the countdown carried over.
        waitFor(() -> !view("gpa_mrp_tv_resend_verify_code").isEnabled());
        // This click hits a disabled view; after a second the count still shows only the one code
        // sent earlier.
        click("gpa_mrp_tv_resend_verify_code");
        sleep(1000);
        assertEquals(sent + 1, SdkServer.received(6).size());
    }

    @Test
    public void leavingTheMobileChangeNoticeClosesIt() {
        loginBySms("13800138001");
        openAccountManage();
        click("gpa_am_tv_bind_mobile_status");
        waitFor(() -> BaseDialog2.getDialogType() == 68);
        // The dialog is kept before closing, since getCurrentDialog names another one once type 55
        // is back.
        BaseDialog2 notice = BaseDialog2.getCurrentDialog();
        click("gpa_mucn_iv_close");
        waitFor(() -> BaseDialog2.getDialogType() == 55);
        // Returning to type 55 must also have dismissed the notice, not left it showing behind.
        assertFalse(notice.isShowing());
    }

    @Test
    public void backKeyLeavesTheAccountManagementAsItsBackArrowDoes() throws Exception {
        loginBySms("13800138002");
        openAccountManage();
        List<String> events = new ArrayList<>();
        // Each event message carries a JSON string in obj; events keeps them in arrival order.
        GaiaPublish.getInstance().setEventCallback(msg -> events.add((String) msg.obj));
        // Only the key-up of back is sent, straight to the current dialog.
        BaseDialog2.getCurrentDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitFor(() -> BaseDialog2.getDialogType() == 24);
        // Reported as a step back (1), as the back arrow is, not as a close (0).
        JSONObject closed = new JSONObject(events.get(0));
        assertEquals("key_refresh_dialog", closed.getString("eventName"));
        assertEquals(1, closed.getInt("CloseType"));
    }

    /** The game opens the personal centre, and the player its account management. */
    private void openAccountManage() {
        // Callers must be logged in first; each caller here logs in just before.
        GaiaPublish.getInstance().openPersonCenter(game);
        openStarted(game);
        waitFor(() -> BaseDialog2.getDialogType() == 24);
        click("gpa_pcc_ll_account_manage");
        waitFor(() -> BaseDialog2.getDialogType() == 55);
    }

    /** A code the server did not send to this mobile. */
    private static String wrongCode(String mobile) {
        // Adds one and wraps within six digits, keeping leading zeros: "012345" gives "012346",
        // "999999" gives "000000". A code must already have been sent to the mobile, or parseInt
        // gets no number.
        return String.format("%06d", (Integer.parseInt(SdkServer.verifyCode(mobile)) + 1) % 1000000);
    }

    @Test
    public void returningGuestUpgradesWithAMobile() {
        loginAsGuest();
        // The guest, with a real name, comes back on a later day and is offered the upgrade.
        UserAuthInfo guest = UserAuthCache.getCurrentUser();
        // Registration and last authentication both move back one day so the guest looks like one
        // returning on a later day; saving puts the change back in UserAuthCache before the new
        // login.
        Date yesterday = new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1));
        guest.setRegDate(yesterday);
        guest.setLastAuthDate(yesterday);
        UserAuthCache.saveCurrentUser(guest);
        // Cleared so the only result left is the one from this second login.
        results.clear();
        GaiaPublish.getInstance().login(game, loginListener);
        openStarted(game);
        waitFor(() -> BaseDialog2.getDialogType() == 67);
        click("gpa_aut_tv_confirm");
        waitFor(() -> BaseDialog2.getDialogType() == 50);
        click("gpa_au_ll_register_mobile");
        waitFor(() -> BaseDialog2.getDialogType() == 49);
        ((TextView) view("gpa_rsm_et_mobile")).setText("13700137000");
        click("gpa_rsm_tv_resend_verify_code");
        waitFor(() -> SdkServer.verifyCode("13700137000") != null);
        // A wrong code leaves the guest on the screen.
        ((TextView) view("gpa_rsm_et_verify_code")).setText(wrongCode("13700137000"));
        click("gpa_rsm_btn_confirm");
        // The wrong code reaches the server once as type 278; the second's pause lets its reply
        // arrive before the dialog type is checked.
        waitFor(() -> SdkServer.received(278).size() == 1);
        sleep(1000);
        assertEquals(49, BaseDialog2.getDialogType());
        ((TextView) view("gpa_rsm_et_verify_code")).setText(SdkServer.verifyCode("13700137000"));
        click("gpa_rsm_btn_confirm");
        // With the right code the flow goes on to dialog type 51, whose confirm ends the login.
        waitFor(() -> BaseDialog2.getDialogType() == 51);
        click("gpa_ruuc_btn_confirm");
        finishLogin();
        // The login reports the guest's own user name, so the upgrade kept the same account, now
        // with the mobile.
        assertEquals("[login " + guest.getUserName() + "]", results.toString());
        assertEquals("13700137000", UserAuthCache.getCurrentUser().getMobile());
        assertEquals(1, UserAuthCache.getCurrentUser().getRegType());
    }

    @Test
    public void changeTheBoundMobileWithTheOldMobilesCode() {
        // The seeded account has a bound mobile, and the first code of the change goes to that old
        // mobile.
        SdkServer.addAccount("player05", md5("abc123"), "13800138000");
        loginByAccount("player05", "abc123");
        openAccountManage();
        click("gpa_am_tv_bind_mobile_status");
        waitFor(() -> BaseDialog2.getDialogType() == 29);
        click("gpa_rm_tv_resend_verify_code");
        waitFor(() -> SdkServer.verifyCode("13800138000") != null);
        // A wrong code buys no key for the change.
        ((TextView) view("gpa_rm_et_verify_code")).setText(wrongCode("13800138000"));
        click("gpa_rm_btn_next");
        // As before, the wrong code is sent once, here as type 7, and a second later dialog 29 is
        // still current.
        waitFor(() -> SdkServer.received(7).size() == 1);
        sleep(1000);
        assertEquals(29, BaseDialog2.getDialogType());
        ((TextView) view("gpa_rm_et_verify_code")).setText(SdkServer.verifyCode("13800138000"));
        click("gpa_rm_btn_next");
        // The right code opens dialog type 30, where the new mobile gets its own code.
        waitFor(() -> BaseDialog2.getDialogType() == 30);
        ((TextView) view("gpa_um_et_mobile")).setText("13900139000");
        click("gpa_um_tv_resend_verify_code");
        waitFor(() -> SdkServer.verifyCode("13900139000") != null);
        ((TextView) view("gpa_um_et_verify_code")).setText(SdkServer.verifyCode("13900139000"));
        click("gpa_um_btn_confirm");
        // The confirm returns to the personal centre with the cached mobile already replaced.
        waitFor(() -> BaseDialog2.getDialogType() == 24);
        assertEquals("13900139000", UserAuthCache.getCurrentUser().getMobile());
    }

    @Test
    public void mobileUserChangesTheMobileAfterTheIdentityCheck() {
        // The real name is given at the first login.
        loginBySms("13100131000");
        openAccountManage();
        click("gpa_am_tv_bind_mobile_status");
        waitFor(() -> BaseDialog2.getDialogType() == 68);
        click("gpa_mucn_btn_next");
        waitFor(() -> BaseDialog2.getDialogType() == 70);
        // Counted before the send, so the wait sees the new request whatever was sent earlier.
        int sent = SdkServer.received(6).size();
        click("gpa_muco_btn_send_verify_code");
        waitFor(() -> SdkServer.received(6).size() > sent);
        ((TextView) view("gpa_muco_et_verify_code")).setText(SdkServer.verifyCode("13100131000"));
        ((TextView) view("gpa_muco_et_real_name")).setText("张三");
        // An ID card number one digit short is not sent.
        ((TextView) view("gpa_muco_et_id_card")).setText("11010119900307001");
        click("gpa_muco_btn_next");
        // Checked right after the click: the 17-digit number produced no request of type 287.
        assertEquals(0, SdkServer.received(287).size());
        sleep(1000);
        ((TextView) view("gpa_muco_et_id_card")).setText("110101199003070011");
        click("gpa_muco_btn_next");
        waitFor(() -> BaseDialog2.getDialogType() == 71);
        ((TextView) view("gpa_mucnn_et_new_mobile")).setText("13200132000");
        click("gpa_mucnn_btn_send_verify_code");
        waitFor(() -> SdkServer.verifyCode("13200132000") != null);
        ((TextView) view("gpa_mucnn_et_verify_code")).setText(SdkServer.verifyCode("13200132000"));
        click("gpa_mucnn_btn_next");
        // The change is an application that waits; the account manager shows it, and it is taken back.
        waitFor(() -> BaseDialog2.getDialogType() == 72);
        // The tips name the requested new mobile.
        assertTrue(((TextView) view("gpa_muf_tv_tips")).getText().toString().contains("13200132000"));
        click("gpa_muf_btn_finish");
        openAccountManage();
        click("gpa_am_tv_bind_mobile_status");
        // With the application pending, the mobile status now opens dialog type 73 instead of type
        // 68.
        waitFor(() -> BaseDialog2.getDialogType() == 73);
        click("gpa_mup_btn_cancel");
        // The cancel asks for a confirmation, whose confirm view is clicked directly.
        view("gpa_cd_tv_confirm").performClick();
        waitFor(() -> BaseDialog2.getDialogType() == 55);
        // The take-back request of type 289 got ret 1000, and the cached mobile stays the old one.
        assertEquals(1000, SdkServer.received(289).get(0).ret());
        assertEquals("13100131000", UserAuthCache.getCurrentUser().getMobile());
    }

    @Test
    public void minorOutsideThePlayHoursIsSentToRest() {
        // A Monday noon: no play hour for minors.
        SdkServer.clock = Clock.fixed(Instant.parse("2026-12-14T04:00:00Z"), ZoneId.of("Asia/Shanghai"));
        // The child notice is switched on before login starts.
        GaiaPublish.getInstance().showLoginChildNotice();
        GaiaPublish.getInstance().login(game, loginListener);
        openStarted(game);
        waitFor(() -> BaseDialog2.getDialogType() == 2);
        ((TextView) view("gpa_lm_et_mobile")).setText("13400134000");
        ((CheckBox) view("gpa_lm_check_privacy")).setChecked(true);
        click("gpa_lm_btn_send_sms");
        // Sending the SMS leads straight to the code dialog, where typing the code completes the
        // mobile login.
        waitFor(() -> BaseDialog2.getDialogType() == 18);
        ((TextView) view("gpa_vc_verify_code_view")).setText(SdkServer.verifyCode("13400134000"));
        waitFor(() -> BaseDialog2.getDialogType() == 8);
        // An ID card number with a wrong check digit is refused.
        ((TextView) view("gpa_vi_et_real_name")).setText("李四");
        ((TextView) view("gpa_vi_et_id_card")).setText("110101201503070019");
        click("gpa_vi_btn_submit");
        // The refused number still reaches the server once as type 263; a second later dialog 8 is
        // still current.
        waitFor(() -> SdkServer.received(263).size() == 1);
        sleep(1000);
        assertEquals(8, BaseDialog2.getDialogType());
        ((TextView) view("gpa_vi_et_id_card")).setText("110101201503070018");
        click("gpa_vi_btn_submit");
        waitFor(() -> BaseDialog2.getDialogType() == 28);
        click("gpa_cr_btn_confirm");
        waitFor(() -> !results.isEmpty());
        // Instead of a login, the listener reports the limit with type OTHER.
        assertEquals("[limit OTHER]", results.toString());
    }
}
