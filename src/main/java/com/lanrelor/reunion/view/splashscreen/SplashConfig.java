/*
 * Static holder that host code can fill with splash images and a video resource before the splash
 * runs. Setters ignore empty or non-positive input and otherwise set a ready flag. Until then, the
 * getters return null and 0, and callers read those values as "use defaults".
 */
package com.lanrelor.reunion.view.splashscreen;

import com.lanrelor.reunion.utils.ReunionLog;

import java.util.ArrayList;
import java.util.List;

public class SplashConfig {
    private static List<Integer> splashImgList;
    private static int splashVideoResId;
    private static boolean splashImgReady;
    private static boolean splashVideoReady;

    public static List<Integer> getSplashImgList() {
        if (splashImgReady && splashImgList != null && splashImgList.size() != 0) {
            // A fresh copy is returned, so callers that add to it, as generateSplashImgList does,
            // leave the stored list unchanged.
            List<Integer> returnList = new ArrayList<>();
            returnList.addAll(splashImgList);
            return returnList;
        }
        ReunionLog.debug("mSplashImgList is not exists !");
        return null;
    }

    public static int getSplashVideoResId() {
        if (splashVideoReady && splashVideoResId > 0) {
            return splashVideoResId;
        }
        ReunionLog.debug("mSplashVideoResId is not exists !");
        return 0;
    }

    /**
     * 对外提供的设置闪屏图片
     *
     * @param imgList drawable 资源 id 的 List
     */
    public static void setSplashImgList(List<Integer> imgList) {
        if (imgList == null || imgList.size() == 0) {
            ReunionLog.error("initSplashImgs fail, imgList is null !");
            return;
        }
        splashImgReady = true;
        // The stored list is copied from imgList, so later edits to the caller's list do not
        // change the splash.
        splashImgList = new ArrayList<>();
        splashImgList.addAll(imgList);
    }

    public static void setSplashVideoResId(int videoResId) {
        if (videoResId <= 0) {
            ReunionLog.error("initSplashVideo fail, splashVideoResId is invalid(less than or equal to 0) !");
            return;
        }
        splashVideoReady = true;
        splashVideoResId = videoResId;
    }
}
