/*
 * Integer result codes for a Douyin integration: a payment group from 0 to 4 plus 100, and a
 * general group of non-positive values plus 1.
 */
package com.lanrelor.publisher.core.constant.douyin;

public interface DyErrorCode {
    int ERROR_PAY_NO_OR_LOW_DY = 100;
    int ERROR_PAY_SUCCESS = 0;
    int ERROR_PAY_CANCEL = 1;
    int ERROR_PAY_FAIL = 2;
    int ERROR_PAY_DEALing = 3;
    int ERROR_PAY_PARAM = 4;

    int NO_INSTALL_OR_LOW_VER = 1;
    int SUCCESS = 0;
    int UNKNOWN_ERROR = -1;
    int CANCEL = -2;
    int ERROR_REQUEST = -3;
    int NO_PERMISSION = -4;
    int FILE_PARSE_ERROR = -5;
}
