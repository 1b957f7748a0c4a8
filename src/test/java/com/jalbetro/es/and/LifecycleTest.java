package com.jalbetro.es.and;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;

import com.android.vending.billing.PlayBillingStandIn;
import com.jalbetro.es.and.start.GameHost;
import com.jalbetro.es.and.start.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class LifecycleTest {
    @Test
    public void gameLifecycleReachesTheSdkFloatWindowAndPayResults() throws Exception {
        GameHost host = Play.loggedIn("lee", "pw1");
        Activity game = host.top();
        Instrumentation phone = new Instrumentation();
        phone.callActivityOnPause(game);
        assertFalse(Play.shown(host, "float_btn"));
        phone.callActivityOnResume(game);
        assertTrue(Play.shown(host, "float_btn"));
        phone.callActivityOnPause(game);
        phone.callActivityOnStop(game);
        phone.callActivityOnStart(game);
        assertTrue(Play.shown(host, "float_btn"));
        phone.callActivityOnResume(game);

        // onActivityResult: the Play Store purchase screen's answer reaches the pay in progress
        host.step("call SDKBridge.setHttpAddress http://game.example");
        host.step("call SDKBridge.doRealPay 1 0.99 {\"serverId\":\"7\",\"roleId\":\"r1\",\"roleName\":\"Ace\",\"serverName\":\"S7\","
                + "\"sRechid\":\"gas\",\"roleLevel\":\"3\",\"vipLevel\":\"0\",\"balance\":\"10\",\"unionName\":\"\"} order-1");
        host.step("wait 2000");
        int before = host.output().length();
        PlayBillingStandIn.answerPurchaseScreen(game, 1009);
        host.settle();
        String out = host.output().substring(before);
        assertTrue(out, out.contains("[toast] Google Play: the purchase failed"));

        phone.callActivityOnDestroy(game);
        host.settle();
        assertTrue(host.output(), host.output().contains("[service] com.dornebex.window.FloatWindowService stopped"));
    }
}
