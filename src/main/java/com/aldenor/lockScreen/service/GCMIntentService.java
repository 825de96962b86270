/*
 * Receives the GCM callbacks from the base service and passes each one to a single
 * GCMProxyReceiver. Each intent is tagged with a "GcmMessageType" extra that names the callback.
 * The error, registration and unregistration callbacks build a new intent and put their string
 * under "message". onMessage instead tags and forwards the incoming intent itself.
 */
package com.aldenor.lockScreen.service;

import android.content.Context;
import android.content.Intent;

import com.aldenor.lockScreen.receivers.GCMProxyReceiver;
import com.aldenor.thirdParty.android.gcm.GCMBaseIntentService;

public class GCMIntentService extends GCMBaseIntentService {
	
	public GCMIntentService() {
		super("YOUR_GCM_SENDER_ID");
	}
	/**
	 * One receiver is shared by all four callbacks, and its onReceive is called directly rather
	 * than through a broadcast.
	 */
	private GCMProxyReceiver proxyReceiver = new GCMProxyReceiver();
	
	@Override
	protected void onError(Context context, String errorId) {
		Intent msgIntent = new Intent();
		msgIntent.putExtra("GcmMessageType", "onError");
		msgIntent.putExtra("message", errorId);
		
		proxyReceiver.onReceive(context, msgIntent);
	}
	
	@Override
	protected void onMessage(Context context, Intent msgIntent) {
		// The incoming intent is changed in place, so its own extras reach the proxy together with
		// the type tag.
		msgIntent.putExtra("GcmMessageType", "onMessage");
		proxyReceiver.onReceive(context, msgIntent);
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		Intent registerIntent = new Intent();
		registerIntent.putExtra("GcmMessageType", "onRegistered");
		registerIntent.putExtra("message", registrationId);
		
		proxyReceiver.onReceive(context, registerIntent);
		
	}

	@Override
	protected void onUnregistered(Context context, String unregisterId) {
		Intent unregisterIntent = new Intent();
		unregisterIntent.putExtra("GcmMessageType", "onUnregistered");
		unregisterIntent.putExtra("message", unregisterId);
		
		proxyReceiver.onReceive(context, unregisterIntent);
	}
}
