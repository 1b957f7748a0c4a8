package com.jalbenex.payment;

import android.os.Bundle;

/**
 * The game's listener of a MOL payment: the result bundle holds "result" (A10000 when paid) and "resultInfo".
 */
public interface PaymentListener {
    void onBack(int requestType, Bundle result);
}
