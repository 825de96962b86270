/*
 * Checks the text and JSON forms of an AnswerEvent, and that AppMetaData reads the publisher and
 * home base ids from the manifest.
 */
package com.aldenor.lockScreen.terms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnswerReportTest {

	@Test
	public void answerEventFormats() throws Exception {
		AnswerEvent event = new AnswerEvent(1);
		// The old Date constructor counts years from 1900 and months from 0, so 124, 0, 5 is 5
		// January 2024.
		event.dateStart = new Date(124, 0, 5, 14, 30);

		assertEquals("@23*2024-01-05+14:30$*1", event.toString());
		JSONObject json = event.toJson();
		assertEquals(23, json.getInt("eventType"));
		JSONObject data = new JSONObject(json.getString("data"));
		assertEquals("2024-01-05 14:30", data.getString("dateStart"));
		assertEquals(1, data.getInt("answer"));
		// With only dateStart set, no dateEnd key is written.
		assertFalse(data.has("dateEnd"));
	}

	@Test
	public void metaDataComesFromTheManifest() {
		Context context = RuntimeEnvironment.getApplication();

		assertEquals("1001", AppMetaData.getPublisherId(context));
		assertEquals("2002", AppMetaData.getHomeBaseId(context));
		// A null context gives null rather than an exception.
		assertNull(AppMetaData.getPublisherId(null));
	}
}
