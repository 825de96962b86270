/*
 * Sends INSTALL_REFERRER broadcasts to the application and checks what ReferralReciever writes to
 * "refferal_prefs". utm_source, utm_medium and utm_term go under campaignName, homebaseid and
 * publisherId, and an empty referrer writes nothing. parseParams keeps empty values and the last
 * of repeated keys.
 */
package com.aldenor.lockScreen.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import java.net.URLEncoder;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReferralRecieverTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private SharedPreferences sendReferrer(String referrer) {
		Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
		intent.putExtra("referrer", referrer);
		context.sendBroadcast(intent);
		// Runs the queued broadcast on the main looper before the preferences are read.
		shadowOf(Looper.getMainLooper()).idle();
		return context.getSharedPreferences("refferal_prefs", Context.MODE_PRIVATE);
	}

	@Test
	public void referrerCampaignIsStored() throws Exception {
		SharedPreferences prefs = sendReferrer(
				URLEncoder.encode("utm_source=spring sale&utm_medium=77&utm_term=88", "utf-8"));

		assertEquals("spring sale", prefs.getString("campaignName", null));
		assertEquals("77", prefs.getString("homebaseid", null));
		assertEquals("88", prefs.getString("publisherId", null));
	}

	@Test
	public void emptyReferrerStoresNothing() {
		assertTrue(sendReferrer("").getAll().isEmpty());
	}

	@Test
	public void parseParamsKeepsEmptyValuesAndLastRepeat() {
		Map params = new ReferralReciever().parseParams("a&b=1&b=2");

		assertEquals("", params.get("a"));
		assertEquals("2", params.get("b"));
	}
}
