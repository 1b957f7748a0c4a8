package com.dornebex.util;

import com.jalbenex.payment.util.SignUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Utils {

	public static String getMD5(String source) {
		return SignUtil.md5(source);
	}

	public static String toURLEncoded(String source) {
		try {
			return URLEncoder.encode(source, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return source;
		}
	}
}
