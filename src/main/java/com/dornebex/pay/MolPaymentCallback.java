/*
 * Maps the MOL payment result Bundle onto PayCallback. Only status A10000 counts as success, which
 * records revenue with AppsFlyer and SDKEntry.facebookPurchase before onPaySuccess; every other
 * status calls onPayFailed with the returned resultInfo.
 */
package com.dornebex.pay;

import android.os.Bundle;

import com.appsflyer.AppsFlyerLib;
import com.dornebex.sdk.SDKEntry;
import com.jalbenex.payment.PaymentListener;

import java.util.HashMap;
import java.util.Map;

final class MolPaymentCallback implements PaymentListener {
    private MolPayHandler payHandler;
    private final float amount;

    MolPaymentCallback(MolPayHandler payHandler, float amount) {
        this.payHandler = payHandler;
        this.amount = amount;
    }

    @Override
    public final void onBack(int resultCode, Bundle result) {
        // Requires a non-null result bundle with a result entry; resultCode is not consulted.
        String resultStatus = result.getString("result");
        String resultInfo = result.getString("resultInfo");
        if (resultStatus.equals("A10000")) {
            Map<String, Object> eventValue = new HashMap();
            eventValue.put("af_revenue", Float.valueOf(this.amount));
            AppsFlyerLib.getInstance().trackEvent(this.payHandler.activity.getApplicationContext(), "purchase", eventValue);
            SDKEntry.getInstance(this.payHandler.activity).facebookPurchase(Double.valueOf(this.amount), "USD");
            this.payHandler.callback.onPaySuccess(0, "molPay success!");
        } else {
            this.payHandler.callback.onPayFailed(-1, resultInfo);
        }
    }
}
