/*
 * Media source ids; only the value 1 is defined.
 */
package com.lanrelor.publisher.core.constant;

/** 
 * 媒体ID定义
 */
public class MediaId {
    public static final int TOU_TIAO = 1;
}
