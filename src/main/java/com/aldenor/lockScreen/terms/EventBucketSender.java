/*
 * Builds a JSON report of device details, app details and one answer, then posts it to an event
 * endpoint on a new thread. register fills the static payload and answerEvent fields before it
 * calls buildPayload, which reads both, so that order must hold. Failures while building or
 * sending are printed and swallowed, and the caller gets no result.
 */
package com.aldenor.lockScreen.terms;

import android.content.Context;
import android.os.Build;
import android.text.format.DateFormat;

import java.util.Date;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

public class EventBucketSender {
	private static JSONObject payload;
	private static AnswerEvent answerEvent;
	
	/**
	 * Puts the answer event's JSON into a one-element events array inside payload's info object
	 * and wraps that info in a new outer object. If any step throws, it returns an empty string,
	 * and register still sends the request, with that empty body.
	 */
	private static String buildPayload() {
		String body = "";
		try {
			JSONArray eventArray = new JSONArray();
			
			eventArray.put(answerEvent.toJson());
			
			JSONObject info = payload.getJSONObject("info");
			info.put("events", eventArray);
			// The new outer object holds the same info object, which now also carries the events
			// array.
			JSONObject newPayload = new JSONObject();
			newPayload.put("info", info);
			
			body = newPayload.toString();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return body;
	}

	/**
	 * Collects device and app details into payload.info, then posts a JSON request to the event
	 * endpoint on a background thread.
	 */
	public static void register(Context context, int answer) {

		DeviceInfo.init(context);

		// The install date is the time of this call, not a stored value; the kk pattern gives
		// hours 1 to 24.
		CharSequence installDate = DateFormat.format("yyyy-MM-dd kk:mm",
				new Date());
		
		String publisherId = AppMetaData.getPublisherId(context);
		String sdkVersion = "";
		String publisherChannel= "";
		String userId = DeviceInfo.getUuid();
		String homeBaseId = AppMetaData.getHomeBaseId(context);
		String packageName = context.getPackageName();

		// "@" and "*" are stripped from the operator code here and from the operator name below,
		// before they go into the report.
		String operatorCode = DeviceInfo.getOperatorCode().replace("@", "").replace("*","");
		int networkType = DeviceInfo.getNetworkType();
		
		// Replaced on each call, so payload only reflects the latest registration.
		payload = new JSONObject();

		JSONObject info = new JSONObject();

		try {
			info.put("publisherId", publisherId);
			info.put("homeBaseId", homeBaseId);
			info.put("userId", userId);
			info.put("osManufacturer", Build.MANUFACTURER);
			info.put("osModel", Build.MODEL);
			info.put("osRelease", Build.VERSION.RELEASE);
			info.put("osSDK", Build.VERSION.SDK_INT);
			info.put("networkType", networkType);
			info.put("operatorName", DeviceInfo.getOperatorName().replace("@", "").replace("*", ""));
			info.put("wifiID", DeviceInfo.getWifiNetworkId());
			info.put("resolution", DeviceInfo.getResolution());
			info.put("versionName", "");
			info.put("isApk", false);
			info.put("operatorCode", operatorCode);
			info.put("deviceLanguage", DeviceInfo.getLanguage());
			info.put("publisherChannel", publisherChannel);
			info.put("installDate", installDate);
			info.put("sdkVersion", sdkVersion);
			info.put("packageName", packageName);
			info.put("appVersionCode", "0");
			
			payload.put("info", info);
			
			// Must be set before buildPayload, which reads this static field.
			answerEvent = new AnswerEvent(answer);

			String requestBody = buildPayload();

			HttpParams httpParams = new BasicHttpParams();
			// Only the connection timeout is set.
			HttpConnectionParams.setConnectionTimeout(httpParams, 30000);

			HttpClient httpclient = new DefaultHttpClient(httpParams);
			// The system property "eventBucket.url" points the report at another server.
			HttpPost httppost = new HttpPost(System.getProperty("eventBucket.url",
			"https://bucket.events.example/EventServices.asmx/RegisterEventBucket"));
			httppost.setHeader("Content-Type", "application/json");
			httppost.setEntity(new StringEntity(requestBody));
			// The post runs off the calling thread, so register returns before any response
			// arrives and never sees it.
			new Thread(new PostRunnable(httpclient, httppost)).start();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
