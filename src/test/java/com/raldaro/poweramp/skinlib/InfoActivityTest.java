/*
 * Checks the info and how-to screens by driving real views under Robolectric and reading the
 * intents each activity records as started. Each test builds fresh activities through start, which
 * also checks that a followed intent names the expected class. Taps go through click, which
 * requires exactly one view with the given label. Banners are checked by layout tag, and theme
 * buttons are gathered by walking the view tree. Nothing is shared between tests apart from the
 * static latest-dialog record used for the back prompt.
 */
package com.raldaro.poweramp.skinlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.lanvobex.poweramp.skinlib.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

	@Test
	public void infoScreenOpensItsLinkAndShowsTheBanner() {
		InfoActivity activity = start(InfoActivity.class, null);
		TextView text = activity.findViewById(R.id.textView3);
		Layout layout = text.getLayout();
		// The tap point is half the first line's width and half its baseline height, offset by
		// padding, so it lands on the first line of text whatever its length or font.
		float x = text.getTotalPaddingLeft() + layout.getLineWidth(0) / 2;
		float y = text.getTotalPaddingTop() + layout.getLineBaseline(0) / 2;
		long now = SystemClock.uptimeMillis();
		// A down followed by an up at the same point and time is what the text view treats as one
		// tap.
		text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		Intent link = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("https://torrivo.com/privacy", link.getDataString());

		assertBanner(activity, "adViewLayout");
	}

	@Test
	public void eachThemeButtonOpensItsOwnTheme() {
		InfoActivity activity = start(InfoActivity.class, null);
		List<String> opened = new ArrayList<>();
		// themeButtons returns buttons in depth-first layout order, so the opened links are
		// compared position by position with theme1 to theme9.
		for (View button : themeButtons(activity.getWindow().getDecorView(), new ArrayList<View>())) {
			button.performClick();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			opened.add(intent.getDataString());
		}
		int[] themes = {R.string.theme1, R.string.theme2, R.string.theme3, R.string.theme4, R.string.theme5,
				R.string.theme6, R.string.theme7, R.string.theme8, R.string.theme9};
		List<String> expected = new ArrayList<>();
		for (int theme : themes) {
			expected.add(activity.getString(theme));
		}
		assertEquals(expected, opened);
		// Nine distinct links prove that no two buttons share a theme, which the ordered
		// comparison alone would allow if the resources themselves repeated.
		assertEquals(9, new HashSet<>(opened).size());
	}

	@Test
	public void myThemesOnEachScreenOpensTheThemesLink() {
		// All three screens carry a button with the same label, so the same click and link check
		// runs on each.
		for (Class<? extends Activity> screen : List.of(InfoActivity.class, HowToActivity1.class, HowToActivity2.class)) {
			Activity activity = start(screen, null);
			click(activity, R.string.theme_button);
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(activity.getString(R.string.my_themes_link), intent.getDataString());
		}
	}

	@Test
	public void howToGoesThroughBothPagesAndBack() {
		InfoActivity info = start(InfoActivity.class, null);
		click(info, R.string.howto_button);
		// Passing the started intent to start fails the test at once if the howto button opened
		// some other class.
		HowToActivity1 page1 = start(HowToActivity1.class, shadowOf(info).getNextStartedActivity());
		assertBanner(page1, "adViewLayout1");

		click(page1, R.string.next_button);
		HowToActivity2 page2 = start(HowToActivity2.class, shadowOf(page1).getNextStartedActivity());
		assertBanner(page2, "adViewLayout2");

		click(page2, R.string.back_button);
		assertTrue(page2.isFinishing());
	}

	@Test
	public void backAsksToFollowOrRateThenOpensTheChoiceAndCloses() {
		// Each row pairs a dialog button with the string holding the link it should open: positive
		// opens my_google_plus and negative opens rate_link.
		int[][] choices = {{DialogInterface.BUTTON_POSITIVE, R.string.my_google_plus}, {DialogInterface.BUTTON_NEGATIVE, R.string.rate_link}};
		for (int[] choice : choices) {
			// Rebuilt on each pass, because the previous pass leaves its activity finishing.
			InfoActivity activity = start(InfoActivity.class, null);
			activity.onBackPressed();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(activity.getString(R.string.dialog_title), shadowOf(dialog).getTitle().toString());
			assertEquals(activity.getString(R.string.dialog_text), shadowOf(dialog).getMessage().toString());

			dialog.getButton(choice[0]).performClick();
			// The dialog delivers the button's listener call through the main looper, so it must
			// be idled before the started intent can be read.
			shadowOf(Looper.getMainLooper()).idle();
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(activity.getString(choice[1]), intent.getDataString());
			assertTrue(activity.isFinishing());
		}
	}

	private static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// setup drives the activity through create, start and resume, so views are inflated and
		// laid out before any lookup.
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		if (intent != null) {
			assertEquals(screen.getName(), intent.getComponent().getClassName());
		}
		return activity;
	}

	private static void click(Activity activity, int label) {
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(label), View.FIND_VIEWS_WITH_TEXT);
		// Exactly one match is required, so a label that is missing or repeated fails here instead
		// of clicking the wrong view.
		assertEquals(1, found.size());
		found.get(0).performClick();
	}

	private static void assertBanner(Activity activity, String tag) {
		// With no view carrying the tag, layout is null and the next line fails with a null
		// pointer rather than an assertion message.
		LinearLayout layout = activity.getWindow().getDecorView().findViewWithTag(tag);
		assertTrue(layout.getChildAt(0) instanceof AdView);
	}

	/** The buttons that show a theme's picture above their text. */
	private static List<View> themeButtons(View view, List<View> found) {
		// Index 1 of getCompoundDrawables is the top drawable; a matching button is collected
		// without searching inside it, and any other group is searched child by child in order.
		if (view instanceof Button && ((Button) view).getCompoundDrawables()[1] != null) {
			found.add(view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				themeButtons(((ViewGroup) view).getChildAt(i), found);
			}
		}
		return found;
	}

}
