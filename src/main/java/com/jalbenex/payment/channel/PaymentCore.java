package com.jalbenex.payment.channel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.android.network.HttpResult;
import com.jalbenex.payment.model.PaymentResult;
import com.jalbenex.payment.util.Logger;

/**
 * Base of the MOL payment channels: the server address, the result, the dialogs and the state they move.
 * States: 1 paid, 3 request sent, 4 retry, 5/6/8/15/16 "cancel the payment?", 7/9 failed,
 * 10 wrong account, 11 account input, 12 sign-in sent, 13 wallet confirm.
 */
public class PaymentCore {
    private static final String LIVE_URL = "https://api.molpay.example/";
    private static final String SANDBOX_URL = "https://sandbox.molpay.example/";
    private static final String TITLE = "MOL Payment";

    /** Set by MOLPayment.setTestMode. */
    public static boolean testMode = false;

    protected Context mContext;
    protected ChannelListener listener;
    protected PaymentResult paymentResult;
    /** 1 payment, 2 status query. */
    protected int requestType;
    protected int channelId;
    protected int state;

    public PaymentCore(Context context, ChannelListener l) {
        mContext = context;
        listener = l;
        paymentResult = new PaymentResult("A10005", PaymentResult.PAYMENT_INCOMPLETE);
    }

    public static boolean isTestMode() {
        return testMode;
    }

    public final String getBaseUrl() {
        return testMode ? SANDBOX_URL : LIVE_URL;
    }

    public void launchPay() {
        onPay();
    }

    public void onPay() {
        Logger.debug("====PaymentCore====", "pay, state " + state);
    }

    /**
     * Handles an answer that is not 200 (error dialog, result set) and then returns true.
     */
    public boolean onCallback(HttpResult response) {
        switch (response.statusCode) {
        case 200:
            return false;
        case 400:
        case 401:
        case 404:
            paymentResult.parseMessage(response.message);
            paymentResult.mapErrorCode();
            if (PaymentResult.ERROR_CODE_40106.equals(paymentResult.resultCode)
                    || PaymentResult.ERROR_CODE_40107.equals(paymentResult.resultCode)
                    || PaymentResult.ERROR_CODE_40108.equals(paymentResult.resultCode)) {
                showRetryDialog(10, PaymentResult.INVALID_CREDENTIALS);
            } else {
                showMessage(7, PaymentResult.REQUEST_FAILED);
            }
            return true;
        case 408:
            paymentResult.setResult("A10001", PaymentResult.NETWORK_TIMEOUT);
            showMessage(9, PaymentResult.NETWORK_TIMEOUT);
            return true;
        default:
            paymentResult.setResult("A10004", response.message);
            showMessage(9, PaymentResult.SERVICE_UNAVAILABLE);
            return true;
        }
    }

    public void onCancel() {
        Logger.debug("====PaymentCore====", "cancel, state " + state);
    }

    public void onOk() {
        Logger.debug("====PaymentCore====", "ok, state " + state);
    }

    public void onInputFinish(String name, String password) {
        Logger.debug("====PaymentCore====", "account " + name);
    }

    /** Payment status of a query: "00" paid; otherwise the result is set, the user told, and false returned. */
    public boolean handleResultCode(String resultCode) {
        if ("00".equals(resultCode)) {
            return true;
        }
        setStatusResult(resultCode);
        showMessage(7, PaymentResult.SERVICE_UNAVAILABLE);
        return false;
    }

    public boolean handleWalletResultCode(String resultCode) {
        if ("00".equals(resultCode)) {
            return true;
        }
        setStatusResult(resultCode);
        showMessage(7, PaymentResult.PAYMENT_FAILED_TO_PROCEED);
        return false;
    }

    private void setStatusResult(String resultCode) {
        if ("01".equals(resultCode)) {
            paymentResult.setResult("A10005", PaymentResult.PAYMENT_INCOMPLETE);
        } else if ("02".equals(resultCode)) {
            paymentResult.setResult("A10006", PaymentResult.PAYMENT_EXPIRED);
        } else {
            paymentResult.setResult("A10007", PaymentResult.PAYMENT_TRANSACTION_FAILED);
        }
    }

    /** A message with OK (-> onOk). A status query has no screen: it answers the listener at once. */
    public void showMessage(int newState, String message) {
        state = newState;
        if (requestType == 2) {
            listener.onBack(requestType, paymentResult.getBundle());
            return;
        }
        new AlertDialog.Builder(mContext).setTitle(TITLE).setMessage(message).setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onOk();
                    }
                }).show();
    }

    /** A message with Retry (-> onOk) and Cancel (-> onCancel). */
    public void showRetryDialog(int newState, String message) {
        state = newState;
        showChoice(message, "Retry");
    }

    /** "Cancel the payment?" with OK (-> onOk) and Cancel (-> onCancel). */
    public void showStateDialog(int newState) {
        state = newState;
        showChoice(PaymentResult.CANCEL_PAYMENT_PROMPT, "OK");
    }

    private void showChoice(String message, String ok) {
        new AlertDialog.Builder(mContext).setTitle(TITLE).setMessage(message).setCancelable(false)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onOk();
                    }
                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onCancel();
                    }
                }).show();
    }
}
