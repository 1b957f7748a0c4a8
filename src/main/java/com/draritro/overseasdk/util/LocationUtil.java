package com.draritro.overseasdk.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationUtil {
    /** 最近一次已知的位置, 没有时返回 null */
    public static Location getLastLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location result = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (result == null || location.getTime() > result.getTime())) {
                result = location;
            }
        }
        return result;
    }
}
