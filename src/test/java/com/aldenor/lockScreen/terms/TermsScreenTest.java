/*
 * Checks that TermsScreen.scaleBitmap fits a bitmap into a box keeping its aspect and passes
 * invalid input through, and that sizes follow the screen that measureScreen reads.
 */
package com.aldenor.lockScreen.terms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TermsScreenTest {

	@Test
	public void scaleBitmapFitsTheBoxKeepingAspect() {
		Bitmap wide = Bitmap.createBitmap(400, 100, Bitmap.Config.ARGB_8888);
		// The width limit halves the 400x100 image, so it becomes 200x50 and fits inside the 100
		// px height.
		Bitmap scaled = TermsScreen.scaleBitmap(wide, 200, 100, true);
		assertEquals(200, scaled.getWidth());
		assertEquals(50, scaled.getHeight());

		assertNull(TermsScreen.scaleBitmap(null, 200, 100, true));
		// A width of 0 or below returns the same object, whatever the last flag is.
		assertSame(wide, TermsScreen.scaleBitmap(wide, 0, 100, true));
		assertSame(wide, TermsScreen.scaleBitmap(wide, -1, 100, false));
	}

	@Test
	public void sizesFollowTheMeasuredScreen() {
		TermsScreen screen = TermsScreen.getInstance();
		// 720x1250 px at density 2: 50 px of action bar leave 1200.
		RuntimeEnvironment.setQualifiers("w360dp-h625dp-xhdpi");
		screen.measureScreen(RuntimeEnvironment.getApplication());
		assertEquals(708, screen.heightPx(450));
		assertEquals(50, screen.widthPx(20));
		assertEquals(17, screen.scaleForScreen(17));

		// A long side of 800 px or less scales text to 90%.
		RuntimeEnvironment.setQualifiers("w240dp-h400dp-hdpi");
		screen.measureScreen(RuntimeEnvironment.getApplication());
		// hdpi is density 1.5, so 240x400 dp is 360x600 px. 17 × 0.9 = 15.3 gives 15 and 24 × 0.9
		// = 21.6 gives 21, so the result is cut off, not rounded.
		assertEquals(15, screen.scaleForScreen(17));
		assertEquals(21, screen.scaleForScreen(24));
	}
}
