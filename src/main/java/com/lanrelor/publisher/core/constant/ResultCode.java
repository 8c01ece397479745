/*
 * Maps numeric response codes to Chinese user-facing messages, grouped by range: 1000s for basic
 * request outcomes, 2000s for account and login, 2100s for app and channel, 3000s for orders and
 * 9000s for server faults. Once the constants are built, the static block indexes them by code.
 * getShowMsg uses that index to turn a raw code into display text. It passes a message through
 * only for codes from 2000 up to 9000, returns the network-error text for other known codes, and
 * returns an empty string for codes that are not defined.
 */
package com.lanrelor.publisher.core.constant;

import java.util.HashMap;
import java.util.Map;

public enum ResultCode {
	//基本
	 SUCCESS(1000, "请求成功"),
	 PARAM_ERROR(1001, "请求参数有误"),
	 SIGN_ERROR(1002, "签名信息错误"),

	 OPERATE_ERROR(1004, "网络异常，请稍后重试"),

	 //登入错误
	 ACCOUNT_NEED_LOGIN(2009, "登录失效"),
	 USER_NAME_IS_NULL(2000, "请输入账号"),
	 USER_NAME_TOO_SHORT(2001, "账号长度不能小于6位"),
	 USER_NAME_TOO_LONG(2002, "账号长度不能大于14位"),
	 USER_NAME_FIRST_LETTER(2003, "账号必须以字母开头"),
	 USER_NAME_FORMAT_INFO(2004, "账号只能包含字母和数字"),
	 USER_NAME_OR_MOBILE_IS_NULL(2005, "请输入账号"),
	 USER_NAME_FORMAT_ERROR(2006, "账号格式错误"),
	 ACCOUNT_PWD_IS_NULL(2007, "请输入密码"),
	 ACCOUNT_PWD_FORMAT_ERROR(2008, "密码格式错误"),
	 MOBILE_IS_NULL(2009, "请输入手机号"),
	 MOBILE_FORMAT_ERROR(2010, "手机号格式错误"),
	 REAL_NAME_IS_NULL(2011, "请输入真实姓名"),
	 REAL_NAME_FORMAT_ERROR(2012, "姓名格式错误"),
	 ID_CARD_IS_NULL(2013, "请输入身份证号"),
	 ID_CARD_FORMAT_ERROR(2014, "身份证号格式错误"),
	 PARSE_BIRTHDAY_FAIL(2015, "出生日期解析失败"),
	 
	 ACCOUNT_REGISTERED(2016, "账号已被注册，请重新设置"),
	 
	 ACCOUNT_NOT_EXIST(2017, "账号不存在"),
	 
	 ACCOUNT_HAS_BANNED(2018, "账号已被封禁"),
	 
	 ACCOUNT_CODE_INVALID(2020, "code已失效，换取用户信息失败"),
	 ACCOUNT_PWD_ERROR(2021, "密码错误"),
	 MOBILE_VALID_CODE_NULL(2022, "请输入短信验证码"),
	 MOBILE_VALID_CODE_ERROR(2023, "验证码错误"),
	 MOBILE_VALID_CODE_SEND_FAIL(2024, "短信发送失败"),
	 MOBILE_VERIFY_CODE_FAIL(2025, "校验短信验证码异常"),
	 UNKNOWN_MSG_TYPE(2026, "验证码类型有误"),
	 MOBILE_VERIFY_CODE_HAD_SEND(2027, "短信验证码已发送，请勿频繁操作"),
	 TOKEN_GET_MOBILE_FAIL(2028, "一键登录获取手机号失败"),
	 
	 
	 USER_ACCESS_TOKEN_NULL(2030, "账号登录授权码为空"),
	 USER_ACCESS_TOKEN_ERROR(2031, "账号登录授权码错误"),
	 USER_OAUTH_NOT_EXIST(2032, "未查询到账号授权信息"),
	 USER_HAS_AUTHEN(2033, "账号已完成实名认证"),
	 ACCOUNT_HAS_BIND_MOBILE(2034, "账号已绑定手机号码"),
	 ACCOUNT_HAS_SET_PWD(2035, "账号已设置密码"),
	 
	 USER_EXTRA_NOT_EXIST(2036, "未查询到用户附属信息"),
	 WE_CHAT_AUTH_ERROR(2037, "微信code授权失败"),
	 CHECK_IDENTITY_FAIL(2038, "该实名信息无效，请修改后重试"),
	 MOBILE_HAS_BIND_OTHER(2039, "该手机号已绑定其他账号"),
	 
	 MOBILE_NOT_REG(2040, "手机号未注册"),
	 RESET_PWD_OFTEN(2041, "密码设置频繁，请1小时后重试"),
	 QQ_AUTH_FAIL(2042, "QQ用户登录授权失败"),
	 QQ_USER_INFO_ERROR(2043, "获取手QQ登录用户信息失败"),
	 QQ_AUTH_OPENID_IS_NULL(2044, "QQ用户登录授权参数openId为空"),
	 QQ_AUTH_ACCESS_TOKEN_IS_NULL(2045, "QQ用户登录授权参数accessToken为空"),
	 WE_CHAT_AUTH_CODE_IS_NULL(2046, "微信登录授权code为空"),
	 
	 SDK_VERSION_IS_NULL(2047, "渠道授权SDK版本为空"),
	 SDK_VERSION_NOT_EXISTS(2048, "渠道授权SDK版本不存在"),
	 CHANNEL_AUTH_FAIL(2049, "渠道授权失败"),
	 
	 APP_NOT_EXIST(2101, "应用信息不存在"),
	 CHANNEL_NOT_EXIST(2102, "发行渠道不存在"),
	 PCK_CONFIG_NOT_EXIST(2103, "应用发行包配置不存在"),
	 
	 
	 
	 //订单相关
	 ORDER_NOT_EXIST(3000, "订单编号不存在"),	
	 ORDER_CENTER_NAKE_EXCEPTION(3001, "请求充值中心下单失败"),	
	 ORDER_CENTER_INFULL_FAIL(3002, "充值失败"),	
	 INFULL_TYPE_NOT_EXIST(3003, "充值类型不存在"),	
	 ORDER_HAS_EXIST(3004, "订单已存在"),	
	 
	 
	 SYSTEM_SERVER_ERROR(9000, "服务器内部错误，请稍后再试或者联系技术"),
	 API_NOT_EXIST(9001, "请求接口不存在"),
	 API_METHOD_ERROR(9002, "请求方式错误"),
	 CLIENT_MSG_TYPE_ERROR(9003, "客户端请求消息类型有误"),
	 
	 ;
	
	private final int code;
	/**
	 * Public and final, so callers can read the text directly or through getMessage.
	 */
	public final String message;

	/**
	 * Filled once from values() in declaration order. Codes are expected to be unique: when two
	 * constants share a code, the earlier one is kept, so 2009 maps to
	 * ACCOUNT_NEED_LOGIN, not MOBILE_IS_NULL.
	 */
	private static Map<Integer, ResultCode> elemMap = new HashMap<>();

	static {
		// Enum constants are created before this block runs, so values() already holds all of them
		// here.
		ResultCode[] codes = ResultCode.values();
		for (ResultCode code : codes) {
			if (!elemMap.containsKey(code.getCode())) {
				elemMap.put(code.getCode(), code);
			}
		}
	}

	ResultCode(int code, String message) {
		this.code = code;
		this.message = message;
	}

	/**
	 * 获取对应错误码的提示信息，未知错误码返回空串，
	 * 业务范围外的错误码统一返回网络异常提示
	 */
	public static String getShowMsg(int msgCode) {
		// A code that no constant defines, such as 5000, stops at the null check below and yields
		// an empty string.
		ResultCode code = elemMap.get(msgCode);
		if(code == null) {
			return "";
		}
		// The range runs from 2000, the code of USER_NAME_IS_NULL, up to but not including 9000:
		// 2017 returns "账号不存在", while SUCCESS (1000), SIGN_ERROR (1002) and API_NOT_EXIST (9001)
		// all return the OPERATE_ERROR message.
		if (msgCode >= USER_NAME_IS_NULL.code && msgCode < SYSTEM_SERVER_ERROR.code) {
			return code.message;
		}
		return OPERATE_ERROR.message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
