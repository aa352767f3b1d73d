/*
 * Computes the MD5 digest of a string's platform-default-charset bytes and returns it as 32
 * lowercase hex characters, or null if the digest cannot be produced.
 */
package com.android.liduoduo.util;

import java.security.MessageDigest;

public class Md5Util {

	public final static String md5(String s) {
        // 用来将字节转换成 16 进制表示的字符
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f' };
        String result = null;
        try {
            byte[] strTemp = s.getBytes();
            // 使用 MD5 创建 MessageDigest 对象
            MessageDigest mdTemp = MessageDigest.getInstance("MD5");
            mdTemp.update(strTemp);
            byte[] md = mdTemp.digest();
            int j = md.length;
            char hex[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                // The masks strip the sign extension of negative bytes. For byte 0xA5, b >>> 4 &
                // 0xf yields 0xA and b & 0xf yields 0x5, so the pair written is "a5".
                byte b = md[i];
                // 将每个字节转换为两个十六进制字符
                hex[k++] = hexDigits[b >>> 4 & 0xf];
                hex[k++] = hexDigits[b & 0xf];
            }
            result = new String(hex);
        } catch (Exception e) {
        }
        return result;
    }
}
