package com.jalbetro.es.and;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalbetro.es.and.start.GameHost;
import com.jalbetro.es.and.start.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import standin.PlatformServer;

@RunWith(GameRunner.class)
public class PayMimopayTest {
    @Test
    public void mimopayPaysTheOrderInRupiahAtTheServersRateAndUnpaidEndsInFailure() throws Exception {
        GameHost host = Play.loggedIn("pia", "pw1");
        PlatformServer.payChannel = "mimopay";
        PlatformServer.usdIdr = 15000;
        Play.pay(host, "0.99", "x-1");
        String out = host.output();
        assertTrue(out, out.matches("(?s).*I/Mimopay: \\[transaction SH\\d+, merchant \\w+, user \\d+, .*: 14850 via atm_bca .*not paid].*"));
        assertTrue(out, out.contains("jalbetro charge failure,ERROR"));
        assertFalse(out, out.contains("AppsFlyer"));
    }
}
