/*
 * Tests the launcher activity. It must come up over the AR player view and log its start and stop
 * under the EasyTracker tag, and its view finder must drop the view while paused and find it again
 * after resume. The other tests cover the static calls that the scene makes to open screens, cover
 * the player with a loading overlay, message the Unity scene and ask for the screen size.
 */
package com.lanvefen.ar.icaganer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.qualcomm.QCARUnityPlayer.QCARUnityPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** The launcher activity and the calls that the AR scene makes into it. */
public class iCaganerMainTest extends Screens {

	static ViewGroup content(iCaganerMain main) {
		return (ViewGroup) main.findViewById(android.R.id.content);
	}

	/** Waits past the view finder's next tick, then runs what it posted. */
	static void tick() throws InterruptedException {
		// A real sleep, longer than the finder's one-second period.
		Thread.sleep(1500);
		idle();
	}

	@Test
	public void startsOverThePlayerViewWithAnalyticsAndItsFinderFindsTheView() throws Exception {
		ActivityController<iCaganerMain> controller = Robolectric.buildActivity(iCaganerMain.class).setup();
		iCaganerMain main = controller.get();
		View player = content(main).getChildAt(0);
		assertTrue(player instanceof QCARUnityPlayer);
		assertEquals("activityStart iCaganerMain", ShadowLog.getLogsForTag("EasyTracker").get(0).msg);

		controller.pause();
		tick();
		// mQCARView is private, so it is read by reflection; after a tick while paused it is null.
		assertNull(ReflectionHelpers.getField(main, "mQCARView"));
		controller.resume();
		tick();
		assertSame(player, ReflectionHelpers.getField(main, "mQCARView"));

		controller.pause().stop();
		assertEquals("activityStop iCaganerMain", ShadowLog.getLogsForTag("EasyTracker").get(1).msg);
	}

	@Test
	public void sceneOpensTheInstructionsThatCloseWithTheSound() {
		iCaganerMain main = setup(iCaganerMain.class);
		assertEquals("OK", iCaganerMain.openInstructions());
		closesWithSound(started(main, instruccions.class), R.id.close_btn, true);
	}

	@Test
	public void loadingOverlayCoversThePlayerUntilTappedOrTheShareScreenOpens() {
		iCaganerMain main = setup(iCaganerMain.class);
		main.openLoadingShareImage();
		assertEquals(2, content(main).getChildCount());
		// Tapping the overlay removes it, leaving only the player.
		content(main).getChildAt(1).performClick();
		assertEquals(1, content(main).getChildCount());

		main.openLoadingShareImage();
		assertEquals("OK", iCaganerMain.openShareImage());
		// The overlay's removal is posted to the main looper, so it shows only after idle.
		idle();
		assertEquals(1, content(main).getChildCount());
		assertEquals(shareImageCaganer.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void loadingOverlaysDoNotStack() {
		iCaganerMain main = setup(iCaganerMain.class);
		main.openLoadingShareImage();
		main.openLoadingShareImage();
		// A second call while one overlay is up adds none.
		assertEquals(2, content(main).getChildCount());
	}

	@Test
	public void canShowGuiGoesToTheArCamera() {
		iCaganerMain.sendCanShowGUI();
		assertEquals("ARCamera.enableGUIFromAndroid(dummy)", ShadowLog.getLogsForTag("Unity").get(0).msg);
	}

	@Test
	@Config(qualifiers = "w300dp-h400dp-mdpi")
	public void screenSizeIsTheDiagonalInInches() {
		setup(iCaganerMain.class);
		assertEquals(3.125, iCaganerMain.getScreenSizeInches(), 0.001);
	}

	@Test
	public void cameraLoadedHandshakeAnswersOk() {
		assertEquals("OK", iCaganerMain.cameraIsLoaded());
	}
}
