package com.jalbetro.es.and;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.jalbetro.es.and.start.GameHost;
import com.jalbetro.es.and.start.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowTelephonyManager;

import standin.PlatformServer;

@RunWith(GameRunner.class)
public class PayMolWalletTest {
    // JUnit runs this case first: the MOL SDK reads the phone's ids once per process
    @Test
    public void walletSignInOpensWithoutThePhoneStatePermission() throws Exception {
        GameHost host = Play.loggedIn("ned", "pw1");
        PlatformServer.payChannel = "mol";
        PlatformServer.molChannelId = 5;
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) host.top().getSystemService(Context.TELEPHONY_SERVICE));
        phone.setReadPhoneStatePermission(false);
        Play.pay(host, "0.99", "w-0");
        phone.setReadPhoneStatePermission(true);
        String out = host.output();
        assertTrue(out, out.contains("[dialog] com.jalbenex.payment.dialog.InputDialog | MOLPoints Wallet"));
    }

    @Test
    public void unpaidEmptyMolPointsWalletRefusesThePayAndEndsInFailure() throws Exception {
        GameHost host = Play.loggedIn("nat", "pw1");
        PlatformServer.payChannel = "mol";
        PlatformServer.molChannelId = 5;
        Play.pay(host, "0.99", "w-1");
        host.step("type text1 nat@example.com");
        host.step("type text2 secret");
        host.step("click button1");
        host.step("wait 1000");
        String out = host.output();
        assertTrue(out, out.contains("[dialog] com.jalbenex.payment.dialog.ConfirmDialog | MOLPoints Wallet"));
        assertTrue(out, out.contains("Wallet: 0 MOLPoints/USD 0.00"));
        host.step("click button1");
        host.step("wait 1000");
        out = host.output();
        assertTrue(out, out.contains("| MOL Payment | Unable to pay due to insufficient funds."));
        host.step("click button1");
        assertTrue(host.output(), host.output().contains("jalbetro charge failure"));
    }
}
