package com.lanrelor.publisher.account.service;

import java.util.regex.Pattern;

/**
 * The characters a password may hold; callers check its length (6 to 16) first.
 */
public class PasswordValidator {

    /**
     * Letters, digits and the printable ASCII symbols; no spaces, no other characters.
     */
    private static final Pattern FORMAT = Pattern.compile("^[\\x21-\\x7E]+$");

    public static boolean isValidFormat(String password) {
        return password != null && FORMAT.matcher(password).matches();
    }

    /**
     * Same rule as isValidFormat.
     */
    public static boolean isValid(String password) {
        return isValidFormat(password);
    }
}
