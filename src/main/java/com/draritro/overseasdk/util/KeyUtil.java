/*
 * Derives cipher keys and IVs from strings by picking characters and by reversing them.
 */
package com.draritro.overseasdk.util;

public class KeyUtil {

    public static String buildKey(String source){
        try {
            String key = new String();
            int l = source.length();
            // Takes every third character starting at index 0 and stops at 16 characters. A
            // 10-character source gives indices 0, 3, 6 and 9, so 4 characters.
            for (int i = 0; i <= l - 1 && key.length() < 16; i += 3) {
                key += source.charAt(i);
            }
            return key;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String reverse(String str){
        try {
            String newStr = new String();
            int strLen = str.length();
            for (int i=0;i<strLen;i++){
                // Appends characters from the end backwards, so "abc" becomes "cba". A null input
                // is caught and returns null.
                newStr += str.charAt(strLen-(1+i));
            }
            return newStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
