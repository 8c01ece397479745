/*
 * Integer result codes for QQ calls; HAS_NOT_INIT and NOT_INSTALL share the value 0.
 */
package com.lanrelor.publisher.core.constant.qq;

public interface QqErrorCode {
    int HAS_NOT_INIT = 0;
    int NOT_INSTALL = 0;
    int CANCEL = 1;
    int ERROR_REQUEST = 2;
    int ERROR_RESPONSE = 3;
    int WARNING = 4;
}
