/*
 * Integer ids for the SDK's dialog screens, covering login, password, real-name, payment,
 * anti-addiction, mobile-update and account-deletion flows, plus two helpers that pick a style
 * name by id. Ids are not declared in numeric order and leave gaps, so the range check below
 * depends on which values lie between 56 and 65.
 */
package com.lanrelor.publisher.core.constant;

/**
 * SDK对话框类型
 */
public class DialogType {

	public static final int NO_LEFT = 0;                  // 无左上角按钮

	public static final int DEVICE_MOBILE_LOGIN = 1;      // 登录
	public static final int LOGIN_MOBILE = 2;             // 返回左上角提示框-免密登录
	public static final int LOGIN_ACCOUNT = 3;            // 输密登录
	public static final int REGISTER_ACCOUNT = 4;         // 注册
	public static final int SET_PWD_FIRST = 5;            // 首次设置密码
	public static final int FIND_PWD_MOBILE = 6;          // 手机号找回密码
	public static final int FIND_PWD_COMMIT = 7;          // 提交新密码
	public static final int VERIFIED_IDENTITY = 8;        // 实名认证
	public static final int EXCHANGE_ACCOUNT = 9;         // 切换帐号
	public static final int PAY = 10;

	public static final int QUICK_AUTH = 16;
	public static final int BIND_MOBILE = 17;

	public static final int SELECT_PAY_TYPE = 19;
	public static final int PRIVACY = 20;
	public static final int CLIENT_UPDATE = 21;
	public static final int THIRD_LOGIN = 22;
	public static final int SHARE = 23;
	public static final int PERSON_CENTER = 24;           // 个人中心
	public static final int MOBILE_RESET_PWD = 25;        // 手机号修改密码
	public static final int EDIT_PWD = 26;                // 修改密码
	public static final int CHILD_VERIFIED_IDENTITY = 27;
	public static final int CHILD_REST = 28;
	public static final int RESET_MOBILE = 29;            // 修改手机号
	public static final int UPDATE_MOBILE = 30;

	// 充值
	public static final int QR_PAY_TYPE = 257;//二维码支付

	// 绑定CP帐号
	public static final int BIND_CP_USER = 31;
	// 快速认证完成提示
	public static final int QUICK_AUTH_FINISH = 33;

	public static final int MOBILE_UPDATE_CHECK_NEW = 71; // 手机号密码更新-校验新手机号
	public static final int MOBILE_UPDATE_CHECK_OLD = 70; // 手机号密码更新-校验旧手机号

	/* 防沉迷逻辑弹框类型 */
	public static final int RANDOM_SET_MOBILE = 49;     // 随机必弹设置手机号界面
	public static final int RANDOM_UPGRADE = 50;        // 随机必弹实名升级界面
	public static final int ADDICT_LOGOUT_CONFIRM = 52; // 防沉迷登出前确认账号状态弹窗
	public static final int RANDOM_UPGRADE_CONFIRM = 51;// 处于游客状态下，升级确认弹窗
	public static final int INFULL_ADDICT = 53;         // 防沉迷充值弹框
	public static final int VERIFY_ID_SELECT = 54;      // 实名选择弹框，适用未实名状态

	// 账号管理
	public static final int ACCOUNT_MANAGE = 55;

	public static final int RANDOM_UPGRADE_TIP = 67;              // 实名升级挽留弹框

	/**
	 * The mobile-update flow uses ids 68 to 73, declared out of numeric order.
	 */
	public static final int MOBILE_UPDATE_CONFIRM_ACCOUNT_INFO = 69;// 待修改手机账号说明弹框
	public static final int MOBILE_UPDATE_CONFIRM_NO = 68;        // 暂不修改提醒弹框

	public static final int MOBILE_UPDATE_FINISH = 72;            // 手机号密码更新-更新申请信息提交结果页
	public static final int MOBILE_UPDATE_PROCEED = 73;           // 时号码密码更新-实名修改手机号协议
	public static final int LOGIN_MOBILE_PWD = 74;                // 手机号密码登录弹框


	public static final int DEL_ACCOUNT_NOTICE = 56;              // 注销账号申请弹框-注销提示界面
    public static final int DEL_ACCOUNT_SECURITY_CHECK = 64;      // 注销账号申请弹框-安全校验界面
    public static final int DEL_ACCOUNT_FINISH = 65;              // 注销账号申请弹框-完成界面

    /**
     * Inclusive range from 56 to 65. Of the constants here, only DEL_ACCOUNT_NOTICE (56),
     * DEL_ACCOUNT_SECURITY_CHECK (64) and DEL_ACCOUNT_FINISH (65) fall inside it, while
     * ACCOUNT_MANAGE (55) and RANDOM_UPGRADE_TIP (67) fall outside. Any new id from 57 to 63 would
     * also count as account deletion.
     */
    public static boolean isDelAccountDialog(int type) {
    	return type >= 56 && type <= 65;
    }

    /**
     * Returns a style name, not a resource id. Deletion dialogs get the full-screen style, and
     * every other id, including unknown ones, gets the custom dialog style. Example: 64 gives
     * gp_style_full_screen_dialog and 74 gives gp_style_custom_dialog.
     */
    public static String getDialogStyleName(int type) {
    	return isDelAccountDialog(type) ?
				"gp_style_full_screen_dialog" :
				"gp_style_custom_dialog";
	}
}
