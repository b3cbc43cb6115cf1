package com.smart.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

public final class DeviceUtil {

	private DeviceUtil() {
	}

	/** The first non-loopback IPv4 address of the network interfaces; "" when none. */
	public static String getHostIP() {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			if (interfaces == null) return "";
			for (NetworkInterface ni : Collections.list(interfaces)) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
						return address.getHostAddress();
					}
				}
			}
		} catch (SocketException e) {
		}
		return "";
	}

	/**
	 * The MAC of the first interface that has a hardware address, as "aa:bb:..";
	 * "" when none (recent Android versions hide it from apps).
	 */
	public static String getMacAddress(Context context) {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			if (interfaces == null) return "";
			for (NetworkInterface ni : Collections.list(interfaces)) {
				byte[] mac = ni.getHardwareAddress();
				if (mac == null || mac.length == 0) continue;
				StringBuilder sb = new StringBuilder();
				for (byte b : mac) {
					if (sb.length() > 0) sb.append(':');
					sb.append(String.format("%02x", b & 0xff));
				}
				return sb.toString();
			}
		} catch (SocketException e) {
		}
		return "";
	}

	/** The IMEI; "" without READ_PHONE_STATE or when the system refuses it. */
	public static String getIMEI(Context context) {
		try {
			if (context.checkPermission(Manifest.permission.READ_PHONE_STATE, Process.myPid(), Process.myUid())
					!= PackageManager.PERMISSION_GRANTED) return "";
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getPhoneModel() {
		return Build.MODEL;
	}

	/** The active network's type name (e.g. "WIFI", "MOBILE"); "" when none. */
	public static String getNetworkType(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm == null) return "";
			NetworkInfo info = cm.getActiveNetworkInfo();
			return info == null || info.getTypeName() == null ? "" : info.getTypeName();
		} catch (SecurityException e) {
			// ACCESS_NETWORK_STATE not declared in the manifest
			return "";
		}
	}

	/** The manifest's versionName; "" when not available. */
	public static String getAppVersionName(Context context) {
		try {
			String name = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionName;
			return name == null ? "" : name;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
