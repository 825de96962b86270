/*
 * Runs the terms activity under Robolectric against a loopback EventBucketServer, whose URL goes
 * into the "eventBucket.url" system property. It checks the shown texts and link, and that Back
 * keeps the screen open. It also checks that clicking view 1016 or 1017 stores answer 1 or 0 in
 * the default preferences, sets RESULT_OK or RESULT_CANCELED, finishes the activity and reports
 * one event of type 23.
 */
package com.aldenor.lockScreen.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.Log;

import com.aldenor.eventBucket.EventBucketServer;
import com.aldenor.lockScreen.terms.TermsScreen;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TermsAndConditionsActivityTest {

	private EventBucketServer server;
	private TermsAndConditionsActivity activity;

	@Before
	public void openScreen() throws Exception {
		server = new EventBucketServer(0);
		// Set before the activity is created and cleared in stopServer, so no later test sees the
		// URL of a stopped server.
		System.setProperty("eventBucket.url", server.getUrl());
		activity = Robolectric.setupActivity(TermsAndConditionsActivity.class);
	}

	@After
	public void stopServer() {
		System.clearProperty("eventBucket.url");
		server.stop();
	}

	@Test
	public void screenShowsTermsAndBackLeavesItOpen() {
		TermsScreen screen = TermsScreen.getInstance();
		assertEquals("Lock Screen", screen.nameView.getText().toString());
		assertEquals("Features and Terms", screen.bodyView.getText().toString());
		assertTrue(screen.contentView.getText().toString().contains("FREE OF CHARGE"));
		// If the footer holds no URLSpan the array is empty, and links[0] fails the test with an
		// exception.
		URLSpan[] links = ((Spanned) screen.footerView.getText()).getSpans(0, screen.footerView.length(), URLSpan.class);
		assertEquals("http://privacy-policy.example/privacy.html", links[0].getURL());
		assertTrue(activity.findViewById(1016).isShown());
		assertTrue(activity.findViewById(1017).isShown());

		activity.onBackPressed();
		assertFalse(activity.isFinishing());
	}

	@Test
	public void acceptStartsLockScreenAndReportsAnswer() throws Exception {
		activity.findViewById(1016).performClick();

		// The default -2 tells a missing key apart from a stored answer of 0.
		assertEquals(1, prefs().getInt("TERMS_LAST_ANSWER", -2));
		// This message is the one HomeBaseBootstrap.start logs, so a match shows that Accept
		// reached it.
		assertTrue(ShadowLog.getLogsForTag("aldenor").stream()
				.anyMatch(log -> log.type == Log.INFO && log.msg.contains("the lock screen starts")));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
		assertReported(1);
	}

	@Test
	public void declineStoresTimeAndReportsAnswer() throws Exception {
		activity.findViewById(1017).performClick();

		assertEquals(0, prefs().getInt("TERMS_LAST_ANSWER", -2));
		// The default 0 makes the check fail when no timestamp was written.
		assertTrue(prefs().getLong("LAST_DECLINE_TIMESTAMP", 0) > 0);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
		assertReported(0);
	}

	private SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(activity);
	}

	private void assertReported(int answer) throws Exception {
		// The report may arrive after the click returns, so requests are polled every 20 ms for up
		// to 10 seconds before asserting.
		long deadline = System.currentTimeMillis() + 10000;
		while (server.getRequests().isEmpty() && System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
		}
		// Asserting exactly one request also catches a duplicate report.
		assertEquals(1, server.getRequests().size());
		JSONObject info = server.getRequests().get(0);
		assertEquals("1001", info.getString("publisherId"));
		assertEquals("2002", info.getString("homeBaseId"));
		assertEquals("com.aldenor.lockScreen", info.getString("packageName"));
		JSONObject event = info.getJSONArray("events").getJSONObject(0);
		assertEquals(23, event.getInt("eventType"));
		// "data" holds JSON inside a string, so it is parsed a second time.
		assertEquals(answer, new JSONObject(event.getString("data")).getInt("answer"));
	}
}
