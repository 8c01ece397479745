package com.lanrelor.publisher.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanrelor.publisher.GaiaPublish;
import com.lanrelor.publisher.account.service.UserAuthCache;
import com.lanrelor.publisher.account.view.dialog.BaseDialog2;
import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.config.PublishConfig;
import com.lanrelor.publisher.core.constant.AddictLimitType;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.PublishLoginListener;
import com.lanrelor.stubserver.SdkServer;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The account jobs from GaiaPublish through the account screens to the game's listener, against
 * the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private final List<String> results = new ArrayList<>();
    private Activity game;

    private final PublishLoginListener loginListener = new PublishLoginListener() {
        @Override
        public void onSuccess(String accountId, UserAuthInfo info) {
            results.add("login " + info.getUserName());
        }

        @Override
        public void onCancel() {
            results.add("cancel");
        }

        @Override
        public void onAddictLimit(AddictLimitType type) {
            results.add("limit " + type);
        }

        @Override
        public void onFailed(String msg) {
            results.add("failed " + msg);
        }
    };

    @Before
    public void startGame() {
        ShadowLog.stream = System.out;
        SdkServer.start();
        SdkServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("30820122")};
        // Done by reunion's init in the app.
        com.lanrelor.reunion.core.helper.RViewHelper.setPackageName(app.getPackageName());
        game = Robolectric.buildActivity(Activity.class).setup().get();
        GaiaPublish.getInstance().init(app, app.getPackageName());
        GaiaPublish.getInstance().init(game, new PublishConfig.builder().initDebugMode(1).build());
        waitFor(() -> !SdkServer.received(1).isEmpty());
    }

    @Test
    public void smsLogin() {
        GaiaPublish.getInstance().login(game, loginListener);
        Activity login = openStarted(game);
        waitFor(() -> BaseDialog2.getDialogType() == 2);
        TextView mobile = view("gpa_lm_et_mobile");
        mobile.setText("13800138000");
        ((CheckBox) view("gpa_lm_check_privacy")).setChecked(true);
        click("gpa_lm_btn_send_sms");
        waitFor(() -> BaseDialog2.getDialogType() == 18);
        TextView code = view("gpa_vc_verify_code_view");
        code.setText(SdkServer.verifyCode("13800138000"));
        // A new account verifies its real name at login.
        waitFor(() -> BaseDialog2.getDialogType() == 8);
        ((TextView) view("gpa_vi_et_real_name")).setText("张三");
        ((TextView) view("gpa_vi_et_id_card")).setText("110101199003070011");
        click("gpa_vi_btn_submit");
        waitFor(() -> !results.isEmpty());
        System.out.println("RESULTS " + results + " dialog " + BaseDialog2.getDialogType() + " " + ShadowDialog.getLatestDialog());
        System.out.println("RECEIVED " + SdkServer.received());
    }

    private static Activity openStarted(Activity from) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull(started);
        try {
            return Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static <T extends View> T view(String idName) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        T v = dialog.findViewById(RViewHelper.getViewIdByName(idName));
        assertNotNull(idName, v);
        return v;
    }

    private static void click(String idName) {
        SystemClock.sleep(1000);
        view(idName).performClick();
    }

    /** Runs the main looper (and the clock) until the condition holds; requests run on their own threads. */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out at dialog " + BaseDialog2.getDialogType() + " " + ShadowDialog.getLatestDialog() + " " + SdkServer.received(), System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
