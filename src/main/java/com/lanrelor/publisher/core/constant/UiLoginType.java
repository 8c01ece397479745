package com.lanrelor.publisher.core.constant;

/**
 * UI界面调用登入类型
 */
public class UiLoginType {
	
	/** 账号 **/
	public static final int ACCOUNT = 2;
	/** 微信 **/
	public static final int WX = 3;
	/** QQ **/
	public static final int QQ = 4;
	/** TAP **/
	public static final int TAP = 6;
	/** 随机 **/
	public static final int RANDOM = 7;
}
