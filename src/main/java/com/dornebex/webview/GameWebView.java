/*
 * Full-screen activity that runs an HTML5 game in a WebView with JavaScript on. It shows a
 * cancelable loading dialog and passes it to GameWebViewClient. It loads the game URL from
 * JsonUtil's googleBean, or a built-in default when that URL is null. Pressing back finishes this
 * screen and the SDK activity, then kills the app process.
 */
package com.dornebex.webview;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dornebex.sdk.SDKEntry;
import com.dornebex.util.ResourceUtil;
import com.renrivel.installapk.util.SHLog;
import com.renrivel.installapk.util.JsonUtil;

public class GameWebView extends Activity {

	private WebView webView;
	/**
	 * Fallback used only when googleBean has no game URL.
	 */
	private String url = "http://h5.gamesite.example/";

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		SHLog.i("小游戏界面点击返回调用:\nSDKEntry.getSDKActivity().finish();\nandroid.os.Process.killProcess(android.os.Process.myPid());\n关闭游戏和进程！");
		SDKEntry.getSDKActivity().finish();
		// Killing the process ends every activity and service in the app, not just the game.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The layout and view ids are looked up by name at runtime through ResourceUtil.
		setContentView(ResourceUtil.getLayoutId(this, "sh_gameview"));
		webView = (WebView) findViewById(ResourceUtil
				.getId(this, "web_gameview"));

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		// Skips the cache, so every load fetches the game from the network.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setLoadWithOverviewMode(true);
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);

		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Loading...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(true);
		progressDialog.show();

		webView.setWebViewClient(new GameWebViewClient(this, progressDialog));
		// JsonUtil's instance and its googleBean must not be null by this point.
		if (JsonUtil.getIntance().googleBean.getGame_url() != null) {
			webView.loadUrl(JsonUtil.getIntance().googleBean.getGame_url());
		} else {
			webView.loadUrl(url);
		}
	}
}
