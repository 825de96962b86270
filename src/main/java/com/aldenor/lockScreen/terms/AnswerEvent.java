/*
 * Records a numeric answer as an activity event, adding it under the "answer" key of the detail
 * JSON and after a "*" in its string form.
 */
package com.aldenor.lockScreen.terms;

import org.json.JSONException;
import org.json.JSONObject;

public class AnswerEvent extends ActivityEvent {
	
	private int answer;
	
	public AnswerEvent(int answer) {
		super(23);
		this.answer = answer;
	}

	@Override
	protected JSONObject buildDetailJson() throws JSONException {
		JSONObject json = super.buildDetailJson();
		json.put("answer", answer);
		return json;
	}
	
	@Override
	public String toString() {
		return super.toString() + "*" + answer;
	}

}
