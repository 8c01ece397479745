/*
 * Header that always carries connection: keep-alive and takes no arguments.
 */
package com.lanrelor.orion.http.header;

public class ConnectionHeader extends Header {
    public ConnectionHeader() {
        super("connection", "keep-alive");
    }
}
