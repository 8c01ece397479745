/*
 * Serves as the shared base for account dialogs. The constructor picks a style and screen
 * orientation from the dialog type, stores the type and message code in static fields, and makes
 * the new instance the current dialog. Subclasses end a flow through closeDialog. It dismisses the
 * dialog while the host activity is alive, then resets that static state and reports the result
 * code. Most exit helpers then finish the activity and notify a listener or LoginGate, or post a
 * Message to the supplied Handler. A tap outside a focused text field clears its focus and hides
 * the keyboard.
 */
package com.lanrelor.publisher.account.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanrelor.publisher.account.AccountManager;
import com.lanrelor.publisher.account.base.BaseActivity;
import com.lanrelor.publisher.account.core.constant.DialogStyleHelper;
import com.lanrelor.publisher.account.service.AccountEventReporter;
import com.lanrelor.publisher.account.helper.EditTextHelper;
import com.lanrelor.publisher.account.service.LoginGate;
import com.lanrelor.publisher.account.service.SpecialChannelChecker;
import com.lanrelor.publisher.account.service.UserAuthCache;
import com.lanrelor.publisher.account.callback.AddictLimitListener;
import com.lanrelor.publisher.account.callback.UserAuthListener;
import com.lanrelor.publisher.account.view.widget.verifyCodeView.VerifyCodeView;
import com.lanrelor.publisher.core.bean.AppSpecialConfig;
import com.lanrelor.publisher.core.constant.AddictLimitType;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.PublishResetPwdListener;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.NetUtil;
import com.lanrelor.publisher.utils.PublishLog;
import com.lanrelor.publisher.utils.ToastUtil;

public class BaseDialog2 extends Dialog {

    protected RelativeLayout loadingLayout;
    private TextView loadingMessage;
    protected Activity activity;
    protected Handler handler;

    protected int messageWhat;
    /**
     * Static, so every dialog instance shares it: it holds the type of the dialog constructed last
     * and drops to 0 when closeDialog runs or show is refused.
     */
    protected static int dialogType;
    /**
     * Static reference to the dialog constructed last; each state reset clears it, so
     * getCurrentDialog returns null after closeDialog.
     */
    protected static BaseDialog2 currentDialog;
    /**
     * Message code of the dialog constructed last, reported as the previous type whenever the
     * state is reset.
     */
    protected static int lastMessageWhat;

    protected ImageView rightImage;
    protected ImageView leftImage;

    public BaseDialog2(Activity activity, Handler handler, int messageWhat, int dialogType) {
        // The theme is resolved by resource name from the dialog type, so each type can use its
        // own style.
        super(activity, RViewHelper.getStyleIdByName(DialogStyleHelper.getDialogStyleName(dialogType)));


        Window window = getWindow();
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(uiOptions);
        boolean authDialogLayout = DialogStyleHelper.isDelAccountDialog(dialogType) || DialogStyleHelper.isFullScreenDialog(dialogType);
        // Delete-account and full-screen types are locked to portrait; every other type requests
        // the value returned by BaseActivity.getCounter() as its orientation.
        activity.setRequestedOrientation(authDialogLayout ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : BaseActivity.getCounter());

        this.activity = activity;
        this.handler = handler;
        this.messageWhat = messageWhat;


        BaseDialog2.dialogType = dialogType;
        lastMessageWhat = messageWhat;
        // Reports the refresh with the new type, its message code and code 0, and clears
        // currentDialog before this instance is stored.
        resetCurrentDialog(dialogType,messageWhat, 0);
        // 设置当前正在show的Dialog的状态为初始状态
        currentDialog = this;
    }

    /**
     * Every state reset passes through here, so each one emits exactly one report event and also
     * drops the current-dialog reference.
     */
    private static void resetCurrentDialog(int behaveType, int lastBehaveType, int code) {
        AccountEventReporter.reportRefreshDialog(behaveType, lastBehaveType, code);
        currentDialog = null;
    }

    /**
     * Only text inputs count. For any other focused view, null included, it returns false, so
     * dispatchTouchEvent never calls clearFocus on null. Comparisons are strict, so a tap exactly
     * on an edge counts as outside. Example: a field at (100, 200) sized 300x50 spans x 100–400
     * and y 200–250, so a tap at (50, 220) returns true.
     */
    private boolean isTouchOutside(View view, MotionEvent motionEvent) {
        if (!(view instanceof EditText) && !(view instanceof VerifyCodeView)) {
            return false;
        }

        int[] location = {0, 0};
        view.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int bottom = top + view.getHeight();
        int right = left + view.getWidth();
        return !((motionEvent.getX() > ((float) left)) && (motionEvent.getX() < ((float) right)) && (motionEvent.getY() > ((float) top)) && (motionEvent.getY() < ((float) bottom)));
    }

    /**
     * The type is zeroed first, so the report carries type 0, the last message code and the given
     * result code.
     */
    private static void resetDialogState(int code) {
        BaseDialog2.dialogType = 0;
        resetCurrentDialog(BaseDialog2.dialogType, lastMessageWhat, code);
    }

    public static int getDialogType() {
        return dialogType;
    }

    public static BaseDialog2 getCurrentDialog() {
        return currentDialog;
    }


    /**
     * Views are found by resource name; a layout without them leaves the fields null, and the
     * loading helpers check for that.
     */
    private void initLoadingViews() {
        loadingLayout = (RelativeLayout) findViewByName("gpa_loading_rl_layout");
        loadingMessage = (TextView) findViewByName("gpa_loading_tv_message");
    }

    protected int getColorByName(String valueName) {
        return getColor(RViewHelper.getColorIdByName(valueName));
    }

    /**
     * Closes with code 0, finishes the host activity, then asks LoginGate to switch account with
     * fixed arguments.
     */
    protected void exitDialog() {
        closeDialog(0);
        activity.finish();
        LoginGate.switchAccountWithMode(3, true, 1);
    }

    public void closeDialog(int ret) {
        // EditText is a TextView, so a focused input gets its keyboard hidden before the dialog
        // goes away.
        if(getCurrentFocus() instanceof  TextView){
            CommonUtil.hideKeyboardManual(activity, null);
        }
        // When the activity is finishing or destroyed the dismiss is skipped and the reported code
        // is forced to 0; the static state is reset in both cases.
        if (activity.isFinishing() || activity.isDestroyed()) {
            PublishLog.error("closeDialog fail, mActivity is finished or destoryed!");
            ret = 0;
        } else {
            dismiss();
        }
        resetDialogState(ret);
    }

    protected void hideKeyboard(View view) {
        CommonUtil.hideKeyboardManual(activity, view);
    }

    protected void registerEditTextLengthCheck(EditText editText, int maxLength) {
        // A null field or a non-positive limit only logs and registers nothing.
        if (null == editText || maxLength <= 0) {
            PublishLog.error("registerEditTextLengthCheck fail, editText is null or length is zero .");
            return;
        }

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String originText = s.toString();
                PublishLog.debug(String.format("dialog(%d)'s editText afterTextChanged : %s.", getDialogType(), originText));

                // setText re-enters this watcher, and on that pass the length equals maxLength, so
                // no further cut happens. Example: with maxLength 11, pasting 13 characters keeps
                // the first 11 and puts the caret at 11.
                if (originText.length() > maxLength) {
                    String substring = originText.substring(0, maxLength);
                    editText.setText(substring);
                    editText.setSelection(maxLength);
                    PublishLog.debug(String.format("dialog(%d)'s editText after substring : %s.", getDialogType(), substring));
                }
            }
        });
    }

    protected void togglePasswordVisibility(ImageView passwordVisibleImage, EditText passwordEdit ) {
        final String eyeClosePic = "gpa_ico_eye_close";
        final String eyeOpenPic = "gpa_ico_eye_open";

        int imageId;
        int inputType;
        // The icon's tag stores visibility as a Boolean. A missing tag counts as hidden, so the
        // first tap reveals the password with the open-eye icon and stores true.
        boolean isVisible = passwordVisibleImage.getTag() != null && (boolean) passwordVisibleImage.getTag();
        if (isVisible) {
            imageId = RViewHelper.getDrawableIdByName(eyeClosePic);
            inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        } else {
            imageId = RViewHelper.getDrawableIdByName(eyeOpenPic);
            inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        }
        passwordVisibleImage.setImageResource(imageId);
        passwordEdit.setInputType(inputType);
        passwordVisibleImage.setTag(!isVisible);
        //调整光标位置
        passwordEdit.setSelection(passwordEdit.getText().length());
    }

    protected void showMobileLimitTips(TextView textView) {
        // Registration type 1 selects the exchange-mobile limits and any other type the
        // bind-mobile limits; without a special config the defaults are 3 years and 1 month.
        boolean isExistMobile = 1 == UserAuthCache.getCurrentUser().getRegType();

        AppSpecialConfig appSpecialConfig = AppInfoHelper.getAppPckConfig().getAppSpecialConfig();
        int yearLimit = appSpecialConfig == null ? 3 : isExistMobile ? appSpecialConfig.getExchangeMobileLimitYear() : appSpecialConfig.getBindMobileLimitYear();
        int monthLimit = appSpecialConfig == null ? 1 : isExistMobile ? appSpecialConfig.getExchangeMobileLimitMonth() : appSpecialConfig.getBindMobileLimitMonth();

        String tipString = "";

        // Both limits positive picks the combined text and one positive picks its single-unit
        // text. If neither is positive the tip stays empty and the TextView is hidden. Example:
        // year 2 and month 0 formats the year-only string with 2.
        if (yearLimit > 0 && monthLimit > 0) {
            tipString = String.format(activity.getResources().getString(RViewHelper.getStringIdByName("gpa_update_mobile_tips")), yearLimit, monthLimit);
        } else if (yearLimit > 0) {
            tipString = String.format(activity.getResources().getString(RViewHelper.getStringIdByName("gpa_update_mobile_tips_limit_year")), yearLimit);
        } else if (monthLimit > 0) {
            tipString = String.format(activity.getResources().getString(RViewHelper.getStringIdByName("gpa_update_mobile_tips_limit_month")), monthLimit);
        }

        if (CommonUtil.isBlank(tipString)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(tipString);
        }
    }

    protected void handleEditTexts(EditText... editTexts) {
        EditTextHelper.handleEditTexts(editTexts);
    }

    protected int getColor(int colorId) {
        return ContextCompat.getColor(activity, colorId);
    }

    protected int getDimen(String resourceName) {
        // getDimension returns pixels as a float and the cast truncates, so 12.75 becomes 12.
        return (int) getContext().getResources().getDimension(RViewHelper.getDimenIdByName(resourceName));
    }

    /**
     * Closes, finishes, clears the open token, then reports an OTHER limit to the login listener
     * when one is registered.
     */
    protected void handleOtherLimit() {
        closeDialog(0);
        activity.finish();
        UserAuthCache.resetOpenToken();
        AddictLimitListener listener = AccountManager.getInstance().getLoginListener();
        if (listener != null) {
            listener.onLimit(AddictLimitType.OTHER);
        }
    }

    /**
     * closeDialog runs first, with buttonId as the reported result code, so the handler only gets
     * the message after the static state is reset. arg1 carries the dialog type.
     */
    protected void sendMessage(int dialogType, int messageWhat, int buttonId) {
        Message message = new Message();
        message.arg1 = dialogType;
        message.what = messageWhat;
        closeDialog(buttonId);
        handler.sendMessage(message);
    }

    protected Drawable getDrawableByName(String resourceName) {
        return getContext().getResources().getDrawable(RViewHelper.getDrawableIdByName(resourceName));
    }

    /**
     * After closing and finishing, the registered user listener receives the cached current user.
     */
    protected void notifyLoginSuccess() {
        closeDialog(0);
        activity.finish();
        UserAuthListener listener = AccountManager.getInstance().getCpUserListener();
        if (listener != null) {
            listener.onAuthResult(UserAuthCache.getCurrentUser());
        }
    }

    protected void finishWithCode(int loginTrigerCode) {
        closeDialog(0);
        activity.finish();
        LoginGate.switchAccountWithMode(loginTrigerCode, true, 1);
    }

    /**
     * Resolves the name to an id and searches the dialog's content, so it finds nothing before
     * content is set.
     */
    protected <T extends View> T findViewByName(String viewId) {
        return findViewById(RViewHelper.getViewIdByName(viewId));
    }

    protected void notifyCancel() {
        closeDialog(0);
        activity.finish();
        UserAuthListener listener = AccountManager.getInstance().getCpUserListener();
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is inspected, and the event still goes to the default dispatch, so the
        // tapped view gets it too.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isTouchOutside(view, ev)) {
                view.clearFocus();
                hideKeyboard(view);
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Same sequence as handleOtherLimit, but the login listener gets onCancel instead of a limit.
     */
    protected void cancelAccountFlow() {
        closeDialog(0);
        activity.finish();
        UserAuthCache.resetOpenToken();
        AddictLimitListener listener = AccountManager.getInstance().getLoginListener();
        if (listener != null) {
            listener.onCancel();
        }
    }

    protected void showLoadingMessage(int resId) {
        // Does nothing while the loading views were not found; otherwise it makes the overlay
        // visible and sets the message.
        if (null != loadingLayout && null != loadingMessage) {
            if(loadingLayout.getVisibility()!= View.VISIBLE){
                loadingLayout.setVisibility(View.VISIBLE);
            }
            loadingMessage.setText(resId);
        }

    }

    protected void showToast(String content) {
        ToastUtil.showShortToast(activity, content);
    }

    protected void cancelResetPwd() {
        closeDialog(0);
        activity.finish();
        PublishResetPwdListener listener = AccountManager.getInstance().getResetPwdListener();
        if (listener != null) {
            listener.onCancel();
        }
    }

    protected void showToastRes(int resId) {
        showToast(activity.getResources().getString(resId));
    }

    /**
     * Shows the network-error toast when offline; callers use the false result to stop before a
     * request.
     */
    protected boolean checkNetwork() {
        boolean isNetworkConnected = NetUtil.isNetworkConnected(activity);
        if(!isNetworkConnected) {
            showToastRes(RViewHelper.getStringIdByName("gpa_result_tips_network_error"));
        }
        return isNetworkConnected;
    }

    protected void finishToRealNameAuth() {
        closeDialog(0);
        activity.finish();
        LoginGate.switchAccountWithCallback(65,true, 1, 1);
    }

    protected void finishToBind() {
        closeDialog(0);
        activity.finish();
        // dialogType is static, so this assignment after closeDialog's reset leaves
        // getDialogType() returning 9 for later callers.
        dialogType = 9;
        int targetSwitchCode;
        // Special sub-channels switch with code 3 and all others with 9.
        if (SpecialChannelChecker.isSpecialSubChannel(activity)) {
            targetSwitchCode = 3;
        } else {
            targetSwitchCode = 9;
        }
        LoginGate.switchAccount(targetSwitchCode, false);
    }

    // 延迟隐藏加载提示框
    protected void hideLoadingDelayed() {
		if(loadingLayout==null) {
			return;
		}
        // new Handler() binds to the calling thread's looper, so this must run on a looper thread;
        // the overlay hides 300 ms later even if it was shown again in between.
        new Handler().postDelayed(new Runnable() {
            @Override

            public void run() {
                loadingLayout.setVisibility(View.GONE);
            }
        }, 300);
    }

    protected void setBackKeyListener() {
        this.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key release is handled, so one press closes once; returning true stops
                // Dialog's own back handling for that release.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    closeDialog(0);
                    activity.finish();
                    return true;
                }
                return false;
            }
        });
    }

    protected void notifySuccess() {
        closeDialog(0);
        activity.finish();
        PublishResetPwdListener listener = AccountManager.getInstance().getResetPwdListener();
        if (listener != null) {
            listener.onSuccess();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taps outside the dialog do not cancel it; closing is left to the explicit exit paths.
        this.setCanceledOnTouchOutside(false);
        setBackKeyListener();
    }

    protected void showLoading() {
        if (null == loadingLayout) {
            return;
        }
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Only this View overload looks up the loading views. Content set by layout id leaves them
        // null, and the loading helpers then do nothing.
        initLoadingViews();
    }

    @Override
    public void show() {

        // When the host activity is finishing or destroyed the dialog is not shown, and the static
        // state is reset with code 0.
        if (activity.isFinishing() || activity.isDestroyed()) {
            PublishLog.error("showDialog fail, mActivity is finished or destoryed!");
            resetDialogState(0);
        } else {
            super.show();
        }
    }
}
