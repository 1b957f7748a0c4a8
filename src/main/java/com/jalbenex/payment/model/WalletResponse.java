package com.jalbenex.payment.model;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The answer to a WalletRequest: the payment's status and the wallet after it, signed by the server
 * (the wallet object is not part of the signature).
 */
public final class WalletResponse extends BaseRequest {
    private String paymentId;
    private long amount;
    private String currencyCode;
    private String customerId;
    private String paymentStatusCode;
    private String paymentStatusDate;
    private WalletBase wallet;

    public WalletResponse(String p_response) {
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
            if (response.has(KEY_CUSTOMER_ID)) {
                customerId = response.getString(KEY_CUSTOMER_ID);
            }
            if (response.has(KEY_PAYMENT_STATUS_CODE)) {
                paymentStatusCode = response.getString(KEY_PAYMENT_STATUS_CODE);
            }
            if (response.has("paymentStatusDate")) {
                paymentStatusDate = response.getString("paymentStatusDate");
            }
            wallet = new WalletBase(response.has(KEY_WALLET) ? response.getJSONObject(KEY_WALLET) : new JSONObject());
        } catch (Exception err) {
        }
    }

    public final String getStatus() {
        return paymentStatusCode;
    }

    public final long getAmount() {
        return amount;
    }

    public final String getCurrencyCode() {
        return currencyCode;
    }

    public final WalletBase getWallet() {
        return wallet;
    }

    public final void fillBundle(Bundle p_bundle) {
        p_bundle.putLong("amount", amount);
        if (!TextUtils.isEmpty(paymentId)) {
            p_bundle.putString("paymentId", paymentId);
        }
        if (!TextUtils.isEmpty(currencyCode)) {
            p_bundle.putString("currencyCode", currencyCode);
        }
        if (!TextUtils.isEmpty(paymentStatusDate)) {
            p_bundle.putString("paymentStatusDate", paymentStatusDate);
        }
        if (wallet != null) {
            p_bundle.putString(KEY_WALLET, wallet.toJson().toString());
        }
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
        if (!TextUtils.isEmpty(customerId)) {
            map.put(KEY_CUSTOMER_ID, customerId);
        }
        if (!TextUtils.isEmpty(paymentStatusCode)) {
            map.put(KEY_PAYMENT_STATUS_CODE, paymentStatusCode);
        }
        if (!TextUtils.isEmpty(paymentStatusDate)) {
            map.put("paymentStatusDate", paymentStatusDate);
        }
        return map;
    }
}
