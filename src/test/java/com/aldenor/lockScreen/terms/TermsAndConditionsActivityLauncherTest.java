/*
 * Runs TermsAndConditionsActivityLauncher against the Robolectric application and the shared
 * TermsDisplayState singleton. With both images present the launcher starts at once. With images
 * missing it waits out the timeout and fills placeholders only for those still null. The
 * for-result form starts through the host activity. Because the launcher works on its own thread,
 * every test polls for the started intent.
 */
package com.aldenor.lockScreen.terms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.aldenor.lockScreen.R;
import com.aldenor.lockScreen.activities.TermsAndConditionsActivity;

import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class TermsAndConditionsActivityLauncherTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final TermsDisplayState state = TermsDisplayState.getInstance();

	@Before
	public void clearImages() {
		// The singleton outlives each test, so images left by one test would let the next one
		// start without waiting.
		state.setLogoBitmap(null);
		state.setIconBitmap(null);
	}

	private static <T> T await(Supplier<T> started) throws InterruptedException {
		// Gives up 5 seconds past the 3000 ms timeout, 8000 ms in all, before asserting.
		long deadline = System.currentTimeMillis() + TermsAndConditionsActivityLauncher.TERMS_AND_CONFIGURATION_LOAD_TIMEOUT + 5000;
		T value;
		// Robolectric hands out each started intent only once, so the value is kept rather than
		// fetched again.
		while ((value = started.get()) == null && System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
		}
		assertNotNull(value);
		return value;
	}

	private static Bitmap image() {
		// The launcher only checks for null, so any bitmap counts as loaded.
		return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
	}

	@Test
	public void startsAtOnceWhenImagesAreLoaded() throws Exception {
		state.setLogoBitmap(image());
		state.setIconBitmap(image());
		long start = System.currentTimeMillis();
		new TermsAndConditionsActivityLauncher(app).launch();

		Intent intent = await(() -> shadowOf(app).getNextStartedActivity());
		// Finishing under 3000 ms shows that the launch did not wait for the timeout.
		assertTrue(System.currentTimeMillis() - start < TermsAndConditionsActivityLauncher.TERMS_AND_CONFIGURATION_LOAD_TIMEOUT);
		assertEquals(TermsAndConditionsActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void startsAfterTimeoutWithPlaceholders() throws Exception {
		long start = System.currentTimeMillis();
		new TermsAndConditionsActivityLauncher(app).launch();

		await(() -> shadowOf(app).getNextStartedActivity());
		assertTrue(System.currentTimeMillis() - start >= TermsAndConditionsActivityLauncher.TERMS_AND_CONFIGURATION_LOAD_TIMEOUT);
		// decodeResource gives a new Bitmap on each call, so the pixels are compared with sameAs
		// instead of identity.
		assertTrue(state.getLogoBitmap().sameAs(BitmapFactory.decodeResource(app.getResources(), R.drawable.terms_accept)));
		assertTrue(state.getIconBitmap().sameAs(BitmapFactory.decodeResource(app.getResources(), R.drawable.terms_decline)));
	}

	@Test
	public void timeoutKeepsAnImageThatArrivedDuringTheWait() throws Exception {
		long start = System.currentTimeMillis();
		new TermsAndConditionsActivityLauncher(app).launch();
		Bitmap logo = image();
		// Set while the worker is waiting. The icon stays null, so the wait still runs to the
		// timeout, and only the icon gets a placeholder.
		state.setLogoBitmap(logo);

		await(() -> shadowOf(app).getNextStartedActivity());
		assertTrue(System.currentTimeMillis() - start >= TermsAndConditionsActivityLauncher.TERMS_AND_CONFIGURATION_LOAD_TIMEOUT);
		assertSame(logo, state.getLogoBitmap());
		assertTrue(state.getIconBitmap().sameAs(BitmapFactory.decodeResource(app.getResources(), R.drawable.terms_decline)));
	}

	@Test
	public void launchForResultStartsThroughTheActivity() throws Exception {
		state.setLogoBitmap(image());
		state.setIconBitmap(image());
		Activity host = Robolectric.setupActivity(Activity.class);
		new TermsAndConditionsActivityLauncher(app).launch(host, 7);

		// The for-result start goes through the host, so it is read from the host's shadow, with
		// the request code passed through.
		ShadowActivity.IntentForResult started = await(() -> shadowOf(host).getNextStartedActivityForResult());
		assertEquals(7, started.requestCode);
		assertEquals(TermsAndConditionsActivity.class.getName(), started.intent.getComponent().getClassName());
	}
}
