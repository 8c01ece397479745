/*
 * Runs whole account flows. Each test calls a GaiaPublish entry point, builds the activity it
 * started, and waits for a BaseDialog2 dialog type. It then fills in and taps views found by
 * resource name, and checks what the game's listener heard, what SdkServer received and what
 * UserAuthCache holds. AccountScreens supplies the listener and these helpers, and it starts the
 * server and resets the SDK's static state before each test. Waits poll the dialog type rather
 * than sleeping a fixed time.
 */
package com.lanrelor.publisher.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrelor.publisher.GaiaPublish;
import com.lanrelor.publisher.account.service.UserAuthCache;
import com.lanrelor.publisher.account.view.dialog.BaseDialog2;
import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.PublishExchangeAccountListener;
import com.lanrelor.publisher.core.listener.PublishLogoutListener;
import com.lanrelor.stubserver.SdkServer;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Login, register, logout and switch account: from GaiaPublish through the account screens to
 * the game's listener.
 */
public class AccountJobsTest extends AccountScreens {

    @Test
    public void oneKeyLoginFallsBackToSmsLogin() {
        // login starts an activity, so openStarted must build it before any dialog can be found.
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
        // The account is seeded with the MD5 hex digest of the password, the same form the
        // register test shows the client sending.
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
        // Waiting on both the reply and the dialog type confirms that a wrong password leaves the
        // player on the account screen. The return code is 2021, not the 1000 that AccountScreens
        // reports without a message.
        waitFor(() -> SdkServer.received(258).size() == 1 && BaseDialog2.getDialogType() == 3);
        assertEquals(2021, SdkServer.received(258).get(0).ret());
        ((TextView) view("gpa_la_et_password")).setText("abc123");
        // A second tap within a second counts as a double tap.
        sleep(1000);
        // After a full second, the tap counts as a new attempt, and finishLogin takes it through
        // to the listener.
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
        // The register request carries the MD5 hex digest of the password, not the typed text.
        assertEquals(md5("Secret12"), SdkServer.received(259).get(0).body.optString("password"));
    }

    @Test
    public void guestLoginAfterThePrivacyPrompt() {
        loginAsGuest();
        assertEquals(1, SdkServer.received(256).size());
        assertEquals(6, UserAuthCache.getCurrentUser().getRegType());
        // The guest's generated user name begins with yk, unlike the m-prefixed SMS accounts.
        assertTrue(results.get(0).startsWith("login yk"));
    }

    @Test
    public void logoutThenSwitchBackToTheAccount() {
        GaiaPublish.getInstance().login(game, loginListener);
        openStarted(game);
        waitFor(() -> BaseDialog2.getDialogType() == 2);
        smsLoginOnScreen("13900139000");
        // Clearing here leaves only the logout and switch outcomes to assert.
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
        // Asserted without waiting, because the logout listener has already run by the time logout
        // returns.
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
        // With a user still in history, exchangeAccount opens dialog type 9. Its login button
        // signs that user back in without a new SMS code.
        waitFor(() -> BaseDialog2.getDialogType() == 9);
        click("gpa_sa_btn_login");
        finishLogin();
        // The switch listener fires before the login listener.
        assertEquals("[logout, switch, login m13900139000]", results.toString());
    }

    @Test
    public void cachedLoginWithoutNetworkOffersTheAccounts() {
        loginBySms("13600136000");
        // Counts the type-294 requests so far, so the test can show that no new one is sent once
        // the network is gone.
        int sent = SdkServer.received(294).size();
        ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Empty NetworkCapabilities make the active network look unusable to the SDK.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        GaiaPublish.getInstance().login(game, loginListener);
        openStarted(game);
        // The set-password prompt is skipped; no quick login is sent, and the accounts are offered instead.
        waitFor(() -> BaseDialog2.getDialogType() == 5);
        click("gpa_sp_iv_close");
        // Closing the set-password prompt goes straight to the account list (type 9) rather than
        // attempting a login.
        waitFor(() -> BaseDialog2.getDialogType() == 9);
        assertEquals(sent, SdkServer.received(294).size());
    }

    @Test
    public void removingAnAccountAfterPickingAnotherKeepsThePickedOne() {
        PublishExchangeAccountListener exchange = new PublishExchangeAccountListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFailed(String msg) {
            }
        };
        loginBySms("13900139000");
        GaiaPublish.getInstance().exchangeAccount(game, exchange);
        openStarted(game);
        waitFor(() -> BaseDialog2.getDialogType() == 9);
        click("gpa_sa_tv_other_login");
        waitFor(() -> BaseDialog2.getDialogType() == 2);
        smsLoginOnScreen("13800138000");
        // The history is newest first: m13800138000, m13900139000.
        GaiaPublish.getInstance().exchangeAccount(game, exchange);
        openStarted(game);
        waitFor(() -> BaseDialog2.getDialogType() == 9);
        click("gpa_sa_ll_accounts");
        // The account list appears in a popup window, not the dialog, so its ListView is taken
        // from the latest popup.
        ListView accounts = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The player picks the older account, then removes the other one, now the second row.
        accounts.performItemClick(null, 1, 1);
        // The remove icon is reached through the adapter's view for row 1, and the confirm dialog
        // must be accepted before the entry is removed.
        accounts.getAdapter().getView(1, null, accounts).findViewById(RViewHelper.getViewIdByName("gpa_sa_iv_remove")).performClick();
        click("gpa_cd_tv_confirm");
        List<UserAuthInfo> history = UserAuthCache.getHistoryList();
        assertEquals(1, history.size());
        // Picking moved the older account to the front, so the row removed held m13800138000, and
        // only the picked account remains.
        assertEquals("m13900139000", history.get(0).getUserName());
    }

}
