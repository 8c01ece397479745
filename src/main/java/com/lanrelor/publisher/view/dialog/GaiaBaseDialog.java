/*
 * Base for the SDK's dialogs. It looks up layouts, views, colors and drawables by resource name
 * through RViewHelper, and keeps in static fields which dialog type is current and which one
 * opened it. Each construction reports a refresh event via OrionEventHelper and becomes the static
 * instance. Closing, or failing to show on a finishing activity, resets the current type to 0 and
 * reports again. setContentView also binds the shared loading overlay, and onCreate installs a
 * back listener that closes the dialog and finishes the host activity.
 */
package com.lanrelor.publisher.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanrelor.publisher.core.constant.DialogType;
import com.lanrelor.publisher.core.helper.OrionEventHelper;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.utils.CommonUtil;
import com.lanrelor.publisher.utils.NetUtil;
import com.lanrelor.publisher.utils.PublishLog;
import com.lanrelor.publisher.utils.ToastUtil;

public class GaiaBaseDialog extends Dialog
{
    protected Activity mActivity;
    protected Handler mHandler;
    protected int mFromDialog;

    protected ImageView mIvClose;
    protected ImageView mIvBack;
    protected RelativeLayout mRLLoading;
    private TextView mTvLoadingMsg;

    @Deprecated
    protected TextView mTvTitle;

    /**
     * These statics are shared by all dialogs, so a newer construction overwrites what an earlier
     * dialog recorded.
     */
    protected static int currentDialog;
    protected static int preDialog;
    protected static GaiaBaseDialog instance;

    public static int getCurrentDialog()
    {
        return currentDialog;
    }

    public static GaiaBaseDialog getInstance()
    {
        return instance;
    }

    public GaiaBaseDialog(Activity activity, Handler handler, int fromDialog, int dialogType)
    {
        // The window style is chosen from the dialog type through DialogType.
        super(activity, RViewHelper.getStyleIdByName(DialogType.getDialogStyleName(dialogType)));
        int uiVisibility = 4;
        getWindow().getDecorView().setSystemUiVisibility(uiVisibility);
        // Delete-account dialogs force the host activity into portrait.
        if (DialogType.isDelAccountDialog(dialogType))
        {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        this.mActivity = activity;
        this.mHandler = handler;
        this.mFromDialog = fromDialog;

        currentDialog = dialogType;
        preDialog = fromDialog;
        // refreshCurrentDialog clears instance, so instance = this has to come after it.
        refreshCurrentDialog(dialogType, fromDialog, 0);
        instance = this;
    }


    private void initBaseView()
    {
        mRLLoading = (RelativeLayout) findViewByName("gp_loading_rl_layout");
        mTvLoadingMsg = (TextView) findViewByName("gp_loading_tv_message");
    }

    private static void refreshCurrentDialog(int dialogType, int fromDialog, int actionType)
    {
        OrionEventHelper.reportEventRefreshDialog(dialogType, fromDialog, actionType);
        // instance is cleared on every refresh, so getInstance returns null after closeDialog or a
        // failed show.
        instance = null;
    }

    private static void resetCurrentDialog(int closeType)
    {
        currentDialog = 0;
        // Reports 0 as the dialog type, along with the stored previous dialog and the close type.
        refreshCurrentDialog(0, preDialog, closeType);
    }

    /**
     * 切换密码可见不可见
     *
     * @param ivState
     * @param editText
     */
    protected void changePwdVisible(ImageView ivState, EditText editText)
    {
        int inputType;
        // The view's tag holds the visibility state. A null tag counts as hidden, so the first
        // call reveals the password.
        boolean isVisible = ivState.getTag() != null && (boolean) ivState.getTag();
        if (isVisible)
        {
            ivState.setImageResource(RViewHelper.getDrawableIdByName("gp_ico_eye_close"));
            inputType = (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        else
        {
            ivState.setImageResource(RViewHelper.getDrawableIdByName("gp_ico_eye_open"));
            inputType = (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        editText.setInputType(inputType);
        ivState.setTag(!isVisible);

        // Puts the caret back at the end of the text after the input type change.
        editText.setSelection(editText.getText().length());
    }

    /**
     * 检查网络状态
     *
     * @return
     */
    protected boolean checkNetworkConnect()
    {
        boolean connected = NetUtil.isNetworkConnected(mActivity);
        if (!connected)
        {
            // Shows the network error toast itself, so callers only need to check the boolean.
            showShortToast(RViewHelper.getStringIdByName("gp_result_tips_network_error"));
        }
        return connected;
    }

    public void closeDialog(int closeType)
    {
        View focusView = getCurrentFocus();
        // The keyboard is hidden only when a text view has focus, and hideKeyboard is given a null
        // view.
        if (focusView instanceof TextView)
        {
            hideKeyboard(null);
        }
        // Dismissing is skipped on a finishing or destroyed activity, and the close is then
        // reported with type 0.
        if (!mActivity.isFinishing() && !mActivity.isDestroyed())
        {
            dismiss();
        }
        else
        {
            PublishLog.error("closeDialog fail, mActivity is finished or destoryed!");
            closeType = 0;
        }
        // The static state is reset whether or not dismiss ran.
        resetCurrentDialog(closeType);
    }

    protected int findColorByColorId(int id)
    {
        return ContextCompat.getColor(mActivity, id);
    }

    protected int findColorByColorName(String name)
    {
        return findColorByColorId(RViewHelper.getColorIdByName(name));
    }

    protected int findDimensionByName(String name)
    {
        return (int) getContext().getResources().getDimension(RViewHelper.getDimenIdByName(name));
    }

    protected Drawable findDrawableByName(String name)
    {
        return getContext().getResources().getDrawable(RViewHelper.getDrawableIdByName(name));
    }

    protected LinearLayout findLinerLayoutByName(String name)
    {
        // Inflates a fresh view with no parent on each call rather than searching the dialog.
        return (LinearLayout) LayoutInflater.from(getContext()).inflate(RViewHelper.getLayoutIdByName(name), null);
    }

    protected <T extends View> T findViewByName(String name)
    {
        // Returns a view only after a content view has been set.
        return this.findViewById(RViewHelper.getViewIdByName(name));
    }

    protected void hideKeyboard(View view)
    {
        CommonUtil.hideKeyboardManual(mActivity, view);
    }

    /**
     * 加载过度动画
     */
    protected void hideLoadingView()
    {
        if (mRLLoading == null)
        {
            return;
        }
        // The Handler is bound to the calling thread's Looper, and the overlay is hidden 300 ms
        // later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                mRLLoading.setVisibility(View.GONE);
            }
        }, 300);
    }

    /**
     * Default back handling closes the dialog with type 0 and finishes the host activity;
     * subclasses may replace it.
     */
    protected void initKeyBackListener()
    {
        setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
            {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
                {
                    closeDialog(0);
                    mActivity.finish();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Touches outside the dialog do not cancel it.
        this.setCanceledOnTouchOutside(false);
        initKeyBackListener();
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        // The loading views are looked up after every content change. They stay null when the
        // layout lacks them, and the loading methods then do nothing.
        initBaseView();
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        initBaseView();
    }

    @Override
    public void show()
    {
        // On a finishing or destroyed activity the dialog is not shown, and the static state is
        // reset with type 0.
        if (!mActivity.isFinishing() && !mActivity.isDestroyed())
        {
            super.show();
        }
        else
        {
            PublishLog.error("showDialog fail, mActivity is finished or destoryed!");
            resetCurrentDialog(0);
        }
    }

    /**
     * 加载过度动画
     */
    protected void showLoadingView()
    {
        if (mRLLoading == null)
        {
            return;
        }
        mRLLoading.setVisibility(View.VISIBLE);
    }

    protected void showLoadingView(int loadingMsg)
    {
        if (mRLLoading == null || mTvLoadingMsg == null)
        {
            return;
        }
        if (mRLLoading.getVisibility() != View.VISIBLE)
        {
            mRLLoading.setVisibility(View.VISIBLE);
        }
        // loadingMsg is a string resource id passed to setText.
        mTvLoadingMsg.setText(loadingMsg);
    }

    protected void showShortToast(int id)
    {
        String msg = mActivity.getResources().getString(id);
        showShortToast(msg);
    }

    protected void showShortToast(String msg)
    {
        // Passes mActivity, which satisfies the Activity cast inside ToastUtil.
        ToastUtil.showShortToast(mActivity, msg);
    }
}
