package com.jalbetro.es.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.draritro.overseasdk.CommonOverSdkManger;
import com.draritro.overseasdk.api.UserInfo;
import com.jalbetro.es.and.start.GameHost;
import com.jalbetro.es.and.start.GameRunner;
import com.jc.overseasdk.JCSdkManager;
import com.jc.overseasdk.api.JCSdkCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

import standin.SdkApiServer;

/** Channel 1000: the SDKBridge jobs through JcAdapter and the JC SDK stand-in. */
@RunWith(GameRunner.class)
public class Channel1000Test {
    private static final String ROLE = "{\"role_id\":\"r1\",\"role_name\":\"Ace\",\"role_level\":\"3\",\"server_id\":\"7\","
            + "\"server_name\":\"S7\",\"vip_level\":\"1\",\"balance\":\"100\"}";

    private static GameHost loggedIn() throws Exception {
        GameHost host = Play.started(1000);
        host.step("call SDKBridge.doLogin");
        host.step("wait 1500");
        return host;
    }

    @Test
    public void initHandsTheServerConfigToTheSdkAndActivityResultsFollow() throws Exception {
        GameHost host = Play.started(1000);
        String out = host.output();
        assertTrue(out, out.contains("I/JCSdk: init: products [gas], service http://h5.gamesite.example/service?"));
        assertTrue(out, out.contains("initOnFinish:: 0"));
        shadowOf(host.top()).callOnActivityResult(64206, -1, null);
        assertTrue(host.output(), host.output().contains("I/JCSdk: activity result 64206 -1"));
    }

    @Test
    public void loginSignsInTheDeviceGuestThroughTheSdkServer() throws Exception {
        String out = loggedIn().output();
        assertEquals("guest", UserInfo.getInstance().loginType);
        assertTrue(out, out.contains("[SdkApiServer] user/user_login -> {\"code\":0"));
        assertTrue(out, out.contains("[Lua] onSDKLoginSuccessNew({\"platformId\":\"3ken\",\"platformUrl\":\"\\/3ken\\/login\",\"userid\":\""
                + UserInfo.getInstance().userId + "\""));
    }

    @Test
    public void loginDataWithoutItsIdsOrARefusedOrEmptyServerAnswerEndsInAFailedLogin() throws Exception {
        GameHost host = loggedIn();
        // the JC SDK's login data lacks the user id and token: the last session's must not sign in
        ((JCSdkCallBack) ReflectionHelpers.getField(JCSdkManager.getInstance(), "callBack")).loginOnFinish("{\"loginType\":\"guest\"}", 0);
        host.step("wait 1500");
        assertEquals(-1, UserInfo.getInstance().statusCode);
        // the SDK server refuses the login, or answers it without its data
        for (String reply : new String[]{"{\"code\":3,\"msg\":\"refused\"}", "{\"code\":0,\"msg\":\"success\"}"}) {
            host.step("call SDKBridge.doLogin");
            host.step("wait 1500");
            assertEquals(0, UserInfo.getInstance().statusCode);
            SdkApiServer.loginReply = reply;
            host.step("call SDKBridge.doLogin");
            host.step("wait 1500");
            SdkApiServer.loginReply = null;
            assertEquals(reply, -1, UserInfo.getInstance().statusCode);
            assertEquals(reply, "", UserInfo.getInstance().userId);
        }
    }

    @Test
    public void accountCenterReloginAndLogoutReachLua() throws Exception {
        GameHost host = loggedIn();
        host.step("call SDKBridge.showAccountCenter");
        assertTrue(host.output(), host.output().contains("I/JCSdk: account center of user " + UserInfo.getInstance().userId));
        int before = host.output().length();
        host.step("call SDKBridge.doReLogin");
        assertTrue(host.output(), host.output().substring(before).contains("[Lua] onSDKLogoutSuccess(nodata)"));
        before = host.output().length();
        host.step("call SDKBridge.doLogout");
        assertTrue(host.output(), host.output().substring(before).contains("[Lua] onSDKLogoutSuccess(nodata)"));
    }

    @Test
    public void exitViewOfTheInitialisedSdkEndsInOnSdkExitGame() throws Exception {
        GameHost host = loggedIn();
        host.step("call SDKBridge.doExitGame");
        String out = host.output();
        assertTrue(out, out.contains("[return] 0"));
        assertTrue(out, out.contains("[dialog] android.app.AlertDialog | Exit the game?"));
        host.step("click button1");
        assertTrue(host.output(), host.output().contains("[Lua] onSdkExitGame(exit)"));
    }

    @Test
    public void roleDataReachesTheSdkServerAndTheSdk() throws Exception {
        GameHost host = loggedIn();
        host.step("call SDKBridge.doSubmitData 1 " + ROLE);
        host.step("wait 1000");
        String out = host.output();
        assertTrue(out, out.contains("[SdkApiServer] user/role_login -> {\"code\":0"));
        assertTrue(out, out.contains("I/JCSdk: extend data: role r1 (Ace, level 3) on server 7 S7, money 100"));
    }

    @Test
    public void payChargesTheSdkOrderUnpaidUnlessTheSdkSaysPaid() throws Exception {
        GameHost host = loggedIn();
        String pay = "call SDKBridge.doRealPay 1 6.0 {\"serverId\":\"7\",\"roleId\":\"r1\",\"roleName\":\"Ace\",\"serverName\":\"S7\","
                + "\"sRechid\":\"gas\",\"roleLevel\":\"3\",\"vipLevel\":\"1\",\"balance\":\"100\",\"unionName\":\"\"} g1";
        host.step(pay);
        host.step("wait 1500");
        String out = host.output();
        assertTrue(out, out.contains("[SdkApiServer] pay/order -> {\"code\":0"));
        assertTrue(out, out.matches("(?s).*I/JCSdk: charge \\{\"orderId\":\"\\w+\",\"productId\":\"gas\",\"amount\":600\\} unpaid.*"));
        assertFalse(out, out.contains("onSDKPayDone"));
        host.step("wait 3000");
        JCSdkManager.setNextChargePaid(true);
        host.step(pay);
        host.step("wait 1500");
        assertTrue(host.output(), host.output().contains("[Lua] onSDKPayDone(pay done)"));
    }

    @Test
    public void shareLikeInviteAndEventsReachTheSdkAndLua() throws Exception {
        GameHost host = loggedIn();
        host.step("call SDKBridge.doShareApp {\"sImgPath\":\"http://img.example/s.png\",\"sTitle\":\"T\",\"sContent\":\"C\","
                + "\"sLink\":\"http://game.example/invite\"}");
        host.step("call SDKBridge.doFbLiked {\"sObjectID\":\"http://www.facebook.com/airfight\"}");
        CommonOverSdkManger.getInstance().fbInvite(host.top(), "http://game.example/app", "http://img.example/p.png");
        CommonOverSdkManger.getInstance().logEvent(host.top(), "tutorial_done");
        String out = host.output();
        assertTrue(out, out.contains("\"message\":\"shared http:\\/\\/game.example\\/invite\""));
        assertTrue(out, out.contains("[Lua] doShareAppCallback({\"state\":\"0\"})"));
        assertTrue(out, out.contains("[Lua] didFbLikedCompleted(1)"));
        assertTrue(out, out.contains("\"event\":102"));
        assertTrue(out, out.contains("I/JCSdk: event: tutorial_done"));
    }
}
