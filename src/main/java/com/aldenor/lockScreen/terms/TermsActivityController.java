/*
 * Builds and drives the terms screen for the activity that hands its lifecycle to it. onCreate
 * keeps the activity and calls populateScreen. populateScreen fills the shared TermsScreen layout
 * with the app's label and scaled icon, fixed HTML text and a privacy-policy link, wires the
 * accept and decline listeners, and sets the layout as the content view. onResume repeats the
 * whole build. The listeners read the activity back from this controller, report the answer
 * through EventBucketSender and store it with the static preference helpers. Most other lifecycle
 * hooks do nothing and return false or null.
 */
package com.aldenor.lockScreen.terms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.aldenor.shell.IActivityController;

import java.util.Date;

@SuppressWarnings("deprecation")
public class TermsActivityController implements IActivityController {

	/**
	 * Holds the shared TermsScreen instance, fetched again on each populateScreen call.
	 */
	private TermsScreen layoutHelper;
	private ViewGroup contentView;
    /**
     * Set twice in populateScreen, the second time after the view has been built.
     */
    long startTime;
	/**
	 * Set in onCreate and read by both click listeners. populateScreen uses this field rather than
	 * its context argument, so onCreate must run first.
	 */
	Activity activity;

	public static String activityName = "TermsAndConditionsActivity";
	private void clearState() {
	}

	/**
	 * The answer is 1 for accept and 0 for decline, as passed by the two click listeners.
	 */
	void recordAnswer(Activity context, int answer) {
		EventBucketSender.register(context, answer);
	}

	/**
	 * Stores the user's last answer; a decline (0) also stores the current
	 * time as the last decline timestamp.
	 */
	public static void saveAnswer(Context context, int answer) {
		SharedPreferences prefs =
				PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("TERMS_LAST_ANSWER", answer);
		// Only a decline records a timestamp. An accept leaves any earlier decline time in place.
		if (answer == 0) {
			editor.putLong("LAST_DECLINE_TIMESTAMP", new Date().getTime());
		}

		// commit is synchronous, so the answer is stored before the listener finishes the
		// activity.
		editor.commit();
	}

	/**
	 * Replaces only the decline timestamp, in epoch milliseconds, and leaves the last answer as it
	 * was.
	 */
	public static void saveDeclineTime(Context context, long declineTime) {
		SharedPreferences prefs =
				PreferenceManager.getDefaultSharedPreferences(context);
		
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("LAST_DECLINE_TIMESTAMP", declineTime);

		editor.commit();
	}
	

	/**
	 * Must run after buildView, since it takes the container that buildView produced and makes it
	 * the activity's content view.
	 */
	private void showContent() {
		this.contentView = this.layoutHelper.getContainer();
		this.activity.setContentView(this.contentView);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.aldenor.shell.IActivityController#onCreate(android.app.Activity,
	 * android.os.Bundle)
	 */
	@Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Stored before populateScreen is called, because that method reads this field and not its
        // argument.
        this.activity = activity;
        populateScreen(activity);
	}

	public void populateScreen(Context context) {
		this.clearState();
        startTime = new Date().getTime();

		// buildView runs on every call, including each onResume, and the listeners below are
		// attached again each time.
		this.layoutHelper = TermsScreen.getInstance();
		this.layoutHelper.buildView(this.activity);
		
        startTime = new Date().getTime();
	
		// Adding to an empty string turns the label CharSequence into a String.
		String appName = "" + this.activity.getApplicationContext()
				.getApplicationInfo()
				.loadLabel(this.activity.getApplicationContext().getPackageManager());
		
		// The app icon is scaled to TermsScreen.widthPx(100) by heightPx(100) before being wrapped
		// as a drawable.
		Bitmap icon = TermsScreen.scaleDrawable(this.activity.getApplicationContext().getApplicationInfo().loadIcon(
				this.activity.getApplicationContext().getPackageManager()),
				TermsScreen.getInstance().widthPx(100), TermsScreen.getInstance().heightPx(100), true);
		BitmapDrawable iconDrawable = new BitmapDrawable(this.activity.getResources(), icon);
		this.layoutHelper.iconView.setImageDrawable(iconDrawable);
		this.layoutHelper.nameView.setText(appName);
		this.layoutHelper.bodyView.setText("Features and Terms");
		this.layoutHelper.contentView.setText(Html.fromHtml("<p style=\"margin-bottom: 0in\">"
				+ "For a limited time only, get HomeBase lock screen 100% FREE OF CHARGE!"
				+ "</p>" +
				"<p style=\"margin-bottom: 0in\">" +
				"HomeBase connects you with what&rsquo;s important, " +
				"without even unlocking your phone. See what&rsquo;s going " +
				"on with your friends and family by adding your own Facebook feed, and get status " +
				"updates, recently uploaded images and check-ins directly on your lock screen!" +
				"</p>" +
				"<p style=\"margin-bottom: 0in\">" +
				"Add your favorite content channels to stay updated with the latest news, " +
				"weather forecasts, Sports and much, much more." +
				"</p>" +
				"<p style=\"margin-bottom: 0in\">" +
				"A whole new world of content is now just a finger slide away- Unlock it with HomeBase " +
				"lock screen!" +
				"</p>"));

		this.layoutHelper.footerView.setText(Html.fromHtml(" HomeBase <a href='http://privacy-policy.example/privacy.html'> privacy policy</a> "));
		// LinkMovementMethod makes the anchor in the footer respond to taps.
		this.layoutHelper.footerView.setMovementMethod(LinkMovementMethod.getInstance());
		// The left button accepts and the right button declines. Each new listener keeps a
		// reference to this controller.
		this.layoutHelper.getLeftButton().setOnClickListener(new AcceptClickListener(this));
		this.layoutHelper.getRightButton().setOnClickListener(new DeclineClickListener(this));
		// Runs last, so the content view is set only after every view has been filled and wired.
		this.showContent();
		


	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onRestart() {
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
	}

	@Override
	public void onResume() {
		// Builds the screen again, so on a normal start it is built once in onCreate and again in
		// the first onResume.
		this.populateScreen(this.activity);
	}

	@Override
	public void onPostResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onNewIntent(Intent newIntent) {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onBackPressed() {
	}

	@Override
	public void onAttachedToWindow() {
	}

	@Override
	public void onDetachedFromWindow() {
	}

	@Override
	public void onContentChanged() {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}

	@Override
	public CharSequence onCreateDescription() {
		return null;
	}

	@Override
	public boolean onCreateThumbnail(Bitmap outBitmap, Canvas canvas) {
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return false;
	}

	@Override
	public boolean onTrackballEvent(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onLowMemory() {
	}

	@Override
	public void onUserInteraction() {
	}

	@Override
	public void onWindowAttributesChanged(
			WindowManager.LayoutParams params) {
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	}

	@Override
	public void onUserLeaveHint() {
	}

	@Override
	public boolean isStartedForResult() {
		return false;
	}

	@Override
	public void setStartedForResult(boolean started) {
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public View getContentRoot() {
		// Needs populateScreen to have run first, since layoutHelper is null until then.
		return this.layoutHelper.getRootLayout();
	}



}
