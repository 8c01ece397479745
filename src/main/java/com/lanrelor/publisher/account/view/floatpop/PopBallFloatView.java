/*
 * Shows a draggable floating ball over an Activity and docks it against a side edge of the screen.
 * The touch listener moves the ball within clamped bounds. On release it either pulls a
 * half-hidden ball back on screen or starts an EdgeSnapTask on a Timer, which slides x toward the
 * nearer side in steps run on mHandler. sideStepPop parks the ball half off-screen at exact x
 * values, and the release code tests for those values to recognise that state. The touch handler
 * and the task share snapTask and mTimer, and cancelSnap runs before each new snap so that only
 * one timer moves the ball.
 */
package com.lanrelor.publisher.account.view.floatpop;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.lanrelor.publisher.account.callback.FlagCallback;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.utils.PublishLog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 悬浮球
 */
public class PopBallFloatView extends GaiaFloatView {

    public PopBallFloatView(Context context) {
        // The context must be an Activity, or this cast throws ClassCastException.
        super((Activity) context, 2);
        initTouchListener();
    }

    /**
     * The snap now running, or null; each tick compares itself with this field, so ticks from a
     * replaced or finished task do nothing.
     */
    protected EdgeSnapTask snapTask;

    /**
     * Stops the running snap and its timer together; when no snap is running, mTimer is left
     * untouched.
     */
    private void cancelSnap() {
        if (snapTask != null) {
            snapTask.cancel();
            mTimer.cancel();
            snapTask = null;
        }
    }

    class EdgeSnapTask extends TimerTask {

        int moveX;
        int targetX;

        public EdgeSnapTask() {
            // The side is chosen by comparing x with half the screen width. On the right the step
            // is a tenth of the gap to the screen edge: with width 1080 and x 700 it is 38 px per
            // tick toward the target.
            if (mLayoutParams.x > mScreenWidth / 2) {
                mDockedRight = true;
                mDockedLeft = false;
                targetX = mScreenWidth - mPopView.getWidth();
                moveX = (mScreenWidth - mLayoutParams.x) / 10;
            } else {
                mDockedLeft = true;
                mDockedRight = false;
                targetX = 0;
                // If x is below 10 the step is raised to 1, so x still reaches 0.
                moveX = -Math.max(1, mLayoutParams.x / 10);
            }
        }

        @Override
        public void run() {
            try {
                // This runs on the timer thread, so the step and the view update are posted to
                // mHandler; the coordinate is only changed on that thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A tick from a task that is no longer current does nothing.
                        if (snapTask != EdgeSnapTask.this) {
                            return;
                        }
                        // The last step lands exactly on targetX instead of overshooting. A left
                        // snap from x 300 with step -30 goes 270, 240 … 30, then is set to 0.
                        if (Math.abs(targetX - mLayoutParams.x) <= Math.abs(moveX)) {
                            mLayoutParams.x = targetX;
                        } else {
                            mLayoutParams.x = mLayoutParams.x + moveX;
                        }
                        refreshPosition();
                        // cancelSnap sets snapTask to null, so ticks that are already queued on
                        // mHandler return early.
                        if (mLayoutParams.x == targetX) {
                            //关闭定时器
                            cancelSnap();
                        }
                    }
                });
            } catch (Exception e) {
                PublishLog.printStackTrace(e);
            }
        }
    }

    @Override
    protected void updateIcon() {
        // The drawable is chosen by name. An x below 0, or above screenWidth minus the ball width,
        // means the ball is partly off-screen and picks a side image. With unread news each of the
        // two sides has its own image; without news they share one.
        String target = "";
        if(mNewsCount > 0){
            if(mLayoutParams.x < 0){
                target = "gpa_float_pop_ball_side_news_right";
            }else{
                if(mLayoutParams.x > (mScreenWidth - mPopView.getWidth())){
                    target = "gpa_float_pop_ball_side_news_left";
                }else{
                    target = "gpa_float_pop_ball_news_right";
                }
            }
        }else{
            if(mLayoutParams.x < 0 || mLayoutParams.x > (mScreenWidth - mPopView.getWidth())){
                target = "gpa_float_pop_ball_side";
            }else{
                target = "gpa_float_pop_ball";
            }
        }
        mBallImage.setBackgroundResource(RViewHelper.getDrawableIdByName(target));
    }

    @Override
    protected void sideStepPop() {
        // Docks to whichever half holds x, then puts half the ball past that edge. With screen
        // 1080 and ball 120, x becomes -60 or 1020, the exact values that the release handler
        // tests.
        if (mLayoutParams.x > mScreenWidth / 2) {
            mDockedRight = true;
            mDockedLeft = false;
        } else {
            mDockedLeft = true;
            mDockedRight = false;
        }
        if (mDockedLeft) {
            mLayoutParams.x = -(mPopView.getWidth() / 2);
        } else {
            mLayoutParams.x = mScreenWidth - mPopView.getWidth() / 2;
        }
        try {
            refreshPosition();
        } catch (Exception e) {
            PublishLog.printStackTrace(e);
        }
    }

    protected void initTouchListener() {
        mPopView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int actionType = event.getActionMasked();
                if (actionType == MotionEvent.ACTION_DOWN) {
                    // Drops pending what=1 messages on mHandler and any running snap before the
                    // ball is dragged.
                    mHandler.removeMessages(1);
                    cancelSnap();
                    mLastTouchTime = System.currentTimeMillis();
                    mLastRawX = event.getRawX();
                    mLastRawY = event.getRawY();
                } else if (actionType == MotionEvent.ACTION_MOVE) {
                    // 判断是否为移动事件
                    float moveX = event.getRawX() - mLastRawX;
                    float moveY = event.getRawY() - mLastRawY;
                    // Deltas come from raw screen coordinates, so they do not shift as the view
                    // itself moves.
                    mLayoutParams.x = (int) (mLayoutParams.x + moveX);
                    mLayoutParams.y = (int) (mLayoutParams.y + moveY);
                    mLastRawX = event.getRawX();
                    mLastRawY = event.getRawY();
                    //边界处理
                    if (mLayoutParams.x < 0) {
                        // The clamp keeps the ball fully on screen horizontally, and vertically
                        // between one ball height from the top and two from the bottom. Any move
                        // therefore leaves the half-hidden positions.
                        mLayoutParams.x = 0;
                    }
                    if (mLayoutParams.x > (mScreenWidth - mPopView.getWidth())) {
                        mLayoutParams.x = mScreenWidth - mPopView.getWidth();
                    }
                    if (mLayoutParams.y < mPopView.getHeight()) {
                        mLayoutParams.y = mPopView.getHeight();
                    }
                    if (mLayoutParams.y > (mScreenHeight - mPopView.getHeight() * 2)) {
                        mLayoutParams.y = mScreenHeight - mPopView.getHeight() * 2;
                    }
                    try {
                        refreshPosition();
                    } catch (Exception e) {
                        PublishLog.printStackTrace(e);
                    }
                } else if (actionType == MotionEvent.ACTION_CANCEL || actionType == MotionEvent.ACTION_UP) {
                    //判断位置，隐藏部分，以及显隐按钮
                    boolean outOfRight = mLayoutParams.x == (mScreenWidth - mPopView.getWidth() / 2);
                    // These are true only while x or y still holds an exact half-hidden value,
                    // meaning no ACTION_MOVE has clamped it since.
                    boolean outOfLeft = mLayoutParams.x == (-mPopView.getWidth() / 2);
                    boolean outOfTop = mLayoutParams.y == (-mPopView.getHeight() / 2);
                    if(isClickGesture()){
                        if(mCallback != null){
                            // A click reports through onToggle whether the ball was half-hidden
                            // when it was tapped.
                            mCallback.onToggle(outOfRight || outOfLeft || outOfTop);
                        }
                    }
                    if (outOfRight) {
                        // Pulls a half-hidden ball fully back at its edge: on the right, x minus
                        // half the width equals screenWidth minus the width.
                        mLayoutParams.x = mLayoutParams.x - mPopView.getWidth() / 2;
                        refreshPosition();
                    } else if (outOfLeft) {
                        mLayoutParams.x = 0;
                        refreshPosition();
                    } else {
                        if (!outOfTop) {
                            //设置边缘回弹定时器
                            cancelSnap();
                            // The snap starts at once and ticks every 16 ms until x reaches
                            // targetX.
                            mTimer = new Timer();
                            snapTask = new EdgeSnapTask();
                            mTimer.schedule(snapTask, 0, 16);
                        } else {
                            mLayoutParams.y = 0;
                            refreshPosition();
                        }
                    }
                    //设置点击后的自动回弹定时器
                    scheduleAutoDock();
                }
                // Returning false leaves the event to the view's own touch handling as well.
                return false;
            }
        });
    }
}
