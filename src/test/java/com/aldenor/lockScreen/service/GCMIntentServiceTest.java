/*
 * Feeds REGISTRATION intents to GCMIntentService through Robolectric and checks that a
 * registration id ends up in "gcm_prefs" and is removed again on unregistering.
 */
package com.aldenor.lockScreen.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {

	private void deliver(String extra, String value) {
		Intent intent = new Intent("com.google.android.c2dm.intent.REGISTRATION");
		intent.putExtra(extra, value);
		// By the time this returns the preferences are already written, so the assertions can read
		// them at once.
		Robolectric.buildIntentService(GCMIntentService.class, intent).create().handleIntent();
	}

	@Test
	public void registrationIdIsKeptUntilUnregistered() {
		SharedPreferences prefs = RuntimeEnvironment.getApplication()
				.getSharedPreferences("gcm_prefs", Context.MODE_PRIVATE);

		deliver("registration_id", "reg-42");
		assertEquals("reg-42", prefs.getString("registrationId", null));

		// With no registration_id extra the base service takes the unregistered branch, and the
		// package name is only passed on as the value.
		deliver("unregistered", "com.aldenor.lockScreen");
		assertNull(prefs.getString("registrationId", null));
	}
}
