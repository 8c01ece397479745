/*
 * Hashes a string's UTF-8 bytes with MD5 and hex-encodes the digest through StringHelper. It
 * returns null after logging when the digest or charset is unavailable, and a null input throws.
 */
package com.lanrelor.reunion.utils;

import com.lanrelor.sdk.core.utils.StringHelper;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Helper {

	public static String encrypt(String str) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(str.getBytes("UTF-8"));
			return StringHelper.toHexString(md5.digest());
		} catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
			ReunionLog.error("[md5 helper failed to encrypt.]", e.getMessage());
		}
		return null;
	}
}
