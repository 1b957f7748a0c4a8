/*
 * Single-method callback for a string result, used by both handlers here.
 */
package com.draritro.overseasdk.api;

public interface StringCallBack {
    void onResult(String result);
}
