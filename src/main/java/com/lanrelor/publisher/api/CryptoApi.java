package com.lanrelor.publisher.api;

import com.lanrelor.publisher.sm4.Sm4Engine;

import java.io.InputStream;

/**
 * Entry point for decrypting strings with the loaded white-box tables
 *
 */
public class CryptoApi
{
	/**
	 * Private constructor; the only instance is the holder's INSTANCE.
	 */
	private CryptoApi() {
	}

	private static class InstanceHolder
	{
		private static final CryptoApi INSTANCE = new CryptoApi();
	}

	/**
	 * The holder class is initialised on first call, so the instance is created lazily.
	 */
	public static CryptoApi getInstance() {
		return InstanceHolder.INSTANCE;
	}

	/**
	 * decrypt a hex-encoded ciphertext
	 *
	 * @param ciphertext
	 * @param charset
	 * @return plaintext
	 */
	public String decrypt(String ciphertext, String charset) {
		// Delegates to the shared engine, so loadKey must have run first.
		String plaintext = Sm4Engine.getInstance().decrypt(ciphertext, charset);
		return plaintext;
	}

	/**
	 * load the decryption tables from the given key stream
	 *
	 * @param keyFileInputStream, the stream of the key file
	 */
	public void loadKey(InputStream keyFileInputStream) {
		Sm4Engine.getInstance().loadKey(keyFileInputStream);
	}
}
