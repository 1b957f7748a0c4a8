/*
 * Callback interface through which SDK operations report completion, each with a message and an
 * integer code, except the special event, which gets only a message.
 */
package com.draritro.overseasdk.api;

public interface CommonSdkCallBack {

    void initOnFinish(String message, int code);

    void loginOnFinish(String message, int code);

    void ReloginOnFinish(String message, int code);

    void logoutOnFinish(String message, int code);

    void chargeOnFinish(String message, int code);

    void exitViewOnFinish(String message, int code);

    void SpecialOnFinish(String message);

}
