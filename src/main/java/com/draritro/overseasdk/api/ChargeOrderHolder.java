package com.draritro.overseasdk.api;

import com.draritro.overseasdk.entry.CommonSdkChargeInfo;

/**
 * 当前充值订单: SDK服务器下单返回的订单号和对应的充值信息
 */
public class ChargeOrderHolder {
    private static ChargeOrderHolder instance;
    public String orderId;
    public CommonSdkChargeInfo chargeInfo;

    public static ChargeOrderHolder getInstance() {
        if (instance == null) {
            instance = new ChargeOrderHolder();
        }
        return instance;
    }
}
