package com.jalbetro.es.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.jalbetro.es.and.start.GameHost;
import com.jalbetro.es.and.start.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(GameRunner.class)
public class SmallCallsTest {
    @Test
    public void bridgeCallsAnswerFromTheDeviceManifestAndSdk() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        GameHost host = Play.loggedIn("pilot6", "pw6");
        host.step("call SDKBridge.doCopy AF-INVITE-7731");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("AF-INVITE-7731", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        String mac = ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
        assertEquals(mac, host.step("call SDKBridge.getPackageData mac"));
        assertEquals("356938035643809", host.step("call SDKBridge.getPackageData imei"));
        assertEquals("1", host.step("call SDKBridge.getPackageData apk_version"));
        assertEquals(app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA)
                .metaData.getString("game_id"), host.step("call SDKBridge.getPackageData game_id"));
        assertEquals("", host.step("call SDKBridge.getPackageData no_such_key"));
        assertEquals("1.0.0", host.step("call SDKBridge.getAPKVersionCode"));
        assertEquals("1002", host.step("call SDKManager.getKKKPlatformId"));
        assertEquals("1002", host.step("call SDKManager.getKKKPlatformChildId"));
        host.step("call SDKBridge.setHttpAddress http://pay.airfight.example");
        host.step("call SDKBridge.doRealPay 1 0.99 {\"serverId\":\"7\",\"roleId\":\"r1\",\"roleName\":\"Ace\",\"serverName\":\"S7\","
                + "\"roleLevel\":\"3\",\"vipLevel\":\"0\",\"balance\":\"10\",\"unionName\":\"\"} order-1");
        host.step("wait 500");
        assertTrue(host.output(), host.output().contains("\"notify_url\":\"http:\\/\\/pay.airfight.example\\/3ken\\/rechargeNotify\\/1002\""));
        host.step("call SDKBridge.clearWhenLeft");
        assertTrue(host.output(), host.output().split("clearWhenLeft")[1].contains("[service] com.dornebex.window.FloatWindowService stopped"));
        host.step("call SDKBridge.finishGameOnInitFail");
        assertTrue(host.output(), host.output().split("finishGameOnInitFail")[1].contains("[activity] com.fenlaria.airfight.Airfight finished"));
    }
}
