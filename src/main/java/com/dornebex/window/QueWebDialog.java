/*
 * Shows a full-screen dialog whose WebView loads the address held in Constant.sFloatJumpUrl_Que.
 * The constructor only inflates the "que_web" layout. init finds the WebView and ProgressBar,
 * turns on JavaScript and file access, disables caching, and attaches the page client, the chrome
 * client and a bridge named "sdk". It then calls gotoQueWebUrl, which shows the dialog and loads
 * the page. Call init after construction, because webView is null until then.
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

public final class QueWebDialog extends Dialog {


	private WebView webView;
	ProgressBar progressBar;
	private WebSettings webSettings = null;
	Context context;

	String QueWebUrl = Constant.BaseUrl + "api/Que_url.php";

	public QueWebDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;

		setContentView(ResourceUtil.getLayoutId(context, "que_web"));
	}

	public void gotoQueWebUrl(String url) {
		show();
		
		// Make the window MATCH_PARENT in both directions and remove the decor view's padding, so
		// the page takes the full screen.
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
		attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(attributes);
		getWindow().getDecorView().setPadding(0, 0, 0, 0);
		
	   
		// If the shared address is empty, the dialog only logs the problem and shows a toast; it
		// stays visible with no page loaded.
		if (Constant.sFloatJumpUrl_Que.equals("")) {
			SHLog.e("Constant.sFloatJumpUrl_Que is empty");
			SHToast.show(getContext(),
					"Constant.sFloatJumpUrl_Que is empty");
		} else {
			webView.loadUrl(Constant.sFloatJumpUrl_Que);
		}

	}

	@SuppressLint("SetJavaScriptEnabled")
	public void init() {
		webView = (WebView) findViewById(ResourceUtil.getId(context,
				"quewebview"));
		progressBar = (ProgressBar) findViewById(ResourceUtil.getId(context,
				"queprogressBar"));
		webSettings = webView.getSettings();
		webSettings.setAllowFileAccess(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setBuiltInZoomControls(false);
		webView.setWebViewClient(new QueWebViewClient(QueWebDialog.this));
		webView.setWebChromeClient(new QueChromeClient(
				QueWebDialog.this));
		webView.addJavascriptInterface(new QueJsBridge(QueWebDialog.this),
				"sdk");
		gotoQueWebUrl("");
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back moves through the WebView's history first. Only when there is nothing to go back to
		// does the default Dialog key handling run.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
