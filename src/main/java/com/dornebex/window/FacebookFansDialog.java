/*
 * Full-screen dialog that hosts a WebView showing the page at Constant.sFloatJumpUrl_Fb. The
 * constructor inflates the layout. init() then finds the views, configures the WebView and
 * attaches the page client, chrome client and script bridge, and it ends by showing the dialog and
 * loading the page. The progress bar and context are package-visible because the client classes
 * read them.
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
import com.renrivel.installapk.util.SHLog;
import com.dornebex.util.SHToast;

public final class FacebookFansDialog extends Dialog {
	
	private WebView webView;
	ProgressBar progressBar;
	private WebSettings webSettings = null;
	Context context;

	public FacebookFansDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		setContentView(ResourceUtil.getLayoutId(context, "facebook_fans"));
	}
	
	/**
	 * Shows the dialog and stretches its window to fill the screen with no decor padding, then
	 * loads Constant.sFloatJumpUrl_Fb. If that address is empty, it logs, shows a toast and
	 * returns with nothing loaded. init() must run first, because webView is only assigned there.
	 */
	public final void gotoFacebookFansUrl(String url) {
		show();
		 WindowManager.LayoutParams params = this.getWindow().getAttributes();  
         params.width = WindowManager.LayoutParams.FILL_PARENT;  
         params.height = WindowManager.LayoutParams.FILL_PARENT;  
         this.getWindow().setAttributes(params);
         this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
         if(Constant.sFloatJumpUrl_Fb.equals("")){
        	 SHLog.e("Constant.sFloatJumpUrl_Fb is empty");
     		SHToast.show(getContext(), "Constant.sFloatJumpUrl_Fb is empty");
        	 return;
         }
         webView.loadUrl(Constant.sFloatJumpUrl_Fb);
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	public final void init(){
		webView = ((WebView)findViewById(ResourceUtil.getId(context, "facebookwebview")));
		progressBar = ((ProgressBar)findViewById(ResourceUtil.getId(context, "fbprogressBar")));
		webSettings = webView.getSettings();
		webSettings.setAllowFileAccess(true);
		webSettings.setJavaScriptEnabled(true);
		// Every load goes to the network rather than to the cache.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setBuiltInZoomControls(false);
		
		// The clients are attached before the first load, so the progress bar they toggle is
		// already set.
		FacebookWebViewClient webViewClient = new FacebookWebViewClient(this);
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(new FacebookChromeClient(this));
		webView.addJavascriptInterface(new FacebookJsBridge(this), "sdk");
		gotoFacebookFansUrl("");
	}
	
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the WebView's history first. Only on the first page does it fall
		// through to the Dialog's default back handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView.canGoBack())) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
