package com.jalbenex.payment.model;

import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The answer to a WebRequest: the created payment and the address of its payment page, signed by the server.
 */
public final class WebResponse extends BaseRequest {
    private String paymentId;
    private long amount;
    private String currencyCode;
    private String paymentUrl;

    public WebResponse(String p_response) {
        super(p_response);
        try {
            JSONObject response = new JSONObject(p_response);
            if (response.has("paymentId")) {
                paymentId = response.getString("paymentId");
            }
            if (response.has("amount")) {
                amount = response.getLong("amount");
            }
            if (response.has("currencyCode")) {
                currencyCode = response.getString("currencyCode");
            }
            if (response.has(KEY_PAYMENT_URL)) {
                paymentUrl = response.getString(KEY_PAYMENT_URL);
            }
        } catch (Exception err) {
        }
    }

    public final String getPaymentUrl() {
        return paymentUrl;
    }

    @Override
    public final HashMap buildPlatformParams() {
        HashMap map = super.buildPlatformParams();
        if (!TextUtils.isEmpty(paymentId)) {
            map.put("paymentId", paymentId);
        }
        map.put("amount", amount + "");
        if (!TextUtils.isEmpty(currencyCode)) {
            map.put("currencyCode", currencyCode);
        }
        if (!TextUtils.isEmpty(paymentUrl)) {
            map.put(KEY_PAYMENT_URL, paymentUrl);
        }
        return map;
    }
}
