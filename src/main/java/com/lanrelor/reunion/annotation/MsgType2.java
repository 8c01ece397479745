/*
 * Runtime-retained marker that attaches an integer message number to a type declaration.
 */
package com.lanrelor.reunion.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记类型对应的消息号
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MsgType2 {
    int msgType();
}
