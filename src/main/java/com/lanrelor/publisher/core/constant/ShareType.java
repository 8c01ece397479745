/*
 * Integer codes marking shared content as text, image or link.
 */
package com.lanrelor.publisher.core.constant;

public class ShareType {
	
	/** 文字类型 */
	public static final int WORD = 1;
	
	/** 图片类型 */
	public static final int IMG = 2;
	
	/** 链接 */
	public static final int URL = 3;
}
