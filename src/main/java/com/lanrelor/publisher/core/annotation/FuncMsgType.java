/*
 * Runtime-retained annotation for classes and other types that tags each with an integer message
 * type, readable by reflection.
 */
package com.lanrelor.publisher.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface FuncMsgType {
    int msgType();
}
