/*
 * Callback with one no-argument method, CallBack, for callers to implement.
 */
package com.renrivel.installapk.CallBack;

public interface GoogleInitCallBack
{
    public void CallBack();
}
