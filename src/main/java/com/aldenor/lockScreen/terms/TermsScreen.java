/*
 * Builds a dark terms screen in code: an icon and name block, a divider line, bold body text, a
 * scrolling content text, a footer between two thin lines, and a bottom row of two image buttons.
 * buildView must run first. Its measureScreen call sets the usable height that heightPx and
 * widthPx scale every size against, and it creates each view before the helper that uses it. The
 * views are exposed as public fields and getters. getInstance returns one shared object, and the
 * button images come from TermsDisplayState.
 */
package com.aldenor.lockScreen.terms;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class TermsScreen {
	/**
	 * Set by the constructor, so it always points at the most recently built object.
	 */
	private static TermsScreen instance;

	public TextView titleView;
	public TextView bodyView;
	public TextView footerView;
	public TextView nameView;
	public TextView contentView;
	public ImageView iconView;
	public ImageView leftButton;
	public ImageView rightButton;
	
	public int shortSide;
	public int longSide;
	
	private float density;
	private int heightWithoutActionBar;
	
	private RelativeLayout rootLayout;
	private RelativeLayout contentLayout;
	private LinearLayout termsLayout;
	private ScrollView scrollView;

	/**
	 * Fixed view ids used by RelativeLayout rules; they must stay distinct from the literal ids
	 * 1013 to 1015 used in buildView.
	 */
	private final int titleId = 1000;
	private final int bodyId = 1002;
	private final int scrollId = 1007;
	private final int contentId = 1008;
	private final int dividerId = 1011;
	private final int nameId = 1012;
	private final int leftButtonId = 1016;
	private final int rightButtonId = 1017;

	private TermsScreen() {
		instance = this;
	}

	/**
	 * With maintainAspect, passing -1 for one side derives it from the other: width 200 on a
	 * 100x50 bitmap gives height 200/100*50 = 100. With the aspect kept, the image is fitted
	 * inside the box. A 400x100 bitmap in 204x69 has ratio 4, above 2.96, so height becomes 204/4
	 * = 51 and width stays 204. A null bitmap, a non-positive target or an empty bitmap is
	 * returned unchanged.
	 */
	public static Bitmap scaleBitmap(Bitmap bm, float width, float height, boolean maintainAspect) {
		if (bm == null) {
			return bm;
		}
		if (maintainAspect && (height == -1)) {
			height = width / bm.getWidth() * bm.getHeight();
		}
		if (maintainAspect && (width == -1)) {
			width = height / bm.getHeight() * bm.getWidth();
		}
		if (height <= 0 || width <= 0) {
			return bm;
		}
		float w = bm.getWidth();
		float h = bm.getHeight();
		if (w <= 0 || h <= 0) {
			return bm;
		}
		if (maintainAspect) {
			float bitmapRatio = w / h;
			float windowRatio = width / height;
			if (bitmapRatio > windowRatio) {
				height = width / bitmapRatio;
			} else {
				width = height * bitmapRatio;
			}
		}
		float scaleWidth = width / w;
		float scaleHeight = height / h;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		// Returns a new bitmap at the scaled size, with filtering on.
		bm = Bitmap.createBitmap(bm, 0, 0, (int) w, (int) h, matrix, true);
		return bm;
	}

	/**
	 * Returns a BitmapDrawable's own bitmap. Any other drawable is drawn onto a new ARGB_8888
	 * bitmap at its intrinsic size, and a side that is zero or negative becomes 1 px.
	 */
	public static Bitmap toBitmap(Drawable drawable) {
		if (drawable == null) {
			return null;
		} else if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}

		int intrinsicWidth = drawable.getIntrinsicWidth();
		int intrinsicHeight = drawable.getIntrinsicHeight();

		int width = intrinsicWidth <= 0 ? 1 : intrinsicWidth;
		int height = intrinsicHeight <= 0 ? 1 : intrinsicHeight;

		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);

		return bitmap;
	}

	public static Bitmap scaleDrawable(Drawable drawable, float width,
			float height, boolean maintainAspect) {
		Bitmap bitmap = toBitmap(drawable);
		return scaleBitmap(bitmap, width, height, maintainAspect);
	}

	/**
	 * Creates the shared screen on first use; synchronized so that two threads calling at once get
	 * the same object.
	 */
	public static synchronized TermsScreen getInstance() {
		if (instance == null) {
			instance = new TermsScreen();
		}
		return instance;
	}

	public static void setGrayBackground(View view) {
		view.setBackgroundColor(Color.parseColor("#414141"));
	}

	/**
	 * Replaces any earlier layout params with WRAP_CONTENT ones, so a caller needing other params
	 * must set them afterwards, as buildView does for bodyView and footerView.
	 */
	public static void styleText(TextView view, int textSize) {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		view.setTextColor(Color.WHITE);
		view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		view.setLayoutParams(lp);
	}

	/**
	 * Needs contentView from createContentView. It uses LinearLayout params because it goes into
	 * the vertical termsLayout. Its height is 450 design units: 450/762 of 1870 px is 1104 px.
	 */
	private void createScrollView(Context context) {
		LinearLayout.LayoutParams lpContent = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, heightPx(450));
		
		scrollView = new ScrollView(context);
		scrollView.setLayoutParams(lpContent);
		scrollView.addView(contentView);
	}

	private void createContentView(Context context) {
		RelativeLayout.LayoutParams lpContent = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		lpContent.addRule(RelativeLayout.BELOW, scrollId);

		contentView = new TextView(context);
		styleText(contentView, getBodyTextSize());
		contentView.setId(contentId);
		// Zero sides stay 0 because heightPx and widthPx return 0 for 0.
		contentView.setPadding(widthPx(5), heightPx(10), widthPx(0), heightPx(0));
	}

	/**
	 * Needs bodyView, scrollView and footerView to be built first. All three are added to the
	 * vertical termsLayout in this order.
	 */
	private void createTermsLayout(Context context) {
		View line1 = new View(context);
		TermsScreen.setGrayBackground(line1);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, 2);
		line1.setLayoutParams(lp);

		View line2 = new View(context);
		TermsScreen.setGrayBackground(line2);
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 2);
		line1.setLayoutParams(lp);
		line2.setLayoutParams(lp2);

		termsLayout = new LinearLayout(context);
		termsLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams lpTermsLayout = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		// Anchors the block under the view that carries dividerId in contentLayout.
		lpTermsLayout.addRule(RelativeLayout.BELOW, dividerId);
		termsLayout.setLayoutParams(lpTermsLayout);
		termsLayout.addView(bodyView);
		termsLayout.addView(scrollView);
		termsLayout.addView(line1);
		termsLayout.addView(footerView);
		termsLayout.addView(line2);
	}
	
	private LinearLayout createButtonRow(Context context) {		
		LinearLayout layoutButton = new LinearLayout(context);
		
		// The height uses widthPx, which divides by 480 rather than 762, so 80 units at 1870 px
		// usable height gives 311 px. The row is pinned to the bottom of contentLayout.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, widthPx(80));
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// Against this weight sum of 3, the left button's weight of 1 gives it at most a third of
		// the spare width.
		layoutButton.setWeightSum(3);
		layoutButton.setOrientation(LinearLayout.HORIZONTAL);
		layoutButton.setGravity(Gravity.CENTER);
		layoutButton.setLayoutParams(lp);
		layoutButton.addView(leftButton);
		layoutButton.addView(rightButton);
		
		return layoutButton;
	}

	private void createRightButton(Context context) {
		RelativeLayout.LayoutParams lpRight = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lpRight.setMargins(widthPx(20), heightPx(2), widthPx(0), heightPx(0));
		rightButton = new ImageButton(context);
		rightButton.setId(rightButtonId);
		rightButton.setLayoutParams(lpRight);
		
		// The image is fitted into a 204x69-unit box with its aspect kept; a null bitmap passes
		// through scaleBitmap unchanged.
		Bitmap rightBitmap = TermsDisplayState.getInstance().getIconBitmap();
		rightButton.setImageBitmap(TermsScreen.scaleBitmap(rightBitmap, widthPx(204), heightPx(69), true));
		rightButton.setBackgroundColor(Color.TRANSPARENT);
	}

	private void createLeftButton(Context context) {
		LinearLayout.LayoutParams lpLeft = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lpLeft.weight = 1;
		lpLeft.gravity = Gravity.CENTER_VERTICAL;
		lpLeft.setMargins(widthPx(0), heightPx(0), widthPx(20), heightPx(0));
		leftButton = new ImageButton(context);
		leftButton.setId(leftButtonId);
		leftButton.setLayoutParams(lpLeft);
		Bitmap bitmap = TermsDisplayState.getInstance().getLogoBitmap();
		bitmap = scaleBitmap(bitmap, widthPx(204), heightPx(69), true);
		leftButton.setImageBitmap(bitmap);
		leftButton.setBackgroundColor(Color.TRANSPARENT);
	}

	/**
	 * Maps a size on a 762-unit-tall design to pixels of usable height: at 1870 px, heightPx(20) =
	 * 20/762*1870 = 49 after truncation. It returns 0 for any input until measureScreen has run,
	 * because heightWithoutActionBar starts at 0.
	 */
	public int heightPx(float height) {
		if (height == 0)
			return 0;
		return (int) (height / 762f * heightWithoutActionBar);
	}
	
	/**
	 * Non-tablets get 90% of the size, truncated: 17 becomes 15 and 24 becomes 21.
	 */
	public int scaleForScreen(int size) {
		if (!isTablet())
			return (int) (size * .9);
		return size;
	}

	/**
	 * Repeats DeviceInfo's display reading but stores the results on this instance. It sets
	 * shortSide, longSide, density and heightWithoutActionBar, which isTablet and the px helpers
	 * depend on.
	 */
	public void measureScreen(Context context) {
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		display.getMetrics(metrics);

		int tempLongSide = metrics.heightPixels;
		int tempShortSide = metrics.widthPixels;
	
		shortSide = tempShortSide;
		longSide = tempLongSide;
		if (tempLongSide < tempShortSide) {
			shortSide = tempLongSide;
			longSide = tempShortSide;
		}
		
		density = metrics.density;
		
		int actionBarHeight = ((int) Math.ceil(25f * density)); // 25 dp taken off the long side
		heightWithoutActionBar = longSide - actionBarHeight;
	}

	/**
	 * Horizontal sizes are also scaled by the usable height, against 480 units, so widthPx(20) at
	 * 1870 px is 77, larger than heightPx(20).
	 */
	public int widthPx(float width) {
		if (width == 0)
			return 0;
		return (int) (width / 480f * heightWithoutActionBar);
	}

	/**
	 * Re-measures the screen and builds a new view tree on each call, replacing every view field.
	 * It returns contentLayout, which has already been added to rootLayout, so the returned view
	 * has a parent and cannot be added to another ViewGroup until it is removed.
	 */
	public View buildView(Context context) {
		measureScreen(context);
		
		rootLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout layout = new RelativeLayout(context);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layout.setLayoutParams(layoutParams);
		rootLayout.setBackgroundColor(Color.parseColor("#131313"));
		rootLayout.setLayoutParams(rootLayoutParams);
		rootLayout.setGravity(Gravity.CENTER);
		contentLayout = new RelativeLayout(context);
		// contentLayout is as tall as the usable height, the long side minus the 25 dp bar.
		RelativeLayout.LayoutParams lpActivity = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, heightWithoutActionBar);
		contentLayout.setGravity(Gravity.CENTER);
		contentLayout
				.setBackgroundColor(Color.parseColor("#131313"));
		contentLayout.setPadding(0, heightPx(20), 0, heightPx(20));
		contentLayout.setLayoutParams(lpActivity);

		RelativeLayout relLayoutName = new RelativeLayout(context);
		RelativeLayout relLayoutIcon = new RelativeLayout(context);
		relLayoutIcon.setId(1015);
		RelativeLayout.LayoutParams relLayoutNameLp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		relLayoutName.setPadding(widthPx(5), heightPx(0), widthPx(0),
				heightPx(10));
		relLayoutName.setLayoutParams(relLayoutNameLp);
		relLayoutIcon.setPadding(widthPx(5), heightPx(5), widthPx(5),
				heightPx(0));

		nameView = new TextView(context);
		nameView.setId(nameId);

		iconView = new ImageView(context);
		
		final int iconId = 1013;
		iconView.setId(iconId);
		relLayoutIcon.addView(iconView);
		
		int containerId = 1014;
		
		layout.setId(containerId);		
		
		// The icon container is a square of heightPx(50) on each side.
		layout.addView(relLayoutIcon, new RelativeLayout.LayoutParams(heightPx(50),heightPx(50)));
		
		RelativeLayout.LayoutParams lpLeft = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		View line = new View(context);
		// The ABOVE and BELOW rules that reference dividerId anchor to this line.
		line.setId(dividerId);
		
		lpLeft.addRule(RelativeLayout.ALIGN_TOP);
		
		lpLeft.addRule(RelativeLayout.ABOVE, dividerId);
		
		lpLeft.addRule(RelativeLayout.LEFT_OF, containerId);
		
		iconView.setLayoutParams(lpLeft);

		nameView = new TextView(context);
		nameView.setId(nameId);
		nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
				getNameTextSize());
		nameView.setTextColor(Color.WHITE);
		// Long names are kept to a single line.
		nameView.setMaxLines(1);
		RelativeLayout.LayoutParams lpName = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lpName.setMargins(widthPx(40), heightPx(10), widthPx(10), heightPx(0));
		nameView.setLayoutParams(lpName);

		relLayoutName.addView(nameView);
		
		layout.addView(relLayoutName);
		nameView.setPadding(widthPx(13), heightPx(0), widthPx(0), heightPx(10));
		titleView = new TextView(context);
		titleView.setId(titleId);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
				getTitleTextSize());
		titleView.setTextColor(Color.WHITE);
		titleView.setTypeface(null, Typeface.NORMAL);
		titleView.setPadding(widthPx(10), heightPx(0), widthPx(0), heightPx(0));
		RelativeLayout.LayoutParams lpTitle = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lpTitle.setMargins(widthPx(100), heightPx(65), widthPx(13),
				heightPx(13));
		lpTitle.addRule(RelativeLayout.ABOVE, dividerId);
		
		titleView.setLayoutParams(lpTitle);
		contentLayout.addView(layout);
		
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, heightPx(2));
		lp2.addRule(RelativeLayout.ABOVE, scrollId);
		lp2.addRule(RelativeLayout.BELOW, titleId);
		// The divider is heightPx(2) tall, which is 4 px at 1870 px usable height.
		lp2.setMargins(widthPx(0), heightPx(60), widthPx(0),	heightPx(0));
		
		line.setBackgroundColor(Color.parseColor("#414141"));
		line.setLayoutParams(lp2);
		contentLayout.addView(line);

		bodyView = new TextView(context);
		bodyView.setId(bodyId);
		TermsScreen.styleText(bodyView, getBodyTextSize());
		bodyView.setTypeface(null, Typeface.BOLD);
		RelativeLayout.LayoutParams lpBody = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.WRAP_CONTENT,
			RelativeLayout.LayoutParams.WRAP_CONTENT);
		lpBody.addRule(RelativeLayout.CENTER_IN_PARENT);
		bodyView.setLayoutParams(lpBody);

		View line1 = new View(context);
		TermsScreen.setGrayBackground(line1);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT, 1);
		lp.addRule(RelativeLayout.BELOW, relLayoutIcon.getId());
		line1.setLayoutParams(lp);
		line1.setPadding(widthPx(0), heightPx(15), widthPx(0), heightPx(80));
		
		// Order matters here: contentView must exist before the scroll view wraps it, and
		// footerView must exist before createTermsLayout adds it.
		createContentView(context);
		createScrollView(context);
		
		footerView = new TextView(context);
		TermsScreen.styleText(footerView, getFooterTextSize());
		RelativeLayout.LayoutParams lpFooter = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.WRAP_CONTENT,
			RelativeLayout.LayoutParams.WRAP_CONTENT);
		lpFooter.setMargins(widthPx(5), heightPx(5), widthPx(5), heightPx(0));
		footerView.setLayoutParams(lpFooter);

		bodyView.setPadding(widthPx(5), heightPx(20), widthPx(0), heightPx(0));

		createTermsLayout(context);
		
		contentLayout.addView(termsLayout);
		
		// Added after termsLayout, so it is drawn above it where the two overlap.
		View buttonRow = createButtons(context);
				
		contentLayout.addView(buttonRow);
		
		rootLayout.addView(contentLayout);

		return contentLayout;
	}
	
	/**
	 * Returns the same object as getContainer; null before buildView.
	 */
	public RelativeLayout getRootLayout()
	{
		return rootLayout;
	}

	/**
	 * Both buttons are created before the row, because createButtonRow adds leftButton and
	 * rightButton. Building the row first would leave it with no buttons to add.
	 */
	public View createButtons(Context context) {
		createLeftButton(context);
		createRightButton(context);
		return createButtonRow(context);
	}
	
	/**
	 * Null until buildView or createButtons has run; each call to either replaces it.
	 */
	public ImageView getLeftButton() {
		return leftButton;
	}
	
	public ImageView getRightButton() {
		return rightButton;
	}
	
	public RelativeLayout getContainer()
	{
		return rootLayout;
	}

	/**
	 * Compares raw pixels, not dp: a 1280 px long side counts as a tablet, an 800 px one does not,
	 * and before measureScreen longSide is 0.
	 */
	public boolean isTablet() {
		return longSide > 800;
	}
	
	/**
	 * Body and footer text both use 17 and title and name text both use 24, each passed through
	 * scaleForScreen and applied as dip.
	 */
	public int getFooterTextSize()
	{
		return  scaleForScreen(17);
	}
	
	public int getBodyTextSize()
	{
		return  scaleForScreen(17);
	}
	
	public int getTitleTextSize()
	{
		return  scaleForScreen(24);
	}
	
	public int getNameTextSize()
	{
		return  scaleForScreen(24);
	}
}
