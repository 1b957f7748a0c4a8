package com.jalbetro.es.and;

import static org.junit.Assert.assertTrue;

import com.jalbetro.es.and.start.GameHost;
import com.jalbetro.es.and.start.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import standin.MolApiServer;
import standin.PlatformServer;

@RunWith(GameRunner.class)
public class PayMolPageTest {
    @Test
    public void paidMolPageIsCheckedWithMolAndEndsInSuccess() throws Exception {
        GameHost host = Play.loggedIn("mo", "pw1");
        PlatformServer.payChannel = "mol";
        MolApiServer.setPaid(true);
        Play.pay(host, "200000.03", "m-1");
        assertTrue(host.output(), host.output().contains("[activity] com.jalbenex.payment.MOLPointsActivity shown"));
        host.step("webpage");
        host.step("wait 1000");
        String out = host.output();
        assertTrue(out, out.contains("MOLPointsActivity finished"));
        assertTrue(out, out.contains("[dialog] android.app.AlertDialog | MOL Payment | Congratulation! You have successful paid USD 200,000.03!"));
        host.step("click button1");
        out = host.output();
        assertTrue(out, out.contains("I/AppsFlyer: event purchase {af_revenue=200000.03}"));
        assertTrue(out, out.contains("jalbetro charge success"));
    }
}
