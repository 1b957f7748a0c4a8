/*
 * Extends the base wallet record with the amount and points the wallet can pay and whether it is
 * the preferred wallet. These are read from the same JSON object the base class parses and are
 * written back out by toJson.
 */
package com.jalbenex.payment.model;

import org.json.JSONObject;

public final class WalletInfo extends WalletBase {
    /**可支付金额*/
    private long payableAmount;
    private long payablePoints;
    /**用于是否为首选钱包*/
    private boolean isPreferred = false;

    public WalletInfo(JSONObject p_json){
        super(p_json);
        // Each key is optional, and a missing one leaves 0 or false. A value of the wrong type
        // throws; the error is ignored, and keys later in this order are not read.
        try{
            if (p_json.has("payablePoints")){
                payablePoints = p_json.getLong("payablePoints");
            }
            if (p_json.has("payableAmount")){
                payableAmount = p_json.getLong("payableAmount");
            }
            if (p_json.has("isPreferred")){
                isPreferred = p_json.getBoolean("isPreferred");
            }
        }catch(Exception err){

        }
    }

    private long getPayableAmount() {
        return payableAmount;
    }

    public final boolean isPreferred() {
        return isPreferred;
    }

    public final boolean canPayWithPoints(){
        // Compares the inherited point balance with the points required, inclusively: a balance of
        // 100 against 100 payable points returns true.
        return getWalletPoints() >= payablePoints;
    }

    public final void setPreferred(boolean p_isPreferred) {
        isPreferred = p_isPreferred;
    }

    @Override
    public final JSONObject toJson() {
        // The three fields are added on top of the base class's JSON, so a WalletInfo survives a
        // round trip through its own constructor; a put failure is ignored.
        JSONObject json = super.toJson();
        try{
            json.put("payableAmount", payableAmount);
            json.put("payablePoints", payablePoints);
            json.put("isPreferred", isPreferred);
        }catch(Exception err){

        }
        return json;
    }

    public final long getPayablePoints() {
        return payablePoints;
    }
}
