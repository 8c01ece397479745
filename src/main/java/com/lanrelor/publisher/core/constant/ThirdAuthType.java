package com.lanrelor.publisher.core.constant;

/**
 * 第三方登入类型
 */
public class ThirdAuthType {
	
	/** 微信 **/
	public static final int WX = 3;
	/** QQ **/
	public static final int QQ = 4;
	/** TAP **/
	public static final int TAP = 8;
}
