/*
 * Shows a full-screen dialog whose WebView loads the address held in Constant.sFloatJumpUrl_Cha.
 * The constructor only inflates the "charge_web" layout. init then finds the WebView and
 * ProgressBar, turns on JavaScript and file access, disables caching, and attaches the page
 * client, the chrome client and a script bridge named "sdk". Finally init calls gotoChargeWebUrl,
 * which shows the dialog and loads the page. Call init after construction, because webView stays
 * null until it runs.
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

public final class  ChargeWebDialog extends Dialog {


	private WebView webView;
	ProgressBar progressBar;
	private WebSettings webSettings = null;
	Context context;

	String ChargeUrl = Constant.BaseUrl + "api/Charge_url.php";

	public ChargeWebDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;

		setContentView(ResourceUtil.getLayoutId(context, "charge_web"));
	}

	public void gotoChargeWebUrl(String url) {
		show();
		
		// Stretch the window to MATCH_PARENT in both directions and clear the decor view's
		// padding, so the page covers the whole screen with no border.
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
		attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(attributes);
		getWindow().getDecorView().setPadding(0, 0, 0, 0);
		
	    
		// If the shared address is empty, the dialog logs the problem and shows a toast, then
		// stays open with nothing loaded.
		if (Constant.sFloatJumpUrl_Cha.equals("")) {
			SHLog.e("Constant.sFloatJumpUrl_Cha is empty");
			SHToast.show(getContext(),
					"Constant.sFloatJumpUrl_Cha is empty");
		} else {
			webView.loadUrl(Constant.sFloatJumpUrl_Cha);
		}

	}

	@SuppressLint("SetJavaScriptEnabled")
	public void init() {
		webView = (WebView) findViewById(ResourceUtil.getId(context,
				"chargewebview"));
		progressBar = (ProgressBar) findViewById(ResourceUtil.getId(context,
				"chargeprogressBar"));
		webSettings = webView.getSettings();
		webSettings.setAllowFileAccess(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setBuiltInZoomControls(false);
		// Each helper gets this dialog, so page events and script calls can reach it.
		webView.setWebViewClient(new WebPageWebViewClient(ChargeWebDialog.this));
		webView.setWebChromeClient(new WebPageChromeClient(
				ChargeWebDialog.this));
		webView.addJavascriptInterface(new WebPageJsBridge(ChargeWebDialog.this),
				"sdk");
		gotoChargeWebUrl("");
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back first steps through the WebView's history. Only when there is no earlier page does
		// the key fall through to the default Dialog handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
