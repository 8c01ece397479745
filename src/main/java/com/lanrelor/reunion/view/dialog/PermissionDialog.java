/*
 * Builds and runs the permission consent dialog. On create it picks a layout by screen orientation
 * and fills the two tip texts; the second is an HTML block of policy links built from the cached
 * SdkInitConfig. It then adds one card per AppIconInfo from that same config into the list layout.
 * The card style depends on the list size: one entry gets a wide card, two get medium cards, and
 * three or more get narrow cards. Confirming sets the permission flag, closes the dialog and calls
 * listener.onAgree. Releasing back closes it and calls onRefuse, so the listener passed in must
 * not be null.
 */
package com.lanrelor.reunion.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrelor.reunion.core.bean.AppIconInfo;
import com.lanrelor.reunion.core.bean.cache.SdkInitConfig;
import com.lanrelor.reunion.core.helper.AppInfoHelper;
import com.lanrelor.reunion.core.helper.PermissionHelper;
import com.lanrelor.reunion.core.helper.RViewHelper;
import com.lanrelor.reunion.core.listener.ReunionPermissionListener;
import com.lanrelor.reunion.utils.ButtonUtils;
import com.lanrelor.reunion.utils.CommonUtil;
import com.lanrelor.reunion.utils.ReunionLog;
import com.lanrelor.reunion.view.webview.HtmlTextHelper;

import java.util.List;

public class PermissionDialog extends BaseDialog {
	protected TextView confirmButton;
	protected ReunionPermissionListener listener;
	private LinearLayout permissionListLayout;

	public PermissionDialog(Activity activity, ReunionPermissionListener listener) {
		super(activity, 4099);
		this.listener = listener;
	}

	/**
	 * Returns a centered square icon of rn_dp_25 on each side (gravity 17 is Gravity.CENTER). A
	 * topMargin of 0 or less leaves the default margins, so only the triple card passes a real
	 * value.
	 */
	private ImageView createIconView(String iconName, int topMargin) {
		ImageView localImageView = new ImageView(getContext());
		int iconSize = getDimensionByName("rn_dp_25");
		LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
		localLayoutParams.gravity = 17;
		if (topMargin > 0) {
			localLayoutParams.setMargins(0, topMargin, 0, 0);
		}
		localImageView.setLayoutParams(localLayoutParams);
		localImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		localImageView.setImageDrawable(getDrawableByName(iconName));
		return localImageView;
	}

	private TextView createDescription(String text) {
		TextView localTextView = new TextView(getContext());
		// -2 is WRAP_CONTENT in both directions, so the name label is as wide as its text.
		LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-2, -2);
		localLayoutParams.gravity = 17;
		localTextView.setLayoutParams(localLayoutParams);
		localTextView.setText(text);
		// Context.getColor(int) exists only from API 23; on older devices the label keeps the
		// default text color.
		if (Build.VERSION.SDK_INT >= 23) {
			localTextView.setTextColor(this.activity.getColor(RViewHelper.getColorIdByName("rn_black_31")));
		}
		// Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this is 10dp text; the descriptions below use
		// 8dp.
		localTextView.setTextSize(1, 10.0F);
		return localTextView;
	}

	/**
	 * Card for a one-entry list: a vertical stack (orientation 1) of icon, name and description,
	 * rn_dp_264 wide with height wrapping its content. The description is capped at rn_dp_100
	 * wide, so longer text wraps into centered lines.
	 */
	private void addSingleItem(AppIconInfo info) {
		String iconName = info.getIconName();
		LinearLayout localLinearLayout = new LinearLayout(getContext());
		int padding = getDimensionByName("rn_dp_5");
		localLinearLayout.setPadding(padding, padding, padding, padding);
		localLinearLayout.setBackground(getDrawableByName("rn_shape_gray"));
		localLinearLayout.setOrientation(1);
		localLinearLayout.setLayoutParams(
				new LinearLayout.LayoutParams(getDimensionByName("rn_dp_264"), -2));
		localLinearLayout.addView(createIconView(iconName, 0));
		localLinearLayout.addView(createDescription(info.getName()));
		TextView localTextView = new TextView(getContext());
		int descriptionWidth = getDimensionByName("rn_dp_100");
		LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(descriptionWidth, -2);
		localLayoutParams.gravity = 17;
		localTextView.setLayoutParams(localLayoutParams);
		localTextView.setGravity(17);
		localTextView.setText(info.getDescription());
		localTextView.setTextSize(1, 8.0F);
		localLinearLayout.addView(localTextView);
		this.permissionListLayout.addView(localLinearLayout);
	}

	/**
	 * Card for a two-entry list. It has a fixed size of rn_dp_122 by rn_dp_78, with the padding
	 * value reused as start and end margins to space the two cards apart.
	 */
	private void addPairItem(AppIconInfo info) {
		String iconName = info.getIconName();
		LinearLayout localLinearLayout = new LinearLayout(getContext());
		int spacing = getDimensionByName("rn_dp_5");
		localLinearLayout.setPadding(spacing, spacing, spacing, spacing);
		localLinearLayout.setBackground(getDrawableByName("rn_shape_gray"));
		localLinearLayout.setOrientation(1);
		LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(getDimensionByName("rn_dp_122"), getDimensionByName("rn_dp_78"));
		localLayoutParams.setMarginStart(spacing);
		localLayoutParams.setMarginEnd(spacing);
		localLinearLayout.setLayoutParams(localLayoutParams);
		localLinearLayout.addView(createIconView(iconName, 0));
		localLinearLayout.addView(createDescription(info.getName()));
		TextView localTextView = new TextView(getContext());
		// The description wraps its content but keeps rn_dp_10 clear on each side, so long text
		// wraps inside the fixed card width.
		LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(-2, -2);
		int descriptionMargin = getDimensionByName("rn_dp_10");
		localLayoutParams2.setMarginStart(descriptionMargin);
		localLayoutParams2.setMarginEnd(descriptionMargin);
		localLayoutParams2.gravity = 17;
		localTextView.setLayoutParams(localLayoutParams2);
		localTextView.setGravity(17);
		localTextView.setText(info.getDescription());
		localTextView.setTextSize(1, 8.0F);
		localLinearLayout.addView(localTextView);
		this.permissionListLayout.addView(localLinearLayout);
	}

	/**
	 * Card for lists of three or more. It is rn_dp_63 by rn_dp_85 with no padding, so the icon
	 * gets an rn_dp_5 top margin instead to keep it off the card edge.
	 */
	private void addTripleItem(AppIconInfo info) {
		String iconName = info.getIconName();
		LinearLayout localLinearLayout = new LinearLayout(getContext());
		localLinearLayout.setBackground(getDrawableByName("rn_shape_gray"));
		localLinearLayout.setOrientation(1);
		LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(getDimensionByName("rn_dp_63"), getDimensionByName("rn_dp_85"));
		int cardMargin = getDimensionByName("rn_dp_1_5");
		localLayoutParams.setMarginStart(cardMargin);
		localLayoutParams.setMarginEnd(cardMargin);
		localLinearLayout.setLayoutParams(localLayoutParams);
		localLinearLayout.addView(createIconView(iconName, getDimensionByName("rn_dp_5")));
		localLinearLayout.addView(createDescription(info.getName()));
		TextView localTextView = new TextView(getContext());
		// -1 is MATCH_PARENT: the description spans the card at a fixed rn_dp_40 height. Gravity 1
		// (CENTER_HORIZONTAL) keeps its text at the top rather than vertically centered.
		LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(-1, getDimensionByName("rn_dp_40"));
		localLayoutParams2.gravity = 17;
		localTextView.setLayoutParams(localLayoutParams2);
		localTextView.setGravity(1);
		int descriptionPadding = getDimensionByName("rn_dp_2");
		localTextView.setPadding(descriptionPadding, 0, descriptionPadding, 0);
		localTextView.setText(info.getDescription());
		localTextView.setTextSize(1, 8.0F);
		localLinearLayout.addView(localTextView);
		this.permissionListLayout.addView(localLinearLayout);
	}

	/**
	 * Only wires the confirm button, so it must run after initViews has assigned confirmButton.
	 */
	private void findLoadingViews() {
		PermissionClickListener permissionClickListener = new PermissionClickListener();
		this.confirmButton.setOnClickListener(permissionClickListener);
	}

	/**
	 * Looks up the views and fills the texts before the cards are added. With no cached config,
	 * tips2 keeps its layout text, and loadPermissionList returns at once anyway.
	 */
	private void initViews() {
		this.permissionListLayout = (LinearLayout) findViewByName("rn_permission_list_lay");
		this.confirmButton = (TextView) findViewByName("rn_permission_btn_confirm");
		TextView warnPromptsView = (TextView) findViewByName("rn_permission_tv_tips1");
		// The tips1 string resource holds HTML markup, so it is parsed before display.
		warnPromptsView.setText(Html.fromHtml(getContext().getResources().getString(RViewHelper.getStringIdByName("rn_permission_tips1"))));
		SdkInitConfig cache = AppInfoHelper.getAppInfo();
		if (cache == null) {
			loadPermissionList();
			return;
		}
		TextView tips2View = (TextView) findViewByName("rn_permission_tv_tips2");
		// A blank child-protection URL yields an empty string, so that link and its trailing
		// separator drop out of the sentence.
		String childProtect = CommonUtil.isBlank(cache.getChildProtectUrl()) ? ""
				: String.format("<a href='%s'>《儿童隐私保护指引》</a>、", cache.getChildProtectUrl());

		// Fills five slots in order: user agreement, privacy policy, the optional child-protection
		// link, the third-party sharing list and the personal-information list.
		String html = String.format("有关游戏隐私保护详情，请阅读<a href='%s'>《用户协议》</a>和<a href='%s'>《隐私政策》</a>、"+
				"%s<a href='%s'>《第三方信息共享清单》</a>和<a href='%s'>《个人信息收集清单》</a>。", cache.getAgreement(), cache.getPolicy(), childProtect, cache.getShareSdkUrl(), cache.getPersonalInfoUrl());
		HtmlTextHelper.setHtmlTextWithLinks(activity, tips2View, html, "rn_blue_5C", false);
		loadPermissionList();
	}

	/**
	 * Reads the config again rather than taking it from initViews, so it can also be called on its
	 * own. The card style is chosen from the total list size on each pass. For example, a 3-entry
	 * list gives three addTripleItem calls, and a 5-entry list gives five triple cards as well.
	 */
	private void loadPermissionList() {
		SdkInitConfig cache = AppInfoHelper.getAppInfo();
		if (cache == null) {
			return;
		}
		List<AppIconInfo> list = cache.getAppPermissionConfigs();
		// An absent or empty list only logs, which leaves the dialog showing without any cards.
		if ((list == null) || (list.size() == 0)) {
			ReunionLog.error("permissionlist is null!");
			return;
		}
		for (AppIconInfo info : list) {
			if (1 == list.size()) {
				addSingleItem(info);
				continue;
			}
			if (2 == list.size()) {
				addPairItem(info);
				continue;
			}
			addTripleItem(info);
		}
	}

	@Override
	protected void initKeyListener() {
		setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Keycode 4 is KEYCODE_BACK and action 1 is ACTION_UP. Acting only on the release
				// runs onRefuse once per press; the down event falls through as unhandled.
				if ((keyCode == 4) && (event.getAction() == 1)) {
					PermissionDialog.this.closeDialog();
					PermissionDialog.this.listener.onRefuse();
					return true;
				}
				return false;
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An orientation value of 1 selects the layout named rn_permission_land_dialog; any other
		// value uses rn_permission_dialog.
		int orientation = AppInfoHelper.getScreenOrientation();
		int layoutId;
		if (1 == orientation) {
			layoutId = RViewHelper.getLayoutIdByName("rn_permission_land_dialog");
		} else {
			layoutId = RViewHelper.getLayoutIdByName("rn_permission_dialog");
		}
		// setContentView must come before initViews, since findViewByName searches the inflated
		// layout.
		setContentView(layoutId);
		initViews();
		findLoadingViews();
	}

	private class PermissionClickListener implements View.OnClickListener {
		private PermissionClickListener() {
		}

		@Override
		public void onClick(View v) {
			int id = v.getId();
			// A second tap on the same view within ButtonUtils' window is dropped, so onAgree
			// cannot fire twice.
			if (ButtonUtils.isFastDoubleClick(id)) {
				return;
			}
			if (id == PermissionDialog.this.confirmButton.getId()) {
				//在这里设置权限状态
				PermissionHelper.setPermissionFlagEnabled();
				// The flag is stored before closing and calling back, so code run from onAgree
				// already sees permission enabled.
				PermissionDialog.this.closeDialog();
				PermissionDialog.this.listener.onAgree();
			}

		}
	}
}
