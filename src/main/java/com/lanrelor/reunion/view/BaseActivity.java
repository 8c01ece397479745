/*
 * Base activity that clears focus from an EditText and hides the soft keyboard when a touch starts
 * outside that field. dispatchTouchEvent checks each ACTION_DOWN against the focused view's window
 * bounds through isTouchOutside. When the touch is outside, it clears focus and passes the view's
 * window token to hideKeyboard. findViewByName gives subclasses view lookup by resource name
 * through RViewHelper.
 */
package com.lanrelor.reunion.view;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lanrelor.reunion.core.helper.RViewHelper;

public class BaseActivity extends Activity {
    /**
     * Returns true only when the view is an EditText and the touch falls outside its window
     * rectangle. A null view or any other view type returns false, so dispatchTouchEvent can call
     * clearFocus without its own null check.
     */
    private boolean isTouchOutside(View view, MotionEvent event) {
        if (view instanceof EditText) {
            int[] location = {0, 0};
            // getLocationInWindow fills the array with the view's top-left corner as x at index 0
            // and y at index 1, in window coordinates.
            view.getLocationInWindow(location);

            int top = location[1];
            int bottom = top + view.getHeight();
            int left = location[0];
            int right = left + view.getWidth();

            // 未触摸焦点View范围内，则点击外部让EditText失焦
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    protected <T extends View> T findViewByName(String name) {
        return findViewById(RViewHelper.getViewIdByName(name));
    }

    public void hideKeyboard(IBinder token) {
        // A view that is not attached to a window has a null token, so there is nothing to hide.
        if (token == null) {
            return;
        }
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (mInputMethodManager != null) {
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
            mInputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a gesture is checked, so move and up events pass through unchanged.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 点击外部收起键盘
            View view = getCurrentFocus();
            if (isTouchOutside(view, ev)) {
                view.clearFocus();
                hideKeyboard(view.getWindowToken());
            }
        }
        // The event always reaches super, so the tapped view still gets the touch after focus is
        // cleared.
        return super.dispatchTouchEvent(ev);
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
