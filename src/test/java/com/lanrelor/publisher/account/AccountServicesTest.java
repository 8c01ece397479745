package com.lanrelor.publisher.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanrelor.publisher.GaiaPublish;
import com.lanrelor.publisher.account.service.FloatViewManager;
import com.lanrelor.publisher.account.service.UserAuthCache;
import com.lanrelor.publisher.account.view.dialog.BaseDialog2;
import com.lanrelor.publisher.account.view.floatpop.GaiaFloatView;
import com.lanrelor.publisher.core.listener.PublishBindMobileListener;
import com.lanrelor.publisher.core.listener.PublishResetPwdListener;
import com.lanrelor.stubserver.SdkServer;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/**
 * Account services of a player: bind a mobile, reset a forgotten password, the floating ball and
 * the personal centre.
 */
public class AccountServicesTest extends AccountScreens {

    @Test
    public void bindMobileWithTheSmsCode() {
        SdkServer.addAccount("player03", md5("abc123"), "");
        loginByAccount("player03", "abc123");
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
        openStarted(game);
        waitFor(() -> BaseDialog2.getDialogType() == 17);
        ((TextView) view("gpa_bm_et_mobile")).setText("13600136000");
        click("gpa_bm_btn_next");
        waitFor(() -> BaseDialog2.getDialogType() == 18);
        ((TextView) view("gpa_vc_verify_code_view")).setText(SdkServer.verifyCode("13600136000"));
        waitFor(() -> !results.isEmpty());
        assertEquals("[bound 13600136000]", results.toString());
        assertEquals("13600136000", UserAuthCache.getCurrentUser().getMobile());
    }

    @Test
    public void resetAForgottenPasswordWithTheSmsCode() {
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
        click("gpa_fpc_tv_resend_verify_code");
        waitFor(() -> SdkServer.verifyCode("13700137000") != null);
        ((TextView) view("gpa_fpc_et_verify_code")).setText(SdkServer.verifyCode("13700137000"));
        ((TextView) view("gpa_fpc_et_new_pwd")).setText("New123abc");
        ((TextView) view("gpa_fpc_et_pwd_confirm")).setText("New123abc");
        click("gpa_fpc_btn_submit");
        waitFor(() -> !results.isEmpty());
        assertEquals("[reset]", results.toString());
        // The new password logs in.
        loginByAccount("player02", "New123abc");
    }

    @Test
    public void floatingBallOpensThePersonalCentre() throws Exception {
        loginBySms("13500135000");
        GaiaFloatView ball = FloatViewManager.getFloatView();
        assertTrue(ball.isShowing());
        // A tap on the ball.
        Field popView = GaiaFloatView.class.getDeclaredField("mPopView");
        popView.setAccessible(true);
        View pop = (View) popView.get(ball);
        pop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pop.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        openStarted(game);
        waitFor(() -> BaseDialog2.getDialogType() == 24);
        String openId = UserAuthCache.getCurrentUser().getOpenId();
        assertTrue(((TextView) view("gpa_pcc_tv_open_id")).getText().toString().endsWith(openId));
    }

    @Test
    public void deleteAccountAfterTheSecurityCheck() {
        // The real name is given at the first login.
        loginBySms("13300133000");
        GaiaPublish.getInstance().setSwitchAccountListener(quit -> {
            results.add("quit");
            quit.onQuit(game);
        });
        GaiaPublish.getInstance().openDelAccount(game);
        openStarted(game);
        waitFor(() -> BaseDialog2.getDialogType() == 56);
        ((CheckBox) view("gpa_dan_notice_check")).setChecked(true);
        // The notice stays 5 seconds before it lets the player go on.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        click("gpa_dan_btn_next");
        waitFor(() -> BaseDialog2.getDialogType() == 64);
        click("gpa_dav_btn_send_verify_code");
        waitFor(() -> SdkServer.received(6).size() == 1);
        ((TextView) view("gpa_dav_et_verify_code")).setText(SdkServer.verifyCode("13300133000"));
        ((TextView) view("gpa_dav_et_real_name")).setText("张三");
        ((TextView) view("gpa_dav_et_id_card")).setText("110101199003070011");
        click("gpa_dav_btn_next");
        // The game quits to the login screen, which tells the date the account goes.
        waitFor(() -> !results.isEmpty());
        openStarted(game);
        waitFor(() -> BaseDialog2.getDialogType() == 65);
        assertEquals("[quit]", results.toString());
        assertEquals(1000, SdkServer.received(284).get(0).ret());
        assertNull(UserAuthCache.getCurrentUser());
    }

    @Test
    public void changedPasswordLogsInAgain() {
        SdkServer.addAccount("player04", md5("abc123"), "");
        loginByAccount("player04", "abc123");
        GaiaPublish.getInstance().setSwitchAccountListener(quit -> quit.onQuit(game));
        GaiaPublish.getInstance().openPersonCenter(game);
        openStarted(game);
        waitFor(() -> BaseDialog2.getDialogType() == 24);
        click("gpa_pcc_ll_account_manage");
        waitFor(() -> BaseDialog2.getDialogType() == 55);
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
        finishLogin();
        assertEquals("[login player04]", results.toString());
    }
}
