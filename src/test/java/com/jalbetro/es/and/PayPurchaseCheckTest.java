package com.jalbetro.es.and;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.util.Base64;

import com.android.vending.billing.PlayBillingStandIn;
import com.jalbetro.es.and.start.GameHost;
import com.jalbetro.es.and.start.GameRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.security.KeyPairGenerator;

@RunWith(GameRunner.class)
public class PayPurchaseCheckTest {
    @Test
    public void purchaseNotSignedWithTheGamesPlayKeyIsRefusedAndNeverSentAsPaid() throws Exception {
        GameHost host = Play.loggedIn("jo", "pw1");
        // the order carries a public key that is not the Play key the purchase is signed with
        Application app = RuntimeEnvironment.getApplication();
        String otherKey = Base64.encodeToString(KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic().getEncoded(), Base64.NO_WRAP);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
                .putString("google_public_key", otherKey);
        PlayBillingStandIn.setPaid(true);
        Play.pay(host, "0.99", "g-1");
        host.step("playstore");
        host.step("wait 1000");
        String out = host.output();
        assertTrue(out, out.contains("[toast] Google Play: the purchase failed"));
        assertTrue(out, out.contains("jalbetro charge failure"));
        assertFalse(out, out.contains("/api/pay.php"));
        assertFalse(out, out.contains("AppsFlyer"));
    }
}
