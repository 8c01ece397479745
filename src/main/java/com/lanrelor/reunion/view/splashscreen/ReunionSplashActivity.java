/*
 * Runs a full-screen launcher splash. The first time it needs config, it loads it from assets into
 * static state: the channel adapter factory and the image and video counts. If a factory is found,
 * the channel's onSplashInit runs before the splash is shown. A positive splashVideoNum plays a
 * single SplashVideoFragment inside a ViewPager, and the image phase follows when the video ends
 * or fails. Images come from SplashConfig or from drawables named rn_splash_img_N, each faded in
 * and out in turn. When they run out or are unavailable, onSplashStop is called; it is empty here
 * and meant for subclasses. The statics live for the whole process, so once a factory is found
 * later launches skip reloading the config.
 */
package com.lanrelor.reunion.view.splashscreen;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lanrelor.reunion.apiadapter.AdapterFactoryRegistry;
import com.lanrelor.reunion.apiadapter.IAdapterFactory;
import com.lanrelor.reunion.core.bean.cache.SdkInitConfig;
import com.lanrelor.reunion.core.helper.AppInfoHelper;
import com.lanrelor.reunion.core.helper.AssetConfigLoader;
import com.lanrelor.reunion.core.helper.RViewHelper;
import com.lanrelor.reunion.core.listener.ReunionCommonListener;
import com.lanrelor.reunion.utils.ReunionLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * onCreate -> init config -> start splash
 * start splash -> start splashVideo -> start splashImg
 * start splashImg -> onSplashStop
 */
public class ReunionSplashActivity extends AppCompatActivity {
    /**
     * Drawable ids shown in order by showSplashImg; generateSplashImgList appends to it.
     */
    private List<Integer> mSpImgList = new ArrayList<>();
    private static IAdapterFactory mAdapterFactory;
    /**
     * Both counts come from appConfig via optInt and stay 0 when the key is missing, which turns
     * that phase off.
     */
    private static int splashImgNum;
    private static int splashVideoNum;
    private RelativeLayout mSpImgLayout;
    private ImageView mSpImgView;
    private ViewPager mVideoViewPager;
    private SplashVideoFragment mVideoFragment;
    private ArrayList<Fragment> mVideoFragments;

    /**
     * A list set through SplashConfig takes priority over resources. Otherwise it probes
     * rn_splash_img_0 through rn_splash_img_(splashImgNum-1). For example, with splashImgNum 3 and
     * only drawables 0 and 2 present, the list is [id0, id2] and the missing one is logged.
     */
    private void generateSplashImgList() {
        List<Integer> splashImgList = SplashConfig.getSplashImgList();
        if (splashImgList != null) {
            mSpImgList.addAll(splashImgList);
            return;
        }
        int test = getResources().getIdentifier("rn_splash_img_0", "drawable", getPackageName());
        // If there is no rn_splash_img_0, the images are skipped entirely and the list stays
        // empty.
        if(test <= 0 ){
            return;
        }
        for (int i = 0; i < splashImgNum; i++) {
            String resName = String.format("rn_splash_img_%d", i);
            int id = getResources().getIdentifier(resName, "drawable", getPackageName());
            if (id <= 0) {
                ReunionLog.error(String.format("get splashImg fail, splashImg is not found, splashImgNum : %d, resName : %s",
                        splashImgNum, resName));
                continue;
            }
            mSpImgList.add(id);
        }
    }

    /**
     * Loads the asset config JSON, reuses the cached SdkInitConfig or builds one from that JSON,
     * and resolves the adapter factory by channel name. Any early return leaves the static counts
     * at their previous values.
     */
    private static void initAdapterFactory(Context context) {
        try {
            JSONObject configInfo = AssetConfigLoader.loadConfigJson(context);
            if (configInfo == null || TextUtils.isEmpty(configInfo.toString())) {
                ReunionLog.error("initAdapterFactory fail, configInfo is empty !");
                return;
            }
            SdkInitConfig sdkInitConfig = AppInfoHelper.getAppInfo();
            if (sdkInitConfig == null) {
                // The JSON is parsed into AppInfoHelper only when nothing is cached yet, so an
                // earlier setAppInfo wins.
                sdkInitConfig = AppInfoHelper.setAppInfo(configInfo);
            }
            if (sdkInitConfig == null) {
                ReunionLog.error("initAdapterFactory fail, appInfo is null!");
                return;
            }
            if (TextUtils.isEmpty(sdkInitConfig.getChannelName())) {
                ReunionLog.error("initLocalAppConfig fail, appInfo'channelName is null!");
                return;
            }
            mAdapterFactory = AdapterFactoryRegistry.get(sdkInitConfig.getChannelName());
            // A null factory is only logged here; handleStartSplash then skips the channel init.
            if (mAdapterFactory == null) {
                ReunionLog.error(String.format("adapterFactory is null! channelName : %s", sdkInitConfig.getChannelName()));
            }

            JSONObject appConfig = configInfo.optJSONObject("appConfig");
            if (appConfig == null || TextUtils.isEmpty(appConfig.toString())) {
                ReunionLog.error("startSplash fail, appConfig is null!");
            }
            splashImgNum = appConfig.optInt("splashImgNum");
            splashVideoNum = appConfig.optInt("splashVideoNum");
        } catch (Exception e) {
            ReunionLog.printStackTrace(e);
        }
    }

    /**
     * Creates a single fragment whose finish callback leads into the image phase. The ViewPager
     * adapter reads mVideoFragments, so this must run before initVideoView.
     */
    private void initVideoData() {
        mVideoFragments = new ArrayList<>();
        mVideoFragment = new SplashVideoFragment(new ReunionCommonListener() {
            @Override
            public void onFinish() {
                onSplashVideoStop();
            }
        });
        Bundle bundle = new Bundle();
        bundle.putInt("index", 1);
        mVideoFragment.setArguments(bundle);
        mVideoFragments.add(mVideoFragment);
    }

    private void initVideoView() {
        mVideoViewPager = findViewById(RViewHelper.getViewIdByName("rn_sp_video_viewpager"));
        mVideoViewPager.setVisibility(View.VISIBLE);
        // With only one page, the offscreen limit never causes an extra fragment to be kept.
        mVideoViewPager.setOffscreenPageLimit(3);
        mVideoViewPager.setAdapter(new VideoPagerAdapter(getSupportFragmentManager()));
        mVideoViewPager.addOnPageChangeListener(new PageChangeListener());
    }

    /**
     * All callbacks are empty; paging has no effect on the splash flow.
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {

        // This method will be invoked when a new page becomes selected.
        @Override
        public void onPageSelected(int position) {

        }

        // This method will be invoked when the current page is scrolled
        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        // Called when the scroll state changes:
        // SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING, SCROLL_STATE_SETTLING
        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Serves the fragments held in mVideoFragments by position. The count is that list's size,
     * currently always 1.
     */
    class VideoPagerAdapter extends FragmentPagerAdapter {
        public VideoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mVideoFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mVideoFragments.get(position);
        }
    }

    /**
     * Shows the image at index and chains to the next image when its animation ends. The fade-in
     * takes 0–500 ms and the fade-out starts at 1500 ms for 500 ms, so each image lasts about 2 s.
     * With 2 images: index 0 ends and the layout is hidden, then index 1 is shown. Index 1 is the
     * last one, so the layout stays visible when index 2 finds nothing and calls onSplashImgStop.
     */
    private void showSplashImg(final int index) {
        if (mSpImgList.size() > index) {
            mSpImgView.setImageResource(mSpImgList.get(index));
            AlphaAnimation alphaAnimationIn = new AlphaAnimation(0, 1);
            alphaAnimationIn.setInterpolator(new DecelerateInterpolator());
            alphaAnimationIn.setDuration(500);
            AlphaAnimation alphaAnimationOut = new AlphaAnimation(1, 0);
            alphaAnimationOut.setInterpolator(new AccelerateInterpolator());
            alphaAnimationOut.setStartOffset(1500);
            alphaAnimationOut.setDuration(500);
            // false lets each fade keep its own interpolator instead of sharing the set's.
            AnimationSet animationSet = new AnimationSet(false);
            animationSet.addAnimation(alphaAnimationIn);
            animationSet.addAnimation(alphaAnimationOut);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (index < mSpImgList.size() - 1) {
                        mSpImgLayout.setVisibility(View.INVISIBLE);
                    }
                    showSplashImg(index + 1);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mSpImgLayout.startAnimation(animationSet);
            // The fade-in starts at alpha 0, so making the layout visible right after starting it
            // does not flash the full image.
            mSpImgLayout.setVisibility(View.VISIBLE);
        } else {
            onSplashImgStop();
        }

    }

    // splash start...
    private void startSplash() {
        // The image phase replaces this layout with its own view from code at the end of
        // startSplashImg.
        setContentView(RViewHelper.getLayoutIdByName("rn_activity_splash"));
        if (splashVideoNum > 0) {
            startSplashVideo();
        } else {
            startSplashImg();
        }
    }

    private void startSplashImg() {
        // A positive splashImgNum is required even when SplashConfig supplies the images, because
        // this check runs before the list is built.
        if (splashImgNum <= 0) {
            ReunionLog.error(String.format("startSplash fail, splashImgNum is not supported, splashImgNum : %d", splashImgNum));
            onSplashImgStop();
            return;
        }
        generateSplashImgList();
        // An empty list ends the image splash here.
        if (mSpImgList == null || mSpImgList.size() == 0) {
            onSplashImgStop();
            return;
        }
        // The container starts invisible; showSplashImg makes it visible once the first fade-in
        // has started.
        mSpImgLayout = new RelativeLayout(this);
        mSpImgLayout.setBackgroundColor(getBackgroundColor());
        mSpImgLayout.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mSpImgView = new ImageView(this);
        mSpImgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RelativeLayout.LayoutParams spImgViewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mSpImgLayout.addView(mSpImgView, spImgViewParam);
        this.setContentView(mSpImgLayout, param);
        showSplashImg(0);
    }

    private void startSplashVideo() {
        initVideoData();
        initVideoView();
    }

    /**
     * The color behind the images, which shows where CENTER_CROP or the fades leave gaps; white
     * here.
     */
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    /**
     * Called from onCreate and again from onActivityResult, so returning from an activity restarts
     * this flow. A missing factory skips the channel step and shows the splash right away.
     */
    public void handleStartSplash() {
        if (mAdapterFactory == null) {
            initAdapterFactory(this);
        }
        if (mAdapterFactory == null) {
            ReunionLog.error("handleStartSplash, adapterFactory is null!");
            startSplash();
            return;
        }
        // The splash starts only when the adapter reports onFinish.
        mAdapterFactory.adtActivity().onSplashInit(this, new ReunionCommonListener() {
            @Override
            public void onFinish() {
                startSplash();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleStartSplash();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before any setContentView, which here happens only later
        // in startSplash.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Display-cutout modes exist only from API 28. SHORT_EDGES lets the splash draw into the
        // notch area.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = getWindow().
                    getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.
                    LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

            getWindow().setAttributes(lp);
        }

        // If the app's task already exists and this was started as MAIN/LAUNCHER, finishing
        // returns the user to that task instead of running the splash again.
        if (!isTaskRoot()) {
            ReunionLog.debug("ReunionSplashActivity is not taskRoot !");
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                ReunionLog.debug("ReunionSplashActivity need to finish !");
                finish();
                return;
            }
        }

        handleStartSplash();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The fragment's view exists only after onCreateView, so both must be checked before
        // saving the position.
        if (mVideoFragment != null && mVideoFragment.getVideoView() != null) {
            mVideoFragment.getVideoView().savePosition();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoFragment != null && mVideoFragment.getVideoView() != null) {
            mVideoFragment.getVideoView().resumePlayback();
        }
    }

    public void onSplashStop() {
        // splash结束时执行，子类重写
    }

    public void onSplashImgStop() {
        onSplashStop();
    }

    /**
     * Video end or failure leads straight into the image phase.
     */
    public void onSplashVideoStop() {
        startSplashImg();
    }

}
