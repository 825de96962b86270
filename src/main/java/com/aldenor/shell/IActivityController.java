/*
 * Declares the callbacks a hosting activity passes on to a controller: lifecycle, input, menu,
 * window and configuration events, the result round trip, a started-for-result flag and the
 * content root view. The boolean methods share their names and parameters with Activity's methods,
 * whose results tell whether the event or menu was handled.
 */
package com.aldenor.shell;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * The activity callbacks that a hosting activity hands on to its controller.
 */
public interface IActivityController {

	/**
	 * Only this call carries the Activity, so the other methods can reach the host only through
	 * what an implementation keeps from it.
	 */
	void onCreate(Activity activity, Bundle savedInstanceState);

	void onRestoreInstanceState(Bundle savedInstanceState);

	void onStart();

	void onRestart();

	void onPostCreate(Bundle savedInstanceState);

	void onResume();

	void onPostResume();

	void onPause();

	void onNewIntent(Intent newIntent);

	void onDestroy();

	void onStop();

	void onBackPressed();

	void onAttachedToWindow();

	void onDetachedFromWindow();

	void onContentChanged();

	boolean onCreateOptionsMenu(Menu menu);

	CharSequence onCreateDescription();

	boolean onCreateThumbnail(Bitmap outBitmap, Canvas canvas);

	boolean onOptionsItemSelected(MenuItem item);

	boolean onTrackballEvent(MotionEvent event);

	boolean onTouchEvent(MotionEvent event);

	boolean onKeyDown(int keyCode, KeyEvent event);

	boolean onKeyUp(int keyCode, KeyEvent event);

	boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event);

	boolean onKeyLongPress(int keyCode, KeyEvent event);

	void onLowMemory();

	void onUserInteraction();

	void onWindowAttributesChanged(WindowManager.LayoutParams params);

	void onWindowFocusChanged(boolean hasFocus);

	void onUserLeaveHint();

	boolean isStartedForResult();

	void setStartedForResult(boolean started);

	void startActivityForResult(Intent intent, int requestCode);

	/**
	 * Pairs with startActivityForResult through the request code given there.
	 */
	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onConfigurationChanged(Configuration newConfig);

	View getContentRoot();
}
