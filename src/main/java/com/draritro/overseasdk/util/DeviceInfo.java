/*
 * Static helpers that read device, network and app-manifest details and return them as strings or
 * ints, mostly falling back to a fixed default when the lookup fails. Hardware values come from
 * Build and system services, and configuration values come from the application's meta-data
 * Bundle. getDeviceSign joins the device id, model and screen size and hashes the result through
 * HashUtil.
 */
package com.draritro.overseasdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

public class DeviceInfo {

    public static String getModel() {
        String Model = "";
        try {
            Model = Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Model;
    }

    public static String getSimOperator(Context mContext) {
        String SimOperator;
        try {
            // A missing or empty operator code, or any exception, yields the fallback "4".
            SimOperator = ((TelephonyManager) mContext
                    .getSystemService(Context.TELEPHONY_SERVICE))
                    .getSimOperator();
            if (SimOperator.length() > 0) {
                return SimOperator;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "4";
    }

    public static String getOsVersion() {
        String Osversion = "";
        try {
            Osversion = Build.VERSION.RELEASE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Osversion;
    }

    public static String getMacAddress(Context mContext) {
        String strMacAddr = "";
        try {
            WifiManager wifiManager = (WifiManager) mContext
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // Any failure along the WifiManager and WifiInfo chain leaves the empty-string
            // default.
            strMacAddr = wifiInfo.getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strMacAddr;
    }

    public static String getDeviceId(Context mContext) {
        String Deviceid = "";
        try {
            // Any exception from the telephony lookup is caught and the empty-string default is
            // returned.
            Deviceid = ((TelephonyManager) mContext
                    .getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            System.out.println(Deviceid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Deviceid;
    }
    /**
     * 功能描述 : 获取位置信息(纬度,经度)，无位置时返回"0,0"
     */
    public static String getLocation(Context context) {

        String net_location;
        try {

            Location location = LocationUtil
                    .getLastLocation(context);
            if (location != null) {

                double latitude = location.getLatitude(); // 纬度

                double lontitude = location.getLongitude(); // 经度

                String lat = String.valueOf(latitude);
                String lon = String.valueOf(lontitude);
                // Each coordinate's decimal string is cut to at most 14 characters, so
                // 37.42199834567891 becomes 37.42199834567. A null location or any exception gives
                // "0,0".
                net_location = lat.substring(0, Math.min(14, lat.length())) + "," + lon.substring(0, Math.min(14, lon.length()));
            } else {
                net_location = "0,0";
            }
        } catch (Exception e) {
            net_location = "0,0";
        }
        return net_location;
    }

    /**
     * 功能描述 : 获取网络类型---------判断当前是否联网
     */
    public static String getNetworkType(Context mContext) {
        String networkType=null;
        try {
            ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo mobile = connectivity.getNetworkInfo(
                    ConnectivityManager.TYPE_MOBILE);
            // A device without a mobile network returns null here, so the mobile branch is skipped
            // instead of throwing.
            State mobil3G = mobile == null ? null : mobile.getState();

            // A null wifi NetworkInfo throws here, and the catch makes the result "4".
            State wifi = connectivity.getNetworkInfo(
                    ConnectivityManager.TYPE_WIFI).getState();

            // Mobile is tested before wifi, so a connected or connecting mobile link wins even
            // when wifi is up. Codes are "1" for the listed UMTS/EVDO/HSDPA subtypes, "2" for any
            // other subtype, "3" for wifi, and "4" for no connection or an error.
            if (mobil3G == State.CONNECTED || mobil3G == State.CONNECTING) {
                int activeType = connectivity.getActiveNetworkInfo()
                        .getSubtype();
                switch (activeType) {
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        networkType = "1";
                        break;
                    default:
                        networkType = "2";
                        break;
                }
            } else if (wifi == State.CONNECTED || wifi == State.CONNECTING) {
                networkType = "3";
            } else {
                networkType = "4";
            }
        } catch (Exception e) {
            e.printStackTrace();
            networkType = "4";
        }
        return networkType;

    }
    /**
     * 功能描述 : 获取分辨率
     */
    public static String getScreenSize(Context mContext) {
        String screen = "";
        WindowManager tWindowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        tWindowManager.getDefaultDisplay().getMetrics(dm);
        // Formatted as width*height, for example 1080*1920. Nothing here is caught, so a failing
        // WindowManager lookup throws to the caller.
        screen = Integer.toString(dm.widthPixels) + "*" + dm.heightPixels;
        return screen;
    }
    /**
     * 获取渠道ID
     */
    public static int getChannelId(Context ctx) {
        // Defaults to 1 when the manifest lacks the entry. Bundle.getInt returns 0 if the entry is
        // not stored as an integer.
        int id = 1;
        PackageManager pm = ctx.getPackageManager();
        try {
            ApplicationInfo ai = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            if (bundle != null && bundle.containsKey("3KWAN_ChanleId")) {
                id = bundle.getInt("3KWAN_ChanleId");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return id;
    }
    /**
     * 获取google_public_key配置
     */
    public static String getGooglePublicKey(Context ctx) {
        String key = "";
        PackageManager pm = ctx.getPackageManager();
        try {
            ApplicationInfo ai = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            if (bundle != null && bundle.containsKey("google_public_key")) {
                // If the meta-data value was parsed as a number, getString yields null instead of
                // the empty default.
                key = bundle.getString("google_public_key");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return key;
    }

    public static String getGameId(Context ctx) {
        String id = "";
        PackageManager pm = ctx.getPackageManager();
        try {
            ApplicationInfo ai = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            if (bundle != null && bundle.containsKey("game_id")) {
                // A numeric manifest value likewise makes getString return null, so callers can
                // see null as well as "".
                id = bundle.getString("game_id");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return id;
    }
    /**
     * 获取签名码
     */
    public static String getDeviceSign(Context mContext) {
        // The three parts are concatenated without separators before hashing. An empty device id
        // still produces a hash of model plus screen size.
        String sign = getDeviceId(mContext) + getModel()
                + getScreenSize(mContext);
        return HashUtil.hash(sign);
    }

    public static int getPlatformChannelId(Context ctx) {
        if (ctx == null) {
            Log.e("123", "ctx == null");
        }
        int id = 0;
        PackageManager pm = ctx.getPackageManager();
        try {
            ApplicationInfo ai = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            if (bundle != null) {
                // getInt returns 0 both when the key is absent and when its value is not an
                // integer, which matches the 0 default.
                id = bundle.getInt("3KWAN_Platform_ChanleId");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return id;
    }

    public static String getChannelIdString(Context ctx) {
        String id = "0";
        PackageManager pm = ctx.getPackageManager();
        try {
            ApplicationInfo ai = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            if(bundle != null){
                if(bundle.containsKey("3KWAN_ChanleId")) {
                    try {
                        // The entry is tried as an integer first. A string-valued entry makes
                        // getInt return 0, which triggers the getString lookup below. For example,
                        // integer 25 gives "25", string abc gives "abc", and an empty string falls
                        // back to "0".
                        id = "" + bundle.getInt("3KWAN_ChanleId");
                    } catch (Exception e) {
                        // not integer
                    }

                    if (TextUtils.isEmpty(id) || id.equals("0")) {
                        id = bundle.getString("3KWAN_ChanleId");
                    }

                    if(TextUtils.isEmpty(id)){
                        id = "0";
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return id;
    }
}
