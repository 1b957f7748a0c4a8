/*
 * Keeps link navigation inside the page's WebView by loading each requested URL into that same
 * view.
 */
package com.draritro.overseasdk.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageWebViewClient extends WebViewClient {
    final WebviewPageActivity activity;

    PageWebViewClient(WebviewPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true marks the load as handled, so WebView skips its default handling of the
        // link.
        return true;
    }
}
