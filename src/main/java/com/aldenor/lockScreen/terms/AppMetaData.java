/*
 * Reads integer entries from the application's manifest meta-data and returns them as strings, for
 * the publisher and home-base ids.
 */
package com.aldenor.lockScreen.terms;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppMetaData {

	public static String getPublisherId(Context context) {
		return readMetaData(context, "PUBLISHER_ID");
	}

	/**
	 * Returns null when the context is null or the package is not found. A missing key reads as 0
	 * through Bundle.getInt, which gives "0".
	 */
	private static String readMetaData(Context context, String metaDataName) {
		if(context!=null)
		{
		try {
			return "" +context.getApplicationContext().getPackageManager()
			.getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getInt(metaDataName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		}
	return null;
	}

	public static String getHomeBaseId(Context context) {
		return readMetaData(context, "HOME_BASE_ID");

	}
}
