package com.lanrelor.publisher.core.constant;

/**
 * 用户验证登入方式
 */
public class UserAuthType {
	
	/** 登入 **/
	public static final int LOGIN = 0;
	/** 注册 **/
	public static final int REGISTER = 1;
}
