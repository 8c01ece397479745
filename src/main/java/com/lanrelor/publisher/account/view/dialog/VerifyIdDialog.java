/*
 * Collects a real name and an ID card number, checks their format locally and submits them through
 * RealNameManager, then routes the user onward according to behaveType, the caller's reason for
 * opening the page. behaveType 2 belongs to the login flow, 0 returns a result to RealNameManager,
 * 4 sends message 24, and other values just finish the activity. The back key and the close icon
 * share one set of rules, and an inherited messageWhat of 54 overrides them. For a visitor
 * (regType 6 with a random password) the generated user name and password are shown once when the
 * views are built.
 */
package com.lanrelor.publisher.account.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrelor.publisher.account.core.constant.ErrorCode;
import com.lanrelor.publisher.account.response.RealNameResponse;
import com.lanrelor.publisher.account.service.AccountEventReporter;
import com.lanrelor.publisher.account.service.LoginEventReporter;
import com.lanrelor.publisher.account.service.RealNameManager;
import com.lanrelor.publisher.account.service.SpecialChannelChecker;
import com.lanrelor.publisher.account.service.UserAuthCache;
import com.lanrelor.publisher.account.view.login.PublishLoginActivity;
import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.utils.ButtonUtils;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.regex.Pattern;

/**
 * 实名认证页面
 */
public class VerifyIdDialog extends BaseDialog2 {

	/**
	 * realName and idCard are filled from the edit texts by the submit click just before
	 * validateInput and submitRealName read them.
	 */
	protected String idCard;
	protected String realName;
	protected EditText idCardEdit;
	protected EditText realNameEdit;
	protected Button submitButton;

	private int behaveType;

    public VerifyIdDialog(Activity activity, Handler handler, int closeMode,
                          int behaveType) {
        // Page id 8 matches the arg1 value that sendDialogMessage puts on every message.
        super(activity, handler, closeMode, 8); //实名认证界面
        this.behaveType = behaveType;
    }

    private void initViews() {
        leftImage = (ImageView) findViewByName("gpa_vi_iv_close");

        TextView tvIdCardTips = (TextView) findViewByName("gpa_vi_tv_id_card_tips");
        tvIdCardTips.setText(Html.fromHtml(getContext().getResources().getString(
                RViewHelper.getStringIdByName("gpa_verify_id_msg_description"))));
        // 游客模式下, 需设置显示用户名和密码
        UserAuthInfo currentUser = UserAuthCache.getCurrentUser();
        // A visitor is regType 6 with a non-blank random password; both text views stay hidden
        // unless both conditions hold.
        boolean isVisitor = currentUser != null && currentUser.getRegType() == 6
                && !CommonUtil.isBlank(currentUser.getRandomPwd());
        int visibiliy = isVisitor ? View.VISIBLE : View.GONE;
        TextView tvUserName = (TextView) findViewByName("gpa_verify_id_tv_user_name");
        if (isVisitor) {
            tvUserName.setText(Html.fromHtml(String.format(getContext().getResources().getString(
                    RViewHelper.getStringIdByName("gpa_verify_id_tips_user_name")), currentUser.getUserName(),
                    currentUser.getRandomPwd())));
        }
        tvUserName.setVisibility(visibiliy);
        TextView tvPwd = (TextView) findViewByName("gpa_verify_id_tv_pwd");
        if (isVisitor) {
            tvPwd.setText(Html.fromHtml(String.format(getContext().getResources().getString(
                    RViewHelper.getStringIdByName("gpa_verify_id_tips_pwd")), currentUser.getRandomPwd())));

            // The random password is cleared on the current user object once it has been put into
            // the text, so a later build of these views from that same object shows neither line.
            currentUser.setRandomPwd(null);
        }
        tvPwd.setVisibility(visibiliy);

        realNameEdit = (EditText) findViewByName("gpa_vi_et_real_name");
        idCardEdit = (EditText) findViewByName("gpa_vi_et_id_card");

        submitButton = (Button) findViewByName("gpa_vi_btn_submit");
    }

    /**
     * Like the login page, this closes the dialog before posting. Message 54 also carries
     * behaveType in its bundle, so whoever receives it knows why this page was opened.
     */
    protected void sendDialogMessage(int what) {
        Message msg = new Message();
        msg.arg1 = 8;// 证明是实名认证页面
        msg.what = what;
        if (what == 54) {
            Bundle data = new Bundle();
            data.putInt("behaveType", behaveType);
            msg.setData(data);
        }
        this.closeDialog(0);
        handler.sendMessage(msg);
    }

    @Override
    protected void setBackKeyListener() {
        this.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK)
                        && (event.getAction() == KeyEvent.ACTION_UP)) {
                    // messageWhat is inherited state; when it is 54, the back key returns 54
                    // before any behaveType rule is applied.
                    if (messageWhat == 54) {
                        VerifyIdDialog.this.sendDialogMessage(54);
                        return true;
                    }
                    // 类型为2时重置openToken
                    if (behaveType != 2) {
                        if (behaveType == 4) {
                            VerifyIdDialog.this.sendDialogMessage(24);
                            return true;
                        }

                        if (behaveType == 0) {
                            String msg = getContext().getResources().getString(
                                    RViewHelper.getStringIdByName("gpa_verify_id_tips_verify_cancel"));
                            // 仅实名认证直接返回结果
                            RealNameManager.notifyVerifyResult(false, 0, 0, msg);
                        }
                        VerifyIdDialog.this.closeDialog(0);
                        activity.finish();
                        return true;
                    } else {
                        UserAuthCache.resetOpenToken();
                        VerifyIdDialog.this.sendDialogMessage(9);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(RViewHelper.getLayoutIdByName("gpa_verify_id_dialog"));

        initViews();
        bindClickListeners();
    }

    /**
     * Checks run in this order and the first failure wins: empty name, name rule, empty ID, ID
     * length. The failure shows a toast and is reported with code 7 and the localized text.
     */
    protected boolean validateInput() {
        // 真实姓名只支持中文汉字或“·”“•”
        Pattern pattern = Pattern.compile("^[\\u4e00-\\u9fff\\u3400-\\u4DBF\\uF900-\\uFAD9\\\u00b7\u2022]{2,}$");
        boolean isLegal = true;
        String showTips = null;
        if (CommonUtil.isEmpty(realName)) {
            showTips = "gpa_verify_id_tips_input_realname";
            isLegal = false;
        } else if (realName.trim().length() < 2 || realName.trim().length() > 16 || !
                pattern.matcher(realName).matches()) {
            showTips = "gpa_verify_id_tips_realname_error";
            isLegal = false;
        } else if (CommonUtil.isEmpty(idCard)) {
            showTips = "gpa_verify_id_tips_input_id_card";
            isLegal = false;
        } else if (idCard.trim().length() != 15 && idCard.trim().length() != 18) {
            showTips = "gpa_verify_id_tips_id_card_error";
            isLegal = false;
        }

        if (isLegal) {
            return true;
        }

        int stringId = RViewHelper.getStringIdByName(showTips);
        showToastRes(stringId);

        LoginEventReporter.reportEventFail("IdentityRealNameCommitFail",
                7, activity.getResources().getString(stringId));
        return false;
    }

    /**
     * Both fields must already have passed validateInput. The trimmed values are sent, and the
     * outcome decides the next page by behaveType.
     */
    protected void submitRealName() {
        if (!checkNetwork()) {
            LoginEventReporter.reportEventFail("IdentityRealNameCommitFail",
                    1, null);
            return;
        }

        try {
            this.showLoading();

            RealNameManager.submitEncryptedRealName(realName.trim(), idCard.trim(), new RequestListener() {
                @Override
                public void onSuccess(IResponse response) {
                    LoginEventReporter.reportEvent("IdentityRealNameCommitSuccess");

                    RealNameResponse realNameResponse = (RealNameResponse) response;
                    UserAuthCache.updateRealName(realNameResponse.toRealNameInfo());
                    showToastRes(RViewHelper.getStringIdByName("gpa_verify_id_tips_success"));
                    // 认证事件
                    int realNameInt = 0;
                    // realNameInt is 1 only when identityType is 2; it is passed both to the
                    // identity report and to the verify result for behaveType 0.
                    if (2 == realNameResponse.getIdentityType()) {
                        realNameInt = 1;
                    }
                    AccountEventReporter.reportIdentity(realName.trim(), idCard.trim(),
                            realNameResponse.getAge(), realNameInt, realNameResponse.getIdentityType());

                    if (behaveType == 2) {
                        VerifyIdDialog.this.sendDialogMessage(16);
                    } else if (behaveType == 0) {
                        RealNameManager.notifyVerifyResult(true, realNameResponse.getAge(), realNameInt, null);
                        VerifyIdDialog.this.closeDialog(0);
                        activity.finish();
                    } else if (behaveType == 4) {
                        VerifyIdDialog.this.sendDialogMessage(24);
                    } else {
                        VerifyIdDialog.this.closeDialog(0);
                        activity.finish();
                    }
                }

                @Override
                public void onFail(int ret, String message) {
                    LoginEventReporter.reportEventFail("IdentityRealNameCommitFail",
                            0, String.format("ret : %d, message : %s", ret, message));

                    // An expired token closes this page and asks the host to log in again. The
                    // cast requires the host activity to be a PublishLoginActivity.
                    if (ret == ErrorCode.ACCOUNT_NEED_LOGIN.getCode()) {
                        // openToken过期, 重新自动登录
                        VerifyIdDialog.this.closeDialog(0);
                        ((PublishLoginActivity) activity).handleAuthResult(UserAuthCache.getCurrentUser(),
                                true, true);
                    } else {
                        VerifyIdDialog.this.showToast(message);
                    }
                }

                @Override
                public void onFinish() {
                    VerifyIdDialog.this.hideLoadingDelayed();
                }
            });
        } catch (Exception e) {
            PublishLog.printStackTrace(e);

            hideLoadingDelayed();
            showToastRes(RViewHelper.getStringIdByName("gpa_verify_id_tips_verify_error"));

            LoginEventReporter.reportEventFail("IdentityRealNameCommitFail",
                    0, e.getMessage());
        }
    }

    /**
     * Only the close icon and the submit button are wired; the text views built in initViews have
     * no click handling.
     */
    private void bindClickListeners() {
        VerifyIdClickListener listener = new VerifyIdClickListener();
        leftImage.setOnClickListener(listener);
        submitButton.setOnClickListener(listener);
    }

    private class VerifyIdClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int clickId = v.getId();
            // 防连点
            if (ButtonUtils.isFastDoubleClick(clickId)) {
                return;
            }

            if (clickId == submitButton.getId()) {
                realName = realNameEdit.getText().toString();
                idCard = idCardEdit.getText().toString();
                if (!validateInput()) {
                    return;
                }
                submitRealName();
            } else if (clickId == leftImage.getId()) {
                // On a special sub-channel the close icon cancels the whole account flow before
                // messageWhat or behaveType are looked at. Otherwise it follows the same rules as
                // the back key.
                if (SpecialChannelChecker.isSpecialSubChannel(activity)) {
                    VerifyIdDialog.this.cancelAccountFlow();
                } else {
                    if (messageWhat == 54) {
                        VerifyIdDialog.this.sendDialogMessage(54);
                        return;
                    }
                    // 类型为2时重置openToken
                    if (behaveType != 2) {
                        if (behaveType == 4) {
                            VerifyIdDialog.this.sendDialogMessage(24);
                            return;
                        }

                        if (behaveType == 0) {
                            String msg = getContext().getResources().getString(
                                    RViewHelper.getStringIdByName("gpa_verify_id_tips_verify_cancel"));
                            // 仅实名认证, 直接返回结果
                            RealNameManager.notifyVerifyResult(false, 0, 0, msg);
                        }
                        VerifyIdDialog.this.closeDialog(0);
                        activity.finish();
                    } else {
                        UserAuthCache.resetOpenToken();
                        VerifyIdDialog.this.sendDialogMessage(9);
                    }
                }
            }
        }
	}

}
