/*
 * Routes a share request described by ShareInfo either to the Android share chooser or to a
 * platform adapter taken from GaiaPublishManager, and funnels the outcomes back to one
 * PublishShareListener. share() stores that listener in a static field, then takes one of three
 * routes: the chooser, a single platform through shareByWay, or a ShareDialog when several ways
 * are allowed. Each platform path builds an anonymous listener. Its onError maps the platform's
 * error code to a string resource and calls handleShareOnFailed, and its onSuccess calls
 * handleShareOnSuccess. Both read the static field, so results go to whichever listener the latest
 * share() call stored.
 */
package com.lanrelor.publisher.funcmodule.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.lanrelor.publisher.GaiaPublishManager;
import com.lanrelor.publisher.share.ShareDialog;
import com.lanrelor.publisher.core.bean.ShareInfo;
import com.lanrelor.publisher.core.helper.AppInfoHelper;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.PublishShareListener;
import com.lanrelor.publisher.core.listener.douyin.DyShareListener;
import com.lanrelor.publisher.core.listener.qq.QqShareListener;
import com.lanrelor.publisher.core.listener.taptap.TapShareListener;
import com.lanrelor.publisher.core.listener.weibo.WbShareListener;
import com.lanrelor.publisher.core.listener.wx.WxShareListener;
import com.lanrelor.publisher.utils.PublishLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShareHelper {
    /**
     * Overwritten on every share() call and read by handleShareOnSuccess and handleShareOnFailed,
     * so a callback that arrives later reports to the most recently stored listener; while it is
     * null, reports are logged and dropped.
     */
    private static PublishShareListener shareListener;

    /**
     * Turns a file path into a content URI through FileProvider, using the app package name as the
     * authority; getUriForFile throws IllegalArgumentException when no provider with that
     * authority covers the file, and on paths run inside share() its catch block reports that as a
     * failure.
     */
    private static Uri toShareUri(Activity activity, String path) {
        return FileProvider.getUriForFile(
        activity, String.format("%s",AppInfoHelper.getPackageName()), new File(path));
    }

    /**
     * A fresh listener is built per share and captures the activity only to resolve message
     * strings.
     */
    private static DyShareListener createDyListener(final Activity activity) {
        return new DyShareListener() {
            @Override
            public void onError(int errorCode) {
                // Starts from the generic failure text; code 1 selects the no_install_dy text and
                // -2 the cancel text, while any other code keeps the generic one.
                String error = activity.getString(RViewHelper.getStringIdByName("gp_share_fail"));
                if (1 == errorCode) {
                    error = activity.getString(RViewHelper.getStringIdByName("gp_share_fail_no_install_dy"));
                } else if (-2 == errorCode) {
                    error = activity.getString(RViewHelper.getStringIdByName("gp_share_fail_cancel"));
                }
                ShareHelper.handleShareOnFailed(error);
            }

            @Override
            public void onSuccess() {
                ShareHelper.handleShareOnSuccess();
            }
        };
    }

    /**
     * Converts each path in order, giving one URI per path; an empty list gives an empty result
     * and a null list throws. The result is an ArrayList, which the cast in shareToTapTap depends
     * on.
     */
    private static List<Uri> toShareUris(Activity activity, List<String> imgPaths) {
        List<Uri> uris = new ArrayList<>();
        for (String path : imgPaths) {
            uris.add(ShareHelper.toShareUri(activity, path));
        }
        return uris;
    }

    private static void startShareActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
        // Android applies this fade pair only when overridePendingTransition runs right after
        // startActivity, so the two calls must stay together and in this order.
        activity.overridePendingTransition(
                RViewHelper.getAnimIdByName("gp_anim_fade_in"),
                RViewHelper.getAnimIdByName("gp_anim_fade_out"));
    }

    private static void shareToDouyin(Activity activity, ShareInfo shareInfo) {
        // Only getImgPath is passed, so title, description and share type play no part on this
        // path.
        GaiaPublishManager.getDouyinAdapter().shareImg(activity, createDyListener(activity),
                shareInfo.getImgPath());
    }

    public static void shareByWay(final Activity activity, ShareInfo shareInfo, int way) {
        // Codes 1 to 7 each select the platform method called in their case; any other value falls
        // through the switch with no share started and no callback to the listener.
        switch (way) {
            case 1: {
                shareToWechat(activity, shareInfo);
                break;
            }
            case 2: {
                shareToWechatSession(activity, shareInfo);
                break;
            }
            case 3: {
                //分享到QQ
                shareToQq(activity, shareInfo);
                break;
            }
            case 4: {
                //分享到qzone
                shareToQzone(activity, shareInfo);
                break;
            }
            case 5: {
                shareToWeibo(activity, shareInfo);
                break;
            }
            case 6: {
                shareToDouyin(activity, shareInfo);
                break;
            }
            case 7: {
                shareToTapTap(activity, shareInfo);
                break;
            }
        }
    }

    public static void share(Activity activity, PublishShareListener shareListener, ShareInfo shareInfo) {

        // Stored first so that failures raised later in this method, including in the catch block,
        // reach this listener through handleShareOnFailed.
        ShareHelper.shareListener = shareListener;
        //分享方式校验
        shareInfo.checkShareWayList();
        try {
            // With system flag 1 the Android chooser is used: share type 1 sends getDesc as text,
            // type 2 sends the image at getImgPath, and any other type does nothing.
            if (1 == shareInfo.getSystemFlag()) {
                if (shareInfo.getShareType() == 1) {
                    shareTextWithChooser(activity, shareInfo.getDesc());
                } else if (shareInfo.getShareType() == 2) {
                    shareImageWithChooser(activity, shareInfo.getImgPath());
                }

            } else {
                //获取分享方式
                if (shareInfo.getShareWayList() == null || shareInfo.getShareWayList().size() == 0) {
                    // A null or empty way list ends the call here, and onFailed is called on the
                    // parameter directly, so a non-null listener is required on this path.
                    PublishLog.error("ShareWayList is not exists, please check app's config !");
                    shareListener.onFailed("分享方式不存在！");
                    return;
                }
                // With one allowed way the request goes straight to shareByWay with getShareWay;
                // otherwise ShareDialog receives the same listener and shareInfo and presents the
                // choice.
                if (shareInfo.isSingleWay()) {
                    shareByWay(activity, shareInfo, shareInfo.getShareWay());
                } else {
                    ShareDialog shareDialog = new ShareDialog(activity, shareListener,
                        shareInfo);
                    shareDialog.show();
                }
            }

        } catch (Exception e) {
            PublishLog.printStackTrace(e);
            // Any exception from the branches above, such as the FileProvider lookup failing, is
            // logged and reported as "<open-failed text>, errMsg : <exception message>".
            ShareHelper.handleShareOnFailed(String.format("%s, errMsg : %s",activity.getResources()
                .getString(RViewHelper.getStringIdByName("gp_msg_error_open_failed")), e.getMessage()));
        }
    }

    /**
     * 实现QQ的listener
     */
    private static QqShareListener createQqListener(final Activity activity) {
        QqShareListener qqShareListener = new QqShareListener() {
            @Override
            public void onError(int errorCode) {
                // 失败
                String error = activity.getString(RViewHelper.getStringIdByName("gp_share_fail"));
                // Code 0 selects the no_install_qq text, 1 the cancel text, and other codes the
                // generic failure.
                if (0 == errorCode) {
                    error = activity.getString(RViewHelper.getStringIdByName("gp_share_fail_no_install_qq"));
                } else if(1 == errorCode) {
                    error = activity.getString(RViewHelper.getStringIdByName("gp_share_fail_cancel"));
                }
                ShareHelper.handleShareOnFailed(error);

            }

            @Override
            public void onSuccess() {
                ShareHelper.handleShareOnSuccess();
            }
        };
        return qqShareListener;
    }

    private static void shareToQq(final Activity activity, ShareInfo shareInfo) {
        // Share type 2 sends only the image, and type 3 sends title, description, URL and image as
        // a link; type 1 or any other type starts nothing and produces no callback.
        QqShareListener qqShareListener = createQqListener(activity);
        if (shareInfo.getShareType() == 2) {
            //获取qq分享实例
            GaiaPublishManager.getQqAdapter().shareImgQQ(
            activity, shareInfo.getImgPath(), qqShareListener);
        } else if (shareInfo.getShareType() == 3) {
            GaiaPublishManager.getQqAdapter().shareUrlQQ(
                activity, shareInfo.getTitle(), shareInfo.getDesc(),
            shareInfo.getUrl(), shareInfo.getImgPath(), qqShareListener);
        }
    }

    private static void shareImageWithChooser(final Activity activity, String imgPath) {
        Uri uri = toShareUri(activity, imgPath);
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
        share_intent.putExtra(Intent.EXTRA_STREAM, uri);
        share_intent.setType("image/*");//设置分享内容的类型
        Intent chooseShare = Intent.createChooser(share_intent, "share");
        startShareActivity(activity, chooseShare);
        // Success is reported as soon as the chooser is started; the result in the chosen app is
        // not awaited, so dismissing the chooser still counts as success.
        ShareHelper.handleShareOnSuccess();
    }

    private static void handleShareOnFailed(String error){
        // Read through the getter, so the listener stored by the latest share() call receives the
        // message.
        if (ShareHelper.getShareListener() == null) {
            PublishLog.error("handleShareOnFailed fail, PublishShareListener is not exists!");
            return;
        }
        ShareHelper.getShareListener().onFailed(error);
    }


    /**
     * 实现TapTap的listener
     */
    private static TapShareListener createTapListener(final Activity activity) {
        return new TapShareListener() {
            @Override
            public void onError(int errorCode) {
                // 失败
                PublishLog.error(String.format("taptap share fail, errrorCode : %d", errorCode));
                // After the raw code is logged, -1 and -2 select the no_install_tap text, -3 the
                // parameter-error text, and other codes the generic failure.
                String error = activity.getString(RViewHelper.getStringIdByName("gp_share_fail"));
                if(-1 == errorCode
                        || -2 == errorCode) {
                    error = activity.getString(RViewHelper.getStringIdByName("gp_share_fail_no_install_tap"));
                } else if(-3 == errorCode) {
                    error = activity.getString(RViewHelper.getStringIdByName("gp_share_fail_param_error_tap"));
                }
                ShareHelper.handleShareOnFailed(error);
            }

            @Override
            public void onSuccess() {
                ShareHelper.handleShareOnSuccess();
            }
        };
    }

    private static void shareToQzone(final Activity activity, ShareInfo shareInfo) {
        QqShareListener qqShareListener = createQqListener(activity);
        // Same type handling as shareToQq, with the same listener factory, but through the
        // adapter's QZone methods.
        if (shareInfo.getShareType() == 2) {
            //获取qq分享实例
            GaiaPublishManager.getQqAdapter().shareImgQZone(activity, shareInfo.getImgPath(), qqShareListener);
        } else if (shareInfo.getShareType() == 3) {
            GaiaPublishManager.getQqAdapter().shareUrlQZone(
            activity, shareInfo.getTitle(), shareInfo.getDesc(), shareInfo.getUrl(), shareInfo.getImgPath(), qqShareListener);
        }
    }

    /**
     * 使用系统弹框文本分享
     */
    private static void shareTextWithChooser(final Activity activity, String text) {
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
        share_intent.setType("text/plain");//设置分享内容的类型
        share_intent.putExtra(Intent.EXTRA_TEXT, text);
        // The shared text doubles as the chooser title, so the description also appears in the
        // chooser header.
        Intent chooseShare = Intent.createChooser(share_intent, text);
        startShareActivity(activity, chooseShare);
        ShareHelper.handleShareOnSuccess();
    }

    /**
     * 实现微博的listener
     */
    private static WbShareListener createWbListener(final Activity activity) {
        return new WbShareListener() {
            @Override
            public void onError(int errorCode) {
                // 失败
                String error = activity.getString(RViewHelper.getStringIdByName("gp_share_fail"));
                // Code -1 selects the cancel text and -3 the no_install_wb text; any other code
                // gives the generic failure.
                if(-1 == errorCode) {
                    error = activity.getString(RViewHelper.getStringIdByName("gp_share_fail_cancel"));
                } else if(-3 == errorCode) {
                    error = activity.getString(RViewHelper.getStringIdByName("gp_share_fail_no_install_wb"));
                }
                ShareHelper.handleShareOnFailed(error);
            }

            @Override
            public void onSuccess() {
                ShareHelper.handleShareOnSuccess();
            }
        };
    }

    private static void shareToWeibo(final Activity activity, ShareInfo shareInfo) {
        WbShareListener wbShareListener = createWbListener(activity);
        // Type 3 shares a link with image, URL, title and description; types 1 and 2 both go to
        // shareImgText with the image path and description, so a text-only request still passes
        // getImgPath.
        if (shareInfo.getShareType() == 3) {
            //获取微博分享实例
            GaiaPublishManager.getWbAdapter()
                .shareUrl(activity, wbShareListener, shareInfo.getImgPath(),
                shareInfo.getUrl(), shareInfo.getTitle(), shareInfo.getDesc());
        } else if(shareInfo.getShareType() == 1 || shareInfo.getShareType() == 2) {
            //获取微博分享实例
            GaiaPublishManager.getWbAdapter()
                .shareImgText(activity, wbShareListener, shareInfo.getImgPath(), shareInfo.getDesc());
        }
    }

    /**
     * 实现微信的listener
     */
    private static WxShareListener createWxListener(final Activity activity) {
        return new WxShareListener() {
            @Override
            public void onError(int errorCode) {
                // 失败
                String error = activity.getString(RViewHelper.getStringIdByName("gp_share_fail"));
                // Code 0 selects the no_install_wx text, 1 the cancel text, and other codes the
                // generic failure.
                if (0 == errorCode) {
                    error = activity.getString(RViewHelper.getStringIdByName("gp_share_fail_no_install_wx"));
                } else if (1 == errorCode) {
                    error = activity.getString(RViewHelper.getStringIdByName("gp_share_fail_cancel"));
                }
                ShareHelper.handleShareOnFailed(error);
            }

            @Override
            public void onSuccess() {
                ShareHelper.handleShareOnSuccess();
            }
        };
    }

    private static void shareToTapTap(final Activity activity, ShareInfo shareInfo) {
        TapShareListener tapShareListener = ShareHelper.createTapListener(activity);
        // Unlike the other platforms, this path uses the getImgPaths list converted to content
        // URIs, plus hashtag ids and a group label id, and it never checks the share type.
        ArrayList<Uri> uris = (ArrayList)ShareHelper.toShareUris(activity, shareInfo.getImgPaths());
        GaiaPublishManager.getTapTapAdapter().
                share(activity, tapShareListener, uris, shareInfo.getTitle(), shareInfo.getDesc(), shareInfo.getHashTagIds(),shareInfo.getGroupLabelId());
    }

    private static void shareToWechatSession(final Activity activity, ShareInfo shareInfo) {
        WxShareListener wxShareListener = createWxListener(activity);
        // Passes 1 as the second adapter argument where shareToWechat passes 0; only types 2 and 3
        // are handled, so a text request starts nothing and gets no callback.
        if (shareInfo.getShareType() == 2) {
            //获取微信分享实例
            GaiaPublishManager.getWxAdapter().shareImg(wxShareListener, 1,
            activity, shareInfo.getImgPath());
        } else if (shareInfo.getShareType() == 3) {
            //获取微信分享实例
            GaiaPublishManager.getWxAdapter().shareUrl(wxShareListener, 1,
                shareInfo.getImgPath(), shareInfo.getUrl(), shareInfo.getTitle(), shareInfo.getDesc());
        }
    }

    private static void shareToWechat(final Activity activity, ShareInfo shareInfo) {
        WxShareListener wxShareListener = createWxListener(activity);
        // Type 1 sends getDesc as plain text, type 2 the image and type 3 a link; the image and
        // link calls take 0 as their second argument.
        if (shareInfo.getShareType() == 1) {
            //获取微信分享实例
            GaiaPublishManager.getWxAdapter().shareText(wxShareListener, shareInfo.getDesc());
        } else if (shareInfo.getShareType() == 2) {
            //获取微信分享实例
            GaiaPublishManager.getWxAdapter().shareImg(wxShareListener, 0, activity,
                shareInfo.getImgPath());
        } else if (shareInfo.getShareType() == 3) {
            //获取微信分享实例
            GaiaPublishManager.getWxAdapter().shareUrl(wxShareListener, 0,
                shareInfo.getImgPath(), shareInfo.getUrl(), shareInfo.getTitle(), shareInfo.getDesc());
        }
    }

    public static PublishShareListener getShareListener() {
        return shareListener;
    }

    /**
     * Public, unlike handleShareOnFailed; with no stored listener the success is only logged.
     */
    public static void handleShareOnSuccess() {
        if (ShareHelper.getShareListener() == null) {
            PublishLog.error("handleShareOnSuccess fail, PublishShareListener is not exists!");
            return;
        }
        ShareHelper.getShareListener().onSuccess();
    }
}
