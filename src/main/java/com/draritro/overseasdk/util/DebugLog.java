/*
 * Writes a debug-level Android log line under a fixed tag for any object while the shared enabled
 * flag is set, rendering arrays element by element and null as the text "null".
 */
package com.draritro.overseasdk.util;

import android.util.Log;

import java.lang.reflect.Array;

public class DebugLog {
    /**
     * Public and static, so one assignment anywhere turns logging off for every caller.
     */
    public static boolean enabled = true;

    public static void log(Object object){
        if(enabled){
            String message;
            if (object == null) {
                message = "null";
            } else {
                Class<?> objectClass = object.getClass();
                if (objectClass.isArray()) {
                    StringBuilder sb = new StringBuilder(objectClass.getSimpleName());
                    sb.append(" [ ");
                    int length = Array.getLength(object);
                    for (int i = 0; i < length; i++) {
                        if (i != 0) {
                            sb.append(", ");
                        }
                        // Array.get boxes primitive elements, so an int[] holding 1 and 2 prints
                        // as "int[] [ 1, 2 ]", while nested arrays use their default toString.
                        sb.append(Array.get(object, i));
                    }
                    sb.append(" ]");
                    message = sb.toString();
                } else {
                    message = object.toString();
                }
            }

            Log.d("acme_sdk", message);
        }
    }
}
