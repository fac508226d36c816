/*
 * Turns the Base64 text the server sends for a gift code back into UTF-8 text, using DES with a
 * fixed built-in key. getCipher is public, so code that encrypts codes can build a cipher with the
 * same key and mode.
 */
package com.le.legamesdk.activity.giftbag.decrypt;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 礼包码的DES加解密（服务器下发Base64编码的密文）
 * 
 */
public class DES {

	private static final byte[] KEY = "LeGame23".getBytes();

	public static String decryptDES(String encrypted) throws Exception {
		// Bad Base64, bad padding or a different key each surface as an exception to the caller.
		return new String(getCipher(Cipher.DECRYPT_MODE).doFinal(
				Base64.decode(encrypted, Base64.DEFAULT)), "UTF-8");
	}

	public static Cipher getCipher(int mode) throws Exception {
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(mode, new SecretKeySpec(KEY, "DES"));
		return cipher;
	}
}
