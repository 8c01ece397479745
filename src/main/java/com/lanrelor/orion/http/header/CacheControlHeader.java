/*
 * Header with the fixed name cache-control; the caller supplies its value.
 */
package com.lanrelor.orion.http.header;

public class CacheControlHeader extends Header {
    public CacheControlHeader(String value) {
        super("cache-control", value);
    }
}
