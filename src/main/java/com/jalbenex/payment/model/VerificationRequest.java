/*
 * Builds the request that submits a verification code for a payment. Base fields, payment id and
 * code come from a PaymentSession, which is passed to the BaseRequest copy constructor. The client
 * info is supplied by the caller. putParams adds these values to the base map, and failures while
 * building give null.
 */
package com.jalbenex.payment.model;

import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONObject;

public final class VerificationRequest extends BaseRequest {
    /* 支付参数 */
    /**付款序号*/
    private String paymentId;
    /**验证码*/
    private String verificationCode;
    /**客户端信息*/
    private JSONObject clientInfo;


    public VerificationRequest(PaymentSession p_baseRequest, JSONObject p_clientInfo) {
        super(p_baseRequest);
        this.clientInfo = p_clientInfo;
        this.paymentId = p_baseRequest.getPaymentId();
        // Both values are read once here; later changes to the session are not picked up.
        this.verificationCode = p_baseRequest.getVerificationCode();

    }

    private static void noop() {
    }

    private void putParams(HashMap p_params) {
        if (null != p_params) {
            // The payment id and code are sent only when non-empty, and the client info only when
            // not null, as JSON text.
            if (!TextUtils.isEmpty(paymentId)) {
                p_params.put("paymentId", paymentId);
            }

            if (!TextUtils.isEmpty(verificationCode)) {
                p_params.put(KEY_VERIFICATION_CODE, verificationCode);
            }


            if (null != clientInfo) {
                p_params.put(KEY_CLIENT_INFO, clientInfo.toString());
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
        String body = null;
        try {
            // A null map from buildParams makes toJsonString throw; that is caught and null is
            // returned.
            body = toJsonString(buildParams());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }

    @Override
    public final HashMap buildParams() {
        HashMap map = null;
        try {
            // The base call already runs the override of buildPlatformParams, so the same keys are
            // put twice with equal values.
            map = super.buildParams();
            putParams(map);
        } catch (Exception e) {
            e.printStackTrace();
            map = null;
        }
        return map;
    }
}
