/*
 * Signs text by appending "&key=" and the key, taking the MD5 of the UTF-8 bytes, and writing the
 * 16-byte digest as 32 lowercase hex characters. Both the encoding step and the hashing step
 * return null on failure instead of throwing.
 */
package com.android.liduoduo.pay;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignHelper {
	private static SignHelper instance = null;

	private SignHelper() {
	}

	public static SignHelper getInstance() {
		if (instance == null) {
			return new SignHelper();
		} else {
			return instance;
		}
	}

	/**
	 * 转换字节为16进制字串
	 * 
	 * @param b
	 *            字节
	 * @return 16进制字串
	 */
	private String byteToHex(byte b) {
		// Widens the signed byte and adds 256 to negatives to get 0..255. For example, byte -1
		// becomes 255, giving m=15 and n=15, which is "ff".
		int ret = b;
		if (ret < 0) {
			ret += 256;
		}
		int m = ret / 16;
		int n = ret % 16;
		return new StringBuilder().append(HEX_DIGITS[m]).append(HEX_DIGITS[n])
				.toString();
	}

	/**
	 * 转换字节数组为16进制字串
	 * 
	 * @param bs
	 *            字节数组
	 * @return 16进制字串
	 */
	private String bytesToHex(byte[] bs) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < bs.length; i++) {
			buf.append(byteToHex(bs[i]));
		}
		return buf.toString();
	}

	/**
	 * 签名
	 * 
	 * @param text要签名的文本
	 * @param key密钥
	 * @return 签名结果
	 */
	public String sign(String text, String key) {
		// For text "a=1" and key "k", the hashed string is "a=1&key=k".
		String src = text + "&key=" + key;
		byte[] srcBytes = null;
		try {
			srcBytes = src.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}

		return md5Digest(srcBytes);
	}

	/**
	 * 对字节数组进行md5签名
	 * 
	 * @param src要签名的数据
	 * @return 签名结果
	 */
	public String md5Digest(byte[] src) {
		MessageDigest alg;
		try {
			alg = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			// Returns null when MD5 is unavailable, and sign passes that null on to its caller.
			return null;
		}
		alg.update(src);
		byte[] digest = alg.digest();

		return bytesToHex(digest);
	}

	private static final String[] HEX_DIGITS = new String[] { "0", "1", "2",
			"3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

}
