/*
 * Reads device identifiers and locale once, through init, into static fields, then copies them
 * into URLs, request parameter lists, HTTP headers and a JSON object. Every method shares that
 * static state, so init must run first; before it, the ids are empty strings, the API level is 0
 * and the locale fields hold "en" and "US". buildDeviceJson issues a short token that verifyToken
 * can check again. The remaining methods split URLs into host, path and query parts.
 */
package com.jalbenex.payment.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Description: 该类主要用于获取当前手机设备的基本信息，包含系统类型，版本号等
 */
public final class DeviceInfo {

    /**
     * Both token methods take an 8-character slice of this string at an offset chosen by the
     * token, so it must be long enough for offsets up to 246.
     */
    private static final String TOKEN_SALT = "YOUR_TOKEN_SALT";
    public static final String SDK_VERSION = "1.2.0";
    /**
     * These start empty and are filled only by init; init puts fifteen zeros in place of any id it
     * cannot read.
     */
    private static String imei = "";
    private static String imsi = "";
    private static String phoneId = "";
    private static String androidId = "";
    private static String serialNo = "";
    private static int apiLevel = 0;
    private static String language = "en";
    private static String country = "US";

    public static final int VERSION_CODE = 1;
    public static final int ERROR_CODE = -9999;

    /**
     * Set once by init and never reset, so later init calls keep the first values.
     */
    private static boolean initialized = false;

    /**
     * 检查sdk是否有效
     */
    private static boolean verifyToken(String token) {
        JSONObject json;
        try {
            json = new JSONObject(token);
            if (json.has("sdk") && json.has("token")) {
                String sdk = json.getString("sdk");
                String newToken = json.getString("token");
                // Everything except the last 8 characters is read as a hexadecimal offset, e.g.
                // "15" + 8 characters gives offset 21.
                String startStr = newToken.substring(0, newToken.length() - 8);
                int start = Integer.parseInt(startStr, 16);
                // Rebuilds the same salt slice that buildDeviceJson used, then compares the last 8
                // characters of its MD5 result with the token's tail.
                String salt = TOKEN_SALT.substring(start, start + 8);
                String lastEightChar = SignUtil.md5(salt + sdk);
                int len = lastEightChar.length();
                String sub = lastEightChar.substring(len - 8);
                String last = newToken.substring(newToken.length() - 8);
                if (sub.equals(last)) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Bad JSON, a non-hex prefix or an offset out of range all end up here as false.
            return false;
        }
        return false;
    }

    /**
     * 获取host地址
     */
    private static String extractHost(String url) {
        if (url == null || "".equals(url)) {
            return "";
        }
        String temp = url.replaceAll("http://", "");
        int index = temp.indexOf('/');
        temp = temp.substring(0, index);
        return temp;
    }

    /**
     * 获取请求路径并去掉参数部分信息
     */
    private static String extractPath(String url) {
        if (url == null || "".equals(url)) {
            return "";
        }
        String temp = url.replaceAll("http://", "");
        int startIndex = temp.indexOf('/');
        // Returns everything after the first '/' once the scheme is removed, query string
        // included.
        temp = temp.substring(startIndex + 1);
        return temp;
    }

    /**
     * 填充设备相关信息
     */
    private static String appendDeviceParams(String url) {

        // Each id is appended only if its key is not already in the URL, so calling this twice
        // adds nothing; the check needs a leading '&', so a key placed directly after '?' is not
        // found.
        if (url.indexOf("&sjid") < 0) {
            url += "&sjid=" + phoneId;
        }

        if (url.indexOf("&imei") < 0) {
            url += "&imei=" + imei;
        }

        if (url.indexOf("&imsi") < 0) {
            url += "&imsi=" + imsi;
        }

        return url;
    }

    /**
     * 用参数生成新的路径
     */
    private static String buildUrl(String url) {
        //给URL添加一个参数
        if (url.indexOf("?") < 0) {
            // Adds a filler parameter so that every later "&key=value" follows an existing query.
            url += "?y=b";
        } else if (url.endsWith("?")) {
            url += "y=b";
        }

        if (url.indexOf("&sjid") < 0) {
            url += "&sjid=" + phoneId;
        }

        if (url.indexOf("&imei") < 0) {
            url += "&imei=" + imei;
        }

        if (url.indexOf("&imsi") < 0) {
            url += "&imsi=" + imsi;
        }

        // Logs the full URL, device ids included, at error level.
        Logger.error("==getURLWithParams== ", "=>" + url);
        return url;
    }

    /**
     * 确保url带有参数部分
     */
    private static String ensureQueryMarker(String url) {

        if (url.indexOf("?") < 0) {
            url += "?y=b";
        } else if (url.endsWith("?")) {
            url += "y=b";
        }
        return url;
    }

    /**
     * 将路径上的参数解析到map中返回
     */
    public static Map parseQueryParams(String url) {
        Map params = new HashMap();
        url = url.trim();
        String queryString = null;

        // 首先以“?”分割字符串并提取url中不带“?”以后的部分保存到queryString中
        String array[] = url.split("[?]");
        // Only the text between the first and second '?' is parsed; a URL without '?' gives an
        // empty map.
        if (url.length() > 1 && array.length > 1 && array[1] != null) {
            queryString = array[1];
        }

        // 以“&” 进一步分割queryString
        if (queryString != null) {
            String parameters[] = queryString.split("[&]");
            // 循环以“=”提取参数键值对
            for (String parameter : parameters) {
                // A value that contains '=' is cut at its first '=', e.g. "a=b=c" stores a -> b.
                String keyValue[] = parameter.split("[=]");
                if (keyValue.length > 1) {
                    //以键值对的形式保存到一个Map中
                    params.put(keyValue[0], keyValue[1]);
                } else {
                    // A key without '=' is stored with an empty value, and empty pieces from "&&"
                    // are skipped; a repeated key keeps its last value.
                    if (!"".equals(keyValue[0])) {
                        // 参数如果仅有键没有键值的情况下
                        params.put(keyValue[0], "");
                    }
                }
            }
        }
        // 返回参数键值对
        return params;
    }

    /**
     * 截取路径端部的参数信息
     */
    private static String extractQuery(String url) {
        url = url.trim();
        String queryString = null;

        // 首先以“?”分割字符串并提取url中不带“?”以后的部分保存到queryString中
        String array[] = url.split("[?]");
        // Returns null rather than an empty string when there is no query part.
        if (url.length() > 1 && array.length > 1 && array[1] != null) {
            queryString = array[1];
        }

        return queryString;
    }

    /**
     * 获取设备的IMEI信息
     */
    private static String getDeviceImei(TelephonyManager telephony) {
        String imei = null;
        try {
            // Without the phone-state permission this throws SecurityException, which is treated
            // the same as having no IMEI.
            imei = telephony.getDeviceId();
        } catch (SecurityException e) {
            // no phone state permission: as without an IMEI
        }
        if (imei == null || "".equals(imei)) {
            // Missing ids become fifteen zeros, so callers always get a non-empty string.
            imei = "000000000000000";
        } else {
            // Ids longer than 18 characters are cut to their first 18.
            if (imei.length() > 18) {
                imei = imei.substring(0, 18);
            }
        }
        return imei;
    }

    /**
     * 往请求中添加设置信息，sjid，imei，imsi
     */
    private static HttpUriRequest addHeaders(HttpUriRequest method, Header[] additionalHeaders) {
        if (method != null) {
            method.addHeader("sjid", phoneId);
            method.addHeader("imei", imei);
            method.addHeader("imsi", imsi);
        }
        // Extra headers are added after the three device headers.
        if (additionalHeaders != null
                && additionalHeaders != null && additionalHeaders.length > 0) {
            for (Header ah : additionalHeaders) {
                method.addHeader(ah);
            }
            return method;
        } else {
            return method;
        }
    }

    /**
     * 往请求中添加关于设备的相关参数
     */
    private static void addDeviceParams(List mParams) {
        mParams.add(new BasicNameValuePair("sjid", phoneId));
        mParams.add(new BasicNameValuePair("imei", imei));
        mParams.add(new BasicNameValuePair("imsi", imsi));
    }

    /**
     * 往请求中添加信息
     */
    private static void addDeviceHeaders(HttpUriRequest httpRequest) {
        httpRequest.addHeader("sjid", phoneId);
        httpRequest.addHeader("imei", imei);
        httpRequest.addHeader("imsi", imsi);
    }

    /**
     * 获取设备的serial number
     */
    private static String getSerialNumber() {
        String serial = "000000000000000";

        try {
            // SystemProperties is not public API, so it is reached by reflection; any failure
            // keeps the zero default.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            // The second argument is the default that the lookup returns when the property is
            // unset.
            serial = (String) (get.invoke(c, "ro.serialno", serial));
        } catch (Exception ignored) {
            // IGNORED
        }

        return serial;
    }

    /**
     * 获取设备的型号
     */
    private static String getDeviceModel() {
        String phoneId = "";

        try {
            Field field = android.os.Build.class.getField("MODEL");
            // MODEL is read through reflection; spaces become underscores so the value can be
            // placed in a URL as it stands.
            phoneId = (String) field.get(new android.os.Build());
            if (phoneId != null) {
                phoneId = phoneId.replaceAll(" ", "_");
            }
        } catch (Exception ignored) {
            // IGNORED
        }

        if (TextUtils.isEmpty(phoneId)) {
            phoneId = "unknown";
        }

        return phoneId;
    }

    /**
     * 判断当前设备信息是否拉取
     */
    private static boolean isInitialized() {
        return initialized;
    }

    /**
     * 生成一个包含设备信息的json
     */
    public static JSONObject buildDeviceJson() {

        JSONObject json = new JSONObject();

        try {
            json.put("sdk", DeviceInfo.SDK_VERSION);
            json.put("phoneId", phoneId);
            json.put("imei", imei);
            json.put("androidId", androidId);
            json.put("serialNo", serialNo);
            json.put("imsi", imsi);
            json.put("androidAPILevel", apiLevel);

            // Gives 0..238; values up to 16 are raised by 16, so the offset is always 16..238 and
            // always prints as two hex digits, e.g. 5 becomes 21, written "15".
            int sSum = new Random().nextInt(239);
            if (sSum <= 16) {
                sSum = sSum + 16;
            }
            // Salt is the 8 characters at the offset; the token is the offset in hex followed by
            // the last 8 characters of MD5(salt + SDK_VERSION).
            String salt = TOKEN_SALT.substring(sSum, sSum + 8);
            String lastEightChar = SignUtil.md5(salt + DeviceInfo.SDK_VERSION);
            int len = lastEightChar.length();
            String sub = lastEightChar.substring(len - 8);
            String token = Integer.toHexString(sSum) + sub;
            // Any failure leaves the JSON with only the fields added so far and no token.
            json.put("token", token);
        } catch (Exception e) {
        }

        return json;
    }

    private static String getPhoneId() {
        return phoneId;
    }

    private static String getCountry() {
        return country;
    }

    /**
     * 添加附带的消息头
     */
    private static void addHeaderArray(HttpUriRequest method, Header[] headers) {
        if (headers != null && headers.length > 0) {
            for (Header ah : headers) {
                method.addHeader(ah);
            }
        }
    }

    /**
     * 从上下文中抽取一系列的设备信息
     */
    public static boolean init(Context context) {
        // Returns true at once after the first success, without touching the context.
        if (DeviceInfo.initialized) {
            return DeviceInfo.initialized;
        }
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        phoneId = getDeviceModel();
        imei = getDeviceImei(telephonyManager);
        try {
            // getSubscriberId may return null or throw without permission; both cases are filled
            // in later with zeros.
            imsi = telephonyManager.getSubscriberId();
        } catch (SecurityException e) {
            // no phone state permission: as without an IMSI
        }
        String mAndroidid = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(mAndroidid)) {
            mAndroidid = "000000000000000";
        }
        androidId = mAndroidid;
        serialNo = getSerialNumber();
        if (TextUtils.isEmpty(imsi)) {
            imsi = "000000000000000";
        }
        apiLevel = Build.VERSION.SDK_INT;
        // Country and language come from the default locale at init time and are not updated if
        // that locale changes later.
        country = Locale.getDefault().getCountry();
        language = Locale.getDefault().getLanguage();
        DeviceInfo.initialized = true;
        return DeviceInfo.initialized;
    }

    private static String getAndroidId(Context context) {
        // Reads the id again on each call and does not touch the cached androidId field.
        String mAndroidid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(mAndroidid) ? "000000000000000" : mAndroidid;
    }
}
