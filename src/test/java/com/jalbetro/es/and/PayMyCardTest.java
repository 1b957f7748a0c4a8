package com.jalbetro.es.and;

import static org.junit.Assert.assertTrue;

import com.jalbetro.es.and.start.GameHost;
import com.jalbetro.es.and.start.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import standin.PlatformServer;
import tw.com.mycard.paymentsdk.MyCardSDK;

@RunWith(GameRunner.class)
public class PayMyCardTest {
    @Test
    public void myCardResultReachesThePayCallbackUnpaidThenPaid() throws Exception {
        GameHost host = Play.loggedIn("quin", "pw1");
        PlatformServer.payChannel = "mycard";
        Play.pay(host, "0.99", "y-1");
        assertTrue(host.output(), host.output().contains("jalbetro charge failure,no auth code"));
        host.step("wait 3000");
        MyCardSDK.setNextPaid(true);
        Play.pay(host, "0.99", "y-2");
        assertTrue(host.output(), host.output().contains("jalbetro charge success"));
    }
}
