package com.lanrelor.reunion.core.constant;

/**
 * Kind of content to share: text, image or URL.
 */
public enum ShareType {
    WORD,//文本
    IMAGE,//图片
    URL,//网址
}
