package com.lanrelor.publisher.core.constant;

/** 
 * 关闭类型
 */
public class CloseType {
    /**
     * The values are used as plain ints, not an enum.
     */
    public static final int CLOSE = 0;    //关闭当前的WebView界面
    public static final int BACK = 1;     //跳转到上一个WebView, 或者返回按钮
    public static final int SKIP = 2;     //跳转到uri指定的链接
}
