package com.android.network;

/**
 * The answer of an HttpTask: the http status (408 when the request timed out), the body of a
 * successful answer (data) and the status text or, for an error status, the error body (message).
 */
public final class HttpResult {
    public int statusCode;
    public String message;
    public String data;
}
