/*
 * WeChat error codes; NO_OR_LOW_WX and HAS_NOT_INIT_WX share the value 0, and the rest run from 1
 * to 5.
 */
package com.lanrelor.publisher.core.constant.wx;

public interface WxErrorCode {
    int NO_OR_LOW_WX = 0;
    int HAS_NOT_INIT_WX = 0;
    int CANCEL = 1;
    int REJECT = 2;
    int ERROR_PAY_PARAM = 3;
    int ERROR_PAY = 4;
    int ERROR_SHARE = 5;
}
