/*
 * Full-screen dialog that hosts a WebView for a user-center page. The page address comes either
 * from a server reply or from Constant.sFloatJumpUrl_Usr. The constructor inflates the layout, and
 * init() wires the WebView, its clients and the "sdk" bridge before loading the fallback address.
 * jalbetroWebUrlInit posts a request, and on success its UserCenterResponseHandler calls
 * gotoUserCenterWebUrl with the returned address.
 */
package com.dornebex.window;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.dornebex.constant.Constant;
import com.dornebex.util.AsyncHttp;
import com.dornebex.util.ResourceUtil;
import com.renrivel.installapk.util.SHLog;
import com.dornebex.util.SHToast;

import java.util.HashMap;

public final class UserCenterDialog extends Dialog {
	
	private WebView webView;
	ProgressBar progressBar;
	private WebSettings webSettings = null;
	Context context;

	public UserCenterDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		setContentView(ResourceUtil.getLayoutId(context, "user_center"));
	}
	
	/**
	 * An empty url falls back to Constant.sFloatJumpUrl_Usr; if that is empty too, it logs, shows
	 * a toast and loads nothing. For example, url "" with a non-empty constant loads the constant,
	 * while a non-empty url is loaded as given. A null url throws at equals. init() must run
	 * first, because webView is only assigned there.
	 */
	public final void gotoUserCenterWebUrl(String url) {
		show();
		 WindowManager.LayoutParams params = this.getWindow().getAttributes();  
         params.width = WindowManager.LayoutParams.FILL_PARENT;  
         params.height = WindowManager.LayoutParams.FILL_PARENT;  
         this.getWindow().setAttributes(params);
         this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
         if(url.equals("")){
        	 url = Constant.sFloatJumpUrl_Usr;
         }
         if(url.equals("")){
        	 SHLog.e("Constant.sFloatJumpUrl_Usr is empty");
     		SHToast.show(getContext(), "Constant.sFloatJumpUrl_Usr is empty");
        	 return;
         }
         webView.loadUrl(url);
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	public final void init(){
		webView = ((WebView)findViewById(ResourceUtil.getId(context, "usrwebview")));
		progressBar = ((ProgressBar)findViewById(ResourceUtil.getId(context, "usrprogressBar")));
		webSettings = webView.getSettings();
		webSettings.setAllowFileAccess(true);
		webSettings.setJavaScriptEnabled(true);
		// Every load goes to the network rather than to the cache.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setBuiltInZoomControls(false);
		
		UserCenterWebViewClient webViewClient = new UserCenterWebViewClient(this);
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(new UserCenterChromeClient(this));
		webView.addJavascriptInterface(new UserCenterJsBridge(this), "sdk");
		gotoUserCenterWebUrl("");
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
	
	public final void jalbetroWebUrlInit(String requestUrl, HashMap params){
		// context must be an Activity because of the cast. The fallback page loads at once, before
		// the reply arrives, and a successful reply later replaces it with the returned address.
		AsyncHttp.doPostAsync(2, requestUrl, params, new UserCenterResponseHandler(this, (Activity) context, context.getString(ResourceUtil.getStringId(context, "shsdk_usr_web_ing"))));
		gotoUserCenterWebUrl("");
	}
}
