/*
 * Hashes bytes or a string with MD5 and returns the 16-byte digest as 32 lowercase hex characters,
 * or null if anything throws.
 */
package com.lzx.starrysky.utils;

import java.security.MessageDigest;

public class Md5Utils {

    private static final char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};


    public static String md5Bytes(byte[] bytes) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");//参数就一个 MD5(md5加密)
            digest.update(bytes);
            byte[] digestBytes = digest.digest();//digestBytes就是字节数组太长了,转成字符加数组
            char str[] = new char[16 * 2];
            int k = 0;
            for (int i = 0; i < 16; i++) {
                byte byte0 = digestBytes[i];
                // Each byte gives two characters, high nibble first: byte 0xA3 becomes 'a' then
                // '3'. The & 0xf drops the sign bits that promotion to int adds.
                str[k++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
                str[k++] = HEX_DIGITS[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 字符串 MD5
     */
    public static String md5(String password) {

        try {
            // getBytes uses the platform default charset. A null string throws inside the try and
            // so also yields null.
            return md5Bytes(password.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
