package com.jalbetro.es.and;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalbetro.es.and.start.GameHost;
import com.jalbetro.es.and.start.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class PayOrderRefusedTest {
    @Test
    public void orderTheSdkServerRefusesShowsTheErrorTipAndGoesNoFurther() throws Exception {
        GameHost host = Play.loggedIn("rex", "pw1");
        Play.pay(host, "0", "z-1");
        String out = host.output();
        assertTrue(out, out.contains("[SdkApiServer] pay/order -> {\"code\":1"));
        assertTrue(out, out.contains("[dialog] com.draritro.overseasdk.dialog.TipsDialog | Tips | Could not get the payment information. Please try again later."));
        assertFalse(out, out.contains("create_order.php"));
    }
}
