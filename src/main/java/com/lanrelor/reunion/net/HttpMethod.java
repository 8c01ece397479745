/*
 * Names the two request verbs that HttpTask dispatches on: POST and GET.
 */
package com.lanrelor.reunion.net;

public enum HttpMethod {
    POST,
    GET
}
