package com.lanrelor.publisher.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import com.lanrelor.publisher.GaiaPublish;
import com.lanrelor.publisher.account.service.UserAuthCache;
import com.lanrelor.publisher.account.view.dialog.BaseDialog2;
import com.lanrelor.publisher.core.listener.PublishExchangeAccountListener;
import com.lanrelor.publisher.core.listener.PublishLogoutListener;
import com.lanrelor.stubserver.SdkServer;

import org.junit.Test;

/**
 * Login, register, logout and switch account: from GaiaPublish through the account screens to
 * the game's listener.
 */
public class AccountJobsTest extends AccountScreens {

    @Test
    public void oneKeyLoginFallsBackToSmsLogin() {
        GaiaPublish.getInstance().login(game, loginListener);
        openStarted(game);
        // The one-key screen (1) finds no usable SIM and hands over to the SMS screen.
        waitFor(() -> BaseDialog2.getDialogType() == 2);
        smsLoginOnScreen("13800138000");
        assertEquals("[login m13800138000]", results.toString());
        assertEquals(1, SdkServer.received(257).size());
        assertEquals("13800138000", UserAuthCache.getCurrentUser().getMobile());
    }

    @Test
    public void accountLoginFailsOnAWrongPassword() {
        SdkServer.addAccount("player01", md5("abc123"), "");
        GaiaPublish.getInstance().login(game, loginListener);
        openStarted(game);
        waitFor(() -> BaseDialog2.getDialogType() == 2);
        ((CheckBox) view("gpa_lm_check_privacy")).setChecked(true);
        click("gpa_lm_item_account");
        waitFor(() -> BaseDialog2.getDialogType() == 3);
        ((TextView) view("gpa_la_et_account")).setText("player01");
        ((TextView) view("gpa_la_et_password")).setText("abc124");
        click("gpa_la_btn_login");
        waitFor(() -> SdkServer.received(258).size() == 1 && BaseDialog2.getDialogType() == 3);
        assertEquals(2021, SdkServer.received(258).get(0).ret());
        ((TextView) view("gpa_la_et_password")).setText("abc123");
        // A second tap within a second counts as a double tap.
        sleep(1000);
        click("gpa_la_btn_login");
        finishLogin();
        assertEquals("[login player01]", results.toString());
    }

    @Test
    public void registerLogsTheNewAccountIn() {
        GaiaPublish.getInstance().register(game, loginListener);
        openStarted(game);
        waitFor(() -> BaseDialog2.getDialogType() == 4);
        ((TextView) view("gpa_ra_et_account")).setText("newbie01");
        ((TextView) view("gpa_ra_et_password")).setText("Secret12");
        ((TextView) view("gpa_ra_et_password_confirm")).setText("Secret12");
        click("gpa_ra_btn_register");
        finishLogin();
        assertEquals("[login newbie01]", results.toString());
        assertEquals(md5("Secret12"), SdkServer.received(259).get(0).body.optString("password"));
    }

    @Test
    public void guestLoginAfterThePrivacyPrompt() {
        loginAsGuest();
        assertEquals(1, SdkServer.received(256).size());
        assertEquals(6, UserAuthCache.getCurrentUser().getRegType());
        assertTrue(results.get(0).startsWith("login yk"));
    }

    @Test
    public void logoutThenSwitchBackToTheAccount() {
        GaiaPublish.getInstance().login(game, loginListener);
        openStarted(game);
        waitFor(() -> BaseDialog2.getDialogType() == 2);
        smsLoginOnScreen("13900139000");
        results.clear();

        GaiaPublish.getInstance().logout(game, new PublishLogoutListener() {
            @Override
            public void onSuccess() {
                results.add("logout");
            }

            @Override
            public void onFailed(String msg) {
                results.add("failed " + msg);
            }
        });
        assertEquals("[logout]", results.toString());
        assertNull(UserAuthCache.getCurrentUser());

        GaiaPublish.getInstance().exchangeAccount(game, new PublishExchangeAccountListener() {
            @Override
            public void onSuccess() {
                results.add("switch");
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
        waitFor(() -> BaseDialog2.getDialogType() == 9);
        click("gpa_sa_btn_login");
        finishLogin();
        assertEquals("[logout, switch, login m13900139000]", results.toString());
    }

}
