package com.lanrelor.publisher.core.helper.http;

/**
 * Methods RequestHelper can send.
 */
public enum HttpMethod {
    POST,
    GET
}
