package com.smart.utils;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class HttpUtil {

	private static final OkHttpClient client = new OkHttpClient();

	private HttpUtil() {
	}

	/** Sends a GET to url on OkHttp's worker threads; callback runs off the UI thread. */
	public static void requestWithOkHttp(String url, Callback callback) {
		Request request = new Request.Builder().url(url).build();
		client.newCall(request).enqueue(callback);
	}
}
