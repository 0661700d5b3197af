/*
 * Drives a whole cold start through the ServerTestBase helpers. It opens the launcher, pages
 * through the guide and taps into the main screen, then waits for the banners. It then dumps the
 * visible texts and a PNG of the window. texts() must run before the drawing, because texts() is
 * what measures and lays out the decor view that the bitmap takes its size from.
 */
package com.android.landlubber;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): opens the launcher under Robolectric as a user would, against the
 * replacement server (ServerTestBase starts one, unless -Dlandlubber.server names one), goes
 * through the guide to the main screen, prints the texts it shows and saves its picture
 * (-Dlaunch.png, default target/main-screen.png). Run: mvn -B test -Dtest=Launch
 * (plain mvn test leaves it out: its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch extends ServerTestBase {

	@Test
	public void launch() throws Exception {
		Activity guide = open(launcher());
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewPager);
		// Walks every guide page after the first in order, as swipes would, ending on the last
		// page where the enter view lives.
		for (int page = 1; page < pager.getAdapter().getCount(); page++) {
			pager.setCurrentItem(page);
		}
		// tap runs host(), so the returned activity is whatever is on top once the guide has
		// started the main screen and finished itself.
		Activity main = tap(guide.findViewById(R.id.guide_activity_layout_view));
		// Twenty rounds of 100 ms plus settle() give the loader threads about two seconds or more,
		// since settle waits only for the app's own pools.
		for (int i = 0; i < 20; i++) { // banner pictures load on the image loader's own threads
			Thread.sleep(100);
			settle();
		}
		System.out.println("Screen " + main.getClass().getSimpleName() + " shows:");
		for (String text : texts(main)) {
			System.out.println("  " + text.replace("\n", " / "));
		}
		View screen = main.getWindow().getDecorView();
		// Width and height are nonzero only because texts(main) above already laid the window out
		// at the display size.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The file is written relative to the working directory, so the default lands in the
		// build's target folder.
		String file = System.getProperty("launch.png", "target/main-screen.png");
		FileOutputStream out = new FileOutputStream(file);
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Picture saved to " + file);
	}

	/** The intent of a tap on the app's icon. */
	public static Intent launcher() {
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), StartUpActivity.class);
	}

	/** Lays the screen out and returns the texts of its visible text views, top to bottom. */
	public static List<String> texts(Activity activity) {
		View screen = activity.getWindow().getDecorView();
		// With the xhdpi qualifier (factor 2), 360dp by 640dp gives 720 by 1280 pixels.
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		int height = activity.getResources().getDisplayMetrics().heightPixels;
		screen.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, width, height);
		List<String> texts = new ArrayList<String>();
		collect(screen, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// An invisible or gone view is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Text views with empty text add nothing; others are added in depth-first tree order.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
