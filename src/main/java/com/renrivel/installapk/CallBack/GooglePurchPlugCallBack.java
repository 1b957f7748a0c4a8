/*
 * Stage callbacks for a purchase; JalbetroPlatform calls downloading, installing and nativePurch.
 */
package com.renrivel.installapk.CallBack;

public interface GooglePurchPlugCallBack
{
    public void downloading();
    public void installing();
    public void nativePurch();
    public void finishedPurch(int code);
}
