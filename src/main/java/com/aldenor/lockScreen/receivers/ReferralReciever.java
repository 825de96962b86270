/*
 * Handles a broadcast that carries a "referrer" extra. It URL-decodes the string, splits it into
 * query-style name/value pairs, and stores the utm_source, utm_medium and utm_term values under
 * campaignName, homebaseid and publisherId in the private "refferal_prefs" preferences.
 * parseParams builds the map that onReceive reads. The superclass handler runs first, and any
 * exception it throws is ignored.
 */
package com.aldenor.lockScreen.receivers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.aldenor.shell.AldenorBroadcastReceiver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class ReferralReciever extends AldenorBroadcastReceiver {

	/**
	 * Splits on '&' and then on '='. For "a=1&b" the map is {a=1, b=""}. A later duplicate name
	 * replaces the earlier one, and for "a=1=2" only "1" is kept.
	 */
	public Map parseParams(String referrer) {
		String[] params = referrer.split("&");
		Map<String, String> map = new HashMap<String, String>();
		for (String param : params) {
			String[] pair = param.split("=");
			String name = pair[0];
			// a parameter without a value is stored with an empty one
			String value = pair.length > 1 ? pair[1] : "";
			map.put(name, value);
		}

		return map;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		try
		{
			super.onReceive(context, intent);
		} catch (Exception ex){
		}
		Log.d("aldenor", "In the ReferralReciever");
		Log.i("aldenor", "ReferralReciever onReceive");
		Bundle extras = intent.getExtras();
		String referrer = extras.getString("referrer");
		try {
			// If decoding throws, the undecoded referrer is kept and processing goes on.
			referrer = URLDecoder.decode(referrer, "utf-8");
		} catch (UnsupportedEncodingException e) {
			// Do nothing
		}
		// An empty referrer skips the whole block, so values stored by an earlier referral stay as
		// they were.
		if (!"".equals(referrer)) {

			Map params = parseParams(referrer);

			// Keys absent from the referrer come back as null from the map.
			String campaignName = (String)params.get("utm_source");
			String homebaseId = (String)params.get("utm_medium");
			String publisherId = (String)params.get("utm_term");

			Log.i("aldenor", String.format("ReferralReciever onReceive - campaignName - %s, publisherId - %s, homebaseId - %s", campaignName, publisherId, homebaseId));

			SharedPreferences customSharedPreference = context.getSharedPreferences(
					"refferal_prefs", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor =
			customSharedPreference.edit();

			
			
			editor.putString("campaignName", campaignName);
			editor.putString("homebaseid", homebaseId);
			editor.putString("publisherId", publisherId);
			
			// commit writes synchronously, so the values are stored before the success lines are
			// logged.
			editor.commit();
			Log.i("aldenor","ReferralReciever onReceive - commit values from referral");

			
			Log.i("aldenor","ReferralReciever onReceive - completed successfully");

		}

	}

}
