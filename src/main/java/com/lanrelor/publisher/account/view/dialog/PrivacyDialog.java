/*
 * Shows the privacy consent dialog used within the login flow, relying on the handler,
 * messageWhat, activity, closeDialog and cancelAccountFlow inherited from BaseDialog2. Its layout,
 * links and wording match the confirm dialog, except that there is no extra agreement slot. What
 * Refuse or Back does depends on messageWhat: 16 cancels the account flow, while 0 clears the open
 * token, finishes the activity and fails any login in progress. Agree either finishes the activity
 * and completes a login in progress with true, or resets the token and posts message 9 to the
 * handler.
 */
package com.lanrelor.publisher.account.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanrelor.publisher.account.service.AccountEventReporter;
import com.lanrelor.publisher.account.service.LoginEventReporter;
import com.lanrelor.publisher.account.service.LoginLauncher;
import com.lanrelor.publisher.account.service.UserAuthCache;
import com.lanrelor.reunion.view.webview.HtmlTextHelper;
import com.lanrelor.publisher.core.bean.AppPckConfig;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.utils.ButtonUtils;
import com.lanrelor.publisher.utils.CommonUtil;

/**
 * 隐私弹框
 */
public class PrivacyDialog extends BaseDialog2 {
    /**
     * Assigned in initViews. The click listener compares clicked ids against these buttons, so
     * they must be set before any click.
     */
    protected Button refuseButton,agreeButton;
    
    public PrivacyDialog(Activity activity, Handler handler, int messageWhat) {
    	// The fixed 20 given to the base class equals the arg1 that sendResultMessage puts on
    	// every result message.
    	super(activity, handler, messageWhat, 20);
    }
        
    /**
     * 发送结果消息
     * @param result
     */
    private void sendResultMessage(int result) {
        // The result code goes in what, and arg1 is always 20.
        Message m = new Message();
        m.what = result;
        m.arg1 = 20;
        // closeDialog(0) runs before sendMessage, so the message is queued only after the close
        // call returns.
        closeDialog(0);
        handler.sendMessage(m);
    }
    
    /**
     * bind click listeners
     */
    private void bindClickListeners() {
    	// One listener instance serves both buttons and tells them apart by view id.
    	PrivacyDialogButtonListener l = new PrivacyDialogButtonListener();
        refuseButton.setOnClickListener(l);
        agreeButton.setOnClickListener(l);
    }

    /**
     * init views
     */
    private void initViews() {
        refuseButton = (Button)findViewByName("gpa_privacy_btn_refuse");
        agreeButton = (Button)findViewByName("gpa_privacy_btn_agree");

        AppPckConfig appPckConfig = AppInfoHelper.getAppPckConfig();

        String childTemp = "";
        // The child link and its trailing separator are added only for a non-blank URL, so a blank
        // URL leaves the list punctuation intact.
        if(! CommonUtil.isBlank(appPckConfig.getChildProtectUrl())){
            String childProtectContent = String.format("<a href='%s'>《儿童隐私保护指引》</a>、&nbsp;", appPckConfig.getChildProtectUrl());
            childTemp = childProtectContent;
        }

        TextView tips1 = ((TextView)findViewByName("gpa_privacy_tv_tips"));
        // The five placeholders, in order, are: user agreement, privacy policy, optional child
        // link, third-party sharing list, personal information list.
        String content1 = String.format("请您开始游戏前务必阅读并充分理解&nbsp;<a href='%s'>《用户协议》</a>、&nbsp;<a href='%s'>《隐私政策》</a>、&nbsp;%s<a href='%s'>《第三方信息共享清单》</a>和<a href='%s'>《个人信息收集清单》</a>。",appPckConfig.getYhxyUrl(),appPckConfig.getYszcUrl(),childTemp,appPckConfig.getShareSdkUrl(),appPckConfig.getPersonalInfoUrl());
        HtmlTextHelper.setHtmlTextWithLinks(activity, tips1,content1,"gpa_blue_34", false);

        TextView tips2 = ((TextView)findViewByName("gpa_privacy_tv_tips2"));
        String content2 = "如您已详细阅读并同意，请点击“同意并继续”开始使用我们的服务，如您拒绝，将无法进入游戏。";
        HtmlTextHelper.setHtmlTextWithLinks(activity, tips2,content2,"gpa_blue_34", false);
    }

    /**
     * 返回键的监听
     */
    @Override
    protected void setBackKeyListener() {
        // 点击Key事件
        this.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface v, int keyCode, KeyEvent event) {
                // Only the key-up of Back acts, and true is returned, so the default Back handling
                // never runs. When messageWhat is neither 16 nor 0, the event is reported and
                // consumed but the dialog stays open.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // onDialogShown runs first on every refusal path, before the event report and
                    // before the branch.
                    LoginLauncher.onDialogShown();
                    LoginEventReporter.reportEvent("PrivacyRefuse");
                    if (messageWhat == 16) {
                        cancelAccountFlow();
                    }else if(messageWhat == 0){
                        // The open token is reset only when a current user is cached.
                        if(UserAuthCache.getCurrentUser()!=null){
                            UserAuthCache.resetOpenToken();
                        }
                        closeDialog(0);
                        // The activity finishes right after the close. The login callback then
                        // gets false only if a login is in progress and a callback is set.
                        activity.finish();
                        if(LoginLauncher.isLoginInProgress() && LoginLauncher.getLoginCallback()!=null){
                            LoginLauncher.getLoginCallback().onResult(false);
                        }
                    }
                    return true;

                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int screenOrientation = AppInfoHelper.getAppPckConfig().getScreenOrientation();
        // A config orientation of 1 selects gpa_privacy_land_dialog. Every other value uses
        // gpa_privacy_dialog.
        int viewResId = 1 == screenOrientation?RViewHelper.getLayoutIdByName("gpa_privacy_land_dialog"):RViewHelper.getLayoutIdByName("gpa_privacy_dialog");
        // The content view must be set before initViews, because findViewByName looks the views up
        // in this layout.
        setContentView(viewResId);
        /** 初始化视图 **/
        initViews();
        // Listeners are bound after initViews, because the button fields are null until it runs.
        bindClickListeners();
    }
    
    /**
     * 拒绝/同意按钮的点击监听
     */
    private class PrivacyDialogButtonListener implements android.view.View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // A click that ButtonUtils judges too fast for the same view id is dropped, so a
            // double tap runs a branch only once.
            if (ButtonUtils.isFastDoubleClick(id)){
                return;
            }
            // Refuse repeats the back-key logic line for line, so a change to one path should be
            // mirrored in the other.
            if(id == refuseButton.getId()) {
                LoginLauncher.onDialogShown();
                LoginEventReporter.reportEvent("PrivacyRefuse");
                if (messageWhat == 16) {
                    cancelAccountFlow();
                }else if(messageWhat == 0){
                    if(UserAuthCache.getCurrentUser()!=null){
                        UserAuthCache.resetOpenToken();
                    }
                    closeDialog(0);
                    activity.finish();
                    if(LoginLauncher.isLoginInProgress() && LoginLauncher.getLoginCallback()!=null){
                        LoginLauncher.getLoginCallback().onResult(false);
                    }
                }
            } else if (id == agreeButton.getId()) {
                // resetLoginState runs before the in-progress check below, so the branch taken
                // depends on the state that call leaves.
                LoginLauncher.resetLoginState();
                LoginEventReporter.reportEvent("PrivacyAgree");
                // With a login in progress and a callback set, the dialog closes, the activity
                // finishes and the callback gets true. No handler message is sent on this path.
                if(LoginLauncher.isLoginInProgress() && LoginLauncher.getLoginCallback()!=null){
                    closeDialog(0);
                    activity.finish();
                    LoginLauncher.getLoginCallback().onResult(true);
                }else{
                    // Otherwise the logout is reported and the open token reset before message 9
                    // is posted. sendResultMessage already calls closeDialog(0), and
                    // closeDialog(0) is called once more after it.
                    AccountEventReporter.reportLogout();
                    UserAuthCache.resetOpenToken();
                    sendResultMessage(9);
                    closeDialog(0);
                }
            }
        }

    }
}
