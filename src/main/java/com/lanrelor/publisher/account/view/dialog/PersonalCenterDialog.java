/*
 * Builds the account center dialog. It shows the current user's name, verification state and open
 * ID, and offers these actions: switch account, verify identity, give feedback, upgrade, manage or
 * delete the account, and copy the open ID. onCreate runs findViews, loadViewData and setupClicks
 * in that order. loadViewData may swap the verify views for their copies in the random-user
 * section, so clicks must be bound afterwards. Most actions close the dialog and post a handler
 * message with arg1 24 and behaveType 4 in its data. Feedback instead opens a web view with a
 * signed URL and refreshes the unread count when the page is left.
 */
package com.lanrelor.publisher.account.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrelor.publisher.account.callback.FinishListener;
import com.lanrelor.publisher.account.message.UserNewsRequest;
import com.lanrelor.publisher.account.response.ChangePasswordResponse;
import com.lanrelor.publisher.account.request.RequestSender;
import com.lanrelor.publisher.account.service.FloatViewManager;
import com.lanrelor.publisher.account.service.LoginEventReporter;
import com.lanrelor.publisher.account.service.SessionState;
import com.lanrelor.publisher.account.service.UserAuthCache;
import com.lanrelor.publisher.account.util.ClipboardHelper;
import com.lanrelor.publisher.account.view.floatpop.GaiaFloatView;
import com.lanrelor.reunion.view.webview.HtmlTextHelper;
import com.lanrelor.reunion.core.listener.ReunionWebViewListener;
import com.lanrelor.publisher.core.bean.AppPckConfig;
import com.lanrelor.publisher.core.bean.UserAuthInfo;
import com.lanrelor.publisher.core.config.SDKConfig;
import com.lanrelor.publisher.core.config.ServerMode;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.helper.BaseInfoHelper;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.RequestListener;
import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.logic.RequestMsg;
import com.lanrelor.publisher.logic.core.BaseMsg;
import com.lanrelor.publisher.utils.ButtonUtils;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.Iterator;

import org.json.JSONObject;

public class PersonalCenterDialog extends BaseDialog2 {
    private LinearLayout exAccountLayout;
    private TextView accountTipsText;

    private LinearLayout normalFunctionsLayout;
    private LinearLayout verifyIdLayout;
    private ImageView verifyFlagImage;
    private TextView verifyStatusText;
    private LinearLayout accountManageLayout;
    private LinearLayout feedbackLayout;
    private TextView newsPointText;

    private LinearLayout randomFunctionsLayout;
    private LinearLayout upgradeLayout;
    private LinearLayout delAccountLayout;
    private LinearLayout openIdLayout;
    private TextView openIdText;
    private TextView openIdCopyText;
    /**
     * Filled in setupClicks with HTML links built from the package config.
     */
    protected TextView policyText, policy2Text;

    public PersonalCenterDialog(Activity activity,
                                Handler handler, int regType) {
        super(activity, handler, regType, 24);
    }

    /**
     * 发送消息
     *
     * @param whatId       消息标识
     * @param callbackType 回调类型
     */
    private void sendAction(int whatId, int callbackType) {
        // Sends no extra data; sendActionWithData then supplies an empty Bundle.
        sendActionWithData(whatId, callbackType, null);
    }

    /**
     * 发送消息
     *
     * @param whatId       消息标识
     * @param callbackType 回调类型
     * @param extraData    附加数据
     */
    private void sendActionWithData(int whatId, int callbackType, Bundle extraData) {

        Message message = new Message();
        message.what = whatId;
        message.arg1 = 24;
        // arg2 carries the caller's callbackType, e.g. 1 for the verify action and -1 for upgrade,
        // manage and delete.
        message.arg2 = callbackType;

        if (null == extraData) {
            extraData = new Bundle();
        }
        // behaveType is always 4, overwriting any value the caller put under that key.
        extraData.putInt("behaveType", 4);
        message.setData(extraData);

        // The dialog is closed before the message is queued; the handler's looper delivers it
        // later.
        super.closeDialog(0);
        handler.sendMessage(message);
    }

    /**
     * 更新消息个数
     *
     * @param newsCount 消息个数
     */
    private void updateNewsPoint(int newsCount) {
        // A positive count is shown as its digits, e.g. 3 -> "3". Zero or a negative count hides
        // the badge but keeps its space (INVISIBLE, not GONE).
        if (newsCount > 0) {
            newsPointText.setText(String.valueOf(newsCount));
            newsPointText.setVisibility(View.VISIBLE);
        } else {
            newsPointText.setVisibility(View.INVISIBLE);
        }
    }

    private class ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int vId = v.getId();

            // Repeated taps on the same view inside the ButtonUtils window are dropped.
            if (ButtonUtils.isFastDoubleClick(vId)) return;

            // The close icon ends both the dialog and its host activity, and posts no message.
            if (vId == leftImage.getId()) {
                closeDialog(0);
                activity.finish();

            } else if (vId == exAccountLayout.getId()) {
                LoginEventReporter.reportEvent("PersonalCenterSwitchAccount");

                finishToBind();

            } else {
                // Read here for the verify and copy branches; the other branches below do not use
                // it.
                UserAuthInfo authInfo = UserAuthCache.getCurrentUser();
                if (vId == verifyIdLayout.getId()) {
                    // Identity flag 1 means already verified, so only a toast is shown; any other
                    // value sends message 8 with callbackType 1.
                    if (1 == authInfo.getIdentityFlag()) {
                        showToastRes(RViewHelper.getStringIdByName("gpa_verify_id_tips_has_verify"));

                    } else {
                        sendAction(8, 1);
                    }
                } else if (vId == feedbackLayout.getId()) {
                    LoginEventReporter.reportEvent("PersonalCenterClickFeedback");
                    String feedbackUrl = buildFeedbackUrl();
                    // 链接参数中含有登录凭证，日志中只记录地址部分
                    String logUrl = null == feedbackUrl ? null : feedbackUrl.split("\\?", 2)[0];
                    PublishLog.debug(String.format("feedbackUrl : %s", logUrl));

                    // Leaving the web page (onBack) refreshes the unread count, so the badge
                    // reflects any change made while the page was open.
                    FinishListener finishListener = new FinishListener() {
                        @Override
                        public void onFinish() {
                            //刷新消息
                            refreshNewsTips();
                        }
                    };
                    HtmlTextHelper.openWebView(activity, feedbackUrl, new ReunionWebViewListener() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onBack(JSONObject json) {
                            finishListener.onFinish();
                        }

                        @Override
                        public void onFailed(String msg) {
                            showToast(msg);
                        }
                    }, AppInfoHelper.getAppPckConfig().getScreenOrientation(), null, true);

                } else if (vId == upgradeLayout.getId()) {
                    LoginEventReporter.reportEvent("PersonalCenterClickUpgrade");
                    sendAction(50, -1);

                } else if (vId == accountManageLayout.getId()) {
                    LoginEventReporter.reportEvent("PersonalCenterClickAccountManage");
                    sendAction(55, -1);


                } else if (vId == delAccountLayout.getId()) {
                    LoginEventReporter.reportEvent("PersonalCenterClickDelAccount");

                    // The session user type is set to 24 before message 56 is queued, so it is
                    // already in place when the handler runs.
                    SessionState.setUserType(24);

                    sendAction(56, -1);

                } else if (vId == openIdLayout.getId()) {
                    // Copies the current user's open ID, then confirms with a toast.
                    ClipboardHelper.copyText(activity, authInfo.getOpenId());
                    showToastRes(RViewHelper.getStringIdByName("gpa_tips_copy_finish"));
                }
            }
        }
    }

    /**
     * 问题反馈链接
     */
    private String buildFeedbackUrl() {
        // Fills every field first and calls generateSign last, so nothing is changed after
        // signing, including the timestamp and the base info.
        final RequestMsg requestMsg = new RequestMsg();
        final AppPckConfig appConfig = AppInfoHelper.getAppPckConfig();
        requestMsg.setAppId(appConfig.getAppId());
        requestMsg.setChannelId(appConfig.getChannelId());
        requestMsg.setAppVersion(appConfig.getAppVersion());
        requestMsg.setReunionSdkVersion(appConfig.getReunionSdkVersion());
        requestMsg.setChannelSdkVersion(appConfig.getChannelSdkVersion());
        final UserAuthInfo userAuthInfo = UserAuthCache.getCurrentUser();
        requestMsg.setOpenId(userAuthInfo.getOpenId());
        requestMsg.setOpenToken(userAuthInfo.getOpenToken());
        requestMsg.generateTimestamp();
        // 0 in PROD mode, 1 in any other server mode.
        requestMsg.setSandboxFlag(SDKConfig.getServerMode() == ServerMode.PROD ? 0 : 1);
        final BaseMsg baseMsg = BaseInfoHelper.getBaseMsg();
        requestMsg.setBaseMsg(baseMsg);
        requestMsg.generateSign();

        try {
            final StringBuilder urlBuilder = new StringBuilder(SDKConfig.formatFeedBackUrl(SDKConfig.getRequestAddress()));
            boolean first = true;
            final JSONObject requestJson = requestMsg.toJsonObject();
            // Top-level keys other than baseMsg and funcMsg become query parameters: the first
            // gets '?' and the rest get '&'. For {a:1, b:2, baseMsg:{..}} the URL gains ?a=1&b=2.
            for (Iterator<String> iterator = requestJson.keys(); iterator.hasNext(); ) {
                String key = iterator.next();
                if (!"baseMsg".equals(key) && !"funcMsg".equals(key)) {
                    if (first) {
                        urlBuilder.append("?");
                        first = false;
                    } else {
                        urlBuilder.append("&");
                    }
                    urlBuilder.append(key);
                    urlBuilder.append("=");
                    urlBuilder.append(requestJson.get(key));
                }
            }

            JSONObject baseJson = baseMsg.toJsonObject();
            // baseMsg's own keys are then added flat to the same query, each after '&'. With base
            // key c=3 the example above becomes ?a=1&b=2&c=3.
            for (Iterator<String> iterator = baseJson.keys(); iterator.hasNext(); ) {
                String key = iterator.next();
                urlBuilder.append("&");
                urlBuilder.append(key);
                urlBuilder.append("=");
                urlBuilder.append(baseJson.get(key));
            }
            return urlBuilder.toString();

        } catch (Exception e) {
            PublishLog.printStackTrace(e);
            return null;
        }
    }

    //region onCreate
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(RViewHelper.getLayoutIdByName("gpa_personal_center"));
        findViews();
        loadViewData();
        setupClicks();
    }

    private void findViews() {
        leftImage = findViewByName("gpa_pcc_iv_close");
        accountTipsText = findViewByName("gpa_pcc_tv_account_tips");
        exAccountLayout = findViewByName("gpa_pcc_ll_ex_account");
        //普通功能
        normalFunctionsLayout = findViewByName("gpa_pcc_ll_functions_normal");
        verifyIdLayout = findViewByName("gpa_pcc_ll_verify_id");
        verifyFlagImage = findViewByName("gpa_pcc_iv_verify_flag");
        verifyStatusText = findViewByName("gpa_pcc_tv_verify_status");
        accountManageLayout = findViewByName("gpa_pcc_ll_account_manage");
        feedbackLayout = findViewByName("gpa_pcc_ll_feedback");
        newsPointText = findViewByName("gpa_pcc_tv_news_point");
        //随机功能
        randomFunctionsLayout = findViewByName("gpa_pcc_ll_functions_random");
        upgradeLayout = findViewByName("gpa_pcc_ll_upgrade");
        delAccountLayout = findViewByName("gpa_pcc_ll_del_account");
        policyText = findViewByName("gpa_pcc_tv_policy");
        policy2Text = findViewByName("gpa_pcc_tv_policy2");


        openIdLayout = findViewByName("gpa_pcc_ll_open_id");
        openIdText = findViewByName("gpa_pcc_tv_open_id");
        openIdCopyText = findViewByName("gpa_pcc_tv_open_id_copy");
    }

    /**
     * 加载显示数据
     */
    private void loadViewData() {
        // With no current user, the views keep their layout defaults and nothing below runs.
        final UserAuthInfo userAuthInfo = UserAuthCache.getCurrentUser();
        if (null == userAuthInfo) {
            PublishLog.error("loadViewData fail, authInfo is null!");
            return;
        }

        // regType 6 shows the random-functions section and points the three verify fields at its
        // copies, so the text updates below and the click binding in setupClicks use those views.
        if (userAuthInfo.getRegType() == 6) {
            normalFunctionsLayout.setVisibility(View.GONE);
            randomFunctionsLayout.setVisibility(View.VISIBLE);

            verifyIdLayout = findViewByName("gpa_pcc_ll_random_verify_id");
            verifyFlagImage = findViewByName("gpa_pcc_iv_random_verify_flag");
            verifyStatusText = findViewByName("gpa_pcc_tv_random_verify_status");

        } else {
            normalFunctionsLayout.setVisibility(View.VISIBLE);
            randomFunctionsLayout.setVisibility(View.GONE);
        }

        //问题反馈
        LinearLayout feedbackLayout = findViewByName("gpa_pcc_ll_feedback_func");
        // Flag 1 shows feedback and seeds the badge from the float view's count when a float view
        // exists; any other value hides the entry.
        if (1 == AppInfoHelper.getAppPckConfig().getFeedbackFlag()) {

            feedbackLayout.setVisibility(View.VISIBLE);

            //加载消息数量
            final GaiaFloatView floatView = FloatViewManager.getFloatView();
            if (null != floatView) {
                int newsCount = floatView.getNewsCount();
                updateNewsPoint(newsCount);
            }

        } else {
            feedbackLayout.setVisibility(View.GONE);
        }

        // The layout's own text serves as the format string, and the user's show name fills its
        // placeholder.
        String accountTips = String.format(accountTipsText.getText().toString(), userAuthInfo.getShowName());
        accountTipsText.setText(accountTips);

        // Identity flag 1 shows the verified mark and the certified text. Any other value hides
        // the mark, keeping its space, and shows the not-certified text.
        verifyFlagImage.setVisibility((1 == userAuthInfo.getIdentityFlag()) ? View.VISIBLE : View.INVISIBLE);
        String textId = (1 == userAuthInfo.getIdentityFlag()) ? "gpa_has_certified" : "gpa_not_certify";
        verifyStatusText.setText(activity.getResources().getString(RViewHelper.getStringIdByName(textId)));


        String openIdShowText = activity.getResources().getString(RViewHelper.getStringIdByName("gpa_text_show_open_id"));
        openIdText.setText(String.format(openIdShowText, userAuthInfo.getOpenId()));
        // The copy label is drawn underlined.
        openIdCopyText.getPaint().setUnderlineText(true);
        openIdCopyText.setText(activity.getResources().getString(RViewHelper.getStringIdByName("gpa_btn_text_copy")));
    }

    /**
     * 设置关联点击事件
     */
    private void setupClicks() {
        ClickListener clickListener = new ClickListener();
        leftImage.setOnClickListener(clickListener);
        exAccountLayout.setOnClickListener(clickListener);
        verifyIdLayout.setOnClickListener(clickListener);
        accountManageLayout.setOnClickListener(clickListener);
        feedbackLayout.setOnClickListener(clickListener);
        upgradeLayout.setOnClickListener(clickListener);
        delAccountLayout.setOnClickListener(clickListener);

        AppPckConfig appPckConfig = AppInfoHelper.getAppPckConfig();
        // Both link strings put the URLs from the package config into single-quoted href values
        // with String.format.
        String linkFormat = "<a href='%s'>《第三方信息共享清单》</a>&nbsp;&nbsp;<a href='%s'>《个人信息收集清单》</a>";
        linkFormat = String.format(linkFormat, appPckConfig.getShareSdkUrl(), appPckConfig.getPersonalInfoUrl());
        HtmlTextHelper.setHtmlTextWithLinks(activity, policyText, linkFormat, "gpa_blue_34", false);

        // A blank child-protection URL gives two links; otherwise a third link is appended and
        // three URLs are formatted in.
        if (CommonUtil.isBlank(appPckConfig.getChildProtectUrl())) {
            linkFormat = "<a href='%s'>《用户协议》</a>&nbsp;&nbsp;<a href='%s'>《隐私政策》</a>";
            linkFormat = String.format(linkFormat, appPckConfig.getYhxyUrl(), appPckConfig.getYszcUrl());
        } else {
            linkFormat = "<a href='%s'>《用户协议》</a>&nbsp;&nbsp;<a href='%s'>《隐私政策》</a>" + "&nbsp;&nbsp;<a href='%s'>《儿童隐私保护指引》</a>";
            linkFormat = String.format(linkFormat, appPckConfig.getYhxyUrl(), appPckConfig.getYszcUrl(), appPckConfig.getChildProtectUrl());
        }
        HtmlTextHelper.setHtmlTextWithLinks(activity, policy2Text, linkFormat, "gpa_blue_34", false);

        // The open ID row uses the same listener, which copies the ID on tap.
        openIdLayout.setOnClickListener(clickListener);
    }

    /**
     * 刷新消息标记
     */
    private void refreshNewsTips() {
        // Sends a UserNewsRequest behind a loading view. Every callback calls hideLoadingDelayed,
        // so the loading view is hidden on success, on failure and on finish.
        final RequestMsg requestMsg = new RequestMsg();
        requestMsg.setFuncMsg(new UserNewsRequest());
        showLoading();
        RequestSender.request(requestMsg, new RequestListener() {
            @Override
            public void onSuccess(IResponse response) {
                hideLoadingDelayed();
                // The response is read as a ChangePasswordResponse for its unread count. The count
                // is stored in FloatViewManager, so the float view matches, and is shown on the
                // badge.
                ChangePasswordResponse newsResponse = (ChangePasswordResponse) response;

                FloatViewManager.setNewsCount(newsResponse.getUnreadNum());
                updateNewsPoint(newsResponse.getUnreadNum());
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                hideLoadingDelayed();
                PublishLog.error(String.format("refreshUserNewsTips fail, ret : %d, message : %s", errorCode, errorMsg));
            }

            @Override
            public void onFinish() {
                hideLoadingDelayed();
            }
        });
    }
    //endregion
}
