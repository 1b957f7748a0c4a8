/*
 * Shows a full-screen dialog whose WebView loads a password-reset page chosen by region. The
 * constructor only inflates the "forgetpasswd_web" layout. init finds the WebView and ProgressBar,
 * turns on JavaScript and file access, disables caching, and attaches the page client, the chrome
 * client and a bridge named "sdk". It then calls gotoForgetPasswdWebUrl to show the dialog and
 * load the page. Because webView is only set inside init, init must run before any load.
 */
package com.dornebex.window;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.dornebex.constant.Constant;
import com.dornebex.util.ResourceUtil;
import com.dornebex.util.SDKSettings;

public final class ForgetPasswdWebDialog extends Dialog {

	private WebView webView;
	ProgressBar progressBar;
	private WebSettings webSettings = null;

	/**
	 * Holds the address of the most recent load; it is overwritten on every call to
	 * gotoForgetPasswdWebUrl.
	 */
	private String forgetPasswdUrl = "";

	Context context;

	public ForgetPasswdWebDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;

		setContentView(ResourceUtil.getLayoutId(context, "forgetpasswd_web"));
	}

	public void gotoForgetPasswdWebUrl(String url) {
		show();
		
		// Stretch the window to fill the screen and clear the decor view's padding, so the page
		// has no border.
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
		attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(attributes);
		getWindow().getDecorView().setPadding(0, 0, 0, 0);
		
	    // SDKSettings.isYatai is read on each call. If it is true, the Asia-Pacific constant is
	    // loaded; otherwise the North America one is.
	    if(SDKSettings.isYatai){
	    	forgetPasswdUrl = Constant.ForgetPasswd_Asia_Pacific;
	    }else{
	    	forgetPasswdUrl = Constant.ForgetPasswd_North_America;
	    }
		
		webView.loadUrl(forgetPasswdUrl);

	}

	@SuppressLint("SetJavaScriptEnabled")
	public void init() {
		webView = (WebView) findViewById(ResourceUtil.getId(context,
				"forgetpasswdwebview"));
		progressBar = (ProgressBar) findViewById(ResourceUtil.getId(context,
				"forgetpasswdprogressBar"));
		webSettings = webView.getSettings();
		webSettings.setAllowFileAccess(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setBuiltInZoomControls(false);
		webView.setWebViewClient(new ForgetPasswdWebViewClient(
				ForgetPasswdWebDialog.this));
		webView.setWebChromeClient(new ForgetPasswdChromeClient(
				ForgetPasswdWebDialog.this));
		webView.addJavascriptInterface(new ForgetPasswdJsBridge(
				ForgetPasswdWebDialog.this), "sdk");
		gotoForgetPasswdWebUrl("");
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back walks the WebView's history first and only reaches the default Dialog handling once
		// there is no earlier page.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
