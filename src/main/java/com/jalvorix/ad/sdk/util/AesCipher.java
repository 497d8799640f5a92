/*
 * Encrypts strings with AES/ECB/PKCS5Padding under a static key and returns uppercase hex; decrypt
 * turns such hex back into text. encrypt runs encryptBytes and then toHex, while decrypt runs
 * hexToBytes inside decryptWithKey. When encryption fails, encryptBytes returns null and toHex
 * then throws NullPointerException on buf.length. Decryption failures are rethrown unchanged
 * through sneakyThrow.
 */
package com.jalvorix.ad.sdk.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    private static String fallbackKey = "YOUR_FALLBACKKEY";
    /**
     * getKeyBytes encodes this with the platform default charset. AES accepts only 16, 24 or 32
     * key bytes, so a string of another byte length makes cipher.init throw InvalidKeyException.
     */
    private static String key = "YOUR_16BYTE_KEY!";

    /**
     * 加密
     *
     * @param str 待加密字符串
     * @return 16进制字符串
     */
    public static String encrypt(String str) {
        return toHex(encryptBytes(str, key));
    }

    /**
     * 加密
     *
     * @param str 待加密字符串
     * @param key 密钥
     * @return 加密后byte数据
     */

    @SuppressWarnings("deprecation")
    private static byte[] encryptBytes(String str, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(getKeyBytes(key), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // Plaintext is encoded as UTF-8; decryptWithKey decodes with the platform default
            // charset, which is UTF-8 on Android.
            byte[] from = str.getBytes("utf-8");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            return cipher.doFinal(from);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }

        // Reached only after one of the caught exceptions, so callers get null.
        return null;
    }

    /**
     * byte数组转换为16进制字符串
     *
     * @param buf byte数组
     * @return 16进制字符串
     */
    public static String toHex(byte[] buf) {
        StringBuffer result = new StringBuffer();

        String hex;
        for (int i = 0; i < buf.length; i++) {
            // Masking with 0xFF maps a negative byte into 0..255, e.g. byte -1 gives "ff" rather
            // than "ffffffff". A one-digit result gets a leading zero, so each byte yields exactly
            // two characters, e.g. 10 gives "0a" and then "0A".
            hex = Integer.toHexString(0xFF & buf[i]);

            if (hex.length() == 1) {
                hex = "0" + hex;
            }

            result.append(hex.toUpperCase());
        }

        return result.toString();
    }

    /**
     * 获取key的byte数组，key为空时返回24位的空byte数组
     *
     * @param key 密钥
     * @return byte[]
     */
    private static byte[] getKeyBytes(String key) {
        byte[] src = null;
        if (key != null) {
            src = key.getBytes();
        } else {
            src = new byte[24];
        }
        return src;
    }

    public static byte[] hexToBytes(String str) {
        if (str == null) {
            return null;
        } else {
            int len = str.length();
            // Odd-length text cannot split into byte pairs, so null is returned; an empty string
            // yields an empty array.
            if (len % 2 == 1) {
                return null;
            }

            byte[] b = new byte[len / 2];
            int i = 0;

            while (i != len / 2) {
                // Each two-character slice is parsed in base 16, e.g. "7F" gives 127 and "FF"
                // gives 255, which the cast turns into -1. Non-hex characters throw
                // NumberFormatException.
                b[i] = (byte) Integer.parseInt(str.substring(i * 2, i * 2 + 2), 16);
                ++i;
            }

            return b;
        }
    }

    /**
     * 数据解密的过程
     *
     * @param data 16进制密文
     * @param keyBytes 解密密钥
     * @return 解密后的字符串
     */
    private static String decryptWithKey(String data, byte[] keyBytes) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] result = cipher.doFinal(hexToBytes(data));
            return new String(result);
        } catch (Throwable e) {
            // Any Throwable leaves here without wrapping, including a checked BadPaddingException
            // from a wrong key or corrupted data.
            throw sneakyThrow(e);
        }
    }

    // 不声明受检异常而原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * 解密
     *
     * @param str 待解密字符串
     * @return 解密后的字符串
     */
    public static String decrypt(String str) {
        return decryptWithKey(str, getKeyBytes(key));
    }

}
