/*
 * Shows the account management screen for the user held in UserAuthCache and turns each tap into a
 * handler message. onCreate inflates the layout, then bindViews fills the view fields,
 * loadViewData writes the user's name, mobile, password title and openId into them, and
 * setupPolicyLinks attaches one shared click listener and the policy link text. This order matters
 * because each step reads fields that the step before sets. Every outgoing action goes through
 * sendMessageWithData, which closes the dialog and posts a Message whose what is the action id,
 * whose arg1 is 24 and whose arg2 is the result code.
 */
package com.lanrelor.publisher.account.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrelor.publisher.account.response.BindResponse;
import com.lanrelor.publisher.account.service.AuthTokenHelper;
import com.lanrelor.publisher.account.service.LoginEventReporter;
import com.lanrelor.publisher.account.service.SessionState;
import com.lanrelor.publisher.account.service.UserAuthCache;
import com.lanrelor.publisher.account.util.ClipboardHelper;
import com.lanrelor.reunion.view.webview.HtmlTextHelper;
import com.lanrelor.publisher.core.bean.AppPckConfig;
import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.utils.ButtonUtils;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;

/**
 * Passes 55 as its type to BaseDialog2. The back and close icons are stored in the inherited
 * rightImage and leftImage fields.
 */
public class AccountManageDialog extends BaseDialog2 {
    private TextView accountTipsView;
    private LinearLayout exAccountLayout;
    private LinearLayout bindMobileLayout;
    private TextView bindMobileStatus;
    /**
     * Assigned in updateBindMobile, not in bindViews, to whichever of the two mobile text views
     * the bind state selects.
     */
    private TextView bindMobileText;
    private LinearLayout resetPwdLayout;
    private LinearLayout delAccountLayout;
    protected TextView policyView;
    protected TextView policyView2;
    private TextView openIdText;
    private LinearLayout openIdLayout;
    private TextView openIdCopyText;

    /**
     * One instance serves every clickable view. It tells views apart by id and returns after the
     * first match, so each tap triggers at most one action.
     */
    private class AccountManageClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int clickId = v.getId();

            // A repeated tap on the same id within ButtonUtils' interval is dropped here, before
            // any event is reported or any message is sent.
            if (ButtonUtils.isFastDoubleClick(clickId)) {
                return;
            }

            if (clickId == rightImage.getId()) { // 返回事件
                // Back sends action 24 with dialogAction 1, while the close icon below sends the
                // same action with dialogAction 0 through sendAction.
                sendMessageWithData(24, -1, null, 1);
                return;
            }
            if (clickId == leftImage.getId()) { // 关闭小窗事件
                sendAction(24, -1);
                return;
            }
            if (clickId == exAccountLayout.getId()) { // 切换账号事件
            	LoginEventReporter.reportEvent("AccountManageSwitchAccount");
                finishToBind();
                return;
            }
            // Fetched after the navigation branches because only the account actions below read
            // it; without a current user these actions do nothing.
            UserAuthInfo authInfo = UserAuthCache.getCurrentUser();
            if (authInfo == null) {
                return;
            }
            // The status label branches three ways, all with result code 2: no mobile goes to
            // action 17, a mobile with regType 1 waits for the device-login response, and any
            // other regType sends action 29.
            if (clickId == bindMobileStatus.getId()) {
				LoginEventReporter.reportEvent("AccountManageClickUpdateMobile");
                if (CommonUtil.isBlank(authInfo.getMobile())) {
                    sendAction(17, 2);
                } else {
                    // For an account with a mobile and regType 1, device login runs first; a
                    // non-blank mobile is saved with the operate date and leads to action 73, otherwise to 68.
                    if (1 == authInfo.getRegType()) {
                        AuthTokenHelper.requestDeviceLogin(new RequestListener() {
                            @Override
                            public void onSuccess(IResponse response) {
                                BindResponse tmpResp = (BindResponse)response;
                                boolean isBindSuccess = CommonUtil.isNotBlank(tmpResp.getMobile());
                                if(isBindSuccess) {
                                    AuthTokenHelper.setOperateDateAndMobile(tmpResp.getOperateDate(), tmpResp.getMobile());
                                }
                                int requestCode = isBindSuccess ? 73 : 68;
                                sendAction(requestCode, 2);
                            }

                            @Override
                            public void onFail(int retCode, String retMsg) {
                                // On failure only a toast is shown; no message is sent and
                                // closeDialog is not called.
                                showToast(retMsg);
                            }

                            @Override
                            public void onFinish() {
                            }
                        });
                    } else {
                        sendAction(29, 2);
                    }
                }
                return;
            }
            if (clickId == bindMobileLayout.getId()) {
                // The bind row acts only when no mobile is set. With a mobile the tap is still
                // consumed by the return, so it never reaches the later branches.
                if (CommonUtil.isBlank(authInfo.getMobile())) {
                	LoginEventReporter.reportEvent("AccountManageClickBindMobile");
                    sendAction(17, 2);
                }
                return;
            }
            if (clickId == resetPwdLayout.getId()) {
            	LoginEventReporter.reportEvent("AccountManageClickUpdatePwd");
                // Without a mobile, action 26 is sent with no extra data. With one, action 25
                // carries the mobile under the key mobile, next to the behaveType that
                // sendMessageWithData adds.
                if (CommonUtil.isBlank(authInfo.getMobile())) {
                    sendAction(26, -1);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("mobile", authInfo.getMobile());
                    sendActionWithBundle(25, -1, bundle);
                }
                return;
            }
            if (clickId == delAccountLayout.getId()) {
            	LoginEventReporter.reportEvent("AccountManageClickDelAccount");
            	// User type 55 is recorded in SessionState before action 56 is posted. 55 is also
            	// the type this dialog gives its base class.
            	SessionState.setUserType(55);
                sendAction(56, -1);
                return;
            }
            if (clickId == openIdLayout.getId()) {
            	// Copying the openId neither closes the dialog nor sends a message; only a toast
            	// confirms it.
            	ClipboardHelper.copyText(activity, authInfo.getOpenId());
                showToastRes(RViewHelper.getStringIdByName("gpa_tips_copy_finish"));
                return;
            }
        }
    }

    public AccountManageDialog(Activity activity, Handler handler, int messageWhat) {
        super(activity, handler, messageWhat, 55);
    }

    /**
     * Shorthand for an action with no extra data, which closes the dialog with dialogAction 0.
     */
    private void sendAction(int actionId, int resultCode) {
        sendActionWithBundle(actionId, resultCode, null);
    }

    /**
     * 处理完业务后回调用户的handler，将参数封装到message中
     */
    private void sendActionWithBundle(int callbackId, int resultCode, Bundle bundle) {
        sendMessageWithData(callbackId, resultCode, bundle, 0);
    }

    /**
     * Builds and posts the result message. For example, sendAction(17, 2) yields what 17, arg1 24,
     * arg2 2 and data {behaveType: 4}. A null bundle is replaced with a new one, so behaveType is
     * present in every message.
     */
    private void sendMessageWithData(int actionId, int resultCode, Bundle bundle, int dialogAction) {

        Message message = new Message();
        message.what = actionId;
        message.arg1 = 24;
        message.arg2 = resultCode;
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt("behaveType", 4);
        message.setData(bundle);

        // The dialog is closed before the message is queued. sendMessage only enqueues, so the
        // handler processes the message later on its looper.
        closeDialog(dialogAction); // 关闭当前窗口

        handler.sendMessage(message);
    }

    /**
     * Shows the status label unless a mobile exists without the bind flag. The label reads bound
     * or not bound, and a colour is set only in the bound case, so the not-bound case keeps the
     * layout's colour.
     */
    private void updateBindStatus(boolean hasMobile, boolean hasBindFlag) {
        if (hasMobile && !hasBindFlag) {
            bindMobileStatus.setVisibility(View.GONE);
        } else {
            bindMobileStatus.setVisibility(View.VISIBLE);

            String resKey = hasMobile ? "gpa_has_bind" : "gpa_not_bind";
            bindMobileStatus.setText(activity.getResources().getString(
                    RViewHelper.getStringIdByName(resKey)));
            String colorRes = hasMobile ? "gpa_blue_34" : "gpa_black_3B";
            if (hasMobile) {
                bindMobileStatus.setTextColor(getColorByName(colorRes));
            }
        }
    }

    /**
     * Picks the second mobile text view only for a mobile without the bind flag, otherwise the
     * first, and stores the choice in bindMobileText for later use.
     */
    private void updateBindMobile(boolean hasMobile, boolean hasBindFlag, String mobile) {
        TextView textView;
        if (hasMobile && !hasBindFlag) {
            textView = (TextView) findViewByName("gpa_am_tv_bind_mobile2");
        } else {
            textView = (TextView) findViewByName("gpa_am_tv_bind_mobile1");
        }
        bindMobileText = textView;

        if (hasMobile) {
            // The number goes through CommonUtil.getShowMobile before display, so the raw mobile
            // is never set on the view here.
            String showPhone = CommonUtil.getShowMobile(mobile);

            bindMobileText.setText(showPhone);
            bindMobileText.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the empty view's space in the layout.
            bindMobileText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Besides building the policy links, attaches the shared click listener to every action view,
     * including openIdLayout at the end.
     */
    private void setupPolicyLinks() {
        AccountManageClickListener listener = new AccountManageClickListener();
        leftImage.setOnClickListener(listener);
        rightImage.setOnClickListener(listener);
        exAccountLayout.setOnClickListener(listener);
        bindMobileLayout.setOnClickListener(listener);
        bindMobileStatus.setOnClickListener(listener);
        resetPwdLayout.setOnClickListener(listener);
        delAccountLayout.setOnClickListener(listener);

        AppPckConfig pckConfig = AppInfoHelper.getAppPckConfig();
        // Both anchors take their href from AppPckConfig. String.format writes a null URL into the
        // text as the word null.
        final String linkText = String
                .format("<a href='%s'>《第三方信息共享清单》</a>&nbsp;&nbsp;<a href='%s'>《个人信息收集清单》</a>",
                		pckConfig.getShareSdkUrl(), pckConfig.getPersonalInfoUrl());
        HtmlTextHelper.setHtmlTextWithLinks(activity, policyView, linkText, "gpa_blue_34", false);

        String policyUrl;
        // The child-protection link is added only when its URL is non-blank, which gives three
        // links instead of two.
        if (CommonUtil.isBlank(pckConfig.getChildProtectUrl())) {
            policyUrl = "<a href='%s'>《用户协议》</a>&nbsp;&nbsp;<a href='%s'>《隐私政策》</a>";
            policyUrl = String.format(policyUrl, pckConfig.getYhxyUrl(), pckConfig.getYszcUrl());
        } else {
            policyUrl = "<a href='%s'>《用户协议》</a>&nbsp;&nbsp;<a href='%s'>《隐私政策》</a>&nbsp;&nbsp;<a href='%s'>《儿童隐私保护指引》</a>";
            policyUrl = String.format(policyUrl, pckConfig.getYhxyUrl(), pckConfig.getYszcUrl(), pckConfig.getChildProtectUrl());
        }
        HtmlTextHelper.setHtmlTextWithLinks(activity, policyView2, policyUrl, "gpa_blue_34", false);
        openIdLayout.setOnClickListener(listener);
    }

    /**
     * Runs after setContentView in onCreate. Every later setup step reads the fields assigned
     * here.
     */
    private void bindViews() {
        rightImage = (ImageView) findViewByName("gpa_am_iv_back");
        leftImage = (ImageView) findViewByName("gpa_am_iv_close");
        accountTipsView = (TextView) findViewByName("gpa_am_tv_account_tips");
        exAccountLayout = (LinearLayout) findViewByName("gpa_am_ll_ex_account");
        bindMobileLayout = (LinearLayout) findViewByName("gpa_am_ll_bind_mobile");
        bindMobileStatus = (TextView) findViewByName("gpa_am_tv_bind_mobile_status");
        resetPwdLayout = (LinearLayout) findViewByName("gpa_am_ll_reset_pwd");
        delAccountLayout = (LinearLayout) findViewByName("gpa_am_ll_del_account");
        policyView = (TextView) findViewByName("gpa_am_tv_policy");
        policyView2 = (TextView) findViewByName("gpa_am_tv_policy2");
        openIdLayout = (LinearLayout) findViewByName("gpa_am_ll_open_id");
        openIdText = (TextView) findViewByName("gpa_am_tv_open_id");
        openIdCopyText = (TextView) findViewByName("gpa_am_tv_open_id_copy");
    }

    /**
     * With no current user it logs and returns before writing anything, so the views keep their
     * layout text.
     */
    private void loadViewData() {
        UserAuthInfo authInfo = UserAuthCache.getCurrentUser();
        if (authInfo == null) {
            PublishLog.error("loadViewData fail, authInfo is null!");
            return;
        }

        // 账号提示
        String accountTips = String.format(accountTipsView.getText().toString(), authInfo.getShowName());
        accountTipsView.setText(accountTips);

        boolean hasMobile = !CommonUtil.isBlank(authInfo.getMobile());
        // Fixed to true, so updateBindMobile uses gpa_am_tv_bind_mobile1 and updateBindStatus
        // keeps the status label visible.
        boolean hasBindFlag = true;

        // 绑定手机
        updateBindMobile(hasMobile, hasBindFlag, authInfo.getMobile());
        // 绑定手机状态
        updateBindStatus(hasMobile, hasBindFlag);

        // 注册类型为1或2时才显示重置密码
        boolean hasReset = (2 == authInfo.getRegType() || 1 == authInfo.getRegType());
        resetPwdLayout.setVisibility(hasReset ? View.VISIBLE : View.GONE);

        // 根据密码标志位设置重置密码的title
        if (hasReset) {
            // A pwdFlag of 0 selects the set-password title, and any other value selects the reset
            // title.
            int beginRes = authInfo.getPwdFlag() == 0 ? RViewHelper.getStringIdByName("gpa_set_pwd_title")
                    : RViewHelper.getStringIdByName("gpa_reset_pwd_title");
            TextView pwdTip = (TextView) findViewByName("gpa_am_tv_reset_pwd");
            pwdTip.setText(beginRes);
        }
        // openId信息显示
        openIdText.setText(String.format(activity.getResources().getString(RViewHelper.getStringIdByName("gpa_text_show_open_id")), authInfo.getOpenId()));
        // The copy label is drawn underlined through its Paint. The copy action itself is attached
        // to openIdLayout.
        openIdCopyText.getPaint().setUnderlineText(true);
        openIdCopyText.setText(activity.getResources().getString(RViewHelper.getStringIdByName("gpa_btn_text_copy")));

    }

    @Override
    protected void setBackKeyListener() {
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the release of Back is consumed, and it acts like the back icon. Every
                // other key event returns false.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    sendMessageWithData(24, -1, null, 1);
                    return true;
                }

                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 加载布局
        setContentView(RViewHelper.getLayoutIdByName("gpa_account_manage_dialog"));

        // 绑定控件
        bindViews();

        // 加载初始化数据
        loadViewData();

        // 设置链接地址跳转方法
        setupPolicyLinks();
    }
}
