/*
 * Encrypts and decrypts strings with AES under the fixed KEY and carries the ciphertext as
 * uppercase hex. encrypt encrypts the text's default-charset bytes, and bytesToHex writes two hex
 * characters per byte. decrypt reverses this through hexToBytes and builds a String from the
 * plaintext bytes. The other private helpers give hex encoding of strings, key derivation from a
 * seeded SHA1PRNG, and encryption of raw bytes under a caller-supplied key.
 */
package com.jalbenex.payment.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Description: 该类主要用于AES加密/解密
 */
public final class AesCrypto {

    private static final String HEX_CHARS = "0123456789ABCDEF";
    /**
     * These bytes are used directly as the AES key, so their length must be 16, 24 or 32, or
     * cipher.init throws InvalidKeyException.
     */
    private static final String KEY = "YOUR_AES_KEY_16B";

    /**
     * AES加密
     */
    public static String encrypt(String text) throws InvalidKeyException,
        NoSuchAlgorithmException,
        BadPaddingException,
        IllegalBlockSizeException,
        NoSuchPaddingException {
        byte[] bkey = KEY.getBytes();
        // getBytes uses the platform default charset, and decrypt decodes with the default charset
        // too, so both ends need the same charset.
        byte[] bText = text.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(bkey, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(bText);
        return bytesToHex(encrypted);
    }

    /**
     * AES解密
     */
    public static String decrypt(String text) throws InvalidKeyException,
        NoSuchAlgorithmException, BadPaddingException,
        IllegalBlockSizeException, NoSuchPaddingException {
        byte[] bkey = KEY.getBytes();
        // The input must be hex whose bytes form whole cipher blocks; otherwise parsing or doFinal
        // throws.
        byte[] bText = hexToBytes(text);
        SecretKeySpec skeySpec = new SecretKeySpec(bkey, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] decrypted = cipher.doFinal(bText);
        return new String(decrypted);
    }

    /**
     * Turns each byte of the string's default-charset encoding into two uppercase hex digits.
     * Negative bytes are lifted by 256 first, so byte -1 becomes 255 and gives "FF".
     */
    private static String encodeHex(String str) {
        final byte[] input = str.getBytes();
        final StringBuilder output = new StringBuilder(input.length * 2);
        final int A = 0xF;
        int bLeft;
        int bRight;
        for (final byte b : input) {
            if (b < 0) {
                bLeft = b + 256 >> 4 & A;
                bRight = b + 256 & A;
            } else {
                bLeft = b >> 4 & A;
                bRight = b & A;
            }
            output.append(HEX_CHARS.charAt(bLeft)).append(HEX_CHARS.charAt(bRight));
        }
        return output.toString();
    }

    private static String hexToString(String str) {
        return new String(hexToBytes(str));
    }

    /**
     * 16进制数字字符串转byte数组
     * @param hex:16进制数字字符串
     * @return byte[]
     */
    private static byte[] hexToBytes(String hex) {
        int m = 0;
        int n = 0;
        // Division floors, so an odd-length input silently drops its last character.
        int byteLen = hex.length() / 2; // 每两个字符描述一个字节
        byte[] ret = new byte[byteLen];
        for (int i = 0; i < byteLen; i++) {
            m = i * 2 + 1;
            n = m + 1;
            // Parses characters 2i and 2i+1 as base 16. The cast keeps the low 8 bits, so "FF"
            // gives 255 and is stored as byte -1. Non-hex characters throw NumberFormatException.
            int intVal = Integer.valueOf(hex.substring(i * 2, n), 16);
            ret[i] = Byte.valueOf((byte) intVal);
        }
        return ret;
    }

    private static void appendHex(StringBuffer sb, byte b) {
        final int A = 0xF;
        // The shift sign-extends negative bytes, but masking with 0xF still picks the right
        // nibble: byte -16 gives "F" and then "0".
        sb.append(HEX_CHARS.charAt(b  >> 4 & A)).append(HEX_CHARS.charAt(b & A));
    }

    /**
     * 对密钥key进行处理
     */
    private static byte[] deriveKey(byte[] key) throws NoSuchAlgorithmException {
        // Builds a 128-bit AES key from a KeyGenerator whose randomness comes from a SHA1PRNG
        // seeded with key before first use.
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
        sr.setSeed(key);
        kgen.init(128, sr);
        SecretKey skey = kgen.generateKey();
        byte[] derivedKey = skey.getEncoded();
        return derivedKey;
    }

    /**
     * byte数组加密
     */
    private static byte[] encryptBytes(byte[] rawKey, byte[] text) throws InvalidKeyException,
        NoSuchAlgorithmException, BadPaddingException,
        IllegalBlockSizeException, NoSuchPaddingException {
        // Same steps as encrypt, but with the caller's raw key bytes and binary input and output.
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(text);
        return encrypted;
    }

    /**
     * 把二进制转化为大写的十六进制
     */
    private static String bytesToHex(byte[] buf) {
        // A null buffer yields an empty string instead of an exception.
        String result = "";
        if (buf != null) {
            StringBuffer strbuf = new StringBuffer(buf.length * 2);
            for (int i = 0; i < buf.length; i++) {
                appendHex(strbuf, buf[i]);
            }
            result = strbuf.toString();
        }
        return result;
    }

    /**
     * byte数组解密
     */
    private static byte[] decryptBytes(byte[] rawKey, byte[] text) throws InvalidKeyException,
        NoSuchAlgorithmException, BadPaddingException,
        IllegalBlockSizeException, NoSuchPaddingException {
        // rawKey must hold the same bytes that were used to encrypt, or doFinal usually fails with
        // BadPaddingException.
        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] decrypted = cipher.doFinal(text);
        return decrypted;
    }
}
