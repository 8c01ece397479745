/*
 * Presents the privacy agreement prompt: a layout chosen by screen orientation and by whether the
 * config lists permissions, a title swapped when the privacy version changed, an HTML tip with
 * links built from SdkInitConfig URLs, and one generated row per configured permission. onCreate
 * picks and sets the layout, initViews fills it, and bindClickListeners wires the agree and refuse
 * buttons. Agree calls onAgree and closes; refuse hides this dialog and opens
 * PrivacyConfirmDialog, whose boolean result either shows this dialog again or completes the
 * refusal. The back key reports onRefuse directly.
 */
package com.lanrelor.reunion.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrelor.reunion.core.bean.AppIconInfo;
import com.lanrelor.reunion.core.bean.cache.SdkInitConfig;
import com.lanrelor.reunion.core.helper.AppInfoHelper;
import com.lanrelor.reunion.core.helper.PrivacyHelper;
import com.lanrelor.reunion.core.helper.RViewHelper;
import com.lanrelor.reunion.core.listener.FlagListener;
import com.lanrelor.reunion.core.listener.ReunionPrivacyListener;
import com.lanrelor.reunion.utils.ButtonUtils;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;
import com.lanrelor.reunion.view.webview.HtmlTextHelper;

import java.util.List;

/**
 * 隐私协议提示弹窗
 */
@SuppressWarnings("all")
public class PrivacyDialog extends BaseDialog {

    protected Button refuseButton;

    protected Button agreeButton;

    /**
     * Holds the permission rows and dividers; it is looked up in initViews before
     * addPermissionItems runs, which needs it set.
     */
    private LinearLayout permissionListLayout;

    protected ReunionPrivacyListener privacyListener;

    public PrivacyDialog(Activity activity, ReunionPrivacyListener privacyListener) {
        super(activity, 4100);
        this.privacyListener = privacyListener;
    }

    /**
     * Builds one row: a 40dp icon beside a vertical stack of name and description, with 10dp
     * padding on every side, appended to permissionListLayout.
     */
    private void addPermissionItem(AppIconInfo appPermissionConfig) {
        String iconName = appPermissionConfig.getIconName();
        LinearLayout layout = new LinearLayout(getContext());
        int paddingValue = getDimensionByName("rn_dp_10");
        layout.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        int mainWidth = LinearLayout.LayoutParams.MATCH_PARENT;
        // Under orientation value 1 the row gets the fixed rn_dp_160 width instead of filling its
        // parent.
        if (1 == AppInfoHelper.getScreenOrientation()) {
            mainWidth = getDimensionByName("rn_dp_160");
        }
        LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(
                mainWidth, LinearLayout.LayoutParams.WRAP_CONTENT);

        layout.setLayoutParams(mainParams);
        ImageView icon = createIconView(iconName);
        layout.addView(icon);
        LinearLayout subLayout = new LinearLayout(getContext());
        subLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams subParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Small start margin separates the text stack from the icon.
        subParams.setMarginStart(getDimensionByName("rn_dp_2"));
        subLayout.setLayoutParams(subParams);

        // 权限名称
        TextView titleView = createTitleView(appPermissionConfig.getName());
        subLayout.addView(titleView);

        // 权限描述
        TextView descView = createDescView(appPermissionConfig.getDescription());
        subLayout.addView(descView);

        layout.addView(subLayout);
        permissionListLayout.addView(layout);
    }

    private void showConfirmDialog(FlagListener flagListener) {
        // Dialog.show returns at once; the user's choice arrives later through
        // flagListener.onFinish.
        PrivacyConfirmDialog confirmDialog = new PrivacyConfirmDialog(activity, flagListener);
        confirmDialog.show();
    }

    private void addPermissionItems(List<AppIconInfo> permissionList) {
        for (AppIconInfo appPermissionConfig : permissionList) {
            int orientation = AppInfoHelper.getScreenOrientation();
            // Under orientation value 1 each row after the first gets a divider before it; for
            // example three permissions give row, divider, row, divider, row, five children. The
            // child count check skips the divider before the first row.
            if (1 == orientation && permissionListLayout.getChildCount() > 0) {
                findLoadingViews();
            }
            addPermissionItem(appPermissionConfig);
        }
    }

    /**
     * Both outcomes notify the listener first and then run closeDialog.
     */
    private void handleAgreement(boolean agreed) {
        if (agreed) {
            privacyListener.onAgree();
        } else {
            privacyListener.onRefuse();
        }
        closeDialog();
    }

    /**
     * Appends a centered 1dp by 40dp divider with 10dp margins on each side to the permission
     * list; addPermissionItems calls it between rows.
     */
    private void findLoadingViews() {
        // 添加分割线
        LinearLayout line = new LinearLayout(getContext());
        line.setBackground(getDrawableByName("rn_shape_dividers_vertical2"));
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(getDimensionByName("rn_dp_1"), getDimensionByName("rn_dp_40"));
        lineParams.setMarginStart(getDimensionByName("rn_dp_10"));
        lineParams.setMarginEnd(getDimensionByName("rn_dp_10"));
        lineParams.gravity = Gravity.CENTER;
        line.setLayoutParams(lineParams);
        permissionListLayout.addView(line);
    }

    private TextView createDescView(String description) {
        TextView view = new TextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int orientation = AppInfoHelper.getScreenOrientation();
        // Orientation value 2 adds a 3dp gap above the description; other values get none.
        if (2 == orientation) {
            params.setMargins(0, getDimensionByName("rn_dp_3"), 0, 0);
        }
        view.setLayoutParams(params);
        view.setText(description);
        int textSize = 10;
        // Description text is 10dip, shrunk to 8dip under orientation value 1.
        if (1 == AppInfoHelper.getScreenOrientation()) {
            textSize = 8;
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        return view;
    }

    /**
     * Chooses one of four layouts from two flags: orientation value 1 selects the land variants
     * and a non-empty permission list selects the perm variants. For example orientation 1 with
     * two permissions gives rn_privacy_perm_land_dialog, and another orientation with a null list
     * gives rn_privacy_dialog. initViews repeats the same null or empty test, so rows are added
     * only when a perm layout was chosen.
     */
    private String getLayoutName() {
        boolean isVertical = 1 == AppInfoHelper.getScreenOrientation();
        List<AppIconInfo> permissionList = AppInfoHelper.getAppInfo().getAppPermissionConfigs();
        boolean showPermission = permissionList != null && permissionList.size() > 0;
        String layoutName;
        if (isVertical) {
            layoutName = showPermission ? "rn_privacy_perm_land_dialog" : "rn_privacy_land_dialog";
        } else {
            layoutName = showPermission ? "rn_privacy_perm_dialog" : "rn_privacy_dialog";
        }
        return layoutName;
    }

    private ImageView createIconView(String iconName) {
        ImageView imageView = new ImageView(getContext());
        int widthValue = getDimensionByName("rn_dp_40");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthValue, widthValue);
        params.gravity = Gravity.CENTER;
        imageView.setLayoutParams(params);
        // CENTER_INSIDE scales the drawable down to fit the 40dp square but never enlarges it.
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        Drawable drawable = getDrawableByName(iconName);
        imageView.setImageDrawable(drawable);
        return imageView;
    }

    private void bindClickListeners() {
        ButtonListener listener = new ButtonListener();
        refuseButton.setOnClickListener(listener);
        agreeButton.setOnClickListener(listener);
    }

    private TextView createTitleView(String permissionName) {
        TextView view = new TextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        int orientation = AppInfoHelper.getScreenOrientation();
        if (2 == orientation) {
            params.setMargins(0, getDimensionByName("rn_dp_1"), 0, 0);
        }
        view.setLayoutParams(params);
        view.setText(permissionName);
        // Context.getColor(int) exists only from API 23, so older versions keep the default text
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int blackColorId = RViewHelper.getColorIdByName("rn_black_31");
            view.setTextColor(activity.getColor(blackColorId));
        }
        // Titles stay 12dip in every orientation; only their top margin varies.
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        return view;
    }

    private void initViews() {
        refuseButton = findViewByName("rn_privacy_btn_refuse");
        agreeButton = findViewByName("rn_privacy_btn_agree");
        if (PrivacyHelper.hasPrivacyVersionChanged()) {
            // 显示隐私版本更新标题
            TextView title = findViewByName("rn_privacy_tv_title");
            title.setText(RViewHelper.getStringIdByName("rn_privacy_update_title"));
        }
        // Must be found before addPermissionItems, which appends to it.
        permissionListLayout = findViewByName("rn_ll_perm_list");
        SdkInitConfig initBean = AppInfoHelper.getAppInfo();
        List<AppIconInfo> permissionList = initBean.getAppPermissionConfigs();
        String permissionText = "";
        // With a null or empty list no rows are added and the permission sentence stays empty.
        if (permissionList == null || permissionList.size() == 0) {
            ReunionLog.debug("permissionlist is null!");
        } else {
            addPermissionItems(permissionList);
            permissionText = "我们将在您的游戏过程中申请以下权限，届时您可以选择同意或不同意开启相关权限，若不同意则会影响部分功能。";
        }
        // 隐私协议提示
        String tipText = "";
        // An unchanged version gets the full first-time text with five links; the child protection
        // slot carries its own trailing separator, so a blank URL leaves no stray separator.
        if (!PrivacyHelper.hasPrivacyVersionChanged()) {
            String childProtectText = "";
            if (!CommonUtil.isBlank(initBean.getChildProtectUrl())) {
                childProtectText = String.format("<a href='%s'>《儿童隐私保护指引》</a>、", initBean.getChildProtectUrl());
            }
            tipText = String.format("请您开始游戏前务必阅读并充分理解 <a href='%s'>《用户协议》</a>、<a href='%s'>《隐私政策》</a>、%s<a href='%s'>《第三方信息共享清单》</a>和<a href='%s'>《个人信息收集清单》</a>。<br/>如您已详细阅读并同意，请点击“同意并继续”开始使用我们的服务，如您拒绝，将无法进入游戏。",
                    initBean.getAgreement(), initBean.getPolicy(), childProtectText, initBean.getShareSdkUrl(), initBean.getPersonalInfoUrl());
        } else {
            // A changed version gets a shorter update notice linking only the agreement and
            // policy, plus a guardian sentence and child protection link when that URL is not
            // blank.
            if (CommonUtil.isBlank(initBean.getChildProtectUrl())) {
                tipText = String.format(" 感谢您信任并使用我们的服务！我们根据最新的法律法规、监管政策要求，更新了<a href='%s'>《用户协议》</a>和<a href='%s'>《隐私政策》</a>，请您点击进入并仔细阅读。<br/>如您已详细阅读并同意，请点击“同意并继续”开始使用我们的服务，如您拒绝，将无法进入游戏。", initBean.getAgreement(), initBean.getPolicy());
            } else {
                tipText = String.format(" 感谢您信任并使用我们的服务！我们根据最新的法律法规、监管政策要求，更新了<a href='%s'>《用户协议》</a>和<a href='%s'>《隐私政策》</a>，请您点击进入并仔细阅读。<br/>如您未满14周岁，您还需要通知您的监护人共同阅读<a href='%s'>《儿童隐私保护指引》</a>。点击“同意”即代表您和您的监护人已阅读并同意全部条款。", initBean.getAgreement(), initBean.getPolicy(), initBean.getChildProtectUrl());
            }
        }
        // The permission sentence is appended after whichever tip was built.
        tipText = tipText + permissionText;
        TextView tipView = findViewByName("rn_privacy_tv_tips");
        HtmlTextHelper.setHtmlTextWithLinks(activity, tipView, tipText, "rn_blue_34", false);
    }

    @Override
    protected void initKeyListener() {
        this.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Unlike the refuse button, back skips PrivacyConfirmDialog and reports onRefuse
                // directly; closeDialog is not called in this handler.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // 点击手机返回键视为拒绝
                    privacyListener.onRefuse();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initViews, which looks up its views by name.
        String layoutName = getLayoutName();
        int layoutId = RViewHelper.getLayoutIdByName(layoutName);
        this.setContentView(layoutId);
        initViews();
        bindClickListeners();
    }

    private class ButtonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (ButtonUtils.isFastDoubleClick(id)) {
                return;
            }
            if (id == refuseButton.getId()) {
                // dismiss hides this dialog while the confirmation is open; a false result calls
                // show on the same instance to bring it back, and true completes the refusal
                // through handleAgreement(false).
                dismiss();
                FlagListener flagListener = new FlagListener() {
                    @Override
                    public void onFinish(boolean value) {
                        if (!value) {
                            show();
                        } else {
                            handleAgreement(false);
                        }
                    }
                };
                showConfirmDialog(flagListener);
            } else if (id == agreeButton.getId()) {
                // Agreeing needs no confirmation step.
                handleAgreement(true);
            }
        }
    }
}
