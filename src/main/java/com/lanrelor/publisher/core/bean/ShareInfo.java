/*
 * Holds one share request: the activity, listener, share type, requested channel ids, image paths,
 * title, description, url and extra JSON. checkShareWayList narrows the requested channels by
 * share type, by the app package config and by the adapters that GaiaPublishManager exposes, then
 * overwrites shareWayList with the result. getShareWay, isSingleWay and getShareWaySet read
 * whatever list is stored, so they see the filtered channels only after checkShareWayList has run.
 */
package com.lanrelor.publisher.core.bean;

import android.app.Activity;

import com.lanrelor.publisher.GaiaPublishManager;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.listener.PublishShareListener;
import com.lanrelor.publisher.utils.CommonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class ShareInfo implements Serializable {
    /**
     * 当前activity对象。
     */
    private Activity activity;
    /**
     * 分享监听器
     */
    private PublishShareListener shareListener;
    /**
     * 系统级别标记
     */
    private int systemFlag;

    /**
     * 分享类型
     */
    private int shareType;

    /**
     * 分享到的平台列表
     * 参数：1：微信好友、2:朋友圈、3:QQ、4:qq空间、5:新浪微博、6：抖音、7：TapTap
     */
    private List<Integer> shareWayList;

    /**
     * 分享的图片资源列表
     */
    private List<String> imgPaths;

    /**
     * 分享的标题
     */
    private String title;
    /**
     * 分享的具体描述
     */
    private String desc;

    /**
     * 分享的链接地址
     */
    private String url;

    /**
     * 额外信息
     */
    private JSONObject extraInfo;


    public ShareInfo() {

    }

    public ShareInfo(Activity activity, PublishShareListener shareListener, int systemFlag, int shareType, List<Integer> shareWayList, List<String> imgPaths, String title, String desc, String url, JSONObject extraInfo) {
        super();
        this.activity = activity;
        this.shareListener = shareListener;
        this.systemFlag = systemFlag;
        this.shareType = shareType;
        this.shareWayList = shareWayList;
        this.imgPaths = imgPaths;
        this.title = title;
        this.desc = desc;
        this.url = url;
        this.extraInfo = extraInfo;
    }

    /**
     * 根据分享类型和已开通的三方平台筛选分享渠道
     */
    public List<Integer> checkShareWayList() {
        // A set drops duplicate ids from the request and lets the removals below run without first
        // checking whether an id is present.
        Set<Integer> wSet = new HashSet<>(); // 数组集合
        // Share type 1 keeps only channels 1 and 5 from the request and falls back to both when
        // neither was asked for; for example a request of [3] becomes {1, 5} before the config
        // checks.
        if (1 == this.shareType) {
            if (null != shareWayList && shareWayList.contains(1)) {
                wSet.add(1);
            }
            if (null != shareWayList && shareWayList.contains(5)) {
                wSet.add(5);
            }
            if (wSet.size() == 0) {
                wSet.add(1);
                wSet.add(5);
            }
        } else {
            // Any other share type keeps every requested id as given, and an empty or null request
            // falls back to all seven channels 1 to 7.
            if (null != shareWayList && shareWayList.size() > 0) {
                wSet.addAll(shareWayList);
            }

            if (wSet.size() == 0) {
                wSet.add(1);
                wSet.add(2);
                wSet.add(3);
                wSet.add(4);
                wSet.add(5);
                wSet.add(6);
                wSet.add(7);
            }
        }

        //如果三方平台没有开通，则移除对应的分享渠道
        if (0 == AppInfoHelper.getAppPckConfig().getSinaShareFlag() || CommonUtil.isBlank(AppInfoHelper.getAppPckConfig().getSinaAppKey()) || null == GaiaPublishManager.getWbAdapter()) {
            // Reached when any one of the three conditions fails, a zero share flag, a blank key
            // or no adapter, and the channel is dropped even when it was requested explicitly.
            wSet.remove(5);
        }
        if (0 == AppInfoHelper.getAppPckConfig().getQqShareFlag() || CommonUtil.isBlank(AppInfoHelper.getAppPckConfig().getQqAppId()) || null == GaiaPublishManager.getQqAdapter()) {
            // Both QQ channels, 3 and 4, depend on the same config and are removed together.
            wSet.remove(3);
            wSet.remove(4);
        }

        if (0 == AppInfoHelper.getAppPckConfig().getWechatShareFlag() || CommonUtil.isBlank(AppInfoHelper.getAppPckConfig().getWxAppId()) || null == GaiaPublishManager.getWxAdapter()) {
            // Both WeChat channels, 1 and 2, depend on the same config and are removed together.
            wSet.remove(1);
            wSet.remove(2);
        }

        // Channel 6, and channel 7 below, also require share type 2, so with any other type they
        // are removed even when requested and configured.
        if (2 != this.shareType || 0 == AppInfoHelper.getAppPckConfig().getTiktokShareFlag() || CommonUtil.isBlank(AppInfoHelper.getAppPckConfig().getDyClientKey()) || null == GaiaPublishManager.getDouyinAdapter()) {
            wSet.remove(6);
        }
        if (2 != this.shareType || 0 == AppInfoHelper.getAppPckConfig().getTaptapShare() || CommonUtil.isBlank(AppInfoHelper.getAppPckConfig().getTaptapAppId()) || null == GaiaPublishManager.getTapTapAdapter()) {
            wSet.remove(7);
        }

        // The result may be empty when no configured channel remains; getShareWay then returns 0
        // and getShareWaySet null. The list order follows the HashSet, not the caller's order.
        this.shareWayList = new ArrayList<>(wSet);

        return this.shareWayList;

    }


    public Activity getActivity() {
        return activity;
    }

    public String getDesc() {
        return desc;
    }

    public JSONObject getExtraInfo() {return extraInfo;}

    /**
     * Returns null when there is no extraInfo, but an empty string from optString when extraInfo
     * exists without the key, so callers must handle both; getHashTagIds below behaves the same
     * way.
     */
    public String getGroupLabelId(){
        if(extraInfo == null) {
            return null;
        }else{
            return extraInfo.optString("groupLabelId");
        }
    }

    public String getHashTagIds(){
        if(extraInfo == null) {
            return null;
        }else{
            return extraInfo.optString("hashTagIds");
        }
    }

    /**
     * 获取第一张分享图片
     */
    public String getImgPath() {
        // A null or empty list gives null, otherwise the first path; later paths are reachable
        // only through getImgPaths.
        if (null == imgPaths || imgPaths.size() == 0) {
            return null;
        } else {
            return imgPaths.get(0);
        }

    }



    public List<String> getImgPaths() {
        return imgPaths;
    }

    public PublishShareListener getShareListener() {
        return shareListener;
    }

    public int getShareType() {
        return shareType;
    }

    /**
     * 获取单个分享渠道标识 1：微信好友、2:微信朋友圈、3:QQ、4:qq空间、5:新浪微博、6：抖音、7：TapTap
     */
    public int getShareWay() {
        // 0 stands for no channel and lies outside the ids 1 to 7 used in checkShareWayList.
        if (null == this.shareWayList || 0 == this.shareWayList.size()) {
            return 0;
        } else {
            return this.shareWayList.get(0);
        }

    }

    public List<Integer> getShareWayList() {
        return shareWayList;
    }

    /**
     * Returns null rather than an empty set when there is no channel, and otherwise a new set, so
     * changing it does not alter shareWayList.
     */
    public Set<Integer> getShareWaySet() {
        if (null == shareWayList || 0 == shareWayList.size()) {
            return null;
        } else {
            return new HashSet<>(getShareWayList());
        }
    }

    public int getSystemFlag() {
        return systemFlag;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 是否是只有一个分享渠道
     */
    public boolean isSingleWay() {
        // True only for exactly one channel; a null or empty list gives false.
        return null != shareWayList && 1 == this.shareWayList.size();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExtraInfo(JSONObject extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setImgPaths(List<String> imgPaths) {
        this.imgPaths = imgPaths;
    }

    public void setShareListener(PublishShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    /**
     * A list set after checkShareWayList skips the filtering, so its ids are used as given.
     */
    public void setShareWayList(List<Integer> shareWayList) {
        this.shareWayList = shareWayList;
    }

    public void setSystemFlag(int systemFlag) {
        this.systemFlag = systemFlag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "ShareInfo{" +
                "activity=" + activity +
                ", shareListener=" + shareListener +
                ", systemFlag=" + systemFlag +
                ", shareType=" + shareType +
                ", shareWayList=" + shareWayList +
                ", imgPaths=" + imgPaths +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", url='" + url + '\'' +
                ", extraInfo=" + extraInfo +
                '}';
    }
}
