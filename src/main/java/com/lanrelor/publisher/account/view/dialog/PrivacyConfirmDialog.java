/*
 * Shows a privacy consent dialog whose first paragraph lists agreement links taken from the app
 * package config. It reports the user's choice only through a CancelCallback. onCreate inflates
 * one of two layouts, fills in the text, wires both buttons to one shared listener and installs a
 * back-key handler. Refuse and Back both close the dialog and call onCancel. Agree closes it and
 * calls onRetry. Every close goes through closeDialog, which sends a report, hides the keyboard
 * and dismisses the dialog only while the host activity is alive.
 */
package com.lanrelor.publisher.account.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanrelor.publisher.account.callback.CancelCallback;
import com.lanrelor.publisher.account.core.constant.CarrierType;
import com.lanrelor.publisher.account.service.AccountEventReporter;
import com.lanrelor.publisher.account.service.LoginEventReporter;
import com.lanrelor.reunion.view.webview.HtmlTextHelper;
import com.lanrelor.publisher.core.bean.AppPckConfig;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.utils.ButtonUtils;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;

public class PrivacyConfirmDialog extends Dialog{
    protected Activity activity;
    protected Button refuseButton,agreeButton;
    /**
     * Gets onCancel after Refuse or Back, and onRetry after Agree. When it is null the dialog only
     * closes.
     */
    private CancelCallback callback;
    /**
     * When non-null, its agreement link goes into the tips text right after the optional
     * child-protection link.
     */
    private CarrierType extraAgreement;
    /**
     * Sent as the second argument of the refresh-dialog report made in onCreate.
     */
    private int type;

    public PrivacyConfirmDialog(Activity activity,CancelCallback callback,int type,CarrierType extraAgreement) {
        // The dialog style is looked up by resource name at runtime, so a style with exactly this
        // name must exist.
        super(activity, RViewHelper.getStyleIdByName("gpa_style_custom_dialog"));
        this.activity = activity;
        this.callback = callback;
        this.type = type;
        this.extraAgreement = extraAgreement;
    }

    /**
     * find view by name
     */
    protected <T extends View> T findView(String name) {
        // The id comes from a lookup by name and the cast to T is unchecked, so a wrong name or
        // view type shows up only at runtime.
        return findViewById(RViewHelper.getViewIdByName(name));
    }

    /**
     * close dialog
     */
    public void closeDialog(int scene) {
        // The report is sent before any check, so it is made even when dismiss is skipped below.
        // The scene is 3 from the back key and 4 from either button.
        AccountEventReporter.reportRefreshDialog(0, 11, scene);
        /** 返回前键盘的回收 **/
        if (getCurrentFocus() instanceof TextView) {
            CommonUtil.hideKeyboardManual(activity, null);
        }
        // The dialog is dismissed only while the host activity is neither finishing nor destroyed.
        // Otherwise it is left as it is and only an error is logged.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            dismiss();
        } else {
            PublishLog.error("closeDialog fail, mActivity is finished or destoryed!");
        }
    }

    /**
     * bind click listeners
     */
    private void bindClickListeners() {
        // One listener instance serves both buttons and tells them apart by view id.
        PrivacyConfirmButtonListener l = new PrivacyConfirmButtonListener();
        refuseButton.setOnClickListener(l);
        agreeButton.setOnClickListener(l);
    }

    /**
     * init views
     */
    private void initViews() {
        // Both fields must be set here before bindClickListeners runs, which uses them directly.
        refuseButton = (Button) findView("gpa_privacy_btn_refuse");
        agreeButton = (Button) findView("gpa_privacy_btn_agree");

        AppPckConfig appPckConfig = AppInfoHelper.getAppPckConfig();
        String ertongTemp = "";
        // The child-protection link and its trailing separator are added only for a non-blank URL,
        // so a blank URL leaves no stray separator in the list.
        if (!CommonUtil.isBlank(appPckConfig.getChildProtectUrl())) {
            String childProtectContent = String.format(
                    "<a href='%s'>《儿童隐私保护指引》</a>、&nbsp;", appPckConfig.getChildProtectUrl());
            ertongTemp = childProtectContent;
        }
        String otherAgreement = "";
        // The extra agreement is inserted as ready-made HTML from getAgreementLink and gets the
        // same separator suffix.
        if(extraAgreement != null){
            otherAgreement = extraAgreement.getAgreementLink()+"、&nbsp;";
        }
        TextView tips1 = ((TextView) findView("gpa_privacy_tv_tips"));
        // The placeholders, in order, are: user agreement URL, privacy policy URL, optional child
        // link, optional extra link, third-party sharing list URL, personal information list URL.
        // With both optional parts empty, the text runs straight from the privacy policy link to
        // the sharing list link.
        String content1 = String.format("请您开始游戏前务必阅读并充分理解&nbsp;<a href='%s'>《用户协议》</a>、&nbsp;<a href='%s'>《隐私政策》</a>、&nbsp;%s%s<a href='%s'>《第三方信息共享清单》</a>和<a href='%s'>《个人信息收集清单》</a>。", appPckConfig.getYhxyUrl(), appPckConfig.getYszcUrl(), ertongTemp,otherAgreement,appPckConfig.getShareSdkUrl(), appPckConfig.getPersonalInfoUrl());
        HtmlTextHelper.setHtmlTextWithLinks(activity, tips1, content1, "gpa_blue_34", false);

        TextView tips2 = ((TextView) findView("gpa_privacy_tv_tips2"));
        String content2 = "如您已详细阅读并同意，请点击“同意并继续”开始使用我们的服务，如您拒绝，将无法进入游戏。";
        // The second paragraph has no anchors but goes through the same helper call as the first.
        HtmlTextHelper.setHtmlTextWithLinks(activity, tips2, content2, "gpa_blue_34", false);
    }

    /**
     * 返回键的监听
     */
    protected void setBackKeyListener() {
        // 点击Key事件
        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface v, int keyCode, KeyEvent event) {
                // Only ACTION_UP acts, so one Back press runs this once. Returning true consumes
                // the key, so the dialog's default Back handling does not also run.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    LoginEventReporter.reportEvent("PrivacyRefuse");
                    // 直接关闭当前后退按钮的弹框
                    closeDialog(3);
                    if(callback != null){
                        callback.onCancel();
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
        setCanceledOnTouchOutside(false);//不让点击别处时取消
        int screenOrientation = AppInfoHelper.getAppPckConfig().getScreenOrientation();
        // A config orientation of 1 selects gpa_privacy_land_dialog. Every other value uses
        // gpa_privacy_dialog.
        int viewResId = 1 == screenOrientation?RViewHelper.getLayoutIdByName("gpa_privacy_land_dialog"):RViewHelper.getLayoutIdByName("gpa_privacy_dialog");
        // The content view must be set before initViews, because findView looks the views up in
        // this layout.
        setContentView(viewResId);
        /** 初始化视图 **/
        initViews();
        // Listeners are bound after initViews, because the button fields are null until it runs.
        bindClickListeners();
        setBackKeyListener();
        // This creation report uses the constructor's type, while closeDialog reports fixed values
        // plus its scene.
        AccountEventReporter.reportRefreshDialog(11, type, 0);
    }

    /**
     * 拒绝/同意按钮的点击监听
     */
    private class PrivacyConfirmButtonListener implements android.view.View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // A click that ButtonUtils judges too fast for the same view id is dropped, so a
            // double tap closes the dialog and calls back only once.
            if (ButtonUtils.isFastDoubleClick(id)) {
                return;
            }
            // Refuse and Agree both close with scene 4. They differ only in the reported event and
            // the callback: onCancel for Refuse, onRetry for Agree.
            if (id == refuseButton.getId()) {
                LoginEventReporter.reportEvent("PrivacyRefuse");
                closeDialog(4);
                if(callback != null){
                    callback.onCancel();
                }
            } else if (id == agreeButton.getId()) {
                LoginEventReporter.reportEvent("PrivacyAgree");
                closeDialog(4);
                if(callback != null){
                    callback.onRetry();
                }
            }
        }
    }
}
