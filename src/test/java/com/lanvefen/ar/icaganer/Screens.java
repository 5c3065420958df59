/*
 * Gives the screen tests their common ground. Each runs under Robolectric with the phone's host
 * part set before it. The helpers build a screen through its whole start, follow the intent that
 * one screen started into the next, run what waits on the main looper, check a close that waits
 * for its sound, and register apps that take sends.
 */
package com.lanvefen.ar.icaganer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** What the tests share: the phone's part of the start, and the steps between the screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

	@Before
	public void phone() {
		Start.phone();
	}

	static <T extends Activity> T setup(Class<T> screen) {
		// setup() takes the screen through create, start and resume, so its views and listeners
		// are ready to click.
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** Brings up, as the system would, the screen that from started last, after checking its class. */
	static <T extends Activity> T started(Activity from, Class<T> screen) {
		// Each call takes the oldest started intent off the queue, so a second call gives the next
		// one, or null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// Building the screen from the intent lets it read the extras that its starter set.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static void idle() {
		// Runs the tasks due now without moving the looper's clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps close: the screen goes back only once the drop sound has played, sliding where slides. */
	static void closesWithSound(Activity screen, int close, boolean slides) {
		screen.findViewById(close).performClick();
		assertFalse(screen.isFinishing());
		// 100 ms is the length that Start.phone gives every sound, so moving the clock by it fires
		// the completion callback that goes back.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(screen.isFinishing());
		if (slides) {
			assertEquals(R.anim.slide_in_left, shadowOf(screen).getPendingTransitionEnterAnimationResourceId());
			assertEquals(R.anim.slide_out_right, shadowOf(screen).getPendingTransitionExitAnimationResourceId());
		}
	}

	/** Installs an app, packageName, whose activity takes sends of type. */
	static void sender(String packageName, String type) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = packageName + ".SendActivity";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType(type), info);
	}
}
