/*
 * Parses a wallet payment request from a JSON string into a payment ID, amount, customer ID, auth
 * token, username, currency and a list of WalletInfo entries, and makes sure one wallet is marked
 * preferred. buildPlatformParams adds the non-empty fields to the base request's platform map.
 * buildJsonBody serializes the inherited buildParams result. getPreferredWallet scans the list in
 * order, and both the constructor's defaulting step and callers rely on it.
 */
package com.jalbenex.payment.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WalletPaymentRequest extends BaseRequest {
    /**付款序号*/
    private String paymentId;
    /**金额*/
    private long amount;
    /**货币代码*/
    private String currencyCode;
    /**用户自定义ID*/
    private String customerId;
    /**用户授权*/
    private String authToken;
    /**用户名*/
    private String username;
    /**钱包信息*/
    private ArrayList wallets;

    public WalletPaymentRequest(String p_requestContent) {
        super(p_requestContent);
        // The list is created before parsing, so it is never null, even when the JSON is invalid.
        wallets = new ArrayList();
        // Any parse error is swallowed. Fields read before it keep their values, later ones stay
        // null or 0, and the preferred-wallet default below is skipped.
        try {
            JSONObject request = new JSONObject(p_requestContent);

            if (request.has("paymentId")) {
                paymentId = request.getString("paymentId");
            }

            if (request.has("amount")) {
                amount = request.getLong("amount");
            }

            if (request.has(KEY_CUSTOMER_ID)) {
                customerId = request.getString(KEY_CUSTOMER_ID);
            }

            if (request.has(KEY_AUTH_TOKEN)) {
                authToken = request.getString(KEY_AUTH_TOKEN);
            }

            if (request.has(KEY_USERNAME)) {
                this.username = request.getString(KEY_USERNAME);
            }

            if (request.has("currencyCode")) {
                this.currencyCode = request.getString("currencyCode");
            }

            if (request.has(KEY_WALLETS)){
                JSONArray walletsJsonArr = request.getJSONArray(KEY_WALLETS);
                if (walletsJsonArr != null)
                {
                    // Wallets keep the order of the JSON array, and that order decides which
                    // wallet getPreferredWallet returns and which one becomes the default.
                    for (int i = 0; i < walletsJsonArr.length(); i++){
                        JSONObject wallet = walletsJsonArr.getJSONObject(i);
                        WalletInfo walletInfo = new WalletInfo(wallet);
                        wallets.add(walletInfo);
                    }
                }
            }

            // Runs only after all wallets are loaded, so a wallet flagged preferred anywhere in
            // the array wins over the first-wallet default.
            if (getPreferredWallet() == null){
                selectDefaultWallet();
            }
        } catch (Exception err) {
        }
    }

    /**
     * 把接口参数放入内部参数容器
     * @param p_params
     */
    private void putParams(HashMap p_params) {
        if (null != p_params)
        {
            if (!TextUtils.isEmpty(paymentId))
            {
                p_params.put("paymentId", paymentId);
            }

            p_params.put("amount", amount + "");

            if (!TextUtils.isEmpty(customerId))
            {
                p_params.put(KEY_CUSTOMER_ID, customerId);
            }


            if (!TextUtils.isEmpty(authToken))
            {
                p_params.put(KEY_AUTH_TOKEN, authToken);
            }

            if (!TextUtils.isEmpty(username))
            {
                p_params.put(KEY_USERNAME, username);
            }

            if (!TextUtils.isEmpty(currencyCode))
            {
                p_params.put("currencyCode", currencyCode);
            }
        }
    }

    public final String getPaymentId() {
        return paymentId;
    }

    /** 没有首选钱包时把第一个钱包设为首选 */
    private void selectDefaultWallet(){
        // With wallets A and B both unflagged, A becomes preferred. With an empty list nothing
        // happens, and getPreferredWallet keeps returning null.
        if (getPreferredWallet() == null && wallets.size()>0){
            WalletInfo defaultWallet = (WalletInfo)wallets.get(0);
            if (null != defaultWallet){
                defaultWallet.setPreferred(true);
            }
        }
    }

    public final String getCurrencyCode() {
        return currencyCode;
    }

    public final String getUserName() {
        return username;
    }


    @Override
    public final HashMap buildPlatformParams() {
        HashMap map = null;
        try {
            map = super.buildPlatformParams();
            if (null != map) {
                if (!TextUtils.isEmpty(paymentId)) {
                    map.put("paymentId", paymentId);
                }
                // The amount is always included as a decimal string, even when it was missing from
                // the JSON and is therefore "0".
                map.put("amount", amount + "");
                if (!TextUtils.isEmpty(customerId)) {
                    map.put(KEY_CUSTOMER_ID, customerId);
                }

                if (!TextUtils.isEmpty(authToken)) {
                    map.put(KEY_AUTH_TOKEN, authToken);
                }

                if (!TextUtils.isEmpty(username)) {
                    map.put(KEY_USERNAME, username);
                }

                if (!TextUtils.isEmpty(currencyCode)) {
                    map.put("currencyCode", currencyCode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception is printed, and the caller receives null instead of a partly filled
            // map.
            map = null;
        }
        return map;
    }

    @Override
    public final String buildJsonBody() {
        String body = null;
        // buildParams is not overridden in this class, so the body is the inherited parameters
        // serialized as they are. Exceptions are not caught here and reach the caller.
        body = toJsonString(buildParams());
        return body;
    }

    public final String getAuthToken(){
        return authToken;
    }

    public final ArrayList getWallets() {
        // Returns the internal list itself, so changes made through it, such as setPreferred on an
        // entry, alter this request's state.
        return wallets;
    }

    public final long getAmount(){
        return amount;
    }

    public final WalletInfo getPreferredWallet(){
        if (null != wallets){
            // Returns the first flagged wallet in list order, and any later flagged ones are
            // ignored. The cast holds because the constructor only ever adds WalletInfo objects.
            for (int i = 0; i < wallets.size(); i++){
                WalletInfo walletInfo = (WalletInfo) wallets.get(i);
                if (walletInfo.isPreferred()){
                    return walletInfo;
                }
            }
        }
        return null;
    }

}
