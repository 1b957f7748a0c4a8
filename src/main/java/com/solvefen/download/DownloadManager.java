/*
 * Runs background file downloads keyed by package name, one thread per task, and reports progress
 * through a status-bar notification. The single shared instance holds the map of running tasks:
 * download() checks connectivity and duplicates, registers a DownloadTask and starts its thread.
 * Each task resolves a redirect, reads the size, resumes into a ".tmp" file with an HTTP Range
 * request, then moves that file to its final name. completed() then removes the task from the map,
 * tells the listener, and either shows a resume notification or launches DownloadActivity in
 * install mode. Notification updates go through a Handler owned by the manager, and UI refreshes
 * go through RefreshHandler to the registered IUiCallBack.
 */
package com.solvefen.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.widget.Toast;

import com.fenlaria.airfight.Airfight;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public final class DownloadManager implements RefreshHandler.IRefreshListener {

	/**
	 * Single shared instance, created lazily by getInstanse and kept for the life of the process.
	 */
	private static DownloadManager downloadManager = null;
	
	/**
	 * Static and filled on the first download() call; postNotify and postCancel use it, so they
	 * rely on a download having been started first.
	 */
	public static NotificationManager notificationManager = null; 
	
	private Context appContext;
	
	/**
	 * Created with no Looper argument, so it binds to the Looper of the thread that first calls
	 * getInstanse, and that thread must have one; every notification update runs there.
	 */
	private Handler mUiHandler = new Handler();
	
	private RefreshHandler mRefreshHandler = new RefreshHandler();
	
	private IUiCallBack mUiCallBack = null;
	
	/**
	 * Keyed by package name; an entry lives from download() until completed() or the
	 * already-downloaded branch of run() removes it. Task threads remove entries while other
	 * threads read the map, hence the concurrent map.
	 */
	private ConcurrentHashMap<String, DownloadTask> taskMap = new ConcurrentHashMap<String, DownloadTask>();
	
	private DownloadManager(Context mContext) {
		// Only the application context is kept, so the long-lived singleton does not hold the
		// caller's Activity.
		appContext = mContext.getApplicationContext();
		// RefreshHandler calls back onRefresh, which forwards to mUiCallBack when one is set.
		mRefreshHandler.setOnResfreshListener(this);
	}

	/**
	 * The context is used only on the first call; later calls return the existing instance and
	 * ignore their argument.
	 */
	public static DownloadManager getInstanse(Context mContext) {
		if (downloadManager == null) {
			downloadManager = new DownloadManager(mContext);
		}
		return downloadManager;
	}
	
	public void setOnRefreshListener(IUiCallBack listener) {
		this.mUiCallBack = listener;
	}
	
	/**
	 * True while a task for this package is registered, whether it is still connecting or already
	 * writing bytes.
	 */
	public boolean isDownloading(String packageName) {
		return taskMap.containsKey(packageName);
	}
	
	public DownloadTask getDownloadTask(String packageName) {
		return taskMap.containsKey(packageName)?taskMap.get(packageName):null;
	}

	/**
	 * Rejected requests only show a toast; the listener gets no callback in that case.
	 */
	public void download(Context context, DownloadParams downloadParams,
			IDownloadLinstener ilinstener) {
		if (notificationManager == null) {
			notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		if (!isConnect(context)) {
			Toast.makeText(context, "网络连接失败,请重试", Toast.LENGTH_SHORT).show();
			return;
		}
		// A second request for a package that is already registered is dropped.
		if (taskMap.containsKey(downloadParams.packageName)) {
			Toast.makeText(context, "正在下载,请稍侯留意提示", Toast.LENGTH_SHORT).show();
			return;
		}
		DownloadTask mDownloadTask = new DownloadTask(downloadParams, ilinstener);
		// Registered before the thread starts, so a repeated call made right after this one
		// already sees it as a duplicate.
		taskMap.put(downloadParams.packageName, mDownloadTask);
		new Thread(mDownloadTask).start();
	}
	/**
	 * 设置文件权限
	 */
	public static boolean setFileMode(File filename, String mode) {
		// Runs chmod as a separate process and returns true only when it exits with code 0; a
		// non-zero exit, an IOException or an interrupt all give false.
		try {  
            String path = filename.getPath();  
            Process p = Runtime.getRuntime().exec("chmod "+mode + " "+ path);  
            if (p.waitFor() == 0) {  
                return true;  
            }  
        } catch (IOException e) {  
            e.printStackTrace();  
        } catch (InterruptedException e) {  
            e.printStackTrace();  
        }  
        return false;   
	}
	@Override
	public void onRefresh() {
		// No-op when no UI callback is registered.
		if (mUiCallBack != null) {
			mUiCallBack.onRefresh();
		}
	}
	
	/**
	 * Returns the live map itself, so entries removed by finishing tasks disappear from the
	 * caller's view too.
	 */
	public ConcurrentHashMap<String, DownloadTask> getTaskMap() {
		return this.taskMap;
	}
	/**
	 * A successful connection to the network
	 */
	public static boolean isConnect(Context context) {
		// A missing active network (null) counts as not connected.
		ConnectivityManager connectivitymanager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivitymanager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isAvailable()) {
			return true;
		}
		return false;
	}
	
	public static boolean isCmwap(Context context) {
		boolean flag = false;
		 ConnectivityManager connectivityManager = ((ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE));
		 NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		 // True only for a non-Wi-Fi active network whose extra info equals one of three exact
		 // strings; a null network or null extra info gives false. This decides whether requests
		 // go through the fixed proxy host.
		 if ((networkInfo != null) && (networkInfo.getType() != ConnectivityManager.TYPE_WIFI)) {
			 String extraInfo = networkInfo.getExtraInfo();
			 if ((extraInfo != null) && ((extraInfo.equals("cmwap")) || (extraInfo.equals("3gwap")) || (extraInfo.equals("uniwap")))) {	 
				 flag = true;
			 }
		 }
		 return flag;
	}
	
	/**
	 * Copies src to des in 1 KB chunks, overwriting des, then deletes src. Any IO failure returns
	 * false before the delete, leaving src in place. The class-wide lock keeps two tasks from
	 * copying at the same time.
	 */
	public static synchronized boolean moveTo(File des, File src) {
		boolean flag = false;
		FileInputStream in;
		try {
			in = new FileInputStream(src);
			FileOutputStream out = new FileOutputStream(des);
			byte[] buffer = new byte[1024];
			while (true) {
				int len = in.read(buffer);
				if (len == -1) {
					break;
				}
				out.write(buffer, 0, len);
			}
			out.flush();
			out.close();
			in.close();
			src.delete();
			return (flag = true);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * The tag passed to both callbacks is the task's URL; onDownloadCompleted gets null for a
	 * failed download.
	 */
	public interface IDownloadLinstener {
		public void onStartDownload(String tag);
		public void onDownloadCompleted(String tag, File downloadfile);
	}
	
	/**
	 * onApkExist is called instead of completing when the target file already exists with exactly
	 * the expected length.
	 */
	public interface IUiCallBack extends RefreshHandler.IRefreshListener {
		public void onApkExist(DownloadTask dt, File apkFile);
	}
	
	/**
	 * One download, run on its own thread. It keeps its progress in public fields (received,
	 * fileSize, rate) that the UI may read, and it reuses a single Notification object for every
	 * status update.
	 */
	public class DownloadTask implements Runnable {
		private String url;
		public String packageName;
		public String message;
		/**
		 * Taken from the response's Content-Length, cast to int; a value of zero or less aborts
		 * the download.
		 */
		public long fileSize;  // the length of file will be downloaded 
		private String notifyFileName;
		public String fileName; // file name will be downloaded and saved
		DownloadParams downloadParams;
		private File fileDir; // the path will be downloaded and saved
		/**
		 * Starts at the saved start position, then is reset to the number of bytes already present
		 * in the temporary file.
		 */
		public long received = 0;  // the size of file received
		public int point;
		private int startPos;
		/**
		 * Percentage from 0 to 100, seeded from the params and recomputed on every chunk by
		 * downloading().
		 */
		public long rate;
		private IDownloadLinstener iDownloadLinstener;
		/**
		 * updateTime and updateDownloaded record the time and byte count of the last notification
		 * update; downloading() throttles against them.
		 */
		private long updateTime;
		private long updateDownloaded;
		private Notification mNotification;
		
		public DownloadTask(DownloadParams downloadParams,
				IDownloadLinstener iDownloadLinstener) {
			this.iDownloadLinstener = iDownloadLinstener;
			this.mNotification = new Notification (
					android.R.drawable.stat_sys_download,
					"正在下载...", 0); 
			// The notification ID comes from the current uptime in milliseconds, so tasks created
			// in different milliseconds get separate notifications.
			downloadParams.setNotificationID((int)SystemClock.elapsedRealtime());
			this.rate = downloadParams.getRate();
			this.fileSize = 0;
			this.downloadParams = downloadParams;
			this.url = downloadParams.url;
			this.packageName = downloadParams.packageName;
			this.notifyFileName = downloadParams.notifyFileName;
			// Starts as the package name; run() replaces it with the name derived from the final
			// URL or the response.
			this.fileName = downloadParams.packageName;
			this.fileDir = downloadParams.fileDir;
			this.startPos = downloadParams.startPos;
			this.received = downloadParams.startPos;

		}
		
		public DownloadParams getDownloadParams() {
			return this.downloadParams;
		}
		
		/**
		 * Sends one GET request with the given redirect setting and returns null on any exception.
		 * The direct path encodes spaces as %20 and uses a 20 s connect timeout; the proxy path
		 * uses 15 s. Both use a 30 s read timeout.
		 */
		private HttpResponse connect(String url,boolean dedirect){
	         HttpResponse httpResponse = null;
	         if (!isCmwap(appContext)) {
	             String uri = url.replaceAll(" ", "%20");
	             try {
	            	 HttpGet httpRequest = new HttpGet(uri);
	        		 HttpParams httpParameters = new BasicHttpParams();  
	        		 HttpConnectionParams.setConnectionTimeout(httpParameters, 20000);    
	        		 HttpConnectionParams.setSoTimeout(httpParameters, 30000);  
	        		 HttpClient httpClient = new DefaultHttpClient(httpParameters);
	        		 HttpClientParams.setRedirecting(httpParameters, dedirect);  
	        		 httpResponse = httpClient.execute(httpRequest);
	             }catch (Exception e) {
	                e.printStackTrace();
	              }
	           }else {
	             try
	             {
	                 URL parsedUrl = new URL(url);
	                 HttpHost httpHost = new HttpHost("10.0.0.172", 80, "http");
	                 HttpHost targetHost = new HttpHost(parsedUrl.getHost(), parsedUrl.getPort(), "http");
	                 // Through the proxy, the request line carries only the path; the host travels
	                 // separately in targetHost. getPort() is -1 when the URL names no port.
	                 String uri = url.replaceFirst("http://" + parsedUrl.getHost(), "");
	                 HttpGet httpRequest = new HttpGet(uri);
	                 HttpParams httpParameters = new BasicHttpParams(); 
	                 HttpConnectionParams.setConnectionTimeout(httpParameters, 15000);      
	        		 HttpConnectionParams.setSoTimeout(httpParameters, 30000);
	        		 HttpClient httpClient = new DefaultHttpClient(httpParameters);
	        		 httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, httpHost);
	        		 HttpClientParams.setRedirecting(httpParameters, dedirect);  
	        		 httpResponse = httpClient.execute(targetHost, httpRequest);                 
	             }catch (Exception e){ 
	                e.printStackTrace(); 
	              }
	         }
	         return httpResponse;
		}
		
		@Override
		public void run() {	
			android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
			// Runs before any network work, so the listener and the "fetching size" notification
			// come first.
			start();
			try { 				
				// In proxy mode, one request to a fixed URL is sent first and its response is
				// discarded. If it throws, the catch below ends the task with completed(null).
				if (DownloadManager.isCmwap(appContext)) {
		            String uri = "http://wap.baidu.com/";
		            URL url = new URL(uri);
		            HttpHost httpHost = new HttpHost("10.0.0.172",80, "http");
		            HttpHost targetHost = new HttpHost(url.getHost(), url.getPort(), "http");
		            uri = uri.replaceFirst("http://" + url.getHost(), "");
		            HttpGet httpRequest = new HttpGet(uri);
		            HttpParams httpParameters = new BasicHttpParams();       
		            HttpConnectionParams.setConnectionTimeout(httpParameters, 15000);      
		    		HttpConnectionParams.setSoTimeout(httpParameters, 30000);
		    		HttpClient httpClient = new DefaultHttpClient(httpParameters);
		    		httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, httpHost);  
		    		HttpClientParams.setRedirecting(httpParameters, false);  
		    		httpClient.execute(targetHost, httpRequest);
		        }
				
				String Lurl = url;
				HttpResponse httpResponse = connect(Lurl,false);
			    if ((httpResponse != null) && (httpResponse.getStatusLine() != null)) {
			    	 int statusCode = httpResponse.getStatusLine().getStatusCode();
			    	 if(statusCode < HttpStatus.SC_BAD_REQUEST) {
			    			Header header = httpResponse.getFirstHeader("location");
			    			if (header != null) {
			    				Lurl = header.getValue();
			    			}
			    		}
			     }		  
			    // The second request follows redirects. A missing response or status line, a
			    // status of 400 or above, or no body ends the task as failed.
			    httpResponse = connect(Lurl,true);
				if (httpResponse == null) {
					completed(null);
					return;
				}
				if (httpResponse.getStatusLine() == null) {
					completed(null);
					return;
				}
				if (httpResponse.getStatusLine().getStatusCode() >= HttpStatus.SC_BAD_REQUEST) {
					completed(null);
					return;
				}
				if (httpResponse.getEntity() == null) {
					completed(null);
					return;
				}
				
				// Stored in the params, so a resume started from the failure notification carries
				// the resolved name.
				this.fileName = getFileName(Lurl, httpResponse);
				this.downloadParams.setFilename(this.fileName);
				if (TextUtils.isEmpty(this.notifyFileName)) {
					this.notifyFileName = this.fileName;
				}
				// An unknown length is reported as -1 and fails the check below.
				this.fileSize = (int)httpResponse.getEntity().getContentLength();
				if (this.fileSize <= 0) {
					completed(null);
					return;
				}
				if (!this.fileDir.exists()) {
					this.fileDir.mkdirs();
				}
				File apkFile = new File(fileDir, this.fileName);// the target file
				// With a UI callback, the task is unregistered, its notification cancelled and the
				// UI asked to handle the existing file; the listener is not told. Without one,
				// completed() treats the file as a finished download and launches the install.
				if (apkFile.exists() && apkFile.length() == this.fileSize) {
					if (mUiCallBack != null) {
						taskMap.remove(packageName);
						postCancel();
						mRefreshHandler.postRefreshRequst();
						mUiCallBack.onApkExist(this, apkFile);
					} else {
						completed(apkFile);// the file has downloaded
					}
					return;
				}
				// A file of a different length is removed so the move below writes a fresh copy.
				if (apkFile.exists()) {
					apkFile.delete();
				}
				/***
				 * download into a temporary file in fileDir
				 */
				File tempFile = new File(this.fileDir, this.fileName+ ".tmp");// file will be download
				// A temp file at least as long as the expected size is restarted empty; a shorter
				// one is kept and resumed. Example: size 10000 and temp 4096 give startPos 4096
				// and the header "Range: bytes=4096-".
				if (!tempFile.exists()) {
					tempFile.createNewFile();
				} else {
					if (tempFile.length() >= this.fileSize) {
						tempFile.delete();
						tempFile.createNewFile();
					}
				}
				startPos = (int)tempFile.length();
				RandomAccessFile randomAccessFile = new RandomAccessFile(
						tempFile, "rw");
				randomAccessFile.seek(startPos);
				
				// The third request goes to the resolved URL with the Range header, built the same
				// way as in connect() but with no redirect setting.
				httpResponse = null;
	            if(!DownloadManager.isCmwap(appContext)) { 
	                String uri = Lurl.replaceAll(" ", "%20");
	                try { 
	            	 HttpGet httpRequest = new HttpGet(uri);
	        		 httpRequest.addHeader("Range", "bytes=" + startPos + "-");  
	        		 HttpParams httpParameters = new BasicHttpParams();
	        		 HttpConnectionParams.setConnectionTimeout(httpParameters, 15000);       
	        		 HttpConnectionParams.setSoTimeout(httpParameters, 30000);
	        		 HttpClient httpClient = new DefaultHttpClient(httpParameters);
	        		 httpResponse = httpClient.execute(httpRequest);	        		
	                }catch (Exception e) {
	                      e.printStackTrace();
	                }
	             }else{
	               try {    
	                  URL parsedUrl = new URL(Lurl);
	                  HttpHost httpHost = new HttpHost("10.0.0.172", 80, "http");
	                  HttpHost targetHost = new HttpHost(parsedUrl.getHost(), parsedUrl.getPort(), "http");
	                  String uri = Lurl.replaceFirst("http://" + parsedUrl.getHost(), "");
	                  HttpGet httpRequest = new HttpGet(uri);
	                  httpRequest.addHeader("Range", "bytes=" + startPos + "-"); 
	                  HttpParams httpParameters = new BasicHttpParams();   
	      			  HttpConnectionParams.setConnectionTimeout(httpParameters, 15000);       
	      			  HttpConnectionParams.setSoTimeout(httpParameters, 30000);
	      			  HttpClient httpClient = new DefaultHttpClient(httpParameters);
	      			  httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, httpHost);	      			
	      			  httpResponse = httpClient.execute(targetHost, httpRequest); 
	              }catch (Exception e) { 
	                   e.printStackTrace(); 
	                 }
	        	}			
				if (httpResponse == null) {
					completed(null);
				    return;
			    }
			    if (httpResponse.getStatusLine() == null) {
				   completed(null);
				   return;
			     }
			    int statusCode = httpResponse.getStatusLine().getStatusCode();
			    if (statusCode >= HttpStatus.SC_BAD_REQUEST) {
				   completed(null);
				   return;
			     }
			    // Any status below 400 other than 206 truncates the temp file and writes from the
			    // start.
			    if (statusCode != HttpStatus.SC_PARTIAL_CONTENT) {
				   // the server ignored the Range header: its body is the whole file
				   randomAccessFile.setLength(0);
				   startPos = 0;
			     }
			    if (httpResponse.getEntity() == null) {
				   completed(null);
				   return;
			     }
		       
				// received counts the bytes already on disk, so the percentage covers the whole
				// file. For example, 4096 resumed plus 1024 read out of 10000 gives 51%.
				received = startPos;
				byte[] buffer = new byte[1024];
				int hasRead;
				InputStream inputStream = httpResponse.getEntity().getContent();
				// Each chunk is written at the current file position, which the seek above placed
				// at startPos, and progress is reported after every chunk.
				while ((hasRead = inputStream.read(buffer)) > 0) {
					randomAccessFile.write(buffer, 0, hasRead);
					received = received + hasRead;
					downloading(received, this.fileSize);
				}
				randomAccessFile.close();
				inputStream.close();
	/***
	 * when download completed, move the temporary file to the target file
	 */
				if (DownloadManager.moveTo(apkFile, tempFile)) {
					completed(apkFile);
					return;
				}

			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Reached after a caught exception or a failed move; the partial temp file is kept for
			// a later resume.
			completed(null);
		}

		/**
		 * The shared notification object is posted by reference, so the UI thread shows whatever
		 * state it holds when the post runs.
		 */
		private void postNotify() {
			mUiHandler.post(new Runnable() {
				
				@Override
				public void run() {
					notificationManager.notify(downloadParams.getNotificationID(), mNotification);
				}
			});
		}

		private void postCancel() {// on the UI thread too, so it comes after the notifies posted before it
			mUiHandler.post(new Runnable() {
				
				@Override
				public void run() {
					notificationManager.cancel(downloadParams.getNotificationID());
				}
			});
		}

		public String getFileName(String downloadUrl, HttpResponse response) {
			String filename = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
			if (filename == null || "".equals(filename.trim())) {
				Header mHeader = response.getFirstHeader("content-disposition");
				if (mHeader != null) {
					String value = mHeader.getValue();
					Pattern pattern = Pattern.compile(".*filename=(.*)");
					Matcher matcher = pattern.matcher(value);
							// 如果有符合正则表达式pattern的字符串
					if (matcher.find()) {
						filename = new File(matcher.group(1)).getName();// the name alone: the file stays in fileDir
						return filename;
					}
				}
				filename = UUID.randomUUID() + ".tmp";
			}
			return filename;
		}
		
		/**
		 * Resets the throttle state, so the first progress update comes at least 1.5 s after the
		 * start.
		 */
		private void start() {
			if (iDownloadLinstener != null) {
				iDownloadLinstener.onStartDownload(url);
			}
			this.updateTime = System.currentTimeMillis();
			this.updateDownloaded = 0;
			Intent intent = new Intent(appContext, Notification.class);
			PendingIntent contentIntent = PendingIntent.getActivity(appContext, 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT); 
			mNotification.contentIntent = contentIntent; 
			mNotification.setLatestEventInfo(appContext, 
					"正在下载:" + this.notifyFileName, "正在获取文件大小...", contentIntent);
			postNotify();
			mRefreshHandler.postRefreshRequst();
		}
		
		private void downloading(long downloaded, long size) {
			// Integer division, e.g. 5120 * 100 / 10000 = 51. size is always positive here,
			// because run() returns early when it is not.
			this.rate = downloaded * 100 / size ;
			this.downloadParams.setRate(this.rate);
			// The notification and UI refresh are updated at 100%, or once both 1.5 s and 4096
			// bytes have passed since the last update. This limits how often work is posted to the
			// UI thread.
			if (rate == 100 || (System.currentTimeMillis() - updateTime >= 1500
					&& downloaded - this.updateDownloaded >= 4096)) {
				this.updateDownloaded = downloaded;
				this.updateTime = System.currentTimeMillis();
				Intent intent = new Intent(appContext, Notification.class);
				PendingIntent contentIntent = PendingIntent.getActivity(appContext, 0, intent,
						PendingIntent.FLAG_UPDATE_CURRENT); 
				mNotification.contentIntent = contentIntent; 
				mNotification.setLatestEventInfo(appContext, 
						"正在下载:" + this.notifyFileName, "大小:" + Formatter.formatFileSize(appContext, size) +",已下载完成:" + this.rate + "%", 
						contentIntent);
				postNotify();
				mRefreshHandler.postRefreshRequst();
			}
		}
		
		/**
		 * The refresh request and the map removal come before the listener call, so the listener
		 * already sees the task as no longer downloading.
		 */
		private void completed(File file) {
			mRefreshHandler.postRefreshRequst();
			taskMap.remove(packageName);
			if (iDownloadLinstener != null) {
				iDownloadLinstener.onDownloadCompleted(url, file);
			}
			
			// On failure, the progress notification becomes an auto-cancelling one whose tap opens
			// DownloadActivity in redownload mode with these params, which hold the resolved file
			// name and rate.
			if (file == null) {
				mNotification.flags = Notification.FLAG_AUTO_CANCEL;
				mNotification.defaults = Notification.DEFAULT_SOUND;
				
				mNotification.icon = android.R.drawable.stat_sys_download_done;
				
				Intent intent = new Intent(appContext, DownloadActivity.class);
				intent.putExtra(Airfight.EXTRA_MODE, Airfight.ACTION_REDOWNLOAD);
				intent.putExtra(DownloadParams.NAME, this.downloadParams);
				mNotification.tickerText = "下载中断,已下载:"+this.rate+"%...点击续传";
				PendingIntent contentIntent = PendingIntent.getActivity(appContext, 0, intent,
						PendingIntent.FLAG_UPDATE_CURRENT); 
				mNotification.contentIntent = contentIntent; 
				mNotification.setLatestEventInfo(appContext, 
						this.notifyFileName, "下载中断,已下载:"+this.rate+"%...点击续传",
						contentIntent);
				postNotify();
				mRefreshHandler.postRefreshRequst();
				
			} else {
				mNotification.flags = Notification.FLAG_AUTO_CANCEL;
				mNotification.defaults = Notification.DEFAULT_SOUND;
				
				mNotification.icon = android.R.drawable.stat_sys_download_done;
				
				// Mode 644 gives the owner read-write access and everyone else read access.
				setFileMode(file,"644"); // 修改文件权限

				Intent intent = new Intent(appContext, DownloadActivity.class);
				// The activity is started from the application context, which needs
				// FLAG_ACTIVITY_NEW_TASK.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra(Airfight.EXTRA_MODE, Airfight.ACTION_INSTALL);
				intent.putExtra(DownloadParams.NAME, this.downloadParams);
				appContext.startActivity(intent);
				// Posted to the same handler as the earlier notify posts, so the cancel runs after
				// them and removes the progress notification.
				postCancel();
				
			}
		}
		
	}
	
}
