package com.jalbetro.es.and;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalbetro.es.and.start.GameHost;
import com.jalbetro.es.and.start.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import standin.PlatformServer;

@RunWith(GameRunner.class)
public class PayWalletAppTest {
    @Test
    public void walletUserDownloadsTheWalletThenPaysInItAndItsResultEndsThePay() throws Exception {
        PlatformServer.walletUsers = "olga|wes";
        GameHost host = Play.loggedIn("wes", "pw1");
        Play.pay(host, "0.99", "v-1");
        String out = host.output();
        assertTrue(out, out.contains("[FileServer] GET /com.renrivel.funs.apk -> 200"));
        assertTrue(out, out.contains("act=android.intent.action.VIEW dat=file:///... typ=application/vnd.android.package-archive"));
        assertFalse(out, out.contains("PURCHASE"));

        host.step("install com.renrivel.funs 1");
        host.step("wait 3000");
        Play.pay(host, "0.99", "v-2");
        out = host.output();
        assertTrue(out, out.matches("(?s).*cmp=com.renrivel.funs/.googlebilling .*orderNo=\\w+, productId=gas, =false, price=0.99, sdkOrderNo=SH\\d+.*"));
        assertFalse(out, out.contains("jalbetro charge failure"));
        host.step("broadcast com.renrivel.installapk.GOOGLE_PURCH_RESULT code=3");
        assertTrue(host.output(), host.output().contains("jalbetro charge failure,wallet pay failed"));
    }
}
