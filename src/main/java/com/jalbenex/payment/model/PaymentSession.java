package com.jalbenex.payment.model;

import org.json.JSONObject;

/**
 * A payment waiting for its verification code (the server's answer names the payment; the code is the user's).
 */
public final class PaymentSession extends BaseRequest {
    private String paymentId;
    private String verificationCode;

    public PaymentSession(String p_session) {
        super(p_session);
        try {
            JSONObject session = new JSONObject(p_session);
            if (session.has("paymentId")) {
                paymentId = session.getString("paymentId");
            }
            if (session.has(KEY_VERIFICATION_CODE)) {
                verificationCode = session.getString(KEY_VERIFICATION_CODE);
            }
        } catch (Exception err) {
        }
    }

    public final String getPaymentId() {
        return paymentId;
    }

    public final String getVerificationCode() {
        return verificationCode;
    }
}
