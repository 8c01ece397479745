/*
 * Sets up the login page as a landscape dialog. It clears view and XML configs from earlier runs,
 * picks the screen orientation, and registers an "other account" label whose click leaves the page
 * and notifies the handler. It then builds and applies an AuthUIConfig describing a 320×280 dialog
 * with a logo, the masked number, a login button and privacy-terms text with a checkbox.
 * configure() can be run again to rebuild everything, for example after privacyState changes.
 */
package com.lanrelor.publisher.account.authpage;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.ImageView;

import com.lanrelor.publisher.account.service.LoginEventReporter;
import com.lanrelor.publisher.account.view.dialog.BaseDialog2;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

public class AuthPageSensorConfigurator extends AuthPageConfigurator {

    public AuthPageSensorConfigurator(Activity activity, Handler handler, PhoneNumberAuthHelper authHelper) {
        super(activity, handler, authHelper);
    }

    @Override
    public void configure() {
        // Clears configs added by any earlier configure() call so that only the view registered
        // below is active.
        authHelper.removeAuthRegisterXmlConfig();
        authHelper.removeAuthRegisterViewConfig();
        int orientation;
        // Only on API level 26 (Android 8.0) does the page follow the activity beneath it
        // (BEHIND). Every other level gets sensor landscape, so the page can flip between the two
        // landscape sides.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            activity.getRequestedOrientation();
            orientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        } else {
            orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        }

        applyOrientation(orientation);

        // The label is registered under the key gpa_login_text_other_account with root view id 0,
        // using a 188 dp top margin.
        authHelper.addAuthRegistViewConfig("gpa_login_text_other_account", new AuthRegisterViewConfig.Builder()
                .setView(createOtherAccountView(188)).setRootViewId(0)
                .setCustomInterface(new CustomInterface() {
            @Override
            public void onClick(Context context) {
                // On click it reports the event, closes the login page, closes any open
                // BaseDialog2 with code 0, and then sends what=2, arg1=1 to the handler. The
                // handler's owner decides what the message means.
                LoginEventReporter.reportEvent("OneKeyLoginClickOther");
                authHelper.quitLoginPage();

                // The message is built before the dialog is closed but sent after it, so the
                // handler only sees it once the dialog is gone.
                Message message = new Message();
                message.arg1 = 1;
                message.what = 2;
                if (BaseDialog2.getCurrentDialog() != null) {
                    BaseDialog2.getCurrentDialog().closeDialog(0);
                }
                AuthPageSensorConfigurator.this.handler.sendMessage(message);
            }
        }).build());

        // privacyState and the two agreement URLs from AppInfoHelper are read at this point. Later
        // changes to them only show up after configure() runs again.
        AuthUIConfig.Builder config = new AuthUIConfig.Builder()
                .setAppPrivacyColor(Color.GRAY, Color.RED)
                .setCheckboxHidden(false)  // 设置复选框隐藏
                .setSwitchAccHidden(false)
                .setNavHidden(false)    // 导航栏是否隐藏
                .setNavReturnHidden(false) // 返回按钮是否隐藏
                .setNavReturnImgPath("gpa_ico_close")   // 设置返回按钮图标
                .setNavReturnImgWidth(20)   // 返回按钮的宽度
                .setNavReturnImgHeight(20)  // 返回按钮的高度
                .setNavReturnScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLogoOffsetY(0)  // logo相对于导航栏偏移
                .setLogoWidth(130)  // logo宽度
                .setLogoHeight(25)    // logo高度
                .setLogoImgPath("gpa_gaia_logo")   // logo图片
                .setSloganHidden(true)     // 隐藏slogan
                .setSwitchAccHidden(true)  // 隐藏切换按钮
                .setNumFieldOffsetY(45)   // 掩码框相对于导航栏偏移
                .setNumberLayoutGravity(Gravity.CENTER)  // 掩码框对齐方式
                .setNumberSizeDp(30)        // 字体大小，单位dp
                .setLogBtnOffsetY(99)      // 登录按钮相对于导航栏偏移
                .setLogBtnMarginLeftAndRight(0)     // 登录按钮左右边距
                .setLogBtnWidth(270)      // 登录按钮宽度
                .setLogBtnLayoutGravity(Gravity.CENTER)  // 登录按钮对齐方式
                .setLogBtnHeight(40)    // 登录按钮高度
                .setLogBtnBackgroundPath("gpa_login_btn_bg")   // 登录按钮背景
                .setLogBtnToastHidden(true)     // 隐藏自带toast
                .setPrivacyOperatorIndex(2)     // 隐私条款默认运营商索引
                .setPrivacyState(privacyState)    // 隐私条款是否默认勾选
                .setPrivacyOffsetY(144)    // 协议条款相对于登录按钮偏移
                .setUncheckedImgPath("gpa_ico_cb_2_unselect") // 设置未勾选的按钮背景
                .setCheckedImgPath("gpa_ico_cb_2_selected")    // 设置勾选按钮背景
                .setAppPrivacyColor(Color.parseColor("#666666"),  Color.parseColor("#3496FA"))    // 设置协议页面协议条款字体颜色
                .setPageBackgroundPath("gpa_dialog_page_background")    // 设置背景色或背景图
                .setDialogWidth(320)    // 弹窗宽度
                .setDialogHeight(280)   // 弹窗高度
                .setDialogBottom(false)//设置弹窗在页面中显示的位置
                .setAuthPageActIn("in_activity","out_activity") // 设置登录弹窗页面进场动画
                .setAuthPageActOut("in_activity","out_activity")    // 设置登录弹窗页面退场动画
                .setVendorPrivacyPrefix("《")       // 协议运营商协议前缀
                .setVendorPrivacySuffix("》")       // 协议运营商协议后缀
                .setPrivacyBefore("我已详细阅读并同意")   // 运营商隐私条款前置自定义文案
                .setAppPrivacyOne("《用户协议》", AppInfoHelper.getAppPckConfig().getYhxyUrl())         // 应用隐私条款一自定义文案及URL
                .setAppPrivacyTwo("《隐私政策》", AppInfoHelper.getAppPckConfig().getYszcUrl())         // 应用隐私条款二自定义文案及URL
                .setPrivacyTextSize(11)
                .setProtocolGravity(Gravity.CENTER_VERTICAL)    // 协议描述内容对齐方式
                .setScreenOrientation(orientation);
        // The config only reaches the helper here; the builder chain above has no effect until
        // create() is applied.
        authHelper.setAuthUIConfig(config.create());

        // Passes true to the helper's closeAuthPageReturnBack setting.
        authHelper.closeAuthPageReturnBack(true);
    }
}
