/*
 * Shows a simpler privacy prompt with no permission rows: the layout depends only on screen
 * orientation, the title changes when the privacy version changed, and the tip always uses the
 * first-time wording with links from SdkInitConfig. onCreate sets the layout, initViews fills the
 * views, and bindClickListeners then wires the buttons, so initViews must run first. Refuse and
 * agree go straight to the listener with no confirmation dialog and then close; the back key
 * reports onRefuse only.
 */
package com.lanrelor.reunion.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanrelor.reunion.core.bean.cache.SdkInitConfig;
import com.lanrelor.reunion.core.helper.AppInfoHelper;
import com.lanrelor.reunion.core.helper.PrivacyHelper;
import com.lanrelor.reunion.core.helper.RViewHelper;
import com.lanrelor.reunion.core.listener.ReunionPrivacyListener;
import com.lanrelor.reunion.utils.ButtonUtils;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.view.webview.HtmlTextHelper;

/**
 * 隐私协议提示弹窗
 */
@SuppressWarnings("all")
public class PrivacyNormalDialog extends BaseDialog {

    protected Button refuseButton;

    protected Button agreeButton;

    protected ReunionPrivacyListener privacyListener;

    public PrivacyNormalDialog(Activity activity, ReunionPrivacyListener privacyListener) {
        super(activity, 4100);
        this.privacyListener = privacyListener;
    }

    private void bindClickListeners() {
        ButtonListener listener = new ButtonListener();
        refuseButton.setOnClickListener(listener);
        agreeButton.setOnClickListener(listener);
    }

    private void initViews() {
        refuseButton = findViewByName("rn_privacy_btn_refuse");
        agreeButton = findViewByName("rn_privacy_btn_agree");
        // Only the title reacts to a version change; the tip text below is the same either way.
        if (PrivacyHelper.hasPrivacyVersionChanged()) {
            // 显示隐私版本更新标题
            TextView title = findViewByName("rn_privacy_tv_title");
            title.setText(RViewHelper.getStringIdByName("rn_privacy_update_title"));
        }
        // 隐私协议提示
        SdkInitConfig initBean = AppInfoHelper.getAppInfo();
        String childProtectText = "";
        // The child protection link carries its own trailing separator, so a blank URL leaves the
        // slot empty with no extra separator.
        if (!CommonUtil.isBlank(initBean.getChildProtectUrl())) {
            childProtectText = String.format("<a href='%s'>《儿童隐私保护指引》</a>、", initBean.getChildProtectUrl());
        }
        // Five placeholders are filled in order: agreement, policy, the child protection slot, the
        // third-party sharing list URL and the personal information list URL; a null URL is
        // written as the text "null" inside its href.
        String tipText = String.format("请您开始游戏前务必阅读并充分理解 <a href='%s'>《用户服务协议》</a>、 <a href='%s'>《隐私政策》</a>、%s<a href='%s'>《第三方信息共享清单》</a>和<a href='%s'>《个人信息收集清单》</a>。<br/>如您已详细阅读并同意，请点击“同意并继续”开始使用我们的服务，如您拒绝，将无法进入游戏。",
                initBean.getAgreement(), initBean.getPolicy(), childProtectText, initBean.getShareSdkUrl(), initBean.getPersonalInfoUrl());
        TextView tipView = findViewByName("rn_privacy_tv_tips");
        HtmlTextHelper.setHtmlTextWithLinks(activity, tipView, tipText, "rn_blue_34", false);
    }

    @Override
    protected void initKeyListener() {
        this.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back on ACTION_UP counts as a refusal, but closeDialog is not called in this
                // handler.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // 点击手机返回键视为拒绝
                    privacyListener.onRefuse();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String layoutName = "rn_privacy_dialog";
        // Orientation value 1 selects the land layout; any other value keeps rn_privacy_dialog.
        if (1 == AppInfoHelper.getScreenOrientation()) {
            layoutName = "rn_privacy_land_dialog";
        }
        int layoutId = RViewHelper.getLayoutIdByName(layoutName);
        this.setContentView(layoutId);
        initViews();
        bindClickListeners();
    }

    private class ButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (ButtonUtils.isFastDoubleClick(id)) {
                return;
            }
            // Each button notifies the listener first, and closeDialog follows once the switch is
            // done.
            if (id == refuseButton.getId()) {
                privacyListener.onRefuse();
            } else if (id == agreeButton.getId()) {
                privacyListener.onAgree();
            } else {
                // Clicks on any other view return early, so closeDialog only follows a reported
                // choice.
                return;
            }
            closeDialog();
        }
    }
}
