package com.jalbenex.payment.model;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * Pays a signed-in MOLPoints payment (POST payments/molpoints/wallet) from the preferred wallet of the sign-in answer.
 */
public final class WalletRequest extends BaseRequest {
    private String paymentId;
    private String authToken;
    private WalletInfo wallet;

    public WalletRequest(WalletPaymentRequest p_auth) {
        super(p_auth);
        this.paymentId = p_auth.getPaymentId();
        this.authToken = p_auth.getAuthToken();
        this.wallet = p_auth.getPreferredWallet();
    }

    public final boolean hasEnoughBalance() {
        return wallet != null && wallet.canPayWithPoints();
    }

    @Override
    public final HashMap buildPlatformParams() {
        HashMap map = super.buildPlatformParams();
        if (!TextUtils.isEmpty(paymentId)) {
            map.put("paymentId", paymentId);
        }
        if (!TextUtils.isEmpty(authToken)) {
            map.put(KEY_AUTH_TOKEN, authToken);
        }
        if (wallet != null && !TextUtils.isEmpty(wallet.getWalletRegionId())) {
            map.put(KEY_WALLET_REGION_ID, wallet.getWalletRegionId());
        }
        return map;
    }
}
