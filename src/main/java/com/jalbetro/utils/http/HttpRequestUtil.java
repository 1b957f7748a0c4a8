package com.jalbetro.utils.http;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpRequestUtil {

	private static String TAG = "HttpRequestUtil";
	private static HttpRequestUtil httpRequestUtil = null;

	private HttpRequestUtil() {
	}

	public static HttpRequestUtil getInstance() {
		if (httpRequestUtil == null) {
			httpRequestUtil = new HttpRequestUtil();
		}
		return httpRequestUtil;
	}

	private HttpResponse execute(HttpUriRequest request) throws IOException {
		HttpParams httpParameters = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParameters, 15000);
		HttpConnectionParams.setSoTimeout(httpParameters, 30000);
		HttpClient httpClient = new DefaultHttpClient(httpParameters);
		return httpClient.execute(request);
	}

	private String request(HttpUriRequest request) {
		try {
			HttpResponse response = execute(request);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				return EntityUtils.toString(response.getEntity(), "UTF-8");
			}
			Log.e(TAG, request.getURI() + " answered " + response.getStatusLine());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** GET the url, the response body or null. */
	public String HttpGet(String url) {
		return request(new HttpGet(url));
	}

	/** POST to the url (parameters in its query), the response body or null. */
	public String HttpPost(String url) {
		return request(new HttpPost(url));
	}

	/** Downloads url into dir (under the external storage) as fileName; the file or null. */
	public File downLoadFile(String url, String dir, String fileName) {
		try {
			HttpResponse response = execute(new HttpGet(url));
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				Log.e(TAG, url + " answered " + response.getStatusLine());
				return null;
			}
			File folder = new File(Environment.getExternalStorageDirectory(), dir);
			folder.mkdirs();
			File file = new File(folder, fileName);
			InputStream in = response.getEntity().getContent();
			FileOutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
			out.close();
			in.close();
			return file;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
