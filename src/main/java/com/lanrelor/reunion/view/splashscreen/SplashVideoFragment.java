package com.lanrelor.reunion.view.splashscreen;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lanrelor.reunion.R;
import com.lanrelor.reunion.core.listener.ReunionCommonListener;

public class SplashVideoFragment extends Fragment {

    private SplashVideoView videoView;
    private ReunionCommonListener listener;

    /**
     * Used by the framework when it recreates the fragment; the listener is then null until
     * onCreateView supplies one.
     */
    public SplashVideoFragment() {
    }

    public SplashVideoFragment(ReunionCommonListener listener) {
        this.listener = listener;
    }

    public SplashVideoView getVideoView() {
        return videoView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        videoView = new SplashVideoView(getContext());
        // A fragment restored by the framework has no listener; the splash then goes on in its activity.
        if (listener == null && getActivity() instanceof ReunionSplashActivity) {
            final ReunionSplashActivity activity = (ReunionSplashActivity) getActivity();
            listener = new ReunionCommonListener() {
                @Override
                public void onFinish() {
                    activity.onSplashVideoStop();
                }
            };
        }
        getArguments().getInt("index");
        int videoId = 0;
        // SplashConfig returns 0 until a positive id has been set, so 0 falls back to the bundled
        // raw video.
        if (SplashConfig.getSplashVideoResId() > 0) {
            videoId = SplashConfig.getSplashVideoResId();
        } else {
            videoId = R.raw.rn_splash_video_0;
        }
        Uri uri = Uri.parse("android.resource://" + getActivity().getPackageName()
                + "/" + videoId);
        videoView.playVideo(uri, listener);
        return videoView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // videoView is null if the fragment was destroyed before its view was created.
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }
}
