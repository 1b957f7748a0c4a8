/*
 * Turns the Mimopay result into analytics events and a PayCallback call. amount is the dollar
 * value MimopayPayHandler computed when it created this callback.
 */
package com.dornebex.pay;

import com.appsflyer.AppsFlyerLib;
import com.dornebex.sdk.SDKEntry;
import com.renrivel.installapk.util.SHLog;
import com.mimopay.MimopayInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class MimopayCallback implements MimopayInterface {
    private MimopayPayHandler payHandler;
    private final float amount;

    MimopayCallback(MimopayPayHandler payHandler, float amount) {
        this.payHandler = payHandler;
        this.amount = amount;
    }

    @Override
    public final void onReturn(String result, ArrayList responseValues) {
        SHLog.e("onReturn: " + result);
        // info collects result and then each response value on its own line, and is sent as the
        // failure message; with a null list it stays empty.
        String info = "";
        if (responseValues != null) {
            info = info + result + "\n\n";
            int size = responseValues.size();
            for (int i = 0; i < size; i++) {
                String responseValue = (String) responseValues.get(i);
                info = info + responseValue + "\n";
                SHLog.e(String.format("[%d] %s", new Object[]{Integer.valueOf(i), responseValue}));
            }
        }
        // Only SUCCESS reports revenue, to AppsFlyer as af_revenue and to
        // SDKEntry.facebookPurchase in USD, before onPaySuccess. A result other than the three
        // strings handled here produces no callback at all.
        if (result.equals("SUCCESS")) {
            Map<String, Object> eventValue = new HashMap();
            eventValue.put("af_revenue", Float.valueOf(this.amount));
            AppsFlyerLib.getInstance().trackEvent(this.payHandler.activity.getApplicationContext(), "purchase", eventValue);
            SDKEntry.getInstance(this.payHandler.activity).facebookPurchase(Double.valueOf(this.amount), "USD");
            this.payHandler.callback.onPaySuccess(0, "Mimopay success!");
        } else if (result.equals("ERROR")) {
            this.payHandler.callback.onPayFailed(-1, info);
        } else if (result.equals("FATALERROR")) {
            this.payHandler.callback.onPayFailed(-1, info);
        }
    }
}
