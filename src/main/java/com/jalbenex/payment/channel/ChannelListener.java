package com.jalbenex.payment.channel;

import android.os.Bundle;

/**
 * What a payment channel answers when it is done (MOLPayment hands the game's PaymentListener on through it).
 */
public interface ChannelListener {
    void onBack(int requestType, Bundle result);
}
