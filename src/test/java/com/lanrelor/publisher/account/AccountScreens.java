package com.lanrelor.publisher.account;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanrelor.publisher.GaiaPublish;
import com.lanrelor.publisher.account.service.FloatViewManager;
import com.lanrelor.publisher.account.service.RealNameManager;
import com.lanrelor.publisher.account.service.UserAuthCache;
import com.lanrelor.publisher.account.view.dialog.BaseDialog2;
import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.config.PublishConfig;
import com.lanrelor.publisher.core.constant.AddictLimitType;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.PublishLoginListener;
import com.lanrelor.publisher.utils.SPUtil;
import com.lanrelor.stubserver.SdkServer;

import java.util.concurrent.TimeUnit;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The game (an activity with the SDK initialised) and the account screens it opens, against the
 * stand-in server; the results the game's listeners hear are collected in order.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AccountScreens {

    protected final List<String> results = new ArrayList<>();
    protected Activity game;

    protected final PublishLoginListener loginListener = new PublishLoginListener() {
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
        SdkServer.start();
        SdkServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        // Done by reunion's init in the app.
        com.lanrelor.reunion.core.helper.RViewHelper.setPackageName(app.getPackageName());
        // Static state of the SDK outlives a test: a fresh preferences file, no signed-in user and no kept real name.
        try {
            Field sp = SPUtil.class.getDeclaredField("sp");
            sp.setAccessible(true);
            sp.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        SPUtil.initSP(app);
        UserAuthCache.logout();
        RealNameManager.clearCachedRealNameInfo();
        FloatViewManager.destroyFloatView();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        GaiaPublish.getInstance().init(app, app.getPackageName());
        GaiaPublish.getInstance().init(game, new PublishConfig.builder().initDebugMode(1).build());
        waitFor(AppInfoHelper::isServerConfigReady);
    }

    @AfterClass
    public static void stopServer() {
        SdkServer.stop();
    }

    /** The game logs in by SMS code; the results so far are dropped. */
    protected void loginBySms(String mobile) {
        GaiaPublish.getInstance().login(game, loginListener);
        openStarted(game);
        waitFor(() -> BaseDialog2.getDialogType() == 2);
        smsLoginOnScreen(mobile);
        results.clear();
    }

    /** The game logs in with an account name and password; the results so far are dropped. */
    protected void loginByAccount(String userName, String password) {
        GaiaPublish.getInstance().login(game, loginListener);
        openStarted(game);
        waitFor(() -> BaseDialog2.getDialogType() == 2);
        ((CheckBox) view("gpa_lm_check_privacy")).setChecked(true);
        click("gpa_lm_item_account");
        waitFor(() -> BaseDialog2.getDialogType() == 3);
        ((TextView) view("gpa_la_et_account")).setText(userName);
        ((TextView) view("gpa_la_et_password")).setText(password);
        click("gpa_la_btn_login");
        finishLogin();
        results.clear();
    }

    /** The game logs in as a guest after the privacy prompt; the results stay. */
    protected void loginAsGuest() {
        GaiaPublish.getInstance().randomLogin(game, loginListener);
        openStarted(game);
        waitFor(() -> BaseDialog2.getDialogType() == 20);
        click("gpa_privacy_btn_agree");
        // The guest account is made, then the login screen opens again to finish the login.
        waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);
        openStarted(game);
        finishLogin();
    }

    /** On the SMS screen: the code the server sent, then the real name a new account needs. */
    protected void smsLoginOnScreen(String mobile) {
        ((TextView) view("gpa_lm_et_mobile")).setText(mobile);
        ((CheckBox) view("gpa_lm_check_privacy")).setChecked(true);
        click("gpa_lm_btn_send_sms");
        waitFor(() -> BaseDialog2.getDialogType() == 18);
        ((TextView) view("gpa_vc_verify_code_view")).setText(SdkServer.verifyCode(mobile));
        finishLogin();
    }

    /** The login tail: a new account gives its real name, the other prompts are skipped, then the game hears the result. */
    protected void finishLogin() {
        while (true) {
            waitFor(() -> loggedIn() || BaseDialog2.getDialogType() == 8 || BaseDialog2.getDialogType() == 5
                    || BaseDialog2.getDialogType() == 17);
            if (loggedIn()) {
                return;
            }
            if (BaseDialog2.getDialogType() == 8) {
                ((TextView) view("gpa_vi_et_real_name")).setText("张三");
                ((TextView) view("gpa_vi_et_id_card")).setText("110101199003070011");
                click("gpa_vi_btn_submit");
            } else {
                click(BaseDialog2.getDialogType() == 5 ? "gpa_sp_iv_close" : "gpa_bm_iv_close");
            }
            ShadowLooper.idleMainLooper();
        }
    }

    protected boolean loggedIn() {
        return !results.isEmpty() && results.get(results.size() - 1).startsWith("login");
    }

    private static String replies() {
        StringBuilder out = new StringBuilder();
        for (com.lanrelor.stubserver.Received r : SdkServer.received()) {
            out.append(r.msgType).append(':').append(r.ret()).append(r.ret() != 1000 ? r.reply.optString("msg") : "").append(' ');
        }
        return out.toString();
    }

    protected static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static Activity openStarted(Activity from) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull(started);
        try {
            return Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends View> T view(String idName) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        T v = dialog.findViewById(RViewHelper.getViewIdByName(idName));
        assertNotNull(idName, v);
        return v;
    }

    protected static void click(String idName) {
        view(idName).performClick();
    }

    /** Runs the main looper (and the clock) until the condition holds; requests run on their own threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out at dialog " + BaseDialog2.getDialogType() + " " + ShadowDialog.getLatestDialog() + " " + replies(), System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            sleep(10);
        }
    }

    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
