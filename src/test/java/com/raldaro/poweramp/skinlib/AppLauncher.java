/*
 * Walks the app's screens in the order the app itself opens them, beginning with the manifest's
 * launch intent. For each step it builds the named activity through resume, renders its decor view
 * into a PNG named after the class, and then runs pending main-looper work. It then takes the next
 * intent that activity started. main wraps the walk in JUnitCore, so the Robolectric runner sets
 * up the Android environment, and turns the outcome into the process exit code.
 */
package com.raldaro.poweramp.skinlib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android does, from the manifest's launcher intent, on Robolectric: follows each
 * activity that the app starts, prints its name and writes a picture of its screen under target/screens.
 * Run by `mvn test-compile exec:java`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	/**
	 * Runs as a JUnit class rather than calling start directly, because only the runner provides
	 * the Robolectric application and shadows; each failure's trace is printed, then the exit
	 * status is 0 on success and 1 otherwise.
	 */
	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(AppLauncher.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Null when the manifest declares no launcher activity, in which case the loop never runs
		// and no picture is written.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		File screens = new File("target/screens");
		screens.mkdirs();
		// An intent without a component, such as a plain view link, ends the walk, since there is
		// no class to load.
		while (intent != null && intent.getComponent() != null) {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			View screen = activity.getWindow().getDecorView();
			// The bitmap takes the decor view's size after setup, so a screen that was never laid
			// out would give zero sizes, which createBitmap rejects.
			Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(picture));
			// Files are keyed by simple class name, so an activity reached twice overwrites its
			// earlier picture.
			File file = new File(screens, type.getSimpleName() + ".png");
			try (FileOutputStream out = new FileOutputStream(file)) {
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println(type.getName() + " shown: " + file);
			// Lets posted callbacks run, for example a delayed start of the next screen, so the
			// started intent is recorded before it is read.
			shadowOf(Looper.getMainLooper()).idle();
			intent = shadowOf(activity).getNextStartedActivity();
		}
	}

}
