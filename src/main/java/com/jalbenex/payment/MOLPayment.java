package com.jalbenex.payment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalbenex.payment.channel.ChannelListener;
import com.jalbenex.payment.channel.PaymentCore;
import com.jalbenex.payment.channel.WalletPayment;
import com.jalbenex.payment.channel.WebPayment;
import com.jalbenex.payment.model.BaseRequest;
import com.jalbenex.payment.model.PaymentResult;
import com.jalbenex.payment.util.DeviceInfo;

/**
 * Entry of the MOL payment SDK: a merchant (application code + secret key) pays an order through a channel,
 * the MOL payment page (WebPayment) or the MOLPoints wallet (channel 5, WalletPayment).
 */
public final class MOLPayment {
    private static final int CHANNEL_WALLET = 5;

    private final Activity activity;
    private final BaseRequest baseRequest;

    public MOLPayment(Activity activity, String applicationCode, String secretKey) {
        this.activity = activity;
        this.baseRequest = new BaseRequest(applicationCode, secretKey);
    }

    /** true: the sandbox server, false: the live one. */
    public static void setTestMode(boolean testMode) {
        PaymentCore.testMode = testMode;
    }

    /**
     * Checks the order (referenceId, amount, currencyCode, customerId, description, channelId) and starts its channel.
     */
    public void pay(Activity activity, Bundle params, final PaymentListener listener) throws Exception {
        Activity context = activity != null ? activity : this.activity;
        if (context == null) {
            throw new Exception(PaymentResult.CONTEXT_NULL);
        }
        ChannelListener channelListener = null;
        if (listener != null) {
            channelListener = new ChannelListener() {
                @Override
                public void onBack(int requestType, Bundle result) {
                    listener.onBack(requestType, result);
                }
            };
        }
        baseRequest.validate(channelListener);

        String referenceId = params.getString("referenceId");
        if (TextUtils.isEmpty(referenceId) || referenceId.length() > 50) {
            throw new Exception(PaymentResult.INVALID_REFERENCE_ID);
        }
        String customerId = params.getString("customerId");
        if (customerId != null && customerId.length() > 50) {
            throw new Exception(PaymentResult.CUSTOMER_ID_TOO_LONG);
        }
        if (params.getLong("amount") <= 0) {
            throw new Exception(PaymentResult.INVALID_AMOUNT);
        }
        if (TextUtils.isEmpty(params.getString("currencyCode"))) {
            throw new Exception(PaymentResult.INVALID_CURRENCY_CODE);
        }
        baseRequest.setReferenceId(referenceId);
        DeviceInfo.init(context);

        if (params.getInt("channelId", 0) == CHANNEL_WALLET) {
            new WalletPayment(context, baseRequest, params, channelListener);
        } else {
            new WebPayment(context, baseRequest, params, channelListener);
        }
    }
}
