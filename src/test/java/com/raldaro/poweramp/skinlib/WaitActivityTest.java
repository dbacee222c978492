/*
 * Checks the splash screen and the GIF view. The splash tests build WaitActivity, idle the main
 * looper so queued ad callbacks run, and expect InfoActivity to be started and the splash to
 * finish, both after a close and after a load failure. The GIF test builds a two-frame image in
 * memory, plays it in a laid-out GifDecoderView and samples its centre pixel over time.
 */
package com.raldaro.poweramp.skinlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AnimatedImageDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WaitActivityTest {

	@Test
	public void splashShowsTheGifThenOpensTheInfoScreenOnceTheInterstitialCloses() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Confirms that the manifest launches WaitActivity, so this test covers the real start of
		// the app.
		assertEquals(WaitActivity.class.getName(), launch.getComponent().getClassName());

		WaitActivity activity = Robolectric.buildActivity(WaitActivity.class, launch).setup().get();
		// The interstitial's load and close arrive as posted callbacks, so nothing moves on until
		// the looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(content instanceof GifDecoderView);
		assertNotNull(((GifDecoderView) content).getDrawable());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(InfoActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void splashOpensTheInfoScreenWhenTheInterstitialFailsToLoad() {
		// failToLoad is static and shared by every InterstitialAd, so the finally block clears it
		// to keep later tests on the loading path.
		InterstitialAd.failToLoad = true;
		try {
			WaitActivity activity = Robolectric.buildActivity(WaitActivity.class).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = shadowOf(activity).getNextStartedActivity();
			assertNotNull(next);
			assertEquals(InfoActivity.class.getName(), next.getComponent().getClassName());
			assertTrue(activity.isFinishing());
		} finally {
			InterstitialAd.failToLoad = false;
		}
	}

	@Test
	public void gifViewPlaysEachFrameForItsDelayUntilStopped() throws Exception {
		GifDecoderView view = new GifDecoderView(RuntimeEnvironment.getApplication());
		// red for one second, then blue for ten
		view.setBytes(twoFrameGif(0xff0000, 100, 0x0000ff, 1000));
		// A fixed 10 by 10 layout gives the drawable its bounds, so pixel (5, 5) sampled by centre
		// falls inside the image.
		view.measure(View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 10, 10);
		AnimatedImageDrawable gif = (AnimatedImageDrawable) view.getDrawable();

		view.startAnimation();
		assertTrue(gif.isRunning());
		assertEquals(0xffff0000, centre(view));
		// Sleeping 1500 ms passes the first frame's 100 hundredths, which is 1000 ms, but not the
		// second frame's end at 11000 ms, so the centre must now be blue.
		Thread.sleep(1500);
		assertEquals(0xff0000ff, centre(view));

		view.stopAnimation();
		assertFalse(gif.isRunning());
	}

	private static int centre(View view) {
		Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap.getPixel(5, 5);
	}

	/** A looping 1x1 GIF of two frames: each colour in rgb, each delay in hundredths of a second. */
	private static byte[] twoFrameGif(int rgb1, int delay1, int rgb2, int delay2) {
		java.io.ByteArrayOutputStream gif = new java.io.ByteArrayOutputStream();
		gif.writeBytes("GIF89a".getBytes());
		gif.writeBytes(new byte[] {1, 0, 1, 0, (byte) 0x80, 0, 0});
		// Each colour is split high byte first, for example 0xff0000 becomes ff, 00, 00, and rgb1
		// comes before rgb2, so table entry 0 is the first colour and entry 1 the second.
		gif.writeBytes(new byte[] {(byte) (rgb1 >> 16), (byte) (rgb1 >> 8), (byte) rgb1, (byte) (rgb2 >> 16), (byte) (rgb2 >> 8), (byte) rgb2});
		gif.writeBytes(new byte[] {0x21, (byte) 0xff, 11});
		gif.writeBytes("NETSCAPE2.0".getBytes());
		gif.writeBytes(new byte[] {3, 1, 0, 0, 0});
		int[] delays = {delay1, delay2};
		for (int index = 0; index < 2; index++) {
			// The delay is written low byte first: 100 becomes 100, 0 and 1000 becomes 0xe8, 0x03.
			gif.writeBytes(new byte[] {0x21, (byte) 0xf9, 4, 0, (byte) delays[index], (byte) (delays[index] >> 8), 0, 0});
			gif.writeBytes(new byte[] {0x2c, 0, 0, 0, 0, 1, 0, 1, 0, 0});
			// LZW, 2-bit minimum code size: clear code, the colour's index, end code
			gif.writeBytes(new byte[] {2, 2, (byte) (0x44 | index << 3), 1, 0});
		}
		gif.write(0x3b);
		return gif.toByteArray();
	}

}
