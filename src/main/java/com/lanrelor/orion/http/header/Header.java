package com.lanrelor.orion.http.header;

/**
 * A name/value pair: a request header, or a query parameter when HttpClient builds the URL.
 */
public class Header {
    private final String name;
    private final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }
}
