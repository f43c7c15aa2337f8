/*
 * Encrypts and decrypts bytes with the JCE DES cipher, using a key built from a string's bytes. It
 * also wraps that for strings, using Base64 text and the fixed CRYPT_KEY. The string forms catch
 * every exception and return null in its place.
 */
package com.selnotro.baselib.encrypt;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DESCoder2 {
	/**
	 * 加密算法使用DES
	 */
	private static final String DES = "DES";
	private static final String CRYPT_KEY = "YOUR_KEY";

	/**
	 * 加密
	 * 
	 * @param src
	 *            数据源
	 * @param key
	 *            密钥
	 * @return 返回加密后的数据
	 * @throws Exception
	 */
	public static byte[] encrypt(byte[] src, String key) throws Exception {
		//Cipher DES加密使用PKCS5Padding填充方式
		Cipher cipher = Cipher.getInstance(DES);
		// The key's bytes come from the platform default charset, so both sides must use the same
		// charset for decrypt to undo encrypt.
		SecretKeySpec securekey = new SecretKeySpec(key.getBytes(), DES);
		cipher.init(Cipher.ENCRYPT_MODE, securekey);
		return cipher.doFinal(src);
	}

	/**
	 * 解密
	 * 
	 * @param src
	 *            数据源
	 * @param key
	 *            密钥
	 * @return 返回解密后的原始数据
	 * @throws Exception
	 */
	public static byte[] decrypt(byte[] src, String key) throws Exception {
		Cipher cipher = Cipher.getInstance(DES);
		IvParameterSpec zeroIv = new IvParameterSpec(new byte[] { 0x12, 0x34, 0x56, 0x78, (byte) 0x90, (byte) 0xAB, (byte) 0xCD, (byte) 0xEF });
		SecretKeySpec securekey = new SecretKeySpec(key.getBytes(), DES);
		cipher.init(Cipher.DECRYPT_MODE, securekey);
		return cipher.doFinal(src);
	}

	public static final String decrypt(String data) {
		String data2 = null;
        try {
        	// Reverses encrypt(String): the Base64 text is decoded to bytes, decrypted, then
        	// turned back into text with the default charset.
        	data2 = new String(DESCoder2.decrypt(java.util.Base64.getDecoder().decode(data),CRYPT_KEY));		        
		} catch (Exception e) {
			// Malformed Base64, a wrong key, bad padding and a null argument all end up here and
			// give null.
			data2 = null;
		}
	    return data2;
	}

	public static final String encrypt(String data) {
		String str = null;
		try {
			// The result uses the standard Base64 alphabet, which decrypt(String) expects.
			str = java.util.Base64.getEncoder().encodeToString(DESCoder2.encrypt(data.getBytes(), CRYPT_KEY));
		} catch (Exception e) {
			str = null;
		}
	    return str;
	}
}
