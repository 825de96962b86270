/*
 * Keeps the GCM registration id in the private "gcm_prefs" preferences: a broadcast whose
 * "GcmMessageType" extra is "onRegistered" stores its "message" extra under "registrationId",
 * "onUnregistered" removes that key, and any other type is only logged.
 */
package com.aldenor.lockScreen.receivers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.aldenor.shell.AldenorBroadcastReceiver;

/**
 * Handles the GCM callbacks that GCMIntentService tags by "GcmMessageType"; the registration id
 * is kept in "gcm_prefs".
 */
public class GCMProxyReceiver extends AldenorBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		String messageType = intent.getStringExtra("GcmMessageType");
		String message = intent.getStringExtra("message");
		Log.i("aldenor", String.format("GCMProxyReceiver onReceive - %s - %s", messageType, message));

		SharedPreferences.Editor editor = context.getSharedPreferences(
				"gcm_prefs", Context.MODE_PRIVATE).edit();
		if ("onRegistered".equals(messageType)) {
			// A null message here removes the key, since Android treats putString with null like
			// remove.
			editor.putString("registrationId", message);
			editor.commit();
		} else if ("onUnregistered".equals(messageType)) {
			editor.remove("registrationId");
			editor.commit();
		}
	}
}
