package com.jalbenex.payment.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.jalbenex.payment.channel.PaymentCore;
import com.jalbenex.payment.model.WalletInfo;
import com.jalbenex.payment.model.WalletPaymentRequest;
import com.jalbenex.payment.util.PaymentUtils;

/**
 * Confirms a MOLPoints wallet payment after sign-in: Pay -> onPay; Cancel or back -> onCancel.
 */
public final class ConfirmDialog extends AlertDialog {

    public ConfirmDialog(Context context, final PaymentCore paymentCore, WalletPaymentRequest auth, String description) {
        super(context);
        StringBuilder message = new StringBuilder();
        message.append(description).append("\n")
                .append(auth.getCurrencyCode()).append(" ").append(PaymentUtils.formatCents(auth.getAmount()))
                .append("\nMOLPoints account: ").append(auth.getUserName());
        WalletInfo wallet = auth.getPreferredWallet();
        if (wallet != null) {
            message.append("\nPoints to pay: ").append(PaymentUtils.formatInteger(wallet.getPayablePoints()))
                    .append("\nWallet: ").append(PaymentUtils.formatInteger(wallet.getWalletPoints()))
                    .append(" MOLPoints/").append(wallet.getCurrencyCode()).append(" ")
                    .append(PaymentUtils.formatCents(wallet.getBalance()));
        }
        setTitle("MOLPoints Wallet");
        setMessage(message.toString());
        setButton(BUTTON_POSITIVE, "Pay", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                paymentCore.onPay();
            }
        });
        setButton(BUTTON_NEGATIVE, "Cancel", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                paymentCore.onCancel();
            }
        });
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                paymentCore.onCancel();
            }
        });
    }
}
