package com.dornebex.util;

import android.os.Handler;
import android.os.Looper;

import com.renrivel.installapk.util.SHLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 异步 POST 请求：后台线程发送，结果回到主线程的 OnAsyncResponse
 */
public class AsyncHttp {

	public interface OnAsyncResponse {
		void respond(String json, int responseCode, String responseMsg);
	}

	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * @param tries 连接失败时最多尝试的次数
	 */
	public static void doPostAsync(final int tries, final String url, final HashMap<String, ?> params, final OnAsyncResponse response) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String json = "";
				int code = -1;
				String message = "";
				for (int i = 0; i < Math.max(tries, 1); i++) {
					HttpURLConnection conn = null;
					try {
						conn = (HttpURLConnection) new URL(url).openConnection();
						conn.setConnectTimeout(10000);
						conn.setReadTimeout(15000);
						conn.setDoOutput(true);
						conn.setRequestMethod("POST");
						conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
						OutputStream out = conn.getOutputStream();
						out.write(buildBody(params).getBytes("UTF-8"));
						out.close();
						code = conn.getResponseCode();
						message = conn.getResponseMessage();
						InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
						json = in == null ? "" : read(in);
						break;
					} catch (IOException e) {
						SHLog.e("post " + url + " failed: " + e);
						code = -1;
						message = String.valueOf(e.getMessage());
					} finally {
						if (conn != null) {
							conn.disconnect();
						}
					}
				}
				final String resultJson = json;
				final int resultCode = code;
				final String resultMessage = message;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						response.respond(resultJson, resultCode, resultMessage);
					}
				});
			}
		}).start();
	}

	private static String buildBody(HashMap<String, ?> params) throws IOException {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, ?> entry : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue() == null ? "" : String.valueOf(entry.getValue()), "UTF-8"));
			}
		}
		return sb.toString();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
