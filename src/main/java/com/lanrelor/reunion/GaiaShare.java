/*
 * Builds a JSON parameter object for image, URL or text sharing and passes it, with a ShareType,
 * to the user adapter's share call. Each method checks SDK initialisation, then the required
 * arguments in order, and reports the first failure through reportShareError. Optional fields are
 * added only when present. A JSONException while building is logged, and the share still goes
 * ahead with whatever the object holds by then.
 */
package com.lanrelor.reunion;

import android.app.Activity;

import com.lanrelor.reunion.core.constant.ShareType;
import com.lanrelor.reunion.core.listener.ReunionListener;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GaiaShare {

    /**
     * Adds "request fail, " in front of the caller's own text, giving for example "request fail,
     * shareUrl fail, title can not be null!". A null listener means the message is only logged.
     */
    private static void reportShareError(String reason, ReunionListener listener) {
        String errInfo = String.format("request fail, %s", reason);
        ReunionLog.error(errInfo);
        if (null != listener) {
            listener.onFailed(errInfo);
        }
    }

    public static void shareImgText(Activity activity,
                                    final ReunionListener reunionListener,
                                    boolean ifSystem,
                                    List<Integer> shareWayList,
                                    List<String> imgPaths,
                                    String title,
                                    String description,
                                    String hashTagIds,
                                    String groupLabelId) {
        if (!ReunionSDK.checkSdkInited("shareImgText")) {
            return;
        }
        if (null == activity) {
            reportShareError("shareImgText fail, activity can not be null!", reunionListener);
        } else if (null == reunionListener) {
            // The null-listener case still goes through reportShareError, which then only logs.
            reportShareError("shareImgText fail, reunionListener can not be null!", reunionListener);
        } else if (null == imgPaths || 0 == imgPaths.size()) {
            reportShareError("shareImgText fail, imgPaths can not be null!", reunionListener);
        } else {
            /*
                {
                    "ifSystem": 是否系统分享,
                    "shareWayList": [分享方式列表],
                    "imgPathList": [图片地址...],
                    "title": "标题",
                    "content": "描述",
                    "extendInfo": {
                            "hashTagIds": "话题Id",
                            "groupLabelId": 群标签码
                    }
                }
             */
            JSONObject params = new JSONObject();
            try {
                // ifSystem is sent as the number 1 or 0, not as a JSON boolean.
                params.put("ifSystem", ifSystem ? 1 : 0);
                // A null or empty shareWayList leaves the key out entirely.
                if (null != shareWayList && shareWayList.size() > 0) {
                    params.put("shareWayList", shareWayList);
                }
                /* 传递字符串数组时，使用该方法，即可。 */
                params.put("imgPathList", imgPaths);
                if (!CommonUtil.isBlank(title)) {
                    params.put("title", title);
                }
                if (!CommonUtil.isBlank(description)) {
                    params.put("content", description);
                }
                // extendInfo is added only when at least one of the two values is non-blank, and
                // each is then added on its own. For example, hashTagIds "a" with a blank
                // groupLabelId gives {"hashTagIds":"a"}.
                if (!CommonUtil.isAllBlank(hashTagIds, groupLabelId)) {
                    JSONObject extendInfo = new JSONObject();
                    if (CommonUtil.isNotBlank(hashTagIds)) {
                        extendInfo.put("hashTagIds", hashTagIds);
                    }
                    if (CommonUtil.isNotBlank(groupLabelId)) {
                        extendInfo.put("groupLabelId", groupLabelId);
                    }
                    params.put("extendInfo", extendInfo);
                }
            } catch (JSONException e) {
                // After this the share below still runs with the partly filled params.
                ReunionLog.error("generate share params fail !");
                ReunionLog.printStackTrace(e);
            }
            // Uses the IMAGE type, so the adapter reads ifSystem, imgPathList and the optional
            // title, content and extendInfo keys.
            ReunionSDK.getAdapterFactory()
                    .adtUser()
                    .share(activity,
                            reunionListener,
                            ShareType.IMAGE, params);
        }
    }

    public static void shareUrl(Activity activity,
                                final ReunionListener reunionListener,
                                List<Integer> shareWayList,
                                String title,
                                String targetUrl,
                                String imgPath,
                                String description) {
        if (!ReunionSDK.checkSdkInited("shareUrl")) {
            return;
        }
        if (null == activity) {
            reportShareError("shareUrl fail, activity can not be null!", reunionListener);
        } else if (null == reunionListener) {
            reportShareError("shareUrl fail, reunionListener can not be null!", reunionListener);
        } else if (CommonUtil.isBlank(title)) {
            // title and targetUrl are required; imgPath and description are optional.
            reportShareError("shareUrl fail, title can not be null!", reunionListener);
        } else if (CommonUtil.isBlank(targetUrl)) {
            reportShareError("shareUrl fail, url can not be null!", reunionListener);
        } else {
            /*
                {
                    "shareWayList": [分享方式列表],
                    "title": "标题",
                    "targetUrl": "url地址",
                    "imgPathList": ["图片地址"],
                    "content": "描述"
                }
             */
            JSONObject params = new JSONObject();
            try {
                if (null != shareWayList && shareWayList.size() > 0) {
                    params.put("shareWayList", shareWayList);
                }
                params.put("title", title);
                params.put("targetUrl", targetUrl);
                // A blank imgPath leaves imgPathList out.
                if (CommonUtil.isNotBlank(imgPath)) {
                    List<String> imgPaths = new ArrayList<>();
                    imgPaths.add(imgPath);
                    /* 单个 imgPath 字符串时，转换成 imgPathList 数组集合 */
                    params.put("imgPathList", imgPaths);
                }
                // Written without a blank check, unlike title. With org.json, putting a null value
                // removes the key, so a null description adds no content.
                params.put("content", description);
            } catch (JSONException e) {
                // Only the stack trace is printed here; the share still proceeds.
                ReunionLog.printStackTrace(e);
            }
            ReunionSDK.getAdapterFactory()
                    .adtUser()
                    .share(activity,
                            reunionListener,
                            ShareType.URL, params);
        }
    }

    public static void shareWord(Activity activity,
                                 final ReunionListener reunionListener,
                                 boolean ifSystem,
                                 List<Integer> shareWayList,
                                 String content) {
        if (!ReunionSDK.checkSdkInited("shareWord")) {
            return;
        }
        if (null == activity) {
            reportShareError("shareWord fail, activity can not be null!", reunionListener);
        } else if (null == reunionListener) {
            reportShareError("shareWord fail, reunionListener can not be null!", reunionListener);
        } else if (CommonUtil.isBlank(content)) {
            // Blank content is rejected because it is the only payload of a text share.
            reportShareError("shareWord fail, content can not be null!", reunionListener);
        } else {
            /*
                {
                    "ifSystem": 是否系统分享,
                    "shareWayList": [分享方式列表],
                    "content": "想要分享的文字的内容"
                }
             */
            JSONObject params = new JSONObject();
            try {
                params.put("ifSystem", ifSystem ? 1 : 0);
                if (null != shareWayList && shareWayList.size() > 0) {
                    params.put("shareWayList", shareWayList);
                }
                params.put("content", content);
            } catch (JSONException e) {
                ReunionLog.printStackTrace(e);
            }
            ReunionSDK.getAdapterFactory()
                    .adtUser()
                    .share(activity, reunionListener, ShareType.WORD, params);
        }
    }

}
