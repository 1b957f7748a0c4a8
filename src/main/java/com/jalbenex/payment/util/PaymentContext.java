/*
 * Holds public references to the payment object and its core; its static settings always report
 * logging off, no sandbox, online, and a null token.
 */
package com.jalbenex.payment.util;

import com.jalbenex.payment.MOLPayment;
import com.jalbenex.payment.channel.PaymentCore;

/**
 * Description: 支付参数配置
 */
public final class PaymentContext {

    public MOLPayment payment;
    public PaymentCore paymentCore;

    private static boolean isLogEnabled() {
        return false;
    }

    private static boolean isSandbox() {
        return false;
    }

    private static String getToken() {
        return null;
    }

    private static boolean isOffline() {
        return false;
    }

}
