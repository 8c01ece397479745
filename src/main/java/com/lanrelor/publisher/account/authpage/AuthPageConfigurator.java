/*
 * Base for classes that set up the one-key phone-number login page of a PhoneNumberAuthHelper.
 * createConfigurator picks a subclass by style, and the caller then runs configure(), which each
 * subclass implements to register custom views and a UI config on the shared authHelper.
 * Subclasses report clicks to the stored handler. privacyState is static, so it is shared by every
 * instance; setPrivacyState2 must be called before configure() for the new value to reach the UI
 * config.
 */
package com.lanrelor.publisher.account.authpage;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrelor.publisher.account.display.DisplayUtil;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

public abstract class AuthPageConfigurator  {
    public Handler handler;
    public Activity activity;
    public Context context;
    public PhoneNumberAuthHelper authHelper;

    /**
     * 协议页面checkbox选中状态
     */
    protected static boolean privacyState = false;
    public AuthPageConfigurator(Activity activity, Handler handler, PhoneNumberAuthHelper authHelper) {
        this.activity = activity;
        this.handler = handler;
        // The application context is used only for dp/px conversions; views themselves are created
        // with the activity.
        this.context = activity.getApplicationContext();
        this.authHelper = authHelper;
    }

    /**
     * Style 2 gives the package-name variant and style 3 the sensor variant. Any other style
     * returns null, so callers must check the result before calling configure().
     */
    public static AuthPageConfigurator createConfigurator(int style, Activity activity, Handler handler, PhoneNumberAuthHelper authHelper) {
        switch (style) {
            case 2:
                return new AuthPageWithPackageConfigurator(activity, handler, authHelper);
            case 3:
                return new AuthPageSensorConfigurator(activity, handler, authHelper);
        }
        return null;
    }

    public static void setPrivacyState2(boolean state) {
        AuthPageConfigurator.privacyState = state;
    }

    /**
     * Builds the "other account" label: wrap-content width, 50 dp high, centered horizontally,
     * black 13 sp text. Its top margin is marginTopDp converted to pixels; both subclasses pass
     * 188.
     */
    protected View createOtherAccountView(int marginTopDp) {
        TextView textView = new TextView(activity);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(activity, 50));
        lp.setMargins(0, DisplayUtil.dpToPx(context, marginTopDp), 0, 0);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        textView.setText(RViewHelper.getStringIdByName("gpa_login_text_other_account"));
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setLayoutParams(lp);
        return textView;
    }

    public abstract void configure();

    /**
     * When SCREEN_ORIENTATION_BEHIND is passed, the activity's currently requested orientation is
     * substituted for it.
     */
    protected void applyOrientation(int orientation) {
        float screenHeight = DisplayUtil.pxToDp(context, DisplayUtil.getScreenHeight(context));
        float screenWidth = DisplayUtil.pxToDp(context, DisplayUtil.getScreenWidth(context));
        int activityOrientation = activity.getWindowManager().getDefaultDisplay().getRotation();
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
            orientation = activity.getRequestedOrientation();
        }
    }
}
