package com.aldenor.lockScreen.terms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.aldenor.lockScreen.R;
import com.aldenor.lockScreen.activities.TermsAndConditionsActivity;

/**
 * Opens the terms screen once its images are loaded, or with placeholders once the load timeout
 * has passed.
 */
public class TermsAndConditionsActivityLauncher {

	/**
	 * How long, counted from the launch, the images may take to load.
	 */
	static final long TERMS_AND_CONFIGURATION_LOAD_TIMEOUT = 3000;

	private final Context context;
	private long launchTime;

	public TermsAndConditionsActivityLauncher(Context context) {
		this.context = context;
	}

	public void launch() {
		launchTime = System.currentTimeMillis();
		new Thread(new LaunchRunnable(this)).start();
	}

	/**
	 * The answer comes back to the activity's onActivityResult: -1 accepted, 0 declined.
	 */
	public void launch(Activity activity, int requestCode) {
		launchTime = System.currentTimeMillis();
		new Thread(new LaunchWithActivityRunnable(this, activity, requestCode)).start();
	}

	/**
	 * The logo is shown on the Accept button and the icon on the Decline button.
	 */
	boolean allDependenciesForActivitySatisfied() {
		TermsDisplayState state = TermsDisplayState.getInstance();
		return state.getLogoBitmap() != null && state.getIconBitmap() != null;
	}

	void waitUntilReachTermsAndConfigurationLoadTimeout() {
		long left;
		while (!allDependenciesForActivitySatisfied()
				&& (left = launchTime + TERMS_AND_CONFIGURATION_LOAD_TIMEOUT - System.currentTimeMillis()) > 0) {
			try {
				Thread.sleep(Math.min(left, 100));
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	void supplyDefaultValuesForNotSatisfiedDependencies() {
		TermsDisplayState state = TermsDisplayState.getInstance();
		if (state.getLogoBitmap() == null) {
			state.setLogoBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.terms_accept));
		}
		if (state.getIconBitmap() == null) {
			state.setIconBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.terms_decline));
		}
	}

	void startActivity() {
		Intent intent = new Intent(context, TermsAndConditionsActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	void startActivity(Activity activity, int requestCode) {
		activity.startActivityForResult(new Intent(activity, TermsAndConditionsActivity.class), requestCode);
	}
}
