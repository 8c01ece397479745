/*
 * Shows the user-name and password login page and runs one of three flows chosen once in the
 * constructor: a plain account login, a bind login driven by pending login arguments
 * (hasBindUser), or an upgrade login when the float window is enabled (isUpgradeLogin). Bind takes
 * precedence over upgrade in every branch. A login click validates the account, then the password,
 * then the network, MD5-hashes the password and calls LoginHelper2, which caches the user and
 * reports events. Every exit, whether success, back key or a button, goes through
 * sendDialogMessage, which closes this dialog and then posts a message tagged with page 3 to the
 * shared handler.
 */
package com.lanrelor.publisher.account.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrelor.publisher.account.response.LoginResponse;
import com.lanrelor.publisher.account.response.MobileBindResponse;
import com.lanrelor.publisher.account.service.AccountEventReporter;
import com.lanrelor.publisher.account.service.LoginEventReporter;
import com.lanrelor.publisher.account.service.LoginHelper2;
import com.lanrelor.publisher.account.service.LoginStateManager;
import com.lanrelor.publisher.account.service.PendingLogin;
import com.lanrelor.publisher.account.service.SpecialChannelChecker;
import com.lanrelor.publisher.account.service.UserAuthCache;
import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.utils.ButtonUtils;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.Md5Util;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.Date;
import java.util.regex.Pattern;

/**
 * 用户名帐号登录页面
 */
public class AccountLoginDialog extends BaseDialog2 {

	private TextView findPwdView;
	private EditText accountEdit;
	private EditText passwordEdit;
	private ImageView passwordEyeView;
	private TextView registerView;
	private Button loginButton;

	// 预设用户帐号(只能在初始显示时设置)
	private String presetAccount;
	// 绑定相关参数
	private boolean hasBindUser;
	/**
	 * Binding values copied from the pending login arguments; they stay at 0 and null when there
	 * is no pending login and are still passed to requestAuthLogin.
	 */
	private int cpUserId;
	private String bindUserToken;
	private String bindUserOpenId;
	// 浮窗逻辑
	private boolean isUpgradeLogin;

	/**
	 * presetAccount may be null or blank; if so, and this is neither a bind nor an upgrade login,
	 * the newest history entry is used, but only when its regType is 2.
	 */
	public AccountLoginDialog(Activity activity, Handler handler, int closeMode, String presetAccount) {
		// Page id 3 is the same value sendDialogMessage puts in arg1, so the handler can tell
		// which page sent a message.
		super(activity, handler, closeMode, 3); // 根据入参显示账号登录界面

		this.presetAccount = presetAccount;

		// The pending getters are mapped to the bind fields as they stand: the login type becomes
		// cpUserId, the account becomes the token and the password becomes the open id.
		PendingLogin.LoginArgs pendingArgs = PendingLogin.getPending();
        if (pendingArgs != null) {
            hasBindUser = true;
            cpUserId = pendingArgs.getLoginType();
            bindUserToken = pendingArgs.getAccount();
            bindUserOpenId = pendingArgs.getPassword();
        }

		isUpgradeLogin = LoginStateManager.isFloatEnabled();

		// The history fallback runs only when no preset was given, so a caller's preset account
		// always wins.
		if (CommonUtil.isBlank(this.presetAccount) && !hasBindUser && !isUpgradeLogin) {
			UserAuthInfo info = UserAuthCache.getFirstHistory();
			if (info != null && 2 == info.getRegType()) {
				this.presetAccount = info.getUserName();
			}
		}
	}

	/**
	 * Upgrade path for the float window. It expects pwd to be the MD5 value already built by
	 * submitLogin. On success it rewrites the current cached user as a user-name account (regType
	 * and loginType 2), stores it, reports the login and sends message 51 without closing the
	 * host.
	 */
	private void upgradeUserPwdLogin(final String account, String pwd) {
		try {
			showLoading();

			LoginHelper2.requestSimpleLogin(account, pwd, new RequestListener() {
				@Override
				public void onSuccess(IResponse response) {
					MobileBindResponse usernameRegResponse = (MobileBindResponse) response;

					UserAuthInfo currentUser = UserAuthCache.getCurrentUser();
					// The current user is changed in place and then passed to loginWithType, so
					// the cache entry is rebuilt from the same object.
					currentUser.setRegType(2);
					currentUser.setLoginType(2); // 用户名登录
					currentUser.setUserName(account);
					currentUser.setUserId(usernameRegResponse.getUserId());
					UserAuthCache.loginWithType(currentUser, 2);
					// 登录事件
					AccountEventReporter.reportChannelLogin();

					AccountLoginDialog.this.hideLoadingDelayed();

					showToastRes(RViewHelper.getStringIdByName("gpa_set_user_pwd_tips_success"));

					LoginEventReporter.reportEvent("UpgradeUserPwdLoginSuccess");

					// Message 51 tells the handler that the upgrade finished; closeMode 0 is
					// passed to closeDialog before posting.
					AccountLoginDialog.this.sendDialogMessage(51,
							-1, 0);
				}

				@Override
				public void onFail(int ret, String msg) {
					showToast(msg);

					LoginEventReporter.reportEventFail("UpgradeUserPwdLoginFail",
							0, String.format("ret : %d, message : %s", ret, msg));
				}

				@Override
				public void onFinish() {
					// onFinish hides the loading indicator on both the success and failure paths,
					// so onFail does not need to hide it itself.
					AccountLoginDialog.this.hideLoadingDelayed();
				}
			});
		} catch (Exception e) {
			PublishLog.printStackTrace(e);

			hideLoadingDelayed();
			showToastRes(RViewHelper.getStringIdByName("gpa_set_user_pwd_tips_fail"));

			LoginEventReporter.reportEventFail("UpgradeUserPwdLoginFail",
					0, e.getMessage());
		}
	}

	/**
	 * Closes the dialog first and only then posts the message, so the handler's next page opens
	 * after this one is gone. msgValue 6 (find password) also carries the typed account text under
	 * "userName" so the next page can prefill it.
	 */
	private void sendDialogMessage(int msgValue, int arg2, int closeMode) {
		Message msg = new Message();
		// 指定所属页面
		msg.arg1 = 3;
		msg.arg2 = arg2;
		msg.what = msgValue;
		if (6 == msgValue) {
			Bundle bundle = new Bundle();
			bundle.putString("userName", accountEdit.getText().toString());
			msg.setData(bundle);
		}
		this.closeDialog(closeMode);
		handler.sendMessage(msg);
	}

	/**
	 * Returns true only for 6 to 14 characters made of ASCII letters and digits, with at least one
	 * letter, and shows a toast for the first rule that fails. For example, "abc12" fails on
	 * length, "123456" fails the rule, and "abc123" passes.
	 */
	private boolean validateAccount(String account) {
		String hintText;
		boolean success = true;
		if (CommonUtil.isBlank(account)) {
			hintText = "gpa_login_account_tips_account_null";
			success = false;
		} else {
			// The length check uses the trimmed text but the regex tests the raw text, so "
			// abc123" passes the length check and then fails the regex.
			int length = account.trim().length();
			if (length < 6 || length > 14) {
				hintText = "gpa_register_account_tips_account_length_error";
				success = false;
			} else {
				if (Pattern.compile("^(?=.*[A-Z|a-z].*)[0-9a-zA-Z]{6,14}$")
						.matcher(account).matches()) {
					return true;
				} else {
					hintText = "gpa_login_account_tips_account_rule_error";
					success = false;
				}
			}
		}
		if (!success) {
			showToastRes(RViewHelper.getStringIdByName(hintText));
		}
		return success;
	}

	/**
	 * Hides the soft keyboard before checking, which is why submitLogin reopens it on some devices
	 * when the password is empty.
	 */
	private boolean validatePassword(String pwd) {
		View focusView = accountEdit.isFocusable() ? accountEdit
				: passwordEdit.isFocusable() ? passwordEdit : null;
		super.hideKeyboard(focusView);
		if (CommonUtil.isBlank(pwd)) {
			showToastRes(RViewHelper.getStringIdByName("gpa_password_tips_pwd_null"));
			return false;
		}
		return true;
	}

	private void bindClickListeners() {
		AccountLoginClickListener clickListener = new AccountLoginClickListener();
		// A single listener handles close, back, login, register and find password by comparing
		// view ids, so those views must exist before this runs (see onCreate).
		leftImage.setOnClickListener(clickListener);
		rightImage.setOnClickListener(clickListener);
		loginButton.setOnClickListener(clickListener);
		registerView.setOnClickListener(clickListener);
		findPwdView.setOnClickListener(clickListener);

		// 点击切换密码明文显示
		passwordEyeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				togglePasswordVisibility(passwordEyeView, passwordEdit);
			}
		});
	}

	/**
	 * leftImage and rightImage are fields from BaseDialog2. Here rightImage is the back arrow and
	 * leftImage is the close icon, and the click listener relies on that mapping.
	 */
	private void initViews() {
		// 返回按钮
		rightImage = (ImageView) findViewByName("gpa_la_iv_back");
		// 特殊子渠道下隐藏返回按钮
		if(SpecialChannelChecker.isSpecialSubChannel(activity)) {
			rightImage.setVisibility(View.INVISIBLE);
		}
		leftImage = (ImageView) findViewByName("gpa_la_iv_close");
		findPwdView = (TextView) findViewByName("gpa_la_tv_find_pwd");
		registerView = (TextView) findViewByName("gpa_la_tv_register");

		accountEdit = (EditText) findViewByName("gpa_la_et_account");
		if (!CommonUtil.isBlank(presetAccount)) {
			// 存在预设帐号，则设置预设帐号
			accountEdit.setText(presetAccount);
		}

		passwordEdit = (EditText) findViewByName("gpa_la_et_password");
		// Only the password field is passed, so the account field is not given whatever handling
		// this applies.
		handleEditTexts(new EditText[]{passwordEdit});
		passwordEyeView = (ImageView) findViewByName("gpa_la_iv_password_eye");

		loginButton = (Button) findViewByName("gpa_la_btn_login");
		TextView titleTx = (TextView) findViewByName("gpa_la_tv_title");
		String titleId = "gpa_login_account_title";
		String hintId = "gpa_login_account_tips_account_null";
		// Bind and upgrade logins use the random-account title and hint in place of the normal
		// account texts.
		if (hasBindUser || isUpgradeLogin) {
			// 绑定或升级登录时使用随机账号的标题和提示
			titleId = "gpa_random_login_account_title";
			hintId = "gpa_random_login_account_input_hint";
		}
		titleTx.setText(RViewHelper.getStringIdByName(titleId));
		accountEdit.setHint(RViewHelper.getStringIdByName(hintId));
	}

	/**
	 * Checks run in a fixed order: account format, then password, then network. Each failure is
	 * reported with its own code (9, 5, then 1) through the reporter that matches the current
	 * flow, and stops the submit.
	 */
	private void submitLogin() {
		String account = accountEdit.getText().toString();
		if (!validateAccount(account)) {
			if (hasBindUser) {
				LoginEventReporter.reportEventFail("BindCpUserPwdLoginFail",
						9, null);
			} else if (isUpgradeLogin) {
				LoginEventReporter.reportEventFail("UpgradeUserPwdLoginFail",
						9, null);
			} else {
				LoginEventReporter.reportLoginFail(2, 3,
						9, null);
			}
			return;
		}
		String pwd = passwordEdit.getText().toString();
		if (!validatePassword(pwd)) {
			if (hasBindUser) {
				LoginEventReporter.reportEventFail("BindCpUserPwdLoginFail",
						5, null);
			} else if (isUpgradeLogin) {
				LoginEventReporter.reportEventFail("UpgradeUserPwdLoginFail",
						5, null);
			} else {
				LoginEventReporter.reportLoginFail(2, 3,
						5, null);
			}

			// 华为机型, 延迟1秒打开键盘
			if (Build.MANUFACTURER.equalsIgnoreCase("huawei")) {
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						CommonUtil.showKeyboard(activity, passwordEdit);
					}
				}, 1000);
			}

			return;
		}

		if (!checkNetwork()) {
			if (hasBindUser) {
				LoginEventReporter.reportEventFail("BindCpUserPwdLoginFail",
						1, null);
			} else if (isUpgradeLogin) {
				LoginEventReporter.reportEventFail("UpgradeUserPwdLoginFail",
						1, null);
			} else {
				LoginEventReporter.reportLoginFail(2, 3,
						1, null);
			}
			return;
		}
		try {
			showLoading();

			// The password is hashed before either request, so both login paths only ever receive
			// the MD5 value.
			String encryptedPwd = Md5Util.encrypt(pwd);

			// The upgrade path returns here and leaves the rest of the flow to
			// upgradeUserPwdLogin; its loading indicator was already shown above.
			if (isUpgradeLogin) {
				// 浮窗升级登录
				upgradeUserPwdLogin(account, encryptedPwd);
				return;
			}

			LoginHelper2.requestAuthLogin(account, encryptedPwd, cpUserId, bindUserToken, bindUserOpenId,
					new RequestListener() {
						@Override
						public void onSuccess(IResponse response) {
							LoginResponse loginResponse = (LoginResponse) response;

							// Derived values, traced: a non-blank mobile gives behaveType 1; a
							// response behaveType of 2 gives regType 0, anything else gives 1.
							// identityType 0 gives verifyType 0 and idType 0, identityType 1 gives
							// verifyType 1 and idType 0, and identityType 2 gives verifyType 1 and
							// idType 1.
							int behaveType = !CommonUtil.isBlank(loginResponse.getMobile()) ? 1 : 0;
							int regType = 2 == loginResponse.getBehaveType() ? 0 : 1;
							int verifyType = (loginResponse.getIdentityType() == 0) ? 0 : 1;
							int idType = loginResponse.getIdentityType() == 2 ? 1 : 0;

							UserAuthInfo userAuthInfo = new UserAuthInfo(loginResponse.getUserId(),
									loginResponse.getOpenId(), loginResponse.getOpenToken(), loginResponse.getUserName(),
									loginResponse.getNickName(), loginResponse.getMobile(), verifyType, idType,
									loginResponse.getAge(), loginResponse.getPwdFlag(),
									loginResponse.getRegType(), 2,
									new Date(), regType, loginResponse.getRealNameType(), loginResponse.getBindTapFlag());
							// cpUserId is set on the object after loginWithType has been given it,
							// so it only reaches what keeps a reference to this same object.
							UserAuthCache.loginWithType(userAuthInfo, 2);
							if (hasBindUser) {
								userAuthInfo.setCpUserId(cpUserId);
							}
							// 登录事件
							AccountEventReporter.reportChannelLogin();

							if (hasBindUser) {
								LoginEventReporter.reportEvent("BindCpUserPwdLoginSuccess");
							} else {
								LoginEventReporter.reportLoginSuccess(2,
										userAuthInfo.getRegType(), regType, 3,
										behaveType);
							}

							// 后续处理
							if (hasBindUser) {
								// A bind login finishes through notifyLoginSuccess instead of
								// posting a message from this page.
								notifyLoginSuccess();
							} else {
								int sendWhat;
								// A user with regType 6 whose identity flag is 1 skips real-name
								// checking (67); every other user goes on to message 16.
								if (6 == userAuthInfo.getRegType()
										&& 1 == userAuthInfo.getIdentityFlag()) {
									// 已经实名认证用户, 则不需要再次认证, 直接进入
									sendWhat = 67;
								} else {
									sendWhat = 16;
								}
								sendDialogMessage(sendWhat, -1, 0);
							}
						}

						@Override
						public void onFail(int ret, String msg) {
							AccountLoginDialog.this.showToast(msg);

							String logErrorMsg = String.format("ret : %d, message : %s", ret, msg);
							if (hasBindUser) {
								LoginEventReporter.reportEventFail("BindCpUserPwdLoginFail",
										0, logErrorMsg);
							} else {
								LoginEventReporter.reportLoginFail(2,
										3, 0, logErrorMsg);
							}
						}

						@Override
						public void onFinish() {
							AccountLoginDialog.this.hideLoadingDelayed();
						}
					});
		} catch (Exception e) {
			PublishLog.printStackTrace(e);

			hideLoadingDelayed();
			showToastRes(RViewHelper.getStringIdByName("gpa_login_tips_login_disable"));

			if (hasBindUser) {
				LoginEventReporter.reportEventFail("BindCpUserPwdLoginFail",
						0, e.getMessage());
			} else if (isUpgradeLogin) {
				// 浮窗升级登录
				LoginEventReporter.reportEventFail("UpgradeUserPwdLoginFail",
						0, e.getMessage());
			} else {
				LoginEventReporter.reportLoginFail(2, 3,
						0, e.getMessage());
			}
		}
	}

	/**
	 * Reacts only on ACTION_UP, so one press of the back key triggers one action. Bind sends 31
	 * and upgrade sends 50. Otherwise a special sub-channel cancels the whole account flow and any
	 * other channel returns with message 2. All of them use closeMode 0.
	 */
	@Override
	protected void setBackKeyListener() {
		setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if ((keyCode == KeyEvent.KEYCODE_BACK)
						&& (event.getAction() == KeyEvent.ACTION_UP)) {
					if (hasBindUser) {
						sendDialogMessage(31, -1,
								0);
					} else if (isUpgradeLogin) {
						// 浮窗升级登录
						sendDialogMessage(50, -1,
								0);
					} else {
						// 增加特殊子渠道判断: 返回事件
						if (SpecialChannelChecker.isSpecialSubChannel(activity)){
							AccountLoginDialog.this.cancelAccountFlow();
							return true;
						} else {
							sendDialogMessage(2, -1,
									0);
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
		// The layout must be set before initViews looks up views by name, and initViews must run
		// before bindClickListeners uses them.
		this.setContentView(RViewHelper.getLayoutIdByName("gpa_login_account_dialog"));

		initViews();
		bindClickListeners();
	}

	private class AccountLoginClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int clickId = v.getId();
            // 防连点
            if (ButtonUtils.isFastDoubleClick(clickId)) {
                return;
            }

            // The close icon uses closeMode 0 and, in the plain flow, cancels the whole account
            // flow; the back arrow below sends the same messages but with closeMode 1, or message
            // 2 in the plain flow.
            if (clickId == leftImage.getId()) {
                if (hasBindUser) {
                    sendDialogMessage(31, -1,
                            0);
                } else if (isUpgradeLogin) {
					// 浮窗升级登录
					sendDialogMessage(50, -1,
							0);
				} else {
					AccountLoginDialog.this.cancelAccountFlow();
				}
            } else if (clickId == rightImage.getId()) {
                if (hasBindUser) {
                    sendDialogMessage(31, -1,
                            1);
                } else if (isUpgradeLogin) {
					// 浮窗升级登录
					sendDialogMessage(50, -1,
							1);
				} else {
					sendDialogMessage(2, -1,
							1);
				}
            } else if (clickId == findPwdView.getId()) {
                String forgetPwdStatEvent = hasBindUser ? "BindCpUserPwdLoginClickForget" :
						isUpgradeLogin ? "UpgradeUserPwdLoginClickForget" :
								"AccountLoginClickForget";
                LoginEventReporter.reportEvent(forgetPwdStatEvent);

                sendDialogMessage(6, -1,
                        0);
            } else if (clickId == registerView.getId()) {
                String regStatEvent = hasBindUser ? "BindCpUserPwdLoginClickReg" :
						isUpgradeLogin ? "UpgradeUserPwdLoginClickReg" :
								"AccountLoginClickReg";
                LoginEventReporter.reportEvent(regStatEvent);

                sendDialogMessage(4, -1,
                        0);
            }

            // A separate if rather than an else branch, but the login button has its own id so it
            // cannot also match one of the branches above. The login-click event is reported only
            // for the plain flow.
            if (clickId == loginButton.getId()) {
                if (!hasBindUser && !isUpgradeLogin) {
                    LoginEventReporter.reportLoginClick(2, 3);
                }

                submitLogin();
            }
        }
    }
}
