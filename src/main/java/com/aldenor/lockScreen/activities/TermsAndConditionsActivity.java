package com.aldenor.lockScreen.activities;

import android.app.Activity;
import android.os.Bundle;

import com.aldenor.lockScreen.terms.TermsActivityController;

/**
 * Hosts the terms screen; all layout and answer handling lives in the controller.
 */
public class TermsAndConditionsActivity extends Activity {

	private final TermsActivityController controller = new TermsActivityController();

	/**
	 * This method is overriden in order to disable "Back" button on Terms
	 * activity
	 */
	@Override
	public void onBackPressed() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The controller keeps this activity and builds the screen from it, so it must run after
		// super.
		this.controller.onCreate(this, savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The controller rebuilds the whole screen on every resume, not only on create.
		this.controller.onResume();
	}
}
