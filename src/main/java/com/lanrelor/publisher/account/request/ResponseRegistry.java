/*
 * Holds two fixed tables keyed by message type: which IResponse class a reply is parsed into, and
 * which types need a current user. Both are filled once in the static initializer and only read
 * afterwards, by the parse step in RequestSender and its check before sending. Several types share
 * one response class, and a type can have a response class without requiring login, but every
 * login-required type listed here also has a response class.
 */
package com.lanrelor.publisher.account.request;

import com.lanrelor.publisher.account.response.AliAuthResponse;
import com.lanrelor.publisher.account.response.BindResponse;
import com.lanrelor.publisher.account.response.ChangePasswordResponse;
import com.lanrelor.publisher.account.response.CheckResponse;
import com.lanrelor.publisher.account.response.CheckUserNameResponse;
import com.lanrelor.publisher.account.response.ExtraResponse;
import com.lanrelor.publisher.account.response.LoginResponse;
import com.lanrelor.publisher.account.response.MobileBindResponse;
import com.lanrelor.publisher.account.response.MobileLoginResponse;
import com.lanrelor.publisher.account.response.PasswordResponse;
import com.lanrelor.publisher.account.response.RealNameResponse;
import com.lanrelor.publisher.account.response.RealNameVerifyResponse;
import com.lanrelor.publisher.account.response.RegisterResponse;
import com.lanrelor.publisher.account.response.SendCodeResponse;
import com.lanrelor.publisher.account.response.TapLoginResponse;
import com.lanrelor.publisher.account.response.UserInfoResponse;
import com.lanrelor.publisher.account.response.VerifyCodeResponse;
import com.lanrelor.publisher.logic.IResponse;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 反序列化映射注册
 */
public class ResponseRegistry {
    /**
     * Unregistered types make the parse in RequestSender return null, which reaches the listener
     * as OPERATE_ERROR even when the server answered.
     */
    private static Map<Integer, Class<? extends IResponse>> responseClasses;
    /**
     * Membership alone decides the login check; a type missing from this set is sent with or
     * without a current user.
     */
    private static Set<Integer> loginRequiredTypes;

    static {
        // 消息类型 -> 响应类
        responseClasses = new HashMap<>();
        // A second put with the same key would silently replace the first, so each type must
        // appear once, as each does here.
        responseClasses.put(2, VerifyCodeResponse.class);
        responseClasses.put(6, SendCodeResponse.class);
        responseClasses.put(7, CheckResponse.class);
        // Types 256 through 260, along with 265, 269, 291 and 293, all parse into LoginResponse.
        responseClasses.put(256, LoginResponse.class);
        responseClasses.put(257, LoginResponse.class);
        responseClasses.put(258, LoginResponse.class);
        responseClasses.put(259, LoginResponse.class);
        responseClasses.put(260, LoginResponse.class);
        responseClasses.put(294, ExtraResponse.class);
        responseClasses.put(262, MobileLoginResponse.class);
        responseClasses.put(263, RealNameResponse.class);
        responseClasses.put(264, RegisterResponse.class);
        responseClasses.put(265, LoginResponse.class);
        responseClasses.put(267, UserInfoResponse.class);
        responseClasses.put(268, PasswordResponse.class);
        responseClasses.put(269, LoginResponse.class);
        responseClasses.put(271, UserInfoResponse.class);
        responseClasses.put(272, ChangePasswordResponse.class);
        responseClasses.put(276, CheckUserNameResponse.class);
        responseClasses.put(277, MobileBindResponse.class);
        responseClasses.put(278, MobileBindResponse.class);
        responseClasses.put(279, MobileBindResponse.class);
        responseClasses.put(280, RealNameResponse.class);
        responseClasses.put(283, AliAuthResponse.class);
        responseClasses.put(284, RealNameVerifyResponse.class);
        responseClasses.put(293, LoginResponse.class);
        responseClasses.put(286, RealNameResponse.class);
        responseClasses.put(287, UserInfoResponse.class);
        responseClasses.put(288, BindResponse.class);
        responseClasses.put(289, UserInfoResponse.class);
        responseClasses.put(290, BindResponse.class);
        responseClasses.put(291, LoginResponse.class);
        responseClasses.put(295, TapLoginResponse.class);
        responseClasses.put(296, UserInfoResponse.class);
        responseClasses.put(309, RealNameResponse.class);
        // Types 309 and 310 share RealNameResponse with 263, 280 and 286.
        responseClasses.put(310, RealNameResponse.class);

        // 需要已登录用户的消息类型
        loginRequiredTypes = new HashSet<>();
        // Changes to this set take effect before any network call: a listed type with no cached
        // user fails at once with ACCOUNT_NEED_LOGIN.
        loginRequiredTypes.add(6);
        loginRequiredTypes.add(7);
        loginRequiredTypes.add(262);
        loginRequiredTypes.add(263);
        loginRequiredTypes.add(264);
        loginRequiredTypes.add(268);
        loginRequiredTypes.add(294);
        loginRequiredTypes.add(271);
        loginRequiredTypes.add(272);
        loginRequiredTypes.add(277);
        loginRequiredTypes.add(278);
        loginRequiredTypes.add(280);
        loginRequiredTypes.add(279);
        loginRequiredTypes.add(283);
        loginRequiredTypes.add(284);
        loginRequiredTypes.add(286);
        loginRequiredTypes.add(287);
        loginRequiredTypes.add(288);
        loginRequiredTypes.add(289);
        loginRequiredTypes.add(290);
        loginRequiredTypes.add(295);
        loginRequiredTypes.add(296);
    }

    /**
     * 获取对应类型的 Response 类。 如果未注册则返回 null。
     */
    public static Class<? extends IResponse> getResponseClass(int msgType) {
        // containsKey followed by get gives the same result as a single get: null for any type not
        // put above.
        if (responseClasses.containsKey(msgType)) {
            return responseClasses.get(msgType);
        }
        return null;
    }

    /**
     * 请求是否需要用户模块合法（包含 openId, openToken）
     */
    public static boolean requiresLogin(int msgType) {
        // Unknown types return false, so they are treated as not needing login.
        return loginRequiredTypes.contains(msgType);
    }
}
