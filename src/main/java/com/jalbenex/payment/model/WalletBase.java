package com.jalbenex.payment.model;

import org.json.JSONObject;

/**
 * A MOLPoints wallet: its region, currency, balance (in cents of that currency) and points.
 */
public class WalletBase {
    private String walletRegionId;
    private String currencyCode;
    private long balance;
    private long points;

    public WalletBase(JSONObject p_json) {
        try {
            if (p_json.has(BaseRequest.KEY_WALLET_REGION_ID)) {
                walletRegionId = p_json.getString(BaseRequest.KEY_WALLET_REGION_ID);
            }
            if (p_json.has("currencyCode")) {
                currencyCode = p_json.getString("currencyCode");
            }
            if (p_json.has("balance")) {
                balance = p_json.getLong("balance");
            }
            if (p_json.has("points")) {
                points = p_json.getLong("points");
            }
        } catch (Exception err) {
        }
    }

    public final String getWalletRegionId() {
        return walletRegionId;
    }

    public final String getCurrencyCode() {
        return currencyCode;
    }

    public final long getBalance() {
        return balance;
    }

    public final long getPoints() {
        return points;
    }

    public final long getWalletPoints() {
        return points;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(BaseRequest.KEY_WALLET_REGION_ID, walletRegionId);
            json.put("currencyCode", currencyCode);
            json.put("balance", balance);
            json.put("points", points);
        } catch (Exception err) {
        }
        return json;
    }
}
