/*
 * Result codes paired with message strings: 1000, 1001 and 2009. No lookup maps a code back to a
 * constant.
 */
package com.lanrelor.reunion.core.constant;

public enum  ResultCode2 {
    SUCCESS(1000,"success"),
    REQUEST_ERROR(1001,"网络异常，请稍候重试！"),
    ACCOUNT_NEED_LOGIN(2009,"登录失效")
    ;

    private int code;
    private String message;

    ResultCode2(int code,String message){
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
