package com.jalbenex.payment.model;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Creates a payment on the MOL payment page (POST payments); the answer is a WebResponse.
 */
public final class WebRequest extends BaseRequest {
    private long amount;
    private String currencyCode;
    private String description;
    private String customerId;
    /** 0: the page offers every channel */
    private int channelId;
    private JSONObject clientInfo;

    public WebRequest(BaseRequest pBaseRequest, Bundle pBundle, JSONObject pClientInfo) {
        super(pBaseRequest);
        this.clientInfo = pClientInfo;
        this.amount = pBundle.getLong("amount");
        this.currencyCode = pBundle.getString("currencyCode");
        this.description = pBundle.getString("description");
        this.customerId = pBundle.getString("customerId");
        this.channelId = pBundle.getInt("channelId", 0);
    }

    /** referenceId and customerId into the result bundle */
    public final void fillBundle(Bundle pBundle) {
        if (!TextUtils.isEmpty(getReferenceId())) {
            pBundle.putString("referenceId", getReferenceId());
        }
        if (!TextUtils.isEmpty(customerId)) {
            pBundle.putString(KEY_CUSTOMER_ID, customerId);
        }
    }

    @Override
    public final HashMap buildPlatformParams() {
        HashMap map = super.buildPlatformParams();
        map.put("amount", amount + "");
        if (!TextUtils.isEmpty(currencyCode)) {
            map.put("currencyCode", currencyCode);
        }
        if (!TextUtils.isEmpty(description)) {
            map.put("description", description);
        }
        if (!TextUtils.isEmpty(customerId)) {
            map.put(KEY_CUSTOMER_ID, customerId);
        }
        if (channelId > 0) {
            map.put("channelId", channelId + "");
        }
        if (null != clientInfo) {
            map.put(KEY_CLIENT_INFO, clientInfo.toString());
        }
        return map;
    }
}
