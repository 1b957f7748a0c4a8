/*
 * Runs a web-page payment in two server round trips. onPay first posts the signed create request.
 * The reply in onCallback carries a payment URL; the instance is then parked in a static slot and
 * an activity is started, which can fetch it with takePendingInstance. The page's outcome returns
 * through onBack(String). When the signed result there is successful, onPay runs again, and
 * because webResponse is now set, it sends a signed status query instead; onCallback maps that
 * status through handleResultCode. Timeouts, unexpected HTTP codes and status 01 resend through
 * retry, and state values set with showMessage steer onOk and onCancel.
 */
package com.jalbenex.payment.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.network.HttpResult;
import com.android.network.HttpTask;
import com.jalbenex.payment.MOLPointsActivity;
import com.jalbenex.payment.model.BaseRequest;
import com.jalbenex.payment.model.QueryRequest;
import com.jalbenex.payment.model.QueryResponse;
import com.jalbenex.payment.model.WebRequest;
import com.jalbenex.payment.model.WebResponse;
import com.jalbenex.payment.util.DeviceInfo;
import com.jalbenex.payment.util.Logger;
import com.jalbenex.payment.util.PaymentUtils;
import com.jalbenex.payment.util.SignUtil;

import java.util.HashMap;

import org.json.JSONObject;

public final class WebPayment extends PaymentCore {

    private static final String PAYMENTS_PATH = "payments";
    private static final String RESULT_CODE_KEY = "resultCode";
    private static final String RESULT_MES_KEY = "resultMes";
    private static final String PAYMENT_DATE_KEY = "PaymentDate";
    private static final String SIGNATURE_KEY = "signature";

    /**
     * Shared resend budget for timeouts, other HTTP errors and status 01. Nothing in this class
     * restores it, so the third such failure is reported instead of retried.
     */
    private int retryCount = 2;
    private WebRequest webRequest;
    private WebResponse webResponse;
    /**
     * Holds the parsed status-query reply from the second phase.
     */
    private QueryResponse payResponse;
    private QueryRequest queryRequest;

    /**
     * Static hand-off slot that holds this instance while the started activity runs;
     * takePendingInstance empties it.
     */
    private static WebPayment pendingInstance;

    public WebPayment(Context context, BaseRequest baseRequest,
            Bundle params, ChannelListener l) {
        super(context, l);
        JSONObject deviceJson = DeviceInfo
                .buildDeviceJson();
        webRequest = new WebRequest(baseRequest, params, deviceJson);
        webRequest.fillBundle(paymentResult.getBundle());
        queryRequest = new QueryRequest(baseRequest, params);
        requestType = 1;
        // Taken from the caller's params and defaults to 0 when the key is absent.
        channelId = params.getInt("channelId", 0);

        onPay();
    }

    // Returns true when the response status was handled as an error
    private boolean checkStatusCode(HttpResult response) {
        // Starts true so that every non-200 code counts as handled, including 408 and other codes
        // whose retry resends the request without showing a message.
        boolean handled = true;

        switch (response.statusCode) {
        case 200:
            handled = false;
            break;
        case 400:
        case 401:
        case 404:
            // The server message is parsed before the error code is mapped, because the mapping
            // works on what parseMessage stored.
            paymentResult.parseMessage(response.message);
            paymentResult.mapErrorCode();
            showMessage(7,
                    "Sorry,we are unable to process your request at this time.Please try again later. ");
            break;
        case 408:
            if (!retry()) {
                paymentResult.setResult("A10001", "Network timeout.");
                showMessage(9, "Network timeout.");
            }
            break;
        default:
            if (!retry()) {
                paymentResult.setResult("A10004", response.message);
                showMessage(9, "Payment service is currently unavailable. Please try again later.");
            }
            break;
        }

        return handled;
    }

    private static void log(String message) {
        Logger.error("====WebPayment====", message);
    }

    public final String getPaymentUrl() {
        // Returns an empty string until the create reply has been parsed.
        return (webResponse == null) ? "" : webResponse.getPaymentUrl();
    }

    /**
     * Verify payment result
     */
    public final void onBack(String result) {
        // The literal uc is treated as a user cancel without any signature check.
        if (result.equals("uc")) {
            onUserCancel();
            return;
        }

        try {
            // Only those of the three result fields present in the JSON go into the map that is
            // verified; the signature itself stays out of it.
            HashMap<String, String> map = new HashMap<String, String>();
            JSONObject jsonResult = new JSONObject(result);
            String resultCode = "";

            if (jsonResult.has("resultCode")) {
                resultCode = jsonResult.getString("resultCode");
                map.put("resultCode", resultCode);
            }

            if (jsonResult.has("resultMes")) {
                String resultMes = jsonResult.getString("resultMes");
                map.put("resultMes", resultMes);
            }

            if (jsonResult.has("PaymentDate")) {
                String paymentDate = jsonResult.getString("PaymentDate");
                map.put("PaymentDate", paymentDate);
            }

            String sign = "";
            if (jsonResult.has("signature")) {
                sign = jsonResult.getString("signature");
            }

            // Checked against a key literal, unlike the server replies, which are checked with
            // BaseRequest.getSecretKey().
            if (SignUtil.verifySignature(map, "YOUR_RESULT_SIGN_KEY",
                    sign)) {
                // Both codes trigger a status query rather than success, because webResponse is
                // already set and onPay takes its query branch; success is reported only from that
                // reply.
                if (resultCode.equals("A10000")
                        || resultCode.equals("A10023")) {
                    onPay();
                    return;
                }
                if (resultCode.equals("A10002")) {
                    onUserCancel();
                    return;
                }
                if (resultCode.equals("A10022")) {
                    // The page's failure code is reported to the listener as A10007.
                    paymentResult.setResult("A10007", "Payment for the given transaction failed.  ");
                    showMessage(7, "Your payment is failed to proceed.");
                }
                return;
            } else {
                onInvalidKey();
                return;
            }
        } catch (Exception e) {
        }
        // Reached only when an exception is thrown, for example when result is not valid JSON; the
        // SDK error then goes straight to the listener without a dialog.
        paymentResult.setResult("A10020", "MOL SDK error.");
        listener.onBack(requestType, paymentResult.getBundle());
    }

    @Override
    public final boolean onCallback(HttpResult response) {
        boolean isPaid = false;

        // Purchase
        if (webResponse == null) {
            // The base class is asked only in the first phase; the query phase maps HTTP codes
            // itself below.
            if (super.onCallback(response)) {

                return true;
            }

            webResponse = new WebResponse(response.data);
            if (SignUtil.verifySignature(webResponse.buildPlatformParams(),
                    BaseRequest.getSecretKey(), webResponse.getSignature())) {
                // An empty payment URL is rejected before any activity is started.
                if (TextUtils.isEmpty(webResponse.getPaymentUrl())) {
                    paymentResult.setResult("A10023", "PaymentUrl is null.  ");
                    showMessage(7, "Payment service is currently unavailable. Please try again later.");
                } else {
                    // Parked before startActivity so the new activity can find this instance
                    // through takePendingInstance.
                    pendingInstance = this;
                    Intent intent = new Intent(mContext,
                            MOLPointsActivity.class);
                    mContext.startActivity(intent);
                }
            } else {
                onInvalidKey();
            }

        } else {
            // Verify payment result
            switch (response.statusCode) {
            case 200:
                isPaid = true;
                break;
            case 408:
                // When retry resends the query, no message is shown and the next callback decides
                // the outcome.
                if (!retry()) {
                    paymentResult.setResult("A10001", "Network timeout.");
                    showMessage(9, "Network timeout.");
                }
                isPaid = false;
                break;
            case 400: // Fall through
            case 404:
            case 401:
                paymentResult.parseMessage(response.message);
                paymentResult.mapErrorCode();
                showMessage(7,
                        "Sorry,we are unable to process your request at this time.Please try again later. ");
                isPaid = false;
                break;
            default:
                if (!retry()) {
                    paymentResult.setResult("A10004", response.message);
                    showMessage(9, "Payment service is currently unavailable. Please try again later.");
                }
                isPaid = false;
                break;
            }

            if (isPaid) {
                payResponse = new QueryResponse(response.data);
                if (SignUtil.verifySignature(payResponse.buildPlatformParams(),
                        BaseRequest.getSecretKey(), payResponse.getSignature())) {
                    // A false result means handleResultCode has either resent the query for status
                    // 01 or shown a failure message, so nothing more is reported here.
                    if (!handleResultCode(payResponse.getStatus())) {
                        return true;
                    }
                    paymentResult.setResult("A10000", "Congratulation! You have successful paid ");
                    payResponse.fillBundle(paymentResult.getBundle());
                    // State 1 makes the OK on the success message forward the bundle to the
                    // listener.
                    state = 1;

                    // For example, with currency code USD the text reads "Congratulation! You have
                    // successful paid USD " followed by formatCents of the amount and "!".
                    String message = "Congratulation! You have successful paid "
                            + payResponse.getCurrencyCode() + " "
                            + PaymentUtils.formatCents(payResponse.getAmount())
                            + "!";
                    showMessage(state, message);
                } else {
                    onInvalidKey();
                }
            }
        }
        return true;
    }


    @Override
    public final void onCancel() {
        super.onCancel();

        switch (state) {

        // In state 0, cancel opens state dialog 6, and OK there (handled in onOk) ends the payment
        // as a user cancel.
        case 0:
            showStateDialog(6);
            break;

        case 4:
            showStateDialog(5);
            break;

        case 5:
            showRetryDialog(4,
                    "No internet connection. Please open your internet connection and try again.");
            break;

        case 10:
            showStateDialog(8);
            break;

        default:
            break;
        }
    }

    @Override
    public final void onOk() {
        super.onOk();

        switch (state) {
        case 1:
        case 7:
        case 9:
            listener.onBack(requestType, paymentResult.getBundle());
            break;

        case 4:
            // OK on the retry dialog calls onPay again, which repeats whichever phase is current,
            // create or query, depending on webResponse.
            onPay();
            break;

        case 5:
        case 6:
        case 8:
            onUserCancel();
            break;

        default:
            break;
        }
    }

    @Override
    public final void onPay() {
        super.onPay();
        if (!WebRequest.isNetworkAvailable(mContext)) {
            showRetryDialog(4,
                    "No internet connection. Please open your internet connection and try again.");
            return;
        }

        // Connection available
        try {
            // The branch depends only on whether the create reply has arrived, so the same method
            // both starts the payment and checks it.
            if (webResponse == null) {
                // Create the payment
                String concat = SignUtil.buildSignedParams(
                        webRequest.buildPlatformParams(),
                        webRequest.buildParams(), BaseRequest.getSecretKey());
                log("paypal post data  ==== " + concat);
                // The create request posts the signed string as a body to the payments path.
                HttpTask task = new HttpTask(
                        mContext, (new StringBuilder(String.valueOf(getBaseUrl())))
                                .append(PAYMENTS_PATH).toString(), this, null,
                        concat);
                // Ready to post
                task.execute();
                state = 3;
            } else {
                String concat = SignUtil.buildSignedParams(
                        queryRequest.buildPlatformParams(),
                        queryRequest.buildParams(), BaseRequest.getSecretKey());
                String url = (new StringBuilder(String.valueOf(getBaseUrl())))
                        .append("payments?").append(concat).toString();
                // Query the payment status
                HttpTask task = new HttpTask(
                        mContext, url, this);
                task.execute();
                // Marks a request as in flight in both branches.
                state = 3;
            }
        } catch (Exception e) {
            // Any exception while signing or building either request ends with a device error and
            // an OK message that reports it.
            paymentResult.setResult("A10019", "The device unSupport." + e.getMessage());
            showMessage(7, "Payment service is currently unavailable. Please try again later.");
        }
    }


    /**
     * Hands out the parked instance once; a second call gets null until another create reply parks
     * an instance again.
     */
    public static WebPayment takePendingInstance() {
        WebPayment result = null;

        result = pendingInstance;
        pendingInstance = null;

        return result;
    }

    private boolean retry() {
        boolean result = false;

        // With retryCount at 2, the first and second failures each resend and leave 1, then 0; the
        // third failure returns false, so the caller reports the error.
        if (retryCount > 0) {
            result = true;
            retryCount--;
            // onPay runs before this returns, so a true result means the new request has already
            // been issued.
            onPay();
        }

        return result;
    }

    private void onInvalidKey() {
        paymentResult.setResult("40103", "Invalid secret key.");
        showMessage(7, "Payment service is currently unavailable. Please try again later.");
    }

    private void onUserCancel() {
        paymentResult.setResult("A10002", "User cancel the payment.");
        listener.onBack(requestType, paymentResult.getBundle());
    }

    @Override
    public final boolean handleResultCode(String resultCode) {
        boolean isSuccess = false;

        // 00 is success, 01 (not complete) retries, 02 is reported as expired, and any other code
        // is reported as a failed payment.
        if (resultCode.equals("00")) {
            isSuccess = true;
        } else if (resultCode.equals("01")) {
            if (!retry()) {
                paymentResult.setResult("A10005", "Payment has not complete or in middle of processing");
            } else {
                // Returning at once skips the failure message, so the callback of the resent query
                // decides the outcome.
                return false;
            }
        } else if (resultCode.equals("02")) {
            paymentResult.setResult("A10006", "Payment has been failed as expired.");
        } else {
            paymentResult.setResult("A10007", "Payment for the given transaction failed.  ");
        }

        // Every non-success path, including status 01 after the retries are used up, ends with the
        // message shown with 7, whose OK reports the bundle.
        if (!isSuccess) {
            showMessage(7, "Payment service is currently unavailable. Please try again later.");
        }

        return isSuccess;
    }
}
