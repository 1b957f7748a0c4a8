package com.draritro.overseasdk.api;

import android.app.Activity;
import android.os.Handler;
import android.provider.Settings;

import java.util.UUID;

/**
 * 后台取广告ID, 完成后通知 AdvertisingIdHandler 继续初始化.
 * 没有 Google Play 服务: 用由 ANDROID_ID 派生的设备ID
 */
class AdvertisingIdRunnable implements Runnable {
    final SdkApiClient api;
    final Activity activity;
    final Handler handler;

    AdvertisingIdRunnable(SdkApiClient api, Activity activity, Handler handler) {
        this.api = api;
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        this.api.advertisingId = UUID.nameUUIDFromBytes(String.valueOf(androidId).getBytes()).toString();
        this.handler.sendEmptyMessage(0);
    }
}
