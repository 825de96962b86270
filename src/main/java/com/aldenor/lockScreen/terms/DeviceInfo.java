/*
 * Caches display, telephony, Wi-Fi and locale details in static fields so the getters can read
 * them later without a Context. init must run before the getters. It reads the display first, then
 * telephony, Wi-Fi and language, and returns at once on later calls once a run has finished. Until
 * then the string getters return empty strings, the network getters return -1 and getResolution
 * returns "0x0". If no telephony service is found, the id, uuid and operator fields keep their
 * empty defaults.
 */
package com.aldenor.lockScreen.terms;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.Locale;
import java.util.UUID;

class DeviceInfo {

	public static String empty = "";
	private static int unknown = -1;
	private static String deviceId = empty;
	private static String deviceUuid = empty;
	private static String operatorName = empty;
	private static String language = empty;
	private static String operatorCode = empty;
	private static int networkId = unknown;
	private static int networkType = unknown;
	private static float density;
	private static int shortSide;
	private static int longSide;
	private static int heightWithoutActionBar;
	private static boolean initialized = false;
	
	public static String getResolution()
	{
		return shortSide + "x" + longSide;
	}

	public static void init(Context context) {
		if (initialized)
			return;
		readDisplayMetrics(context);
		readTelephony(context);
		initialized = true;
	}

	public static String getOperatorName() {
		return operatorName;
	}

	private static void readDisplayMetrics(Context context) {
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		display.getMetrics(metrics);

		// Sorts the two sides so rotation does not matter: a 1920-wide, 1080-tall landscape
		// display gives shortSide 1080 and longSide 1920.
		int tempLongSide = metrics.heightPixels;
		int tempShortSide = metrics.widthPixels;
	
		shortSide = tempShortSide;
		longSide = tempLongSide;
		if (tempLongSide < tempShortSide) {
			shortSide = tempLongSide;
			longSide = tempShortSide;
		}
		
		density = metrics.density;
		
		int actionBarHeight = ((int) Math.ceil(25f * density)); // 25 dp taken off the long side
		// At density 2.0 the bar is ceil(50) = 50 px, so a long side of 1920 leaves 1870.
		heightWithoutActionBar = longSide - actionBarHeight;
		
	}

	public static String getOperatorCode() {
		return operatorCode;
	}

	private static void readTelephony(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null) {
			deviceId = tm.getDeviceId();
			// Runs after deviceId is set, because getDeviceId reads it. When the telephony id is
			// null, a new random UUID is used, and nothing here persists it, so it differs from
			// one process to the next.
			deviceUuid = getDeviceId(context);
			operatorName = tm.getNetworkOperatorName();
			operatorCode = tm.getNetworkOperator();
			networkType = tm.getNetworkType();
		}
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		if (wifiManager != null) {
			WifiInfo info = wifiManager.getConnectionInfo();
			networkId = info.getNetworkId();
		}
		
		language = Locale.getDefault().getDisplayLanguage();
		
	}

	public static int getNetworkType() {
		return networkType;
	}

	/**
	 * The Context argument is not read; the result depends only on the cached deviceId.
	 */
	private static String getDeviceId(Context context) {
		if (deviceId == null) {
			return UUID.randomUUID().toString();
		}
		return deviceId;
	}

	public static int getWifiNetworkId() {
		return networkId;
	}

	public static String getLanguage() {
		return language;
	}

	public static String getUuid() {
		return deviceUuid;
	}

}
