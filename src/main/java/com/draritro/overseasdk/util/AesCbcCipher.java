/*
 * Encrypts strings with AES in CBC mode and hex-encodes the result, and reverses both steps to
 * decrypt. The IV is the key string reversed. Plaintext is zero-padded to the block size because
 * the cipher runs with no padding. toHex and fromHex convert between ciphertext bytes and
 * uppercase hex text.
 */
package com.draritro.overseasdk.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCbcCipher {
    public static String encrypt(String data,String key){
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            int blockSize = cipher.getBlockSize();
            byte[] bytes = data.getBytes();
            int plaintextLength = bytes.length;
            // Zero padding up to the next multiple of the block size, which is 16 for AES: 20
            // bytes gives 20 + (16 - 4) = 32, and an exact multiple is left unchanged.
            if (plaintextLength % blockSize != 0) {
                plaintextLength = plaintextLength + (blockSize - (plaintextLength % blockSize));
            }

            byte[] plaintext = new byte[plaintextLength];
            System.arraycopy(bytes, 0, plaintext, 0, bytes.length);

            // Key bytes and the reversed-key IV use the default charset. CBC needs a 16-byte IV,
            // so only a 16-byte key gets past init, and any failure makes encrypt return null.
            SecretKeySpec keyspec = new SecretKeySpec(key.getBytes(), "AES");

            String iv = KeyUtil.reverse(key);
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivSpec);

            byte[] encrypted = cipher.doFinal(plaintext);
            return toHex(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将二进制转换成16进制
     * @param buf 二进制
     * @return 返回16进制
     */
    public static String toHex(byte buf[]) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < buf.length; i++) {
            // Masking with 0xFF maps a negative byte such as -1 to 255 ("FF"), and a one-digit
            // value such as 10 is left-padded to "0A".
            String s = Integer.toHexString((buf[i] & 0xFF));
            if (s.length() == 1) {
                s = '0' + s;
            }
            sb.append(s.toUpperCase());
        }
        return sb.toString();
    }

    public static byte[] fromHex(String src) {
        if (src.length() < 1)
            return null;
        // Each pair of characters forms one byte, so "1F" gives 1*16 + 15 = 31. An odd trailing
        // character is ignored, an empty string returns null, and a non-hex digit throws
        // NumberFormatException.
        byte[] encrypted = new byte[src.length() / 2];
        for (int i = 0; i < src.length() / 2; i++) {
            int h = Integer.parseInt(src.substring(i * 2, i * 2 + 1), 16);// 取出高4位
            int l = Integer.parseInt(src.substring(i * 2 + 1, i * 2 + 2), 16);// 取出低4位
            encrypted[i] = (byte) (h * 16 + l);
        }
        return encrypted;
    }

    public static String decrypt(String data,String key) {

        try {
            byte[] bytes = AesCbcCipher.fromHex(data);
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            SecretKeySpec keyspec = new SecretKeySpec(key.getBytes(), "AES");
            String iv = KeyUtil.reverse(key);
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, keyspec, ivSpec);

            byte[] original = cipher.doFinal(bytes);

            // Strips the trailing NUL characters added by encrypt's zero padding. Any failure,
            // including bad hex, returns an empty string.
            return new String(original).replaceAll("\0+$", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
