/*
 * Queries the status of an existing payment and reports it to the listener. The constructor copies
 * the request fields into the result bundle and calls onPay at once. onPay checks the network,
 * signs the query parameters with the shared secret key and appends them to the base URL, sending
 * them by GET or, when the flag is set, by POST. The reply arrives in onCallback. The base class
 * gets the first chance to handle it; otherwise the response signature is verified and the status
 * is mapped through handleResultCode before the bundle goes to the listener with requestType 2.
 */
package com.jalbenex.payment.channel;

import android.content.Context;
import android.os.Bundle;

import com.android.network.HttpResult;
import com.android.network.HttpTask;
import com.jalbenex.payment.model.BaseRequest;
import com.jalbenex.payment.model.QueryRequest;
import com.jalbenex.payment.model.QueryResponse;
import com.jalbenex.payment.util.Logger;
import com.jalbenex.payment.util.SignUtil;

public final class QueryPayment extends PaymentCore {

    /**
     * The signed parameter string is appended straight after this path, so the trailing question
     * mark starts the URL query.
     */
    protected static final String QUERY_PATH = "payments?";
    private QueryRequest queryRequest;
    private QueryResponse queryResult;
    private boolean usePost = false;

    public QueryPayment(Context context, BaseRequest baseRequest,
            Bundle params, ChannelListener l, boolean usePOST) {
        super(context, l);
        usePost = usePOST;

        queryRequest = new QueryRequest(baseRequest, params);
        // The bundle is filled before any network work, so even the early error reports from onPay
        // carry the request fields.
        queryRequest.fillBundle(paymentResult.getBundle());
        requestType = 2;

        // Start the flow
        onPay();
    }

    private static void log(String message) {
        Logger.error("====QueryPayment====", message);
    }

    @Override
    public final void launchPay() {
        super.launchPay();
    }

    @Override
    public final boolean onCallback(HttpResult response) {
        // Set before the base-class check, so responses the base class consumes also leave the
        // state at 2.
        state = 2;

        if (super.onCallback(response)) {
            // Already handled by the base class
            return true;
        }

        queryResult = new QueryResponse(response.data);

        // The signature covers only the platform parameters of the response and is checked with
        // the same secret key used to sign the request.
        if (SignUtil.verifySignature(queryResult.buildPlatformParams(),
                BaseRequest.getSecretKey(), queryResult.getSignature())) {
            if (!handleResultCode(queryResult.getStatus())) {
                return true;
            }
            paymentResult.setResult("A10000", "Congratulation! You have successful query. ");
            queryResult.fillBundle(paymentResult.getBundle());
            state = 1;
            listener.onBack(requestType, paymentResult.getBundle());
        } else {
            paymentResult.setResult("40103", "Invalid secret key.");
            listener.onBack(requestType, paymentResult.getBundle());
        }
        return true;
    }

    @Override
    public final void onPay() {
        super.onPay();
        // Without a network no request is built, and the listener gets the failure result at once.
        if (!QueryRequest.isNetworkAvailable(mContext)) {
            paymentResult.setResult("A10004", "network failed");
            listener.onBack(requestType, paymentResult.getBundle());
            return;
        }

        try {
            String concat = SignUtil.buildSignedParams(
                    queryRequest.buildPlatformParams(),
                    queryRequest.buildParams(), BaseRequest.getSecretKey());
            log("query con ==== " + concat);
            String url = (new StringBuilder(String.valueOf(getBaseUrl()))).append(
                    QUERY_PATH).append(concat).toString();

            // Send the request
            HttpTask task = new HttpTask(mContext,
                    url, this);
            if (usePost) {
                // Both branches send the same URL; only the HTTP method differs.
                task.executePost();
            } else {
                task.execute();
            }

            state = 3;
        } catch (Exception e) {
            // Any exception while signing or building the request ends the query with a device
            // error, with the exception message appended.
            paymentResult.setResult("A10019", "The device unSupport." + e.getMessage());
            listener.onBack(requestType, paymentResult.getBundle());
        }
    }
}
