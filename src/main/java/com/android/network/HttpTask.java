package com.android.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jalbenex.payment.channel.PaymentCore;
import com.jalbenex.payment.model.PaymentResult;
import com.jalbenex.payment.util.Logger;
import com.jalbenex.payment.util.PaymentUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Map;

/**
 * One http request of the MOL SDK, run on a background thread; the answer goes to
 * PaymentCore.onCallback on the main thread.
 */
public final class HttpTask implements Runnable {
    private static final int TIMEOUT = 30000;

    private final String url;
    private final PaymentCore paymentCore;
    private final Map<String, String> headers;
    private final String body;
    private boolean post;

    public HttpTask(Context context, String url, PaymentCore paymentCore) {
        this(context, url, paymentCore, null, null);
    }

    public HttpTask(Context context, String url, PaymentCore paymentCore, Map<String, String> headers, String body) {
        this.url = url;
        this.paymentCore = paymentCore;
        this.headers = headers;
        this.body = body;
    }

    /** GET, or POST when the task has a body. */
    public void execute() {
        post = body != null;
        new Thread(this).start();
    }

    public void executePost() {
        post = true;
        new Thread(this).start();
    }

    @Override
    public void run() {
        final HttpResult result = request();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                paymentCore.onCallback(result);
            }
        });
    }

    private HttpResult request() {
        HttpResult result = new HttpResult();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (post) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                OutputStream out = connection.getOutputStream();
                out.write((body == null ? "" : body).getBytes("UTF-8"));
                out.close();
            }
            result.statusCode = connection.getResponseCode();
            InputStream in = result.statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
            String text = in == null ? "" : PaymentUtils.readStreamToString(in);
            if (result.statusCode == 200) {
                result.data = text;
                result.message = connection.getResponseMessage();
            } else {
                result.message = text;
            }
        } catch (SocketTimeoutException e) {
            result.statusCode = 408;
            result.message = PaymentResult.NETWORK_TIMEOUT;
        } catch (IOException e) {
            result.message = String.valueOf(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        Logger.error("====HttpTask====", url + " -> " + result.statusCode + " " + result.message);
        return result;
    }
}
