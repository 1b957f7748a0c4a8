package com.android.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's current network, read from the ConnectivityManager at each init.
 */
public final class NetworkStatus {
    private static NetworkStatus instance;

    public NetworkInfo networkInfo;

    public static void init(Context context) {
        if (instance == null) {
            instance = new NetworkStatus();
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null) {
            // no active network: the wifi entry says "not available"
            info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        }
        instance.networkInfo = info;
    }

    public static NetworkStatus getInstance(Context context) {
        if (instance == null) {
            init(context);
        }
        return instance;
    }
}
