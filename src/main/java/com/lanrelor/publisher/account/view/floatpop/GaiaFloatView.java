package com.lanrelor.publisher.account.view.floatpop;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanrelor.publisher.account.callback.FlagCallback;
import com.lanrelor.publisher.account.display.DisplayUtil;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.Timer;

/**
 * The floating ball over the game's activity: a small window of the activity that the player can
 * drag; left alone it parks half hidden at the nearer side. A tap goes to the callback. The
 * subclass draws the icon and moves the ball.
 */
public abstract class GaiaFloatView {

    // Message of mHandler that parks the ball at the side.
    private static final int MSG_AUTO_DOCK = 1;
    private static final long AUTO_DOCK_DELAY = 3000;
    private static final long CLICK_MAX_DURATION = 200;
    private static final int BALL_SIZE_DP = 48;

    protected Activity mActivity;
    private final int mPopType;
    private final WindowManager mWindowManager;
    protected WindowManager.LayoutParams mLayoutParams;
    protected int mScreenWidth;
    protected int mScreenHeight;
    protected View mPopView;
    protected ImageView mBallImage;
    protected Handler mHandler;
    protected Timer mTimer;
    protected boolean mDockedLeft = true;
    protected boolean mDockedRight;
    protected float mLastRawX;
    protected float mLastRawY;
    protected long mLastTouchTime;
    protected FlagCallback mCallback;
    protected int mNewsCount;

    // Added to the activity's window manager, and not hidden.
    private boolean mAdded;
    private boolean mVisible;

    protected GaiaFloatView(Activity activity, int popType) {
        mActivity = activity;
        mPopType = popType;
        mWindowManager = activity.getWindowManager();
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_AUTO_DOCK) {
                    sideStepPop();
                }
            }
        };
        readScreenSize();

        int ballSize = DisplayUtil.dpToPx(activity, BALL_SIZE_DP);
        FrameLayout popLayout = new FrameLayout(activity);
        mBallImage = new ImageView(activity);
        popLayout.addView(mBallImage, new FrameLayout.LayoutParams(ballSize, ballSize));
        mPopView = popLayout;

        mLayoutParams = new WindowManager.LayoutParams();
        mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        mLayoutParams.format = PixelFormat.TRANSLUCENT;
        // The ball takes no key focus and may stand half outside the screen.
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        mLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        mLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mLayoutParams.x = 0;
        mLayoutParams.y = mScreenHeight / 3;
    }

    /**
     * Makes the ball for the activity and shows it.
     *
     * @param orientation the game's screen orientation (1 landscape, 2 portrait)
     */
    public static GaiaFloatView create(Activity activity, FlagCallback callback, int orientation) {
        GaiaFloatView floatView = new PopBallFloatView(activity);
        floatView.mCallback = callback;
        // In landscape the ball starts higher, clear of the game's own bottom bar.
        floatView.mLayoutParams.y = floatView.mScreenHeight / (1 == orientation ? 4 : 3);
        floatView.show();
        return floatView;
    }

    public int getPopType() {
        return mPopType;
    }

    public void show() {
        if (mActivity.isFinishing() || mActivity.isDestroyed()) {
            PublishLog.error("show float view fail, activity is finished or destroyed !");
            return;
        }
        if (!mAdded) {
            mWindowManager.addView(mPopView, mLayoutParams);
            mAdded = true;
        }
        mPopView.setVisibility(View.VISIBLE);
        mVisible = true;
        updateIcon();
        scheduleAutoDock();
    }

    public void hide() {
        mHandler.removeMessages(MSG_AUTO_DOCK);
        mPopView.setVisibility(View.GONE);
        mVisible = false;
    }

    public void dismiss() {
        mHandler.removeMessages(MSG_AUTO_DOCK);
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mAdded) {
            mWindowManager.removeViewImmediate(mPopView);
            mAdded = false;
        }
        mVisible = false;
    }

    /**
     * Whether the ball is on screen now (added and not hidden).
     */
    public boolean isShowing() {
        return mAdded && mVisible;
    }

    /**
     * Whether the ball is still in the activity's window, shown or hidden.
     */
    public boolean isShow() {
        return mAdded;
    }

    public int getNewsCount() {
        return mNewsCount;
    }

    public void setNewsCount(int newsCount) {
        mNewsCount = Math.max(newsCount, 0);
        updateIcon();
    }

    public void decrementNewsCount() {
        setNewsCount(mNewsCount - 1);
    }

    /**
     * The screen turned: sizes are read again and the ball parks at its side of the new screen.
     */
    public void refreshScreenRotation(int rotation) {
        PublishLog.debug(String.format("float view refreshScreenRotation, rotation : %d", rotation));
        readScreenSize();
        if (mLayoutParams.y > mScreenHeight - mPopView.getHeight()) {
            mLayoutParams.y = Math.max(mScreenHeight - mPopView.getHeight() * 2, 0);
        }
        sideStepPop();
    }

    protected abstract void updateIcon();

    protected abstract void sideStepPop();

    protected void refreshPosition() {
        if (mAdded) {
            mWindowManager.updateViewLayout(mPopView, mLayoutParams);
        }
        updateIcon();
    }

    protected void scheduleAutoDock() {
        mHandler.removeMessages(MSG_AUTO_DOCK);
        mHandler.sendEmptyMessageDelayed(MSG_AUTO_DOCK, AUTO_DOCK_DELAY);
    }

    /**
     * A touch counts as a tap when it was let go soon after it went down.
     */
    protected boolean isClickGesture() {
        return System.currentTimeMillis() - mLastTouchTime < CLICK_MAX_DURATION;
    }

    private void readScreenSize() {
        DisplayMetrics metrics = mActivity.getResources().getDisplayMetrics();
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;
    }
}
