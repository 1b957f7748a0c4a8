/*
 * Runs a wallet payment as a sequence of dialogs. The constructor builds a login request with
 * device data and shows an input dialog. onInputFinish stores the credentials, and doLogin posts
 * the signed login to the auth path. A valid signed reply is kept as authResponse and a confirm
 * dialog is shown. onPay then builds a WalletRequest from that reply, checks the balance locally
 * and posts to the wallet path. onCallback tells the two replies apart by state, which is 12 only
 * while the login is in flight. onCancel and onOk switch on the same shared state to move between
 * dialogs, repeat the last step or report to the listener.
 */
package com.jalbenex.payment.channel;

import android.content.Context;
import android.os.Bundle;

import com.android.network.HttpResult;
import com.android.network.HttpTask;
import com.jalbenex.payment.dialog.ConfirmDialog;
import com.jalbenex.payment.dialog.InputDialog;
import com.jalbenex.payment.model.AccountPaymentRequest;
import com.jalbenex.payment.model.BaseRequest;
import com.jalbenex.payment.model.WalletPaymentRequest;
import com.jalbenex.payment.model.WalletRequest;
import com.jalbenex.payment.model.WalletResponse;
import com.jalbenex.payment.util.DeviceInfo;
import com.jalbenex.payment.util.Logger;
import com.jalbenex.payment.util.PaymentUtils;
import com.jalbenex.payment.util.SignUtil;

import org.json.JSONObject;

public final class WalletPayment extends PaymentCore {
	/**
	 * Both paths are appended to the base URL; the signed parameters are passed separately to
	 * HttpTask, not placed in the URL.
	 */
	private static final String AUTH_PATH = "payments/molpoints/auth";
	private static final String WALLET_PATH = "payments/molpoints/wallet";
	private AccountPaymentRequest loginRequest;
	/**
	 * Set from the login reply in onCallback and then read by the confirm dialog and by every
	 * WalletRequest that onPay builds, so it must exist before onPay runs.
	 */
	private WalletPaymentRequest authResponse;
	/**
	 * Stays null until onPay first runs; onOk in state 4 uses this to choose between repeating the
	 * login and repeating the wallet payment.
	 */
	private WalletRequest walletRequest;
	private WalletResponse walletResponse;

	public WalletPayment(Context context, BaseRequest baseRequest,
			Bundle params, ChannelListener l) {
		super(context, l);
		requestType = 1;
		channelId = 5;
		JSONObject deviceJson = DeviceInfo.buildDeviceJson();

		// Build login request
		loginRequest = new AccountPaymentRequest(baseRequest, params, deviceJson);
		// Filled up front so that cancel and error results reported later still include the
		// request fields.
		loginRequest.fillBundle(paymentResult.getBundle());

		// Nothing is sent until the user submits credentials through this dialog.
		showInputDialog(context);
	}

	private void doLogin()
    {
		if(!AccountPaymentRequest.isNetworkAvailable(mContext))
		{
			// A later OK while the state is 4 comes back to this method, because walletRequest is
			// still null at this stage.
			showRetryDialog(4, "No internet connection. Please open your internet connection and try again.");
			return;
		}
		String signedParams;
		try
		{
			signedParams = SignUtil.buildSignedParams(loginRequest.buildPlatformParams(), loginRequest.buildParams(), BaseRequest.getSecretKey());
            Logger.error( "====WalletPayment====", "doLogin post");
			// The signed string is passed as the last HttpTask argument rather than appended to
			// the URL.
			HttpTask httptask = new HttpTask(mContext, (new StringBuilder(String.valueOf(getBaseUrl()))).append(AUTH_PATH).toString(), this, null, signedParams);
			// Set before execute so that onCallback recognises the reply as the login response.
			state = 12;
			httptask.execute();
		} catch(Exception e) {
			// The result code is stored first, so pressing OK on the message shown with 7 reports
			// this bundle through onOk.
			paymentResult.setResult("A10019", (new StringBuilder("The device unSupport.")).append(e.getMessage()).toString());
			showMessage(7, "Payment service is currently unavailable. Please try again later.");
		}
    }

    private void showInputDialog(Context context)
    {
    	InputDialog inputDialog = new InputDialog(context, this);
    	inputDialog.show();
    	// Recorded so that a cancel from the input dialog opens state dialog 15 instead of ending
    	// the payment.
    	state = 11;
    }

    private void showConfirmDialog(Context context)
    {
    	ConfirmDialog confirmDialog = new ConfirmDialog(context, this, authResponse, loginRequest.getDescription());
    	confirmDialog.show();
    	// Recorded so that a cancel from the confirm dialog opens state dialog 16.
    	state = 13;
    }
    private static void log(String message)
    {
    	Logger.error("====WalletPayment====", message);
    }
    @Override
    public final boolean onCallback(HttpResult httpresult)
    {
        // Only callbacks the base class leaves unhandled are parsed here; every callback is
        // reported as handled.
        if(!super.onCallback(httpresult))
        {
            // Any state other than 12, normally the 3 set in onPay, makes the reply be parsed as
            // the wallet payment response.
            if(state == 12)
            {
                authResponse = new WalletPaymentRequest(httpresult.data);
                if(SignUtil.verifySignature(authResponse.buildPlatformParams(), BaseRequest.getSecretKey(), authResponse.getSignature()))
                {
                    // A valid login reply does not pay yet; the payment waits for the user's
                    // confirmation.
                    showConfirmDialog(mContext);
                } else
                {
                    paymentResult.setResult("40103", "Invalid secret key.");
                    showMessage(7, "Payment service is currently unavailable. Please try again later.");
                }
            }
            else
            {
                walletResponse = new WalletResponse(httpresult.data);
                if(SignUtil.verifySignature(walletResponse.buildPlatformParams(), BaseRequest.getSecretKey(), walletResponse.getSignature()))
                {
                    // On false, no success text is built and the result handling is left to
                    // handleWalletResultCode.
                    if(handleWalletResultCode(walletResponse.getStatus()))
                    {
                    	String s;
                        // The text combines the paid currency and amount, the remaining points,
                        // and the wallet's own currency and balance, with cents and integers
                        // formatted by PaymentUtils.
                        s = (new StringBuilder("Congratulation! You have successful paid ")).append(walletResponse.getCurrencyCode()).append(" ").append(PaymentUtils.formatCents(walletResponse.getAmount())).append(" with your MOLPoints Wallet. Remaining balance is ").append(PaymentUtils.formatInteger(walletResponse.getWallet().getPoints())).append(" MOLPoints/").append(walletResponse.getWallet().getCurrencyCode()).append(" ").append(PaymentUtils.formatCents(walletResponse.getWallet().getBalance())).append(".").toString();
                        paymentResult.setResult("A10000", s);
                        walletResponse.fillBundle(paymentResult.getBundle());
                        // State 1 makes the OK on this message forward the success bundle to the
                        // listener.
                        state = 1;
                        showMessage(state, s);
                    }
                } else
                {
                    paymentResult.setResult("40103", "Invalid secret key.");
                    showMessage(7, "Payment service is currently unavailable. Please try again later.");
                }
            }
        }
        return true;
    }

    @Override
    public final void onCancel()
    {
        super.onCancel();
        // In states 11 and 13, cancel does not end the payment directly but opens state dialog 15
        // or 16. In those states cancel reopens the input or confirm dialog, and OK ends with a
        // user-cancel result.
        switch(state)
        {
        case 4:
            showStateDialog(5);
            break;
        case 5:
            showRetryDialog(4, "No internet connection. Please open your internet connection and try again.");
            break;
        case 8:
        case 15:
            showInputDialog(mContext);
            break;
        case 10:
            showStateDialog(8);
            break;
        case 11:
            showStateDialog(15);
            break;
        case 13:
            showStateDialog(16);
            break;
        case 16:
            showConfirmDialog(mContext);
            break;
        default:
            break;
        }
    }

    @Override
    public final void onInputFinish(String name, String password)
    {
        super.onInputFinish(name, password);
        // The credentials go onto the existing login request before doLogin signs it, so a retry
        // reuses them.
        loginRequest.setCredentials(name, password);
        doLogin();
    }

    @Override
    public final void onOk()
    {
        super.onOk();
        switch(state)
        {
        // States 1, 7 and 9 come from showMessage calls, so OK just hands the stored result bundle
        // to the listener.
        case 1:
        case 7:
        case 9:
            listener.onBack(requestType, paymentResult.getBundle());
            break;
        case 4:
            if(walletRequest == null)
            {
                doLogin();
            } else
            {
                onPay();
            }
            break;
        // These are the cancel-confirmation states; OK here ends the payment as cancelled by the
        // user.
        case 5:
        case 8:
        case 15:
        case 16:
            paymentResult.setResult("A10002", "User cancel the payment.");
            listener.onBack(requestType, paymentResult.getBundle());
            break;
        case 10:
            showInputDialog(mContext);
            break;
        default:
            break;
        }
    }

    @Override
    public final void onPay()
    {
        super.onPay();
        // Rebuilt on every call from authResponse, so a retry after a network failure re-reads the
        // same auth data.
        walletRequest = new WalletRequest(authResponse);
        // The balance is checked locally, before the network check, so insufficient funds never
        // cause a request.
        if(walletRequest.hasEnoughBalance())
        {
            if(!WalletRequest.isNetworkAvailable(mContext))
            {
                showRetryDialog(4, "No internet connection. Please open your internet connection and try again.");
            } else
            {
                try
                {
                    String signedParams = SignUtil.buildSignedParams(walletRequest.buildPlatformParams(), walletRequest.buildParams(), BaseRequest.getSecretKey());
                    log((new StringBuilder("wallet post String ==== ")).append(signedParams).toString());
                    (new HttpTask(mContext, (new StringBuilder(String.valueOf(getBaseUrl()))).append(WALLET_PATH).toString(), this, null, signedParams)).execute();
                    // Marks the wallet request as in flight; onCallback treats any state other
                    // than 12 as the wallet reply.
                    state = 3;
                } catch(Exception exception)
                {
                    paymentResult.setResult("A10019", (new StringBuilder("The device unSupport.")).append(exception.getMessage()).toString());
                    showMessage(7, "Payment service is currently unavailable. Please try again later.");
                }
            }
        } else
        {
            showMessage(7, "Unable to pay due to insufficient funds.");
        }
    }
}
