/*
 * Holds headers in the order added; getHeaders hands back the live list itself, not a copy.
 */
package com.lanrelor.orion.http.header;

import java.util.ArrayList;
import java.util.List;

public class HeaderList {
    private List<Header> headers = new ArrayList();

    public HeaderList() {
    }

    public List<Header> getHeaders() {
        return this.headers;
    }

    public void add(Header header) {
        this.headers.add(header);
    }
}
