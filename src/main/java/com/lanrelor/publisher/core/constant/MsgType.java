/*
 * Registry that maps numeric message types to the response class used for each. Three entries are
 * added when the class loads, and other modules can add more through initMsgType.
 */
package com.lanrelor.publisher.core.constant;

import com.lanrelor.publisher.logic.IResponse;
import com.lanrelor.publisher.response.AppConfigResponse;
import com.lanrelor.publisher.response.PayActConfigResponse;
import com.lanrelor.publisher.response.ThirdAuthResponse;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** 
 * 请求消息类型，及返回响应类
 */
public class MsgType {
    private static Map<Integer, Class<? extends IResponse>> responseClasses = new HashMap<Integer, Class<? extends IResponse>>();

    static {
        new HashSet<Integer>();
        responseClasses.put(1, AppConfigResponse.class);// 1.App配置客户端信息
        responseClasses.put(304, PayActConfigResponse.class);// 304.验证支付降级配置列表
        responseClasses.put(308, ThirdAuthResponse.class);// 308.第三方登录页面信息
    }

    /**
     * Returns null for any unregistered type: for example, 304 yields PayActConfigResponse and 2
     * yields null.
     */
    public static Class<? extends IResponse> getResponseClass(int msgType) {
        if (responseClasses.containsKey(msgType)) {
            return responseClasses.get(msgType);
        }
        return null;
    }

    /** 依赖的第三方模块可共用此入口初始化消息类型 */
    public static void initMsgType(Map<Integer, Class<? extends IResponse>> elems, Set<Integer> noEncMsg) {
        // Null or empty maps are ignored. Otherwise putAll replaces any class already registered
        // under the same type.
        if (elems != null && elems.size() != 0)
            responseClasses.putAll(elems);
    }
}
