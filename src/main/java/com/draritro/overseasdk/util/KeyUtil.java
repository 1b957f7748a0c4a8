package com.draritro.overseasdk.util;

public class KeyUtil {

    public static String buildKey(String helloworld){
        try {
            String nq = new String();
            int l = helloworld.length();
            for (int i = 0; i <= l - 1 && nq.length() < 16; i += 3) {
                nq += helloworld.charAt(i);
            }
            return nq;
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
                newStr += str.charAt(strLen-(1+i));
            }
            return newStr;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
