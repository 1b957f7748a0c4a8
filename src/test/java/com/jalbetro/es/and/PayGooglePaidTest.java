package com.jalbetro.es.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;

import com.android.vending.billing.PlayBillingStandIn;
import com.dornebex.util.DatabaseHelper;
import com.jalbetro.es.and.start.GameHost;
import com.jalbetro.es.and.start.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(GameRunner.class)
public class PayGooglePaidTest {
    @Test
    public void paidPlayPurchaseIsVerifiedReportedAndItsStoredOrderDeleted() throws Exception {
        GameHost host = Play.loggedIn("gina", "pw1");
        PlayBillingStandIn.setPaid(true);
        Play.pay(host, "0.99", "g-1");
        String out = host.output();
        assertTrue(out, out.contains("[SdkApiServer] pay/order -> {\"code\":0"));
        assertTrue(out, out.contains("\"pay_channel\":\"google\""));
        assertTrue(out, out.contains("act=com.android.vending.billing.PURCHASE"));
        host.step("playstore");
        host.step("wait 1500");
        out = host.output();
        assertTrue(out, out.matches("(?s).*\\[PlatformServer\\] /api/pay.php -> \\{\"ret\":0,\"msg\":\"order SH\\d+ paid: 99 cents for gas\"}.*"));
        assertTrue(out, out.contains("I/AppsFlyer: event purchase {af_revenue=0.99}"));
        assertTrue(out, out.contains("I/FacebookAppEvents: purchase 0.99 USD"));
        assertTrue(out, out.contains("I/PlayBilling: consumed gas"));
        assertTrue(out, out.contains("jalbetro charge success"));
        assertEquals(0, DatabaseUtils.queryNumEntries(new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase(), "payorder"));
    }
}
