package com.smart.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.Window;
import android.view.WindowManager;

import com.belbevo.sdk.channel.ManifestInfo;

public final class AppUtil {

	private AppUtil() {
	}

	/** The application meta-data value under name, as a string; "" when absent. */
	public static String getMetaData(Activity activity, String name) {
		String value = ManifestInfo.getMetaValue(activity, name);
		return value == null ? "" : value;
	}

	/** Hides the title bar and the status bar. Call before setContentView. */
	public static void fixFullScreen(Activity activity) {
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/** The system status bar height in px; 0 when the system does not define it. */
	public static int getStatusBarHeight(Context context) {
		int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
	}

	/** Whether FLAG_FULLSCREEN is set on the activity's window. */
	public static boolean isFullScreen(Activity activity) {
		int flags = activity.getWindow().getAttributes().flags;
		return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
	}

	/** Whether both URLs have the same scheme, host and port; false when either is null. */
	public static boolean isSameOrigin(String url, String other) {
		if (url == null || other == null) return false;
		Uri a = Uri.parse(url);
		Uri b = Uri.parse(other);
		return a.getScheme() != null && a.getScheme().equalsIgnoreCase(b.getScheme())
				&& a.getHost() != null && a.getHost().equalsIgnoreCase(b.getHost()) && a.getPort() == b.getPort();
	}
}
