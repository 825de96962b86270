package com.aldenor.shell;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Base receiver of the app; subclasses call onReceive first, then handle the intent themselves.
 */
public class AldenorBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("aldenor", getClass().getSimpleName() + " received " + intent.getAction());
	}
}
