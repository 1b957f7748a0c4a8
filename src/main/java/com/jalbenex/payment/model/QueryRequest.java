package com.jalbenex.payment.model;

import android.os.Bundle;
import android.text.TextUtils;

/**
 * The status query of a payment (GET payments?...), by its referenceId; the answer is a QueryResponse.
 */
public final class QueryRequest extends BaseRequest {
    private String customerId;

    public QueryRequest(BaseRequest pBaseRequest, Bundle pBundle) {
        super(pBaseRequest);
        this.customerId = pBundle.getString("customerId");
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
}
