/*
 * Shows a web page with no title bar. The layout, header text, return button and WebView are all
 * found by resource name through ResourceUtil. The page address comes from the launching intent's
 * "url" extra.
 */
package com.draritro.overseasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.draritro.overseasdk.util.ResourceUtil;

/**
 * 加载web页面的Activity
 */
public class WebviewPageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because requesting a window feature after content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//不显示标题栏
        setContentView(ResourceUtil.getResourceId(this, "layout", "kkk_common_webview_page"));

        initViews();
    }

    /**
     * 初始化主页面
     */
    private void initViews(){
        TextView title = (TextView) findViewById(ResourceUtil.getResourceId(this, "id", "kkk_header_title"));
        // setText is given a string resource id, so the header shows that resource's text rather
        // than a number.
        title.setText(ResourceUtil.getResourceId(this, "string", "kkk_common_contact_info"));
        findViewById(ResourceUtil.getResourceId(this, "id", "kkk_return")).setOnClickListener(new BackClickListener(this));

        // The WebView is set up here with JavaScript on, the intent URL and a client that keeps
        // later links in this view.
        WebView webView = (WebView) findViewById(ResourceUtil.getResourceId(this, "id", "kkk_webview"));
        //启用js
        webView.getSettings().setJavaScriptEnabled(true);
        //加载页面
        webView.loadUrl(getIntent().getStringExtra("url"));
        // 在当前WebView中打开链接，不跳转到外部浏览器
        webView.setWebViewClient(new PageWebViewClient(this));
    }
}
