/*
 * Builds and checks MD5 request signatures. buildSignString sorts the data entries with
 * EntryComparator, joins their values and appends the secret. md5 hashes that into lowercase hex.
 * buildSignedParams URL-encodes params into key=value& pairs and appends the signature, and
 * verifySignature recomputes the hash and compares it.
 */
package com.jalbenex.payment.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Description: 签名加密工具
 */
public final class SignUtil {

    /**
     * 对传来的字符串进行MD5
     */
    public static String md5(String source) {
        StringBuffer buf = new StringBuffer();
        // On any exception this fixed message is returned in place of a hash.
        String s = "MD5加密失败";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(source.getBytes());
            byte tmp[] = md.digest();
            buf = new StringBuffer("");
            for (int i = 0; i < tmp.length; i++) {
                int value = tmp[i];
                // Adding 256 maps signed bytes to 0..255, and values below 16 get a leading zero
                // so every byte gives two digits; byte 10 gives "0a".
                if (value < 0) {
                    value += 256;
                }
                if (value < 16) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(value));
            }
        } catch (Exception e) {
            return s;
        }
        s = buf.toString();
        return s;
    }

    /**
     * 按排序后的顺序拼接参数值并追加secret
     */
    public static String buildSignString(Map data, String secret) {
        // The raw Map is treated as String entries, so a non-String value makes the cast below
        // throw ClassCastException.
        List<Map.Entry<String, String>> infoIds =
                new ArrayList<Map.Entry<String, String>>(data.entrySet());

        Collections.sort(infoIds, new EntryComparator());
        StringBuffer data_value = new StringBuffer();

        for (int j = 0; j < infoIds.size(); j++) {
            String value = (String) infoIds.get(j).getValue();
            // Null values and the literal text "null" add nothing: sorted values "a", null, "b"
            // with secret "s" give "abs".
            if (value != null && !value.equals("null")) {
                data_value.append(value);
            }
        }

        data_value.append(secret);
        return data_value.toString();
    }

    /**
     * 生成签名串
     */
    public static String buildSignedParams(Map data,
            Map params,
            String secret) throws UnsupportedEncodingException {

        String signString = buildSignString(data, secret);
        StringBuffer pairs = new StringBuffer();

        Set<Map.Entry<String, String>> entrySet = params.entrySet();
        // Pairs follow the params map's iteration order, while the signature covers only data and
        // secret. A value "x y" is encoded as "x+y".
        for (Map.Entry<String, String> entry : entrySet) {
            pairs.append(entry.getKey() + "="
                + URLEncoder.encode(entry.getValue(), "utf-8") + "&");
        }
        String signature = md5(signString);
        pairs.append("signature=" + signature);
        return pairs.toString();
    }

    /**
     * 验证签名是否正确
     */
    public static boolean verifySignature(Map data, String secret, String signatureWanted) {
        String signString = buildSignString(data, secret);

        String signature = md5(signString);
        // Written only when Logger.DEBUG is true.
        Logger.error("=== verify Signature ==", signature + "==" + signatureWanted);
        // The comparison is case-sensitive, so signatureWanted must be lowercase hex.
        return signature.equals(signatureWanted);
    }

    /**
     * Same sort as buildSignString, returned as a raw list of entries.
     */
    private static List sortedEntries(Map paramsMap) {
        List params = (List) new ArrayList(paramsMap.entrySet());
        Collections.sort(params, new EntryComparator());

        return params;
    }

}
