/*
 * Integer codes 1 to 7 for the destinations a share can target, each a distinct value.
 */
package com.lanrelor.publisher.core.constant;

/**
 * 分享途径
 */
public class GaiaShareWay {
	public static final int WECHAT_FRIEND = 1;
	public static final int WECHAT_PYQ = 2;
	public static final int QQ_FRIEND = 3;
	public static final int QQ_ZONE = 4;
	public static final int SINA_WB = 5;

	public static final int DY_PUBLISH = 6;
	public static final int TAP_TAP = 7;
}
