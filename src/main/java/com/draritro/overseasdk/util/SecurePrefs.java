/*
 * Stores strings in a private SharedPreferences file. Each value goes through AesHexCipher's
 * encrypt with a fixed key string before it is written, and through its decrypt after it is read.
 * The cipher is a lazily created static shared by both methods.
 */
package com.draritro.overseasdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SecurePrefs {
    private static AesHexCipher cipher;

    private static SharedPreferences getPrefs(Context context){
        if(context == null){
            return null;
        }

        SharedPreferences sp = context.getSharedPreferences("kkk_sdk_sp", Context.MODE_PRIVATE);

        if(cipher == null){
            cipher = new AesHexCipher();
        }

        return sp;
    }

    /**
     * 根据key读取String类型的数据(解密后返回)
     */
    public static String getString(Context context, String key) {
        if(cipher == null){
            cipher = new AesHexCipher();
        }

        // A null context gives "". A missing key reads as "", which is still passed to decrypt.
        return (getPrefs(context) == null)?"":cipher.decrypt(getPrefs(context).getString(key, ""), "PREFS_AES_KEY_16");
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences sharedPreferences = getPrefs(context);
        if (sharedPreferences != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, cipher.encrypt(value, "PREFS_AES_KEY_16"));
            // commit writes synchronously on the calling thread, and a null context skips the
            // write entirely.
            editor.commit();
        }
    }
}
