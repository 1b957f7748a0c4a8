/*
 * Encrypts strings with AES under a caller-supplied key and encodes the ciphertext as uppercase
 * hex, then reverses both steps to decrypt. encrypt runs getBytes, encryptBytes and toHex; decrypt
 * runs fromHex, decryptBytes and new String. Both public methods print the stack trace and return
 * null when any step throws, such as when AES rejects the key's byte length.
 */
package com.draritro.overseasdk.util;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesHexCipher {
    /**
     * Odd-length or non-hex input makes fromHex throw, and a wrong key or corrupt data makes
     * doFinal throw; either way the result is null.
     */
    public static String decrypt(String str,String key){
        try {
            return new String(decryptBytes(fromHex(str.getBytes()), key));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String toHex(byte[] data) {
        String str = "";
        for (int i = 0; i < data.length; i++) {
            // Masking with 0xFF keeps negative bytes positive: byte -1 gives "ff", and byte 10
            // gives "a", which is padded below to "0A".
            String hex = Integer.toHexString(0xFF & data[i]);
            if (hex.length() == 1) {
                str += "0" + hex;
            } else {
                str += hex;
            }
        }
        return str.toUpperCase();
    }

    private static byte[] encryptBytes(byte[] data,String key) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // The key's default-charset bytes become the raw AES key, so their length must be one AES
        // accepts (16, 24 or 32 bytes) or init throws InvalidKeyException.
        SecretKeySpec k = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, k);
        return cipher.doFinal(data);
    }

    public static String encrypt(String str,String key) {
        try {
            return toHex(encryptBytes(str.getBytes(),key));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * hex字符串转byte数组
     *
     * @param data
     *            hex格式
     * @return byte数组
     */
    private static byte[] fromHex(byte[] data) {
        if (data.length % 2 != 0)
            throw new IllegalArgumentException("非法数据异常!");
        byte s2[] = new byte[data.length / 2];
        for (int i = 0; i < data.length; i+=2) {
            String str = new String(data, i, 2);
            // Each pair of characters is one byte: "FF" parses to 255, which the cast stores as
            // -1.
            byte b = (byte) Integer.parseInt(str, 16);
            s2[i / 2] = b;
        }
        return s2;
    }

    private static byte[] decryptBytes(byte[] b2,String key) throws InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        SecretKeySpec k = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, k);
        return cipher.doFinal(b2);
    }
}
