/*
 * Reads and writes strings in private SharedPreferences files, where the key argument names the
 * file rather than an entry. JSON goes under the fixed entry "json", and other strings go under an
 * entry name the caller supplies.
 */
package com.jalbenex.payment.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Description: 偏好设置工具类
 */
public final class PrefsUtil {

    public static final String PREF_NAME = "molSDK";
    public static final String PHONE_INFO_KEY = "mol_phone_info";
    public static final String PHONE_KEY = "mol_phone";
    public static final String PHONE_NUM_KEY = "mol_phone_num";

    public static final String PHONE_NUM_ALT_KEY = "mol_phone_num";
    public static final String CARRIER_CODE_KEY = "mol_carrid_code";
    public static final String EMAIL = "mol_email";
    public static final String EMAIL_KEY = "mol_email_key";


    private static void saveJson(Context context, String key, String json) {
        SharedPreferences.Editor editor = context.getSharedPreferences(key, Context.MODE_PRIVATE).edit();
        editor.putString("json", json);
        // commit writes synchronously and returns whether it succeeded; that result is ignored
        // here.
        editor.commit();
    }

    private static String loadJson(Context context, String key, String defaultValue) {
        // The caller supplies the value returned when no JSON entry exists yet.
        return context.getSharedPreferences(key, Context.MODE_PRIVATE).getString("json", defaultValue);
    }

    private static void saveString(Context context, String key, String value, String valueKey) {
        SharedPreferences.Editor editor = context.getSharedPreferences(key, Context.MODE_PRIVATE).edit();
        editor.putString(valueKey, value);
        editor.commit();
    }

    private static String loadString(Context context, String key, String valueKey) {
        // A missing entry reads as "", so an absent value and a stored empty value look the same.
        return context.getSharedPreferences(key, Context.MODE_PRIVATE).getString(valueKey, "");
    }
}
