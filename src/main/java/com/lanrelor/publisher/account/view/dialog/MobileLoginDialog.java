/*
 * Runs a dialog where the user enters a mobile number to request a login SMS code, or picks one of
 * the other login routes allowed by the app package config. onCreate inflates the layout and then
 * calls three setup steps in order. initViews binds the widgets and the privacy text.
 * initLoginTypes filters the configured auth types and shows either one large button or a row of
 * items. bindClickListeners attaches one shared listener. Going to another login screen closes
 * this dialog and posts a Message to the handler given at construction, with arg1 set to 2 and
 * what naming the next step. Clicks other than close, the privacy toggle and the current-mobile
 * row require the privacy box to be checked; if it is not, a confirmation dialog is shown first.
 */
package com.lanrelor.publisher.account.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrelor.publisher.GaiaPublishManager;
import com.lanrelor.publisher.account.callback.BoolCallback;
import com.lanrelor.publisher.account.callback.CancelCallback;
import com.lanrelor.publisher.account.callback.StringCallback;
import com.lanrelor.publisher.account.callback.TokenCallback;
import com.lanrelor.publisher.account.core.constant.AccountAction;
import com.lanrelor.publisher.account.service.AccountEventReporter;
import com.lanrelor.publisher.account.service.LoginEventReporter;
import com.lanrelor.publisher.account.service.LoginHelper2;
import com.lanrelor.publisher.account.service.OneKeyAuthHelper;
import com.lanrelor.publisher.account.service.SpecialChannelChecker;
import com.lanrelor.publisher.account.service.TapAccountManager;
import com.lanrelor.publisher.account.service.UserAuthCache;
import com.lanrelor.publisher.account.service.VerificationCodeManager;
import com.lanrelor.reunion.view.webview.HtmlTextHelper;
import com.lanrelor.publisher.core.bean.AppPckConfig;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.utils.ButtonUtils;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 手机号登录弹窗
 */
public class MobileLoginDialog extends BaseDialog2 {

	private EditText mobileInput;
	private LinearLayout currentMobileLayout;
	private ImageView typeDividers;
	private LinearLayout typeContainer;
	private Button sendSmsButton;
	private LinearLayout registerLayout;
	private LinearLayout privacyLayout;
	private CheckBox privacyCheck;
	private TextView privacyText;
	/**
	 * These item fields are set only for auth types that are actually shown, either by
	 * addLoginTypeViews or by setupSingleLoginType. They stay null otherwise, which is why
	 * bindClickListeners and handleViewClick null-check them.
	 */
	private LinearLayout randomItem;
	private LinearLayout accountItem;
	private LinearLayout wxItem;
	private LinearLayout qqItem;
	private LinearLayout tapItem;

	/**
	 * Holds the number passed in at construction, used to prefill the input. It is replaced by the
	 * input text when the send button is pressed, and it is put into the bundle of message 18.
	 */
	private String mobile;
	public MobileLoginDialog(Activity context, Handler handler, int type, String mobile) {
		super(context, handler, type, 2);
		this.mobile = mobile;
	}

	/**
	 * Keeps types 2 and 7 always, keeps 3 and 4 only when the matching GaiaPublishManager adapter
	 * is non-null, keeps 6 only when TapAccountManager reports ready, and drops any other type.
	 * Input order is kept. Example: [3, 2, 5] with getWxAdapter() returning null gives [2].
	 */
	private List<Integer> filterAuthTypes(List<Integer> authTypes){
		List<Integer> types = new ArrayList<>();
		for (int type : authTypes) {
			if(type == 2
					|| (type == 3&&GaiaPublishManager.getWxAdapter()!=null)
					|| (type == 4&&GaiaPublishManager.getQqAdapter()!=null)
					|| (type == 6&& TapAccountManager.isTapReady())
					|| type == 7
			){
				types.add(type);
			}
		}
		// When random login is enabled, type 7 is forced to the front even if the config left it
		// out, so [2] becomes [7, 2]. The contains check prevents a duplicate: if 7 was already
		// listed, it stays where it was.
		if(AppInfoHelper.checkRandomLogin()&&!types.contains(7)){
			types.add(0,7);
		}
		return types;
	}
	/**
	 * The only caller is switchLoginType, so arg2 is 1 here. Only message 18 carries a bundle,
	 * holding the login verify action and the current number for the next screen.
	 */
	private void sendLoginMessage(int what,int arg2){
		Message msg = new Message();
		msg.what = what;
		msg.arg1 = 2;
		msg.arg2 = arg2;
		if(what == 18){
			Bundle bundle = new Bundle();
			bundle.putInt("verifyType", AccountAction.LOGIN.getValue());
			bundle.putString("mobile", mobile);
			msg.setData(bundle);
		}
		// The dialog is closed first, and only then is the handler told which screen comes next.
		closeDialog(0);
		handler.sendMessage(msg);
	}
	/**
	 * Wraps the caller's callback so both outcomes also report a dialog refresh event before
	 * passing through. It then reports the show and opens PrivacyConfirmDialog.
	 */
	private void showPrivacyDialog(final CancelCallback callback){
		if(privacyCheck.isChecked()){
			callback.onRetry();
		}
		CancelCallback retryCallback = new CancelCallback() {
			@Override
			public void onRetry() {
				AccountEventReporter.reportRefreshDialog(dialogType, 11, 0);
				callback.onRetry();
			}
			@Override
			public void onCancel() {
				AccountEventReporter.reportRefreshDialog(dialogType, 11, 0);
				callback.onCancel();
			}
		};
		AccountEventReporter.reportRefreshDialog(0, dialogType, 4);
		new PrivacyConfirmDialog(activity, retryCallback, dialogType,null).show();
	}
	/**
	 * Puts the third-party route code in the bundle under thirdLoginMsgType. arg2 is left at its
	 * default of 0, unlike messages sent by sendLoginMessage.
	 */
	private void sendThirdLoginMessage(int what,int type){
		Message msg = new Message();
		msg.what = what;
		msg.arg1 = 2;
		Bundle bundle = new Bundle();
		bundle.putInt("thirdLoginMsgType", type);
		msg.setData(bundle);
		closeDialog(0);
		handler.sendMessage(msg);
	}
	/**
	 * Inflates one item per recognised type into typeContainer, in list order. Each item gets
	 * weight 1 and gpa_dp_15 start and end margins, so the items split the row width evenly.
	 * Unrecognised types hit the continue and add nothing.
	 */
	private void addLoginTypeViews(List<Integer> authTypes){
		LinearLayout.LayoutParams loginTypeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		loginTypeParams.gravity = Gravity.CENTER;
		loginTypeParams.weight = 1;
		int loginTypeMargin = (int)getContext().getResources().getDimension(RViewHelper.getDimenIdByName("gpa_dp_15"));
		loginTypeParams.setMarginStart(loginTypeMargin);
		loginTypeParams.setMarginEnd(loginTypeMargin);
		for (int authType : authTypes) {
			LinearLayout item = null;
			if(7==authType){
				item = (LinearLayout)LayoutInflater.from(getContext()).inflate(RViewHelper.getLayoutIdByName("gpa_login_mobile_random_item"),null);
				randomItem = item;
			} else if(2==authType){
				item = (LinearLayout)LayoutInflater.from(getContext()).inflate(RViewHelper.getLayoutIdByName("gpa_login_mobile_account_item"),null);
				accountItem = item;
			} else if(3 == authType){
				item = (LinearLayout)LayoutInflater.from(getContext()).inflate(RViewHelper.getLayoutIdByName("gpa_login_mobile_wx_item"),null);
				wxItem = item;
			} else if(4 == authType){
				item = (LinearLayout)LayoutInflater.from(getContext()).inflate(RViewHelper.getLayoutIdByName("gpa_login_mobile_qq_item"),null);
				qqItem = item;
			}else if(6 == authType){
				item = (LinearLayout)LayoutInflater.from(getContext()).inflate(RViewHelper.getLayoutIdByName("gpa_login_mobile_tap_item"),null);
				tapItem = item;
			}else{
				continue;
			}
			typeContainer.addView(item,loginTypeParams);
		}
		// The recommendation badge is found by an id built from the type; for example, type 3
		// gives gpa_lm_iv_login_recommend_3. Values of 1 or below, and types not in the list, are
		// ignored, and a missing view is tolerated. The config is not null-checked here because
		// initLoginTypes has already returned on a null config.
		int recommendAuthType = AppInfoHelper.getAppPckConfig().getRecommendAuthType();
		if(recommendAuthType>1 && authTypes.contains(recommendAuthType)){
			View view = typeContainer.findViewById(RViewHelper.getViewIdByName("gpa_lm_iv_login_recommend_"+recommendAuthType));
			if(view!=null){
				view.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Reuses the single-type block and styles it for the given type. It stores the block in that
	 * type's item field, so the shared listener and handleViewClick treat it like a row item. Type
	 * 6 instead hides the generic block and shows a separate tap block. Any other type leaves the
	 * block unstyled but still makes it visible.
	 */
	private void setupSingleLoginType(int type){
		LinearLayout contentView = (LinearLayout)findViewByName("gpa_lm_ll_login_single_type");
		ImageView iconImage = (ImageView)contentView.findViewById(RViewHelper.getViewIdByName("gpa_lm_iv_login_single_type"));
		TextView nameText = (TextView)contentView.findViewById(RViewHelper.getViewIdByName("gpa_lm_tv_login_single_type"));
		if(7 == type){
			this.randomItem = contentView;
			contentView.setBackgroundResource(RViewHelper.getDrawableIdByName("gpa_shape_red"));
			iconImage.setBackgroundResource(RViewHelper.getDrawableIdByName("gpa_ico_login_random"));
			nameText.setText(RViewHelper.getStringIdByName("gpa_login_text_random_single"));
			nameText.setTextColor(nameText.getResources().getColor(RViewHelper.getColorIdByName("gpa_red_E6")));
		}else if(2 == type){
			this.accountItem = contentView;
			contentView.setBackgroundResource(RViewHelper.getDrawableIdByName("gpa_shape_red"));
			iconImage.setBackgroundResource(RViewHelper.getDrawableIdByName("gpa_ico_login_account"));
			nameText.setText(RViewHelper.getStringIdByName("gpa_login_text_account_single"));
			nameText.setTextColor(nameText.getResources().getColor(RViewHelper.getColorIdByName("gpa_red_E6")));
		}else if(3 == type){
			this.wxItem = contentView;
			contentView.setBackgroundResource(RViewHelper.getDrawableIdByName("gpa_shape_green"));
			iconImage.setBackgroundResource(RViewHelper.getDrawableIdByName("gpa_ico_login_wx"));
			nameText.setText(RViewHelper.getStringIdByName("gpa_login_text_wx_single"));
			nameText.setTextColor(nameText.getResources().getColor(RViewHelper.getColorIdByName("gpa_green_26")));
		}else if(4 == type){
			this.qqItem = contentView;
			contentView.setBackgroundResource(RViewHelper.getDrawableIdByName("gpa_shape_blue"));
			iconImage.setBackgroundResource(RViewHelper.getDrawableIdByName("gpa_ico_login_qq"));
			nameText.setText(RViewHelper.getStringIdByName("gpa_login_text_qq_single"));
			nameText.setTextColor(nameText.getResources().getColor(RViewHelper.getColorIdByName("gpa_blue_23")));
		}else if(6 == type){
			contentView.setVisibility(View.GONE);
			contentView = (LinearLayout)findViewByName("gpa_lm_ll_login_single_type_tap");
			tapItem = contentView;
		}
		contentView.setVisibility(View.VISIBLE);
	}

	/**
	 * Every screen switch goes through sendLoginMessage with arg2 set to 1.
	 */
	private void switchLoginType(int messageWhat){
		this.sendLoginMessage(messageWhat, 1);
	}

	/**
	 * Validates the mobile field, not the input box, so callers must copy the input text into it
	 * first. It accepts exactly eleven digits starting with 1. "12345678901" passes. A ten-digit
	 * string, or one starting with 2, shows the format-error toast. A blank value shows the
	 * enter-number toast.
	 */
	private boolean checkMobileValid(){
		String errorHint = null;
		if(CommonUtil.isBlank(mobile)){
			errorHint = "gpa_mobile_tips_input_mobile";
		}else{
			Pattern p = Pattern.compile("^1[0-9]{10}$");
			if(mobile.trim().length() == 11 && p.matcher(mobile).matches()){
				return true;
			}
			errorHint = "gpa_mobile_tips_mobile_error";
		}
		showToastRes(RViewHelper.getStringIdByName(errorHint));
		return false;
	}

	/**
	 * With no saved history, asks LoginHelper2 for a random login and moves on with message 16
	 * only on success. Otherwise it restores the cached current user and sends message 16 at once.
	 */
	private void loginWithRandomType(){
		if(UserAuthCache.getHistoryCount() == 0){
			LoginHelper2.randomLogin(new StringCallback() {
				@Override
				public void onSuccess() {
					switchLoginType(16);
				}
				@Override
				public void onFailed(String error) {
					showToastRes(RViewHelper.getStringIdByName("gpa_login_tips_login_error"));
				}
			});
		}else{
			UserAuthCache.restoreCurrentUser();
			switchLoginType(16);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(RViewHelper.getLayoutIdByName("gpa_login_mobile_dialog"));

		// Order matters here. initLoginTypes uses typeDividers and registerLayout, which initViews
		// binds. bindClickListeners only attaches listeners to the item fields that initLoginTypes
		// has set.
		this.initViews();
		this.initLoginTypes();
		this.bindClickListeners();

		this.checkNetwork();
	}
	private void initViews(){
		this.leftImage = (ImageView) findViewByName("gpa_lm_iv_close");
		this.typeContainer = (LinearLayout)findViewByName("gpa_lm_ll_login_type");
		this.typeDividers = (ImageView)findViewByName("gpa_lm_iv_login_type_dividers");

		this.mobileInput = (EditText) findViewByName("gpa_lm_et_mobile");
		if(!CommonUtil.isBlank(mobile)){
			mobileInput.setText(mobile);
		}
		this.currentMobileLayout = (LinearLayout)findViewByName("gpa_lm_ll_curr_mobile");
		// The current-mobile row is shown or hidden by the answer from the environment check
		// callback.
		OneKeyAuthHelper.checkEnvAvailable(activity, new BoolCallback() {
			@Override
			public void onResult(boolean success) {
				currentMobileLayout.setVisibility(success? View.VISIBLE : View.GONE);
			}
		});
		this.sendSmsButton = (Button) findViewByName("gpa_lm_btn_send_sms");
		if(SpecialChannelChecker.isSpecialStyle(activity)){
			PublishLog.debug("this app need special style !");
			sendSmsButton.setBackgroundResource(RViewHelper.getDrawableIdByName("gpa_shape_common_btn_blue2"));
		}
		this.registerLayout = (LinearLayout) findViewByName("gpa_lm_ll_register");
		this.privacyLayout = (LinearLayout) findViewByName("gpa_lm_ll_privacy");
		this.privacyCheck = (CheckBox) findViewByName("gpa_lm_check_privacy");
		this.privacyText = (TextView) findViewByName("gpa_lm_tv_privacy");
		// Without a package config, the privacy text keeps its layout text. With a config, the two
		// links get the agreement URL and then the policy URL, in that order.
		AppPckConfig config = AppInfoHelper.getAppPckConfig();
		if(config != null){
			String content = String.format(
					" 我已详细阅读并同意<a href='%s'>《用户协议》</a>和<a href='%s'>《隐私政策》</a>",
					config.getYhxyUrl(), config.getYszcUrl()
			);
			HtmlTextHelper.setHtmlTextWithLinks(activity, privacyText, content, "gpa_blue_34", false);
		}
	}
	/**
	 * An empty filtered list hides the divider and offers no other routes. A single type uses the
	 * large block, and for type 2 the register row is also shown, with underlined text. Two or
	 * more types go into the row, and the register row is hidden.
	 */
	private void initLoginTypes(){
		AppPckConfig config = AppInfoHelper.getAppPckConfig();
		if(config == null) return;
		List<Integer> authTypes = this.filterAuthTypes(config.getAuthTypeList());
		if(authTypes.size()>0){
			typeDividers.setVisibility(View.VISIBLE);
		}else{
			typeDividers.setVisibility(View.GONE);
			return;
		}
		if(1 == authTypes.size()){
			//单独登录类型
			findViewByName("gpa_lm_ll_login_single_type").setVisibility(View.VISIBLE);
			int type = authTypes.get(0);
			this.setupSingleLoginType(type);
			if(2 == type){
				registerLayout.setVisibility(View.VISIBLE);
				TextView registerText = (TextView)findViewByName("gpa_lm_tv_register");
				if(registerText != null){
					TextPaint paint = registerText.getPaint();
					paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线，直接设置
				}
			}
		}else{
			this.addLoginTypeViews(authTypes);
			this.registerLayout.setVisibility(View.GONE);
		}
	}
	/**
	 * One listener instance serves every view and tells them apart by view id.
	 */
	private void bindClickListeners(){
		LoginTypeClickListener listener = new LoginTypeClickListener();
		leftImage.setOnClickListener(listener);
		sendSmsButton.setOnClickListener(listener);
		registerLayout.setOnClickListener(listener);
		privacyLayout.setOnClickListener(listener);
		currentMobileLayout.setOnClickListener(listener);
		// The length limit of 11 matches the length that checkMobileValid requires.
		registerEditTextLengthCheck(this.mobileInput, 11);

		if(randomItem!=null) randomItem.setOnClickListener(listener);
		if(accountItem!=null) accountItem.setOnClickListener(listener);
		if(wxItem!=null) 	  wxItem.setOnClickListener(listener);
		if(qqItem!=null) 	  qqItem.setOnClickListener(listener);
		if(tapItem!=null) 	  tapItem.setOnClickListener(listener);
	}

	/**
	 * Ignores fast repeat clicks, tracked per id by ButtonUtils. When the privacy box is
	 * unchecked, a gated click is held back. It is replayed through handleViewClick once the user
	 * confirms, with the box ticked first.
	 */
	private class LoginTypeClickListener implements View.OnClickListener{
		@Override
		public void onClick(final View v) {
			final int id = v.getId();
			if (ButtonUtils.isFastDoubleClick(id)) return;
			if(id == currentMobileLayout.getId()){
				// The environment is checked again at click time. On failure the row is hidden and
				// a toast is shown; on success, message 1 is sent.
				OneKeyAuthHelper.checkEnvAvailable(activity, new BoolCallback() {
					@Override
					public void onResult(boolean success) {
						if(!success){
							showToastRes(RViewHelper.getStringIdByName("gpa_one_key_tips_login_fail"));
							currentMobileLayout.setVisibility(View.GONE);
						}else{
							switchLoginType(1);
						}
					}
				});
			}else if(id == leftImage.getId()){
				// With saved login history, the close button goes to message 9 instead of exiting.
				if(UserAuthCache.getHistoryCount()!=0){
					switchLoginType(9);
				}else{
					exitDialog();
				}
			}else if(id == privacyLayout.getId()){
				privacyCheck.setChecked(!privacyCheck.isChecked());
				LoginEventReporter.reportPrivacyCheck(privacyCheck.isChecked()?1:0, dialogType);
			}else{
				if(!privacyCheck.isChecked()){
					CancelCallback retryCallback = new CancelCallback() {
						@Override
						public void onRetry() {
							privacyCheck.setChecked(true);
							// id is final so this retry can replay the same click after
							// confirmation.
							handleViewClick(id);
						}
						@Override
						public void onCancel() {
						}
					};
					MobileLoginDialog.this.showPrivacyDialog(retryCallback);
					return;
				}
				handleViewClick(id);
			}
		}
	}
	/**
	 * Compares the id against each view in turn. The item fields are null-checked because only
	 * shown types set them.
	 */
	private void handleViewClick(int id){
		if(id == sendSmsButton.getId()){
			// The input text is copied into mobile before validation, because checkMobileValid and
			// requestVerifyCode both read this field.
			mobile = mobileInput.getText().toString();
			if(!MobileLoginDialog.this.checkMobileValid()){
				LoginEventReporter.reportEventFail("MobileLoginNextFail", 2, null);
				CommonUtil.showKeyboard(activity, mobileInput);
			}else{
				requestVerifyCode();
			}
		}else if(id == registerLayout.getId()){
			LoginEventReporter.reportEvent("MobileLoginClickRegAccount");
			switchLoginType(4);
		}else if(randomItem!=null && id == randomItem.getId()){
			LoginEventReporter.reportEvent("MobileLoginClickRandom");
			loginWithRandomType();
		}else if(accountItem!=null && id == accountItem.getId()){
			LoginEventReporter.reportEvent("MobileLoginClickAccount");
			switchLoginType(3);
		}else if(wxItem!=null && id == wxItem.getId()){
			// The three third-party routes each check the network first; if it is down, they
			// report a failure and stop. They all post message 22 and differ only in the bundle
			// code and the report ids 3, 4 and 8.
			if(!checkNetwork()){
				LoginEventReporter.reportLoginFail(3,2,1, null);
				return;
			}
			LoginEventReporter.reportLoginClick(3,2);
			sendThirdLoginMessage(22,260);
		}else if(qqItem!=null && id == qqItem.getId()){
			if(!checkNetwork()){
				LoginEventReporter.reportLoginFail(4,2,1, null);
				return;
			}
			LoginEventReporter.reportLoginClick(4,2);
			sendThirdLoginMessage(22,269);
		}else if(tapItem!=null && id == tapItem.getId()){
			if(!checkNetwork()){
				LoginEventReporter.reportLoginFail(8,2,1, null);
				return;
			}
			LoginEventReporter.reportLoginClick(8,2);
			sendThirdLoginMessage(22,293);
		}
	}
	/**
	 * If the number is still in its cooldown for the login action, no new code is sent and the
	 * dialog goes straight to message 18. Otherwise a loading view is shown and both outcomes hide
	 * it. Only success moves on; an error shows the server message and stays here.
	 */
	private void requestVerifyCode(){
		if(!checkNetwork()) {
			LoginEventReporter.reportEventFail("MobileLoginNextFail", 1, null);
			return;
		}
		if(VerificationCodeManager.getRemainingCooldown(mobile, AccountAction.LOGIN.getValue()) > 0) {
			switchLoginType(18);
			return;
		}
		showLoading();
		VerificationCodeManager.sendVerifyCode(AccountAction.LOGIN.getValue(), mobile, null, new TokenCallback() {
			@Override
			public void onSuccess() {
				hideLoadingDelayed();
				LoginEventReporter.reportEventFirst("MobileLoginGetVcodeSuccess", 1);
				showToastRes(RViewHelper.getStringIdByName("gpa_verify_code_tips_send_success"));
				switchLoginType(18);
			}

			@Override
			public void onError(String msg) {
				hideLoadingDelayed();
				showToast(msg);
				LoginEventReporter.reportEventFirstFail("MobileLoginGetVcodeFail", 1, 0, msg);
			}
		});
	}

	/**
	 * Acts only on the key-up of Back; the key-down falls through and returns false. It uses the
	 * inherited messageWhat. A value of 9 with saved history, or a value of 1, routes back to that
	 * screen. Anything else exits. Returning true consumes the event.
	 */
	@Override
	protected void setBackKeyListener() {
		this.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				switch (keyCode) {
					case KeyEvent.KEYCODE_BACK:
						if (event.getAction() == KeyEvent.ACTION_UP) {
							if (9 == messageWhat && UserAuthCache.getHistoryCount() != 0) {
								switchLoginType(9);
							}else if (1 == messageWhat) {
								switchLoginType(1);
							}else {
								exitDialog();
							}
							return true;
						}
						break;
					default:
						break;
				}
				return false;
			}
		});
	}

}
