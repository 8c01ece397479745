/*
 * Host activity for runtime permission requests. It reads the pending request code and permission
 * list from PermissionHelper.getReqPermInfo() and asks the system for them. The matching result
 * goes back to PermissionHelper.handleRequestPermissionResult.
 */
package com.lanrelor.reunion.view;

import android.os.Build;
import android.os.Bundle;

import com.lanrelor.reunion.core.helper.PermissionHelper;
import com.lanrelor.reunion.core.helper.RViewHelper;

/**
 * @Description Android 6.0 权限回调界面
 */
public class PermissionActivity extends BaseActivity {
    /**
     * Stays -1 until onCreate reads the real code, and results carrying any other code are
     * ignored.
     */
    private int requestCode = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(RViewHelper.getLayoutIdByName("rn_perm_activity"));

        requestCode = PermissionHelper.getReqPermInfo().getRequestCode();
        // requestPermissions exists only from API 23. On older devices no request is made, so no
        // result callback arrives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = PermissionHelper.getReqPermInfo().getPermissions();
            requestPermissions(permissions, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == this.requestCode) {
            PermissionHelper.handleRequestPermissionResult(this, permissions, grantResults);
        }
    }
}
