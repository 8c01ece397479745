/*
 * Lets the user pick one of the cached login accounts and log in with it, or switch to another
 * login method. loadAccounts reads the cache history once into accountList and keeps a copy in
 * historyOrder. accountList is reordered so the selected account sits at index 0, while
 * historyOrder keeps the cache order so that removals can be applied to the cache by index. A
 * ListPopupWindow anchored on the account row shows the list, and each row's remove action asks
 * for confirmation through ConfirmDialog. Outcomes are posted to the Handler with arg1 set to
 * BaseDialog2.dialogType after the dialog closes, and an empty list sends what 1 at once.
 */
package com.lanrelor.publisher.account.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanrelor.publisher.GaiaPublishManager;
import com.lanrelor.publisher.account.adapter.AccountListAdapter;
import com.lanrelor.publisher.account.callback.CancelCallback;
import com.lanrelor.publisher.account.service.LoginEventReporter;
import com.lanrelor.publisher.account.service.LoginHelper2;
import com.lanrelor.publisher.account.service.SpecialChannelChecker;
import com.lanrelor.publisher.account.service.TapAccountManager;
import com.lanrelor.publisher.account.service.UserAuthCache;
import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.thirdparty.apiadapter.IQqAdapter;
import com.lanrelor.publisher.utils.ButtonUtils;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectAccountDialog extends BaseDialog2 {

    private LinearLayout accountsLayout;
    private ImageView accountTypeIcon,arrowIcon,closeIcon;
    private ListPopupWindow accountPopup;
    private Button loginButton;
    private UserAuthInfo selectedAccount;
    private TextView accountNameView,lastLoginView, otherLoginView;
    private List<UserAuthInfo> accountList;
    private List<UserAuthInfo> historyOrder;
    private AccountListAdapter accountAdapter;

    public SelectAccountDialog(Activity activity, Handler handler, int dialogType) {
        super(activity, handler, dialogType, 9);
        // The open token is reset as soon as the dialog is constructed, before anything is shown.
        UserAuthCache.resetOpenToken();
    }

    /**
     * The dialog closes before the message is sent, so the handler's work starts after the dialog
     * is gone. The flag goes to closeDialog.
     */
    private void sendMessageWithArg(int msgType, int flag){
        Message msg = new Message();
        msg.what = msgType;
        msg.arg1 = BaseDialog2.dialogType;
        closeDialog(flag);
        handler.sendMessage(msg);
    }

    /**
     * Works like sendMessageWithArg, but it carries the third-party login type under
     * thirdLoginMsgType and always closes with flag 0.
     */
    private void sendThirdLoginMessage(int msgType, int loginMsgType){
        Message msg = new Message();
        msg.what = msgType;
        msg.arg1 = BaseDialog2.dialogType;

        Bundle bundle = new Bundle();
        bundle.putInt("thirdLoginMsgType", loginMsgType);
        msg.setData(bundle);

        this.closeDialog(0);
        handler.sendMessage(msg);
    }

    /**
     * Moves the chosen entry to the front and fills the header from it, so [A,B,C] with position 2
     * becomes [C,A,B] showing C. The header text is cleared first, so an out-of-range position,
     * such as 0 on an empty list, leaves it blank.
     */
    private void selectAccount(int position){
        accountNameView.setText("");
        lastLoginView.setText("");

        int size = accountList.size();
        if(position < 0 || position >= size){
            return;
        }
        selectedAccount = accountList.remove(position);
        if(null == selectedAccount){
            showToast("操作异常，请重新操作！");
            return;
        }
        // Keeping the selection at index 0 is what removeAccount relies on when it treats position
        // 0 as the shown account.
        accountList.add(0,selectedAccount);

        accountTypeIcon.setImageResource(accountAdapter.getLoginTypeIcon(selectedAccount.getRegType()));
        accountNameView.setText(selectedAccount.getShowName());
        lastLoginView.setText(String.format(activity.getResources().getString(
                RViewHelper.getStringIdByName("gpa_select_account_msg_last_login")),
                CommonUtil.getDuration(selectedAccount.getLastAuthDate())));
        collapsePopup();
    }

    /**
     * Removes the account from the local list and then from the cache history at its index in
     * historyOrder, which keeps the cache history order while the local list is reordered.
     */
    private void removeAccount(int position){
        UserAuthInfo userAuthInfo = accountList.remove(position);
        if(null == userAuthInfo) {
            PublishLog.error("handlerRemoveAccount fail, authInfo is not exists!");
            return;
        }
        JSONObject content = new JSONObject();
        try {
            content.put("RegType", userAuthInfo.getRegType());
        } catch (JSONException e) {
            PublishLog.printStackTrace(e);
        }
        LoginEventReporter.reportEventWithPayload("CacheLoginRemoveAccount", content);
        // Accounts of reg type 4 are also logged out through the adapter from
        // GaiaPublishManager.getQqAdapter(), when one is available.
        if(4 == userAuthInfo.getRegType()){
            IQqAdapter qqAdapter = GaiaPublishManager.getQqAdapter();
            if(null != qqAdapter){
                qqAdapter.logout(activity);
            }
        }

        accountAdapter.notifyDataSetChanged();
        // With more than three rows the popup height is fixed at 410 pixels; with three or fewer
        // it wraps its content.
        accountPopup.setHeight(accountList.size() <= 3 ? ViewGroup.LayoutParams.WRAP_CONTENT : 410);
        // Removing index 0 removes the shown account, so the new first entry is selected. On a
        // now-empty list, selectAccount only clears the header.
        if(position == 0){
            selectAccount(0);
        }

        // The account's index in historyOrder is its index in the cache history, which accountList
        // no longer matches after reordering. For example, history [A,B,C] shown as [C,A,B]:
        // removing C deletes cache index 2.
        int historyIndex = historyOrder.indexOf(userAuthInfo);
        if(historyIndex >= 0){
            historyOrder.remove(historyIndex);
            UserAuthCache.removeHistoryAt(historyIndex);
        }
        // Removing the last account leaves nothing to choose, so the dialog closes with what 1.
        if(!hasAccounts()){
            sendMessageWithArg(1, 0);
        }
    }

    private boolean hasAccounts(){
        return null != accountList && accountList.size() > 0;
    }

    private void collapsePopup(){
        if(null != arrowIcon){
            arrowIcon.setImageResource(RViewHelper.getDrawableIdByName("gpa_ico_select_account_down"));
        }
        if(null != accountPopup) {
            accountPopup.dismiss();
        }
    }
    
    private void bindClickListeners() {
        SelectAccountClickListener listener = new SelectAccountClickListener();
        closeIcon.setOnClickListener(listener);
        accountsLayout.setOnClickListener(listener);
        loginButton.setOnClickListener(listener);
        otherLoginView.setOnClickListener(listener);
    }

    private void loadAccounts(){
        // The cache is read only on the first call. historyOrder is a separate list holding the
        // same entries, and it is empty when the cache returns null.
        if(null == accountList){
            accountList = UserAuthCache.getHistoryList();
            historyOrder = null == accountList ? new ArrayList<UserAuthInfo>() : new ArrayList<UserAuthInfo>(accountList);
        }

        // 缓存中无数据时，直接跳转
        if(!hasAccounts()){
            sendMessageWithArg(1, 0);
        }
    }

    private void initPopup() {
        accountPopup = new ListPopupWindow(getContext());
        accountAdapter = new AccountListAdapter(activity, accountList);
        accountPopup.setAdapter(accountAdapter);
        accountPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        accountPopup.setHeight(accountList.size() <= 3 ? ViewGroup.LayoutParams.WRAP_CONTENT : 410);
        accountPopup.setAnchorView(accountsLayout);
        accountPopup.setModal(true);
        accountPopup.setVerticalOffset(1);
        accountPopup.setBackgroundDrawable(getContext().getResources().getDrawable(RViewHelper.getDrawableIdByName("gpa_shape_view_bg")));

        accountAdapter.setRemoveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row position is read from the tapped view's tag and fixed before the
                // confirmation is shown. removeAccount runs only if the user confirms, and
                // cancelling does nothing.
                final int pos = (Integer)v.getTag();
                ConfirmDialog dialog = new ConfirmDialog(activity, new CancelCallback() {
                    @Override
                    public void onRetry() {
                        removeAccount(pos);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show();
            }
        });
        accountPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The arrow is set to up here, but selectAccount then calls collapsePopup, which
                // sets it back to down and dismisses the popup.
                arrowIcon.setImageResource(RViewHelper.getDrawableIdByName("gpa_ico_select_account_up"));
                selectAccount(position);
            }
        });
        accountPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                arrowIcon.setImageResource(RViewHelper.getDrawableIdByName("gpa_ico_select_account_down"));
            }
        });
    }

    private void initViews(){
        accountsLayout = findViewByName("gpa_sa_ll_accounts");
        closeIcon = findViewByName("gpa_sa_iv_close");
        accountTypeIcon = findViewByName("gpa_sa_iv_account_type");
        accountNameView = findViewByName("gpa_sa_tv_account");
        lastLoginView = findViewByName("gpa_sa_tv_last_login_time");
        otherLoginView = findViewByName("gpa_sa_tv_other_login");
        arrowIcon = findViewByName("gpa_sa_iv_arrow");
        loginButton = findViewByName("gpa_sa_btn_login");

        // 特殊样式，更换按钮颜色为蓝
        if (SpecialChannelChecker.isSpecialStyle(activity)) {
            PublishLog.debug("this app need special style !");
            otherLoginView.setTextColor(getColorByName("gpa_blue_0099"));
            loginButton.setBackgroundResource(RViewHelper.getDrawableIdByName("gpa_shape_common_btn_blue2"));
        }
    }

    @Override
    public void closeDialog(int flag) {
        // The popup is collapsed as well, so it does not stay on screen after the dialog closes.
        super.closeDialog(flag);
        collapsePopup();
    }

    @Override
    protected void setBackKeyListener() {
        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
                    // Back on key-up ends the flow the same way as the close icon, and the event
                    // is consumed.
                    cancelAccountFlow();
                    return true;
                }
                return false;
            }
        });
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    
        this.setContentView(RViewHelper.getLayoutIdByName("gpa_select_account_dialog"));
        
        initViews();
        bindClickListeners();
    
        // Order matters here. The views and the account list must exist before the popup adapter
        // is built on accountList, and selectAccount(0) then fills the header from the first
        // cached account.
        loadAccounts();
        initPopup();
        selectAccount(0);
        
    }
    
    private class SelectAccountClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (ButtonUtils.isFastDoubleClick(id)){
                return;
            }
            if(id == accountsLayout.getId()){
                // Opening the list first rewrites the last-login text from the selected account's
                // last auth date.
                lastLoginView.setText(String.format(activity.getResources().getString(
                        RViewHelper.getStringIdByName("gpa_select_account_msg_last_login")),
                        CommonUtil.getDuration(selectedAccount.getLastAuthDate())));
                arrowIcon.setImageResource(RViewHelper.getDrawableIdByName("gpa_ico_select_account_up"));
                accountPopup.show();
                // 关闭滚动条淡出效果
                accountPopup.getListView().setScrollBarFadeDuration(0);
                accountPopup.getListView().setScrollbarFadingEnabled(false);
            }else if(id == closeIcon.getId()){
                cancelAccountFlow();
            }else if(id == otherLoginView.getId()){
                LoginEventReporter.reportEvent("CacheLoginClickOther");
                sendMessageWithArg(2, 0);
            }else if(id == loginButton.getId()){
                // A login from the cache uses auth type 0. That value is set on the account,
                // passed to UserAuthCache.loginWithType, and reported together with 9.
                int currentAuthType = 0;
                selectedAccount.setAuthType(currentAuthType);
                UserAuthCache.loginWithType(selectedAccount, currentAuthType);
                LoginEventReporter.reportLoginClick(currentAuthType, 9);

                // Login continues when the channel is a special sub-channel or the account's reg
                // type is supported. Otherwise a toast shows the login-type-disabled message and
                // the dialog stays open.
                if(SpecialChannelChecker.isSpecialSubChannel(activity) || LoginHelper2.isAuthTypeSupported(selectedAccount.getRegType())){
                    // 符合登录条件：TAP 用户且无授权数据时，先走 TAP 登录
                    UserAuthInfo authInfo = UserAuthCache.getCurrentUser();
                    if(8 == authInfo.getRegType() && CommonUtil.isBlank(authInfo.getTapAuthData()) && TapAccountManager.isTapReady()){
                        sendThirdLoginMessage(22, 293);
                        return;
                    }

                    // Every other account that passes the check proceeds with what 16.
                    sendMessageWithArg(16, 0);
                }else{
                    showToastRes(RViewHelper.getStringIdByName("gpa_login_tips_login_type_disable"));
                }
            }
        }
    }
}
