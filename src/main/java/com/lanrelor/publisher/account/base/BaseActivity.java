/*
 * Base activity. When a touch goes down outside the focused text input, it clears focus and hides
 * the soft keyboard. Each call to getResources() resets the configuration to defaults, so text
 * ignores system settings such as font scale. It also offers helpers for looking up views by
 * resource name and for short toasts.
 */
package com.lanrelor.publisher.account.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lanrelor.publisher.account.view.widget.verifyCodeView.VerifyCodeView;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.utils.ToastUtil;

public class BaseActivity extends Activity {
    /**
     * Protected and static, so subclasses can update it and the value is shared across all
     * instances; this class only reads it.
     */
    protected static int sCounter;

    public static int getCounter() {
        return sCounter;
    }

    /**
     * Only an EditText or VerifyCodeView counts; for any other focused view, or none, it returns
     * false and the keyboard is left alone. Bounds are taken from the view's window position, and
     * the comparisons are strict. For example, a view at (100, 200) that is 300×50 treats x in
     * 101..399 and y in 201..249 as inside, while x=100 counts as outside.
     */
    private boolean isTouchOutside(View v, MotionEvent event) {
        if (v == null || (!(v instanceof EditText) && !(v instanceof VerifyCodeView))) {
            return false;
        }
        int[] leftTop = {0, 0};
        v.getLocationInWindow(leftTop);
        int left = leftTop[0];
        int top = leftTop[1];
        int bottom = top + v.getHeight();
        int right = left + v.getWidth();
        return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with ClassCastException where
     * the result is assigned.
     */
    protected <T extends View> T findViewByName(String name) {
        return (T)findViewById(RViewHelper.getViewIdByName(name));
    }



    /**
     * resId must be a string resource; it is resolved through the overridden getResources().
     */
    public void showToast(int resId){
        ToastUtil.showShortToast(this,getResources().getString(resId));
    }

    /**
     * A null window token is ignored. HIDE_NOT_ALWAYS lets the system keep a keyboard the user
     * opened explicitly.
     */
    public void hideKeyboard(IBinder view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected void showToastMessage(String message) {
        ToastUtil.showShortToast(this, message);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Checked only on ACTION_DOWN. The event is always passed on to super afterwards, so the
        // touched view still receives it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutside(v, event)) {
                v.clearFocus();
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public Resources getResources() {
        // Every call resets the resources to Configuration defaults (fontScale 1.0, other fields
        // undefined). Screen text therefore stays at its designed size whatever the system font
        // setting.
        Resources resources = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        resources.updateConfiguration(config, resources.getDisplayMetrics());

        return resources;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

    }
}
