package com.jalbetro.es.and;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;

import com.draritro.overseasdk.CommonOverSdkManger;
import com.draritro.overseasdk.api.CommonSdkCallBack;
import com.draritro.overseasdk.api.UserInfo;
import com.draritro.overseasdk.entry.CommonSdkShareInfo;
import com.efun.sdk.entrance.EfunSDK;
import com.jalbetro.es.and.start.GameHost;
import com.jalbetro.es.and.start.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Channel 1001: the SDKBridge jobs through EfunAdapter and the Efun SDK stand-in. */
@RunWith(GameRunner.class)
public class Channel1001Test {
    private static GameHost loggedIn() throws Exception {
        GameHost host = Play.started(1001);
        host.step("call SDKBridge.doLogin");
        host.step("wait 1500");
        return host;
    }

    @Test
    public void initStartsEfunWithAdsAndLifecycleIsForwarded() throws Exception {
        GameHost host = Play.started(1001);
        String out = host.output();
        assertTrue(out, out.matches("(?s).*D/Efun: onCreate.*D/Efun: ads\n.*D/Efun: ads wall.*initOnFinish:: 0.*"));
        Activity game = host.top();
        Instrumentation lifecycle = new Instrumentation();
        lifecycle.callActivityOnPause(game);
        lifecycle.callActivityOnStop(game);
        lifecycle.callActivityOnRestart(game);
        lifecycle.callActivityOnStart(game);
        lifecycle.callActivityOnResume(game);
        shadowOf(game).callOnActivityResult(9001, -1, null);
        out = host.output();
        assertTrue(out, out.matches("(?s).*D/Efun: onPause.*D/Efun: onStop.*D/Efun: onRestart.*D/Efun: onStart.*D/Efun: onResume"
                + ".*D/Efun: onActivityResult 9001 -1.*"));
        host.step("call SDKBridge.doExitGame");
        assertTrue(host.output(), host.output().contains("[return] 1"));
    }

    @Test
    public void loginSignsInTheDeviceUserThroughTheSdkServer() throws Exception {
        String out = loggedIn().output();
        assertEquals("efun", UserInfo.getInstance().loginType);
        assertTrue(out, out.contains("[SdkApiServer] user/user_login -> {\"code\":0"));
        assertTrue(out, out.contains("[Lua] onSDKLoginSuccessNew({\"platformId\":\"3ken\",\"platformUrl\":\"\\/3ken\\/login\",\"userid\":\""
                + UserInfo.getInstance().userId + "\""));
    }

    @Test
    public void cancelledLoginFailsWithoutTheSdkMessage() throws Exception {
        GameHost host = Play.started(1001);
        EfunSDK.nextLoginCode = "1101";
        host.step("call SDKBridge.doLogin");
        host.step("wait 1000");
        assertFalse(host.output(), host.output().contains("onSDKLoginSuccessNew"));
        assertEquals(-1, UserInfo.getInstance().statusCode);
        assertTrue(ShadowToast.showedToast("Login failed. Please try again."));
        assertFalse(ShadowToast.showedToast("login cancelled"));
    }

    @Test
    public void refusedLoginShowsTheSdkMessage() throws Exception {
        GameHost host = Play.started(1001);
        EfunSDK.nextLoginCode = "1003";
        host.step("call SDKBridge.doLogin");
        host.step("wait 1000");
        assertFalse(host.output(), host.output().contains("onSDKLoginSuccessNew"));
        assertTrue(ShadowToast.showedToast("login failed (1003)"));
        assertTrue(ShadowToast.showedToast("Login failed. Please try again."));
    }

    @Test
    public void switchAccountSettingsAndLogoutClearTheSession() throws Exception {
        GameHost host = loggedIn();
        int before = host.output().length();
        host.step("call SDKBridge.doReLogin");
        host.step("wait 1500");
        String out = host.output().substring(before);
        assertTrue(out, out.matches("(?s).*D/Efun: logout.*\\[Lua\\] onSDKLoginSuccessNew\\(.*"));
        host.step("call SDKBridge.showAccountCenter");
        host.step("click button1");
        assertEquals("", UserInfo.getInstance().userId);
        host.step("call SDKBridge.doLogin");
        host.step("wait 1500");
        host.step("call SDKBridge.doLogout");
        assertEquals("", UserInfo.getInstance().oldUserId);
        assertTrue(host.output(), host.output().endsWith("[Lua] onSDKLogoutSuccess(nodata)\n"));
    }

    @Test
    public void roleDataReachesTheSdkServerAndEfunPlatform() throws Exception {
        GameHost host = loggedIn();
        String role = "{\"role_id\":\"r9\",\"role_name\":\"Kite\",\"role_level\":\"12\",\"server_id\":\"2\",\"server_name\":\"S2\","
                + "\"vip_level\":\"0\",\"balance\":\"40\"}";
        host.step("call SDKBridge.doSubmitData 1 " + role);
        host.step("call SDKBridge.doSubmitData 3 " + role);
        host.step("wait 1000");
        String out = host.output();
        String user = " user " + UserInfo.getInstance().oldUserId + " role r9 server 2";
        assertTrue(out, out.contains("[SdkApiServer] user/role_login -> {\"code\":0"));
        assertTrue(out, out.contains("D/Efun: platform status 1:" + user));
        assertTrue(out, out.contains("D/Efun: platform status 103:" + user));
    }

    @Test
    public void payGoesToEfunWithTheSdkOrderAndStaysUnpaid() throws Exception {
        GameHost host = loggedIn();
        host.step("call SDKBridge.doRealPay 1 1.99 {\"serverId\":\"2\",\"roleId\":\"r9\",\"roleName\":\"Kite\",\"serverName\":\"S2\","
                + "\"sRechid\":\"gas\",\"roleLevel\":\"13\",\"vipLevel\":\"0\",\"balance\":\"40\",\"unionName\":\"\"} e1");
        host.step("wait 1500");
        String out = host.output();
        assertTrue(out, out.contains("[SdkApiServer] pay/order -> {\"code\":0"));
        assertTrue(out, out.matches("(?s).*D/Efun: pay gas 1.99 for order \\w+ unpaid.*"));
        assertFalse(out, out.contains("onSDKPayDone"));
    }

    @Test
    public void shareTrackingAndCustomerServiceReachEfun() throws Exception {
        GameHost host = loggedIn();
        final List<String> special = new ArrayList<String>();
        final CommonSdkCallBack game = UserInfo.getInstance().callBack;
        UserInfo.getInstance().callBack = new CommonSdkCallBack() {
            public void initOnFinish(String m, int c) { game.initOnFinish(m, c); }
            public void loginOnFinish(String m, int c) { game.loginOnFinish(m, c); }
            public void ReloginOnFinish(String m, int c) { game.ReloginOnFinish(m, c); }
            public void logoutOnFinish(String m, int c) { game.logoutOnFinish(m, c); }
            public void chargeOnFinish(String m, int c) { game.chargeOnFinish(m, c); }
            public void exitViewOnFinish(String m, int c) { game.exitViewOnFinish(m, c); }
            public void SpecialOnFinish(String m) { special.add(m.replace(" ", "")); game.SpecialOnFinish(m); }
        };
        Activity game1 = host.top();
        File picture = new File(game1.getFilesDir(), "shot.png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(picture.toPath(), bytes);
        for (int type = 0; type < 3; type++) {
            CommonSdkShareInfo info = new CommonSdkShareInfo();
            info.setShareType(type);
            info.setContentURL("http://game.example/s" + type);
            info.setImageURL("http://img.example/s.png");
            info.setLocalImageURL(type == 1 ? picture.getPath() : new File(game1.getFilesDir(), "gone.png").getPath());
            CommonOverSdkManger.getInstance().efunShare(game1, info);
        }
        File copy = new File(game1.getExternalCacheDir(), "twitter_share.png");
        assertArrayEquals(bytes, Files.readAllBytes(copy.toPath()));
        assertEquals(3, special.size());
        assertTrue(special.get(0), special.get(0).contains("\"isFinish\":\"true\",\"event\":\"103\",\"platformChanleId\":\"1001\""));
        assertTrue(special.get(1), special.get(1).contains("\"isFinish\":\"true\",\"event\":\"103\""));
        assertTrue(special.get(2), special.get(2).contains("\"isFinish\":\"false\",\"event\":\"103\""));
        assertTrue(host.output(), host.output().contains("to twitter with " + copy.getPath() + ": shared"));
        CommonOverSdkManger.getInstance().efunTrackingEvent(game1, "level_up");
        CommonOverSdkManger.getInstance().efunCustomerServices(game1);
        assertTrue(host.output(), host.output().contains("D/Efun: event level_up"));
        assertTrue(host.output(), host.output().contains("D/Efun: customer service"));
    }
}
