/*
 * Parses a payment-status JSON reply into a request object so it can be handed on or sent again.
 * The base constructor reads the shared fields from the same string, then this constructor reads
 * payment id, currency, amount, status code, status date and customer id. fillBundle copies the
 * payment fields into a Bundle for the caller. buildPlatformParams and buildParams add the same
 * fields to the base map through putParams.
 */
package com.jalbenex.payment.model;

import android.os.Bundle;
import android.text.TextUtils;

import com.jalbenex.payment.util.Logger;

import java.util.HashMap;

import org.json.JSONObject;

public final class QueryResponse extends BaseRequest {
    /**付款序号*/
    private String paymentId;
    /**金额*/
    private long amount;
    /**货币代码*/
    private String currencyCode;
    private String customerId;

    private String paymentStatusCode;
    private String paymentStatusDate;// ISO8601

    public QueryResponse(String p_paymentStatusRequest) {
        // The base class parses the same string first; a parse failure here is ignored and leaves
        // the remaining fields null or 0.
        super(p_paymentStatusRequest);
        try {
            JSONObject request = new JSONObject(p_paymentStatusRequest);

            if (request.has("paymentId")) {
                this.paymentId = request.getString("paymentId");
            }
            if (request.has("currencyCode")) {
                this.currencyCode = request.getString("currencyCode");
            }
            if (request.has("amount")) {
                this.amount = request.getLong("amount");
            }
            if (request.has(KEY_PAYMENT_STATUS_CODE)) {
                this.paymentStatusCode = request.getString(KEY_PAYMENT_STATUS_CODE);
            }
            if (request.has("paymentStatusDate")) {
                this.paymentStatusDate = request.getString("paymentStatusDate");
                // 去掉毫秒部分
                int p = this.paymentStatusDate.indexOf(".");
                if (p > 0){
                    this.paymentStatusDate = this.paymentStatusDate.substring(0,p)+ "Z";
                }
                Logger.error("=====update date===", paymentStatusDate);
            }
            if (request.has(KEY_CUSTOMER_ID)) {
                this.customerId = request.getString(KEY_CUSTOMER_ID);
            }
        } catch (Exception err) {

        }
    }

    private static String getDefaultStatus() {
        return null;
    }

    private String getPaymentStatusDate() {
        return paymentStatusDate;
    }

    public final String getStatus() {
        return paymentStatusCode;
    }

    public final String getCurrencyCode() {
        return currencyCode;
    }

    public final long getAmount() {
        return amount;
    }

    private String getPaymentId() {
        return paymentId;
    }

    public final void fillBundle(Bundle p_bundle) {
        if (null != p_bundle) {
            // The amount is always put and is 0 when the reply had none; text fields are put only
            // when non-empty.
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
        }
    }

    private void putParams(HashMap p_params) {
        if (null != p_params) {
            if (!TextUtils.isEmpty(paymentId)) {
                p_params.put("paymentId", paymentId);
            }
            if (!TextUtils.isEmpty(currencyCode)) {
                p_params.put("currencyCode", currencyCode);
            }
            // Amount is always sent as a string; the other fields only when non-empty.
            p_params.put("amount", "" + amount);
            if (!TextUtils.isEmpty(paymentStatusCode)) {
                p_params.put(KEY_PAYMENT_STATUS_CODE, paymentStatusCode);
            }
            if (!TextUtils.isEmpty(paymentStatusDate)) {
                p_params.put("paymentStatusDate", paymentStatusDate);
            }
            if (!TextUtils.isEmpty(customerId)) {
                p_params.put(KEY_CUSTOMER_ID, customerId);
            }
        }
    }

    @Override
    public final HashMap buildPlatformParams() {
        HashMap map = null;
        try {
            map = super.buildPlatformParams();
            putParams(map);
        } catch (Exception e) {
            e.printStackTrace();
            map = null;
        }
        return map;
    }

    @Override
    public final String buildJsonBody() {
        // Unlike the other request types, no exception is caught here: a null map from buildParams
        // makes toJsonString throw to the caller.
        return toJsonString(buildParams());
    }

    @Override
    public final HashMap buildParams() {
        HashMap map = null;
        try {
            // super.buildParams dispatches to the override above, which has already run putParams,
            // so this call writes the same keys again.
            map = super.buildParams();
            putParams(map);
        } catch (Exception e) {
            e.printStackTrace();
            map = null;
        }
        return map;
    }
}
