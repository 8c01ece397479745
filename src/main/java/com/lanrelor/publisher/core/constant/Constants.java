/*
 * Shared string keys for request parameters, response fields, cached entries and screen extras,
 * plus numeric length limits used when checking user input. The key strings are the literal names
 * written and read, so changing a value changes the name itself.
 */
package com.lanrelor.publisher.core.constant;

/**
 * 常量定义
 */
public class Constants {
	public final static String DEFAULT_CHARSET_NAMEc = "UTF-8"; // 默认编码名称

	public static final String GAIA_POP_COORDINATE = "gaiaPopCoordinate";// 弹窗坐标
	public static final String GAIA_CACHE_KEY_HISTORY_USER_AUTH = "historyUserAuth";// 历史登录的用户授权信息
	/**
	 * Thirty days expressed in hours: 30 * 24 = 720.
	 */
	public static final int DEFAULT_HOURS_LIMIT_CACHE_REAL_NAME = 30 * 24;// 默认限制短时实名的时间

    public static final int GAIA_CHANNEL_ID = 1;

	// SDK请求的参数
	public static final String KEY_NEED_LOGIN_FLAG = "needLoginFlag";// 是否需要登录、游戏传递标记
	public static final String KEY_MOBILE = "mobile";
	public static final String KEY_DIALOG_TYPE = "dialogType";// 弹窗类型
	public static final String KEY_BEHAVE_TYPE = "behaveType";// 行为类型
    public static final String KEY_VERIFY_KEY = "verifyKey";
	public static final String KEY_VERIFY_TYPE = "verifyType";
    public static final String KEY_CD = "verifyCd";// 验证码
	public static final String KEY_REG_TYPE = "regType";// 注册类型
	public static final String KEY_DIALOG_RATE = "dialogRate";
	public static final String KEY_SHOW_NAME = "showName";// 展示名称
	public static final String KEY_CP_USER_ID = "cpUserId";// 游戏角色id
	public static final String KEY_EXCHANGE_ACCOUNT = "ifExchangeAccount";// 是否换号
	public static final String KEY_USER_NAME = "userName";// 分区后的时候统一账号
	public static final String KEY_THIRD_LOGIN_TYPE = "thirdLoginMsgType";
	public static final String KEY_AGE = "age";// 年龄
	public static final String INTENT_EXTRA_ENFORCE = "enforce";

	// 服务端响应字段
	public static final String KEY_ENCRYPT = "gaia";// 加密响应数据Key
	public static final String KEY_PAY_INFULL_DATA = "infullData";// 充值参数


	// App层静态参数
    public static final int SEND_MESSAGE_WAIT = 60;// 默认发送短信时间
	/**
	 * Real name, password and account lengths come in min/max pairs: real names 2 to 16, passwords
	 * 6 to 16, accounts 6 to 14.
	 */
	public static final int REAL_NAME_MIN_LEN = 2;// 实名最小长度
	public static final int REAL_NAME_MAX_LEN = 16;// 实名最大长度
	public static final int PWD_MIN_LEN = 6;// 密码最小长度
	public static final int PWD_MAX_LEN = 16;// 密码最大长度
	public static final int ACCOUNT_MIN_LEN = 6;// 账号最小长度
	public static final int ACCOUNT_MAX_LEN = 14;
    public static final int ID_CARD_LEN_15 = 15;// 身份证号15位
    public static final int ID_CARD_LEN_18 = 18;// 身份证号18位
    /**
     * Mobile numbers have 11 digits and verification codes have 4, alongside the default SMS wait
     * value of 60.
     */
    public static final int MOBILE_LEN = 11;// 手机号长度
    public static final int VERIFY_CODE_LEN = 4;// 验证码长度

	public static final String DIALOG_RATE = "mDialogRate";// 内存或固定值保存，以快递弹窗悬浮比例
	/**
	 * FROM_TYPE and TARGET_TYPE work as a pair: one records which dialog opened the pay screen,
	 * the other which dialog to return to.
	 */
	public static final String FROM_TYPE = "fromDialog"; // 用于标记充值界面来源
	public static final String TARGET_TYPE = "targetDialog"; // 用于标记返回界面类型
	public static final String INFULL_TYPE = "infullType"; // 充值渠道类型
	public static final int TAP_SECONDARY_CHANNEL_ID = 100025;

	public static final String WEB_VIEW_URL = "webViewUrl";// WebView 加载URL
	public static final String WEB_VIEW_ENABLE_JS = "webViewEnableJs";// 是否开启加载URL时支持JavaScript

	// 授权请求重试次数
	public static final int gp_RETRY_TIMES = 3;
}
