/*
 * Hosts the native game in a Cocos2d-x activity: it shows a welcome dialog for two seconds at
 * start, holds a full wake lock while in the foreground, and forwards each overridden lifecycle
 * and result callback to SDKBridge, with SDKMgr also told of create, resume and pause. A forced
 * update enters through the static doDownloadNewVersion. That method finds the running activity
 * via SDKMgr, moves to the UI thread and starts a DownloadManager task behind a modal progress
 * dialog. The manager then calls onRefresh to update the size text and bar. It calls
 * onDownloadCompleted to close the dialog, or onApkExist to close it and open the system package
 * installer on the file.
 */
package com.fenlaria.airfight;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlaria.plane.sdkmgr.SDKMgr;
import com.fenlaria.plane.sdkmgr.Utils;
import com.fenlaria.quicksdk.SDKBridge;
import com.jalbetro.es.and.R;
import com.solvefen.download.DownloadManager;
import com.solvefen.download.DownloadParams;
import com.solvefen.download.WMProgressBar;

import java.io.File;
import java.math.BigDecimal;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Airfight extends Cocos2dxActivity implements DownloadManager.IDownloadLinstener, DownloadManager.IUiCallBack{
	
	
	/**
	 * Acquired in onResume and released in onPause; these calls must stay paired, because
	 * releasing a lock that is not held throws.
	 */
	PowerManager powerManager = null;  
    PowerManager.WakeLock wakeLock = null;
    
    
	
	/**
	 * Latest task rate, used as a percentage from 0 to 100 to match the bar maximum set in
	 * doRealDownload.
	 */
	private long downRate ;
	private TextView progressSize;
	/**
	 * Whole megabytes of the download, 0 until a task reports a size; see onRefresh.
	 */
	private long apkSize ;
	private Dialog progressDialog,welDialog;
	private WMProgressBar bar;
	private LinearLayout welLinearLayout;
	/**
	 * Static and set only by doRealDownload; onRefresh reads its packageName, so a refresh before
	 * the first download call fails.
	 */
	private static DownloadParams params; 
	
    static {
        // Loads the native game library when the class is first loaded, before any activity code
        // can call into it.
        System.loadLibrary("game");
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        welDialog = new Dialog(this, R.style.wmDialog);
		
		View welcomeLay = LayoutInflater.from(this).
				inflate(Utils.getResourceId(this, "wm_flashactivity", "layout"), null);
		
		welDialog.setContentView(welcomeLay);
		welLinearLayout = (LinearLayout) welcomeLay.findViewById(Utils.getResourceId(this, "wel", "id"));
		welLinearLayout.setBackgroundResource(Utils.getResourceId(this, "wm_flash", "drawable")); 
		welDialog.show();
		
		WindowManager windowManager = getWindowManager();
	 	Display display = windowManager.getDefaultDisplay();
	 	WindowManager.LayoutParams lp = welDialog.getWindow().getAttributes();
	 	// Stretches the splash to the full display width; the 2000 ms runnable below closes it.
	 	lp.width = display.getWidth();
	 	welDialog.getWindow().setAttributes(lp); 
		
		new Handler().postDelayed(new Runnable(){
			@Override
			public void run() {
				welDialog.dismiss();
			}
		}, 2000);
		
		powerManager = (PowerManager)getSystemService(Context.POWER_SERVICE);
	    // FULL_WAKE_LOCK keeps the screen and keyboard lit while held.
	    wakeLock = this.powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");  
	    
        SDKMgr.getInstance().onCreate(this);
        SDKBridge.onCreate(this, savedInstanceState);
	    
    }
    
    
    @Override
    protected void onStart() {
        SDKBridge.onStart(this);
        super.onStart();
    }
    
    @Override
    protected void onResume() {
        SDKMgr.getInstance().onResume();
        super.onResume();
        wakeLock.acquire(); 
        
        SDKBridge.onResume(this);
        
    }

    @Override
    protected void onPause() {
    	wakeLock.release();
    	
        SDKBridge.onPause(this);

        SDKMgr.getInstance().onPause();
        super.onPause();
    }
    
    @Override
    protected void onStop() {
        SDKBridge.onStop(this);
        super.onStop();
    }
    
    @Override
    protected void onRestart() {
        SDKBridge.onRestart(this);
        super.onRestart();
    }
    
    @Override
    protected void onDestroy() {
        SDKBridge.onDestroy(this);
        super.onDestroy();
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        SDKBridge.onNewIntent(this, intent);
        super.onNewIntent(intent);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        SDKBridge.onActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        SDKBridge.onWindowFocusChanged(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKBridge.onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }
    
    
	/**
	 * Can be called from any thread; the work is posted to the UI thread because the dialog and
	 * views must be created there.
	 */
	public void showForceUpdateProgress(final String downUrl) {
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				doRealDownload(downUrl);
			}
		});

	}

	public void doRealDownload(final String downUrl) {

		// The task key is the literal string packageName, the same key onRefresh passes to
		// getDownloadTask.
		params = new DownloadParams(downUrl,
				"packageName", 
				new File(Utils.getDownloadPath()));
		
		// Listeners are registered before the views below exist, which is why onRefresh checks
		// progressSize and bar for null.
		DownloadManager.getInstanse(this).download(this,params,this);
		DownloadManager.getInstanse(this).setOnRefreshListener(this);
		progressDialog = new Dialog(this, R.style.wmDialog);
		
		View updateLay = LayoutInflater.from(this).
				inflate(getResourceId("download_dialog", "layout"), null);

		this.progressSize = (TextView) updateLay.findViewById(getResourceId("wm_dialog_progress_size", "id"));
		this.bar = (WMProgressBar) updateLay.findViewById(getResourceId("wm_dialog_progress_bar", "id"));
	
		progressDialog.setContentView(updateLay);
		
		WindowManager.LayoutParams layoutParams = progressDialog.getWindow().getAttributes();
		progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		layoutParams.gravity = Gravity.CENTER;
		layoutParams.dimAmount=0.5f;
		
		WindowManager windowManager = getWindowManager();
	 	Display display = windowManager.getDefaultDisplay();
	 	// Dialog takes 80% of display width and 20% of height, e.g. 864 by 384 pixels on a 1080 by
	 	// 1920 display.
	 	layoutParams.height = (int) (display.getHeight()*0.2);
	 	layoutParams.width = (int) (display.getWidth()*0.8);
	 
	 	
	 	progressDialog.getWindow().setAttributes(layoutParams);
	 
		// Back and outside touches cannot close it, so only onDownloadCompleted or doInstall
		// dismiss it.
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
				
		if (progressSize != null ) {
			progressSize.setText("文件大小:0/" + "M");
		}else{
			System.out.println("progressSize is found =======");
		}
		
		if(bar != null){
			// A maximum of 100 lets the raw rate percentage go straight into setCurrentCount.
			bar.setMaxCount(100f);
		}else{
			System.out.println("bar is found =======");
		}

		progressDialog.show();
		
		
	}
	
	
	/**
	 * Looks a resource up by name in this app's package; getIdentifier returns 0 when nothing
	 * matches.
	 */
	public int getResourceId(String name, String defType) {
       return getResources().getIdentifier(name, defType, getPackageName());

	}
	
	
	
	@Override
	public void onStartDownload(String urlString) {
		
	}
	
	@Override
	public void onDownloadCompleted(String urlString, File file) {
		
		if (progressDialog != null) {
			
			progressDialog.dismiss();
		}
	}
	
	@Override
	public void onRefresh() {
		
		
		DownloadManager.DownloadTask task = DownloadManager.getInstanse(this).getDownloadTask(params.packageName);
		
		if(task != null){
			downRate = DownloadManager.getInstanse(this).getDownloadTask(params.packageName).rate;
		}
		// apkSize is kept in megabytes once known
		if (apkSize <= 0) {
			if(task != null) {
				apkSize = task.fileSize;
			}
			// Integer division truncates to whole megabytes: 52,428,800 bytes gives 50, and a file
			// under 1 MB gives 0, so the lookup repeats on later refreshes.
			apkSize = (apkSize / 1024) / 1024;
		}
		
		// Downloaded megabytes from the percentage, e.g. rate 37 of 50 MB gives 18.5; BigDecimal
		// then rounds half up to two decimal places.
		float size = downRate * apkSize / 100f;
		float roundSize = new BigDecimal(size)
			.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
		
		if (progressSize != null) {
			progressSize.setText("文件大小:" + roundSize + "M/" + apkSize + "M");
		}else{
			System.out.println(apkSize);
		}
		
		if(bar != null){
			bar.setCurrentCount(downRate);
		}
		
	}
	
	@Override
	public void onApkExist(DownloadManager.DownloadTask task, final File apkFile) {
		
		// An APK already on disk skips downloading and goes straight to installation.
		doInstall(task,apkFile);
		
	}
	
	private void doInstall(DownloadManager.DownloadTask task,final File apkFile) {
		if (null != progressDialog) {
			progressDialog.dismiss();

		}
		
		install(task,apkFile);
	}
	
	private void install(DownloadManager.DownloadTask task,File apkFile) {
		Uri uri = Uri.fromFile(apkFile);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		// Hands the file to the system installer; NEW_TASK runs it in its own task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}


   public static void doDownloadNewVersion(final String sUrl){
	   // Assumes SDKMgr's context is this activity; any other context makes the cast throw.
	   final Airfight airfight=(Airfight) SDKMgr.getContext();
    	   // showForceUpdateProgress posts again, but runOnUiThread runs at once when already on
    	   // the UI thread.
    	   airfight.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					airfight.showForceUpdateProgress(sUrl);	
				}
			});
   }

	public static final String ACTION_DOWNLOAD = "download";
	public static final String ACTION_REDOWNLOAD = "redownload";
	public static final String ACTION_INSTALL = "install";
	public static final String EXTRA_MODE = "mode";
   
}
