/*
 * VideoView that fills whatever size its parent offers and plays one URI. It reports both
 * completion and playback errors to the same listener, so the caller moves on either way.
 * savePosition and resumePlayback keep the play position across pause and resume. Without a prior
 * savePosition, the position is 0 and resuming restarts from the beginning.
 */
package com.lanrelor.reunion.view.splashscreen;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import com.lanrelor.reunion.core.listener.ReunionCommonListener;

public class SplashVideoView extends VideoView {
    private int position;

    public SplashVideoView(Context context) {
        super(context);
    }

    /**
     * Stores the current position before pausing, so resumePlayback can seek back to it.
     */
    public void savePosition() {
        position = getCurrentPosition();
        pause();
    }

    /**
     * A null URI throws IllegalArgumentException. The listener is used in both callbacks without a
     * null check, so it must not be null.
     */
    public void playVideo(Uri uri, final ReunionCommonListener listener) {
        if (uri == null) {
            throw new IllegalArgumentException("uri can not be null");
        }
        setVideoURI(uri);
        start();
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

            }
        });
        setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // 播完了调用外部传入的方法
                listener.onFinish();
            }
        });
        // 放不了就算了
        setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so the system shows no error dialog.
                // The completion listener is not called either, so the external listener is
                // called here to let the splash move on.
                listener.onFinish();
                return true;
            }
        });
    }


    public void resumePlayback() {
        seekTo(position);
        start();
    }


    /**
     * Uses the raw spec sizes instead of the video's aspect ratio, so the view fills its container
     * and the video is stretched to fit.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
