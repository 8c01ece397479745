package com.lanrelor.publisher.core.constant;

/**
 * 用户注册方式
 */
public class UserRegType {
	
	/** 手机验证码 **/
	public static final int MOBILE_VERIFY = 1;
	/** 账号密码 **/
	public static final int ACCOUNT = 2;
	/** 微信 **/
	public static final int WX = 3;
	/** QQ **/
	public static final int QQ = 4;
	/** 第三方渠道 **/
	public static final int THIRD_CHANNEL = 5;
	/** 随机 **/
	public static final int RANDOM = 6;
	/** TAP **/
	public static final int TAP = 8;
}
