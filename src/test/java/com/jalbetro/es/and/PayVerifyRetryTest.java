package com.jalbetro.es.and;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.android.vending.billing.PlayBillingStandIn;
import com.dornebex.sdk.SDKEntry;
import com.dornebex.util.DatabaseHelper;
import com.jalbetro.es.and.start.GameHost;
import com.jalbetro.es.and.start.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import standin.PlatformServer;

@RunWith(GameRunner.class)
public class PayVerifyRetryTest {
    @Test
    public void failedVerificationKeepsTheOrderAndTheNextPaySendsItAgainAndDeletesIt() throws Exception {
        GameHost host = Play.loggedIn("ivy", "pw1");
        SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        PlayBillingStandIn.setPaid(true);
        Play.pay(host, "0.99", "g-1");
        PlatformServer.down = true;
        host.step("playstore");
        host.step("wait 1000");
        PlatformServer.down = false;
        String out = host.output();
        assertTrue(out, out.contains("[PlatformServer] /api/pay.php -> 503 (down)"));
        assertTrue(out, out.contains("jalbetro charge error"));
        assertEquals(1, DatabaseUtils.queryNumEntries(db, "payorder"));
        assertEquals(1, SDKEntry.pendingPayParams.size());

        host.step("click button1");
        host.step("wait 3000");
        PlatformServer.payChannel = "mimopay";
        Play.pay(host, "0.99", "x-1");
        out = host.output();
        assertTrue(out, out.matches("(?s).*/api/pay.php -> \\{\"ret\":0,\"msg\":\"order SH\\d+ paid: 99 cents for gas\"}.*jalbetro charge success.*"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "payorder"));
        assertEquals(0, SDKEntry.pendingPayParams.size());
    }
}
