/*
 * Provides an account check that always reports success.
 */
package com.lanrelor.publisher.utils;

public class CheckUtil {

	public static boolean checkAccount() {
		return true;
	}

}
