/*
 * Regexes for a 15-digit IMEI and a 12-character alphanumeric MAC without separators.
 */
package com.lanrelor.reunion.validation;

public enum IdPattern {
    IMEI("^[0-9]{15}$"),
    MAC("^[A-Za-z0-9]{12}$");

    private String regex;

    IdPattern(String regex) {
        this.regex = regex;
    }

    public String getRegex() {
        return regex;
    }
}
