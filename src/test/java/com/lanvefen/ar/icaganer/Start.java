/*
 * Brings the app up as a launcher would. After phone() sets the host's part, it asks the package
 * manager for the launch intent built from the manifest and takes that activity through its full
 * start. It then waits past the view finder's first tick and runs what the finder posted. Last, it
 * prints the activity, the class of its content's root view, and whether the AR engine reports
 * that it was started. Screens reuses phone() before every test.
 */
package com.lanvefen.ar.icaganer;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.qualcomm.QCAR.QCAR;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The start, no test: brings the app up under Robolectric, its Android host here, the way a phone
 * does, from the manifest's launcher activity, and prints what came up. Run by
 * {@code mvn -q test -Dtest=Start}.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/**
	 * The host's part, which a phone does and Robolectric does not: it grants INTERNET at install
	 * and plays the sounds (each lasts 100 ms here).
	 */
	static void phone() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
		// Every data source reports a length of 100 ms and no preparation delay, so a started
		// sound completes once the looper's clock moves 100 ms.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	@Test
	public void start() throws Exception {
		phone();
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity main = Robolectric.buildActivity(launcher, launch).setup().get();
		// The view finder looks for the AR player view once a second.
		Thread.sleep(1500);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println(main.getLocalClassName() + " came up over "
				+ ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0).getClass().getName()
				+ "; AR engine initialized: " + QCAR.isInitialized());
	}
}
