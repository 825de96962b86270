/*
 * Records a typed event whose start time is set at construction, with an optional end time. It
 * renders the event either as JSON or as a compact string. toJson puts the detail object, which
 * subclasses may extend by overriding buildDetailJson, under "data" as a JSON string rather than
 * as a nested object.
 */
package com.aldenor.lockScreen.terms;

import android.text.format.DateFormat;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

class ActivityEvent {
	protected Date dateStart;
	protected Date dateEnd;
	protected int eventType;
	
	public ActivityEvent(int eventType) {
		this.eventType = eventType;
		this.dateStart = new Date();
		this.dateEnd = null;
	}

	protected JSONObject buildDetailJson() throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("dateStart", DateFormat.format("yyyy-MM-dd kk:mm", dateStart));
		// The end time is left out of the detail while it is still null.
		if (dateEnd != null) {
			obj.put("dateEnd", DateFormat.format("yyyy-MM-dd kk:mm", dateEnd));
		}
		return obj;
	}

	public final JSONObject toJson() throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("eventType", this.eventType);
		obj.put("data", this.buildDetailJson().toString());
		return obj;
	}

	@Override
	public String toString() {
		// The format is "@type*start$end". An event with no end time ends right after '$'.
		String s = "@" + this.eventType + "*";
		s += DateFormat.format("yyyy-MM-dd kk:mm", dateStart) + "$";
		s += (dateEnd == null ? "" : DateFormat.format("yyyy-MM-dd kk:mm",
				dateEnd));
		// Spaces, including the one between the date and the time, become '+'.
		return s.replace(" ", "+");
	}
}
