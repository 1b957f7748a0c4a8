package com.jalbenex.payment;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalbenex.payment.channel.WebPayment;

/**
 * Shows the MOL payment page of the pending WebPayment. The page hands its signed result (json), or "uc" when
 * the user cancels, to the javascript interface "MOLPoints" (onResult); the back key cancels too.
 */
public class MOLPointsActivity extends Activity {
    private WebPayment webPayment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webPayment = WebPayment.takePendingInstance();
        if (webPayment == null) {
            finish();
            return;
        }
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(this, "MOLPoints");
        setContentView(webView);
        webView.loadUrl(webPayment.getPaymentUrl());
    }

    @JavascriptInterface
    public void onResult(final String result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finishWith(result);
            }
        });
    }

    @Override
    public void onBackPressed() {
        finishWith("uc");
    }

    private void finishWith(String result) {
        if (webPayment == null) {
            return;
        }
        WebPayment payment = webPayment;
        webPayment = null;
        finish();
        payment.onBack(result);
    }
}
