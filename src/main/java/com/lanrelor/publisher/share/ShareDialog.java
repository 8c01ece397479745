/*
 * Bottom-anchored dialog that shows the share ways listed in a ShareInfo and starts the chosen
 * one. onCreate inflates the layout, moves the view of each listed way into one of two rows, and
 * binds one click listener to the cancel item and to every way view. A click on a way closes the
 * dialog and hands the way's code to ShareHelper.shareByWay. A click on cancel closes the dialog
 * and reports a failure to the PublishShareListener once.
 */
package com.lanrelor.publisher.share;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanrelor.publisher.core.bean.ShareInfo;
import com.lanrelor.publisher.core.helper.RViewHelper;
import com.lanrelor.publisher.core.listener.PublishShareListener;
import com.lanrelor.publisher.funcmodule.share.ShareHelper;
import com.lanrelor.publisher.utils.ButtonUtils;
import com.lanrelor.publisher.utils.PublishLog;
import com.lanrelor.publisher.view.dialog.GaiaBaseDialog;

import java.util.HashMap;
import java.util.Map;

public class ShareDialog extends GaiaBaseDialog {

    private PublishShareListener shareListener;
    private ShareInfo shareInfo;
    private Map<Integer, LinearLayout> shareWayViews;
    private LinearLayout cancelLayout;
    /**
     * Set by the first handleCancel, so the listener receives at most one cancel failure.
     */
    private boolean cancelled;

    public ShareDialog(Activity context, PublishShareListener shareListener, ShareInfo shareInfo) {
        super(context, null, 0, 23);
        this.shareListener = shareListener;
        this.cancelled = false;
        this.shareInfo = shareInfo;
    }

    /**
     * Picks a dimension resource by name from time / count using integer division, and uses it as
     * both start and end margin: 20 over 4 ways gives gp_dp_5, over 3 gives gp_dp_6, over 1 gives
     * gp_dp_20. count must not be 0; the callers below pass only 1 or more.
     */
    private LinearLayout.LayoutParams buildShareWayParams(int time, int count) {
        String dpName = String.format("gp_dp_%d", time / count);
        int dp = findDimensionByName(dpName);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginStart(dp);
        layoutParams.setMarginEnd(dp);
        return layoutParams;
    }

    /**
     * One listener instance serves the cancel item and all seven way views, including ways not
     * placed in a row; it uses the views found by initShareWayViews.
     */
    private void bindClickListeners() {
        ShareClickListener shareClickListener = new ShareClickListener();
        cancelLayout.setOnClickListener(shareClickListener);
        for (LinearLayout wayLayout: shareWayViews.values()) {
            wayLayout.setOnClickListener(shareClickListener);
        }
    }

    /**
     * Keys 1 to 7 are the share-way codes that shareInfo.getShareWayList() holds and that
     * ShareHelper.shareByWay receives.
     */
    private void initShareWayViews() {
        cancelLayout = (LinearLayout) findViewByName("gp_share_ll_cancel");
        shareWayViews = new HashMap<>();
        shareWayViews.put(1, findLinerLayoutByName("gp_share_ll_wx_friend"));
        shareWayViews.put(2, findLinerLayoutByName("gp_share_ll_wx_pyq"));
        shareWayViews.put(3, findLinerLayoutByName("gp_share_ll_qq_friend"));
        shareWayViews.put(4, findLinerLayoutByName("gp_share_ll_qq_zone"));
        shareWayViews.put(5, findLinerLayoutByName("gp_share_ll_sina"));
        shareWayViews.put(6, findLinerLayoutByName("gp_share_ll_dy_publish"));
        shareWayViews.put(7, findLinerLayoutByName("gp_share_ll_taptap"));
    }

    private void loadShareWays() {
        // With no ways, nothing is laid out and the views are not looked up.
        if (shareInfo.getShareWayList() == null || shareInfo.getShareWayList().size() == 0) {
            PublishLog.error("load share page fail, shareWayList is not exists !");
            return;
        }
        initShareWayViews();
        LinearLayout shareWayRow = (LinearLayout) findViewByName("gp_share_ll_1");
        // The first row holds at most four ways: with 6 ways it uses gp_dp_5 margins, and the
        // second row uses 20 / 2, which gives gp_dp_10.
        LinearLayout.LayoutParams wayParams = buildShareWayParams(20, shareInfo.getShareWayList().size() >= 4? 4 : shareInfo.getShareWayList().size());
        for (int i = 0; i < shareInfo.getShareWayList().size(); i++) {
            // 从第5个分享方式起放入第二行
            if (i == 4) {
                shareWayRow = (LinearLayout) findViewByName("gp_share_ll_2");
                wayParams = buildShareWayParams(20, shareInfo.getShareWayList().size() - 4);
            }
            // A code with no view is logged and skipped, though it still counted toward the margin
            // computed above.
            LinearLayout shareWayLl = shareWayViews.get(shareInfo.getShareWayList().get(i));
            if (shareWayLl == null) {
                PublishLog.error(String.format("get shareWayView fail, shareWayLl is not exists, shareWay : %d", shareInfo.getShareWayList().get(i)));
                continue;
            }
            shareWayRow.addView(shareWayLl, wayParams);
        }
    }

    /**
     * Reports the localized gp_share_fail_cancel text through onFailed; a null listener is only
     * logged, and repeat calls do nothing.
     */
    protected void handleCancel() {
        if (this.shareListener == null) {
            PublishLog.error("handleOnCancel fail, shareListener is null !");
            return;
        }
        if (this.cancelled) {
            return;
        }
        this.cancelled = true;
        this.shareListener.onFailed(mActivity.getString(RViewHelper.getStringIdByName("gp_share_fail_cancel")));
    }

    @Override
    protected void initKeyBackListener() {
        OnKeyListener backKeyListener = new OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes the back key on release, so back does not close the dialog; other keys
                // and the key press keep default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }
                return false;
            }
        };
        setOnKeyListener(backKeyListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before loadShareWays and bindClickListeners look views up by
        // name.
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(RViewHelper.getLayoutIdByName("gp_share_dialog"));
        loadShareWays();
        bindClickListeners();
    }

    private class ShareClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int clickId = v.getId();
            // Clicks that ButtonUtils treats as a fast repeat on the same id are ignored.
            if (ButtonUtils.isFastDoubleClick(clickId)) {
                return;
            }
            if (clickId == cancelLayout.getId()) {
                // Closes the dialog first, then reports the cancel.
                closeDialog(0);
                handleCancel();
                return;
            }
            int shareWay = 0;
            // Maps the clicked view's id back to its share-way code; codes start at 1, so 0 means
            // no way matched and the click does nothing.
            for (Integer key: shareWayViews.keySet()) {
                if (clickId == shareWayViews.get(key).getId()) {
                    shareWay = key;
                    break;
                }
            }
            if (shareWay != 0) {
                closeDialog(0);
                ShareHelper.shareByWay(mActivity, shareInfo, shareWay);
            }
        }
    }
}
