package com.draritro.overseasdk.util;

import com.jalbenex.payment.util.SignUtil;

public class HashUtil {
    /** 小写十六进制 md5 */
    public static String hash(String str) {
        return SignUtil.md5(str);
    }
}
