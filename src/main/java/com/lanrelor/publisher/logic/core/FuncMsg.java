/*
 * Base class for function-specific request payloads. Subclasses supply their signing parameters
 * and their JSON form, and the message type is read from a FuncMsgType annotation on the subclass.
 */
package com.lanrelor.publisher.logic.core;

import com.lanrelor.publisher.core.annotation.FuncMsgType;

import java.util.Map;

import org.json.JSONObject;

/**
 * 功能消息体，所有功能消息都需要继承此类
 */

public abstract class FuncMsg {
    /**
     * 获取消息参数
     *
     * @return 返回请求签名参数
     */
    public abstract Map<String, Object> getSignParams();

    public int getMsgType() {
        // Reads the annotation from the runtime subclass; if none is found, the type is 0.
        FuncMsgType funcMsgType = this.getClass().getAnnotation(FuncMsgType.class);
        if (funcMsgType != null) {
            return funcMsgType.msgType();
        }
        return 0;
    }

    /**
     * 转换成json字符串
     */
    public String toJSONString() {
        return toJsonObject().toString();
    }

    /**
     * 转成JSON对象
     */
    public JSONObject toJsonObject() {
        // The default payload is empty; subclasses override this to send their fields.
        return new JSONObject();
    }
}
