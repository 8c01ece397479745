/*
 * Weibo result codes: 0 for success and negative values for cancel, error and not installed.
 */
package com.lanrelor.publisher.core.constant.weibo;

public interface WbErrorCode {
    int SUCCESS = 0;
    int CANCEL = -1;
    int ERROR = -2;
    int NOT_INSTALL = -3;
}
