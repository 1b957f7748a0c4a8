/*
 * Forwards a charge request's string result to the dispatcher, together with the charge info
 * captured when the callback was built.
 */
package com.draritro.overseasdk;

import com.draritro.overseasdk.api.StringCallBack;
import com.draritro.overseasdk.entry.CommonSdkChargeInfo;

class ChargeCallback implements StringCallBack
{
    final PlatformDispatcher handler;
    final CommonSdkChargeInfo chargeInfo;

    ChargeCallback(PlatformDispatcher dispatcher ,CommonSdkChargeInfo info)
    {
        this.handler = dispatcher;
        this.chargeInfo = info;
    }

    @Override
    public void onResult(String result)
    {
        // The dialog is closed before the result is handled, so it is dismissed even if handling
        // the result fails.
        handler.dismissDialog();
        this.handler.handleChargeResult(chargeInfo, result);
    }
}
