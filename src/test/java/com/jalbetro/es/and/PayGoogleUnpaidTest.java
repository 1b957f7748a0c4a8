package com.jalbetro.es.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalbetro.es.and.start.GameHost;
import com.jalbetro.es.and.start.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class PayGoogleUnpaidTest {
    @Test
    public void secondPayWithinThreeSecondsIsIgnoredAndTheLeftPurchaseScreenPaysNothing() throws Exception {
        GameHost host = Play.loggedIn("hal", "pw1");
        host.step("call SDKBridge.doRealPay 1 0.99 {\"serverId\":\"7\",\"roleId\":\"r1\",\"roleName\":\"Ace\",\"serverName\":\"S7\","
                + "\"roleLevel\":\"3\",\"vipLevel\":\"0\",\"balance\":\"10\",\"unionName\":\"\",\"sRechid\":\"gas\"} g-0");
        Play.pay(host, "0.99", "g-1");
        String out = host.output();
        assertEquals(out, 1, out.split("\\[SdkApiServer\\] pay/order").length - 1);
        host.step("playstore");
        host.step("wait 1000");
        out = host.output();
        assertTrue(out, out.contains("[toast] Google Play: the purchase failed"));
        assertTrue(out, out.contains("jalbetro charge failure"));
        assertFalse(out, out.contains("/api/pay.php"));
        assertFalse(out, out.contains("AppsFlyer"));
    }
}
