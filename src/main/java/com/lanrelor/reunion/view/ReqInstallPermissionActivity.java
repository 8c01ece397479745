/*
 * Shows AppInstallNoticeDialog when created and reports completion to PermissionHelper's
 * install-permission listener. That happens either when the dialog calls onFinish, or when an
 * activity result arrives whose request code equals PermissionHelper.getPermissionCode(). Only the
 * activity-result path finishes this activity.
 */
package com.lanrelor.reunion.view;

import android.content.Intent;
import android.os.Bundle;

import com.lanrelor.reunion.core.helper.PermissionHelper;
import com.lanrelor.reunion.core.helper.RViewHelper;
import com.lanrelor.reunion.core.listener.ReunionCommonListener;
import com.lanrelor.reunion.utils.ReunionLog;
import com.lanrelor.reunion.view.dialog.AppInstallNoticeDialog;

public class ReqInstallPermissionActivity extends BaseActivity {
    /**
     * Reference to this activity, set in onCreate, so the result path can finish it.
     */
    private ReqInstallPermissionActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(RViewHelper.getLayoutIdByName("rn_perm_activity"));
        activity = this;

        AppInstallNoticeDialog dialog = new AppInstallNoticeDialog(this, new ReunionCommonListener() {
            @Override
            public void onFinish() {
                // Runs when the dialog reports its end. This path does not finish the activity.
                PermissionHelper.getInstallPermissionListener().onFinish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        ReunionLog.i(String.format("AppInstallActivity onActivityResult, requestCode : %d, resultCode : %d", requestCode,
                resultCode));

        // Results with any other request code are only logged, and the activity stays open.
        if (requestCode == PermissionHelper.getPermissionCode()) {
            if (PermissionHelper.getInstallPermissionListener() != null) {
                PermissionHelper.getInstallPermissionListener().onFinish();
            } else {
                ReunionLog.error(
                        "ReqInstallPerm result fail, PermissionHelper.getReqInstallPermListener is not exists !");
            }
            // Finishes whether or not a listener was found, so the activity never waits on a
            // missing listener.
            activity.finish();
        }
    }
}
