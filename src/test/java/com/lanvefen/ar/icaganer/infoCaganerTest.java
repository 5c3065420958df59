/*
 * Tests the info screen. Opened by the scene, it closes with the sound but no slide. Its caganer
 * button slides to the description, and its instructions button opens those. Mail offers a chooser
 * with the share text. Twitter sends to the Twitter app, falls back to the mobile web page when
 * only other text apps exist, and does nothing when there are none. Facebook logs in when no token
 * is cached, then loads the feed dialog; the test drives those steps by answering the SDK's web
 * dialogs with fbconnect URLs.
 */
package com.lanvefen.ar.icaganer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.facebook.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The info screen and its buttons: description, instructions, mail, Twitter and Facebook. */
public class infoCaganerTest extends Screens {

	@Test
	public void sceneOpensTheInfoScreenThatClosesWithTheSound() {
		iCaganerMain main = setup(iCaganerMain.class);
		assertEquals("OK", iCaganerMain.openInfoApp());
		closesWithSound(started(main, infoCaganer.class), R.id.close_btn_info, false);
	}

	@Test
	public void caganerAndInstructionsButtonsSlideToTheirScreens() {
		infoCaganer info = setup(infoCaganer.class);
		info.findViewById(R.id.caganer_btn_info).performClick();
		started(info, descCaganer.class);
		assertEquals(R.anim.slide_in_right, shadowOf(info).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.slide_out_left, shadowOf(info).getPendingTransitionExitAnimationResourceId());
		info.findViewById(R.id.instruccions_btn_info).performClick();
		started(info, instruccions.class);
	}

	@Test
	public void mailButtonOffersMailAppsTheShareText() {
		infoCaganer info = setup(infoCaganer.class);
		info.findViewById(R.id.mail_btn_info).performClick();
		Intent chooser = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the mail intent in its EXTRA_INTENT extra.
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", email.getType());
		assertEquals("iCaganer Application", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(info.getString(R.string.share_app), email.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void twitterButtonSendsTheShareTextToTheTwitterApp() {
		sender("com.example.notes", "text/plain");
		// Two apps take text/plain, so the send must pick the Twitter one, not just the first.
		sender("com.twitter.android", "text/plain");
		infoCaganer info = setup(infoCaganer.class);
		info.findViewById(R.id.tw_btn_info).performClick();
		Intent sent = shadowOf(info).getNextStartedActivity();
		assertEquals("com.twitter.android", sent.getComponent().getPackageName());
		assertEquals(info.getString(R.string.share_app), sent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void twitterButtonWithoutTheAppOpensTheWebPageAndWithoutTextHandlersNothing() {
		infoCaganer info = setup(infoCaganer.class);
		info.findViewById(R.id.tw_btn_info).performClick();
		// With no text/plain app installed, not even the web page is started.
		assertNull(shadowOf(info).getNextStartedActivity());

		sender("com.example.notes", "text/plain");
		info.findViewById(R.id.tw_btn_info).performClick();
		Intent web = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("https://mobile.twitter.com/?status=" + info.getString(R.string.share_app),
				web.getDataString());
	}

	/** Answers the SDK's last web dialog as Facebook's page would, by going to url. */
	static void answer(String url) {
		// The SDK's dialog keeps its WebView in a private field named webView, read here by
		// reflection.
		WebView web = ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "webView");
		// Feeding the URL to the WebViewClient's shouldOverrideUrlLoading plays the page's
		// redirect, which the SDK's client parses for its result.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
		idle();
	}

	@Test
	public void facebookButtonLogsInThenSharesOnTheWall() {
		infoCaganer info = setup(infoCaganer.class);
		info.findViewById(R.id.fb_btn_info).performClick();
		// The login was started for result, so receiveResult can hand its answer back below.
		Intent login = shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

		// The SDK's login page gives a token; its result goes back to the info screen.
		ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, login);
		// Set before setup, so it is in place when LoginActivity is created.
		shadowOf(controller.get()).setCallingPackage(info.getPackageName());
		LoginActivity loginActivity = controller.setup().get();
		answer("fbconnect://success#access_token=TOKEN&expires_in=3600");
		shadowOf(info).receiveResult(login, Activity.RESULT_OK, shadowOf(loginActivity).getResultIntent());
		idle();

		// The token from the answer, stored in the info screen's private preferences.
		assertEquals("TOKEN", info.getPreferences(Activity.MODE_PRIVATE).getString("access_token", null));
		WebView feed = ReflectionHelpers.getField(ShadowDialog.getLatestDialog(), "webView");
		String url = shadowOf(feed).getLastLoadedUrl();
		assertTrue(url.contains("dialog/feed") && url.contains("access_token=TOKEN")
				&& url.contains("name=" + Uri.encode(info.getString(R.string.share_app)))
				&& url.contains("link=" + Uri.encode("http://www.sample-app.example/")));
		// A post_id in the answer means a post, and picks the success toast.
		answer("fbconnect://success?post_id=1");
		assertEquals("Message posted on the wall.", ShadowToast.getTextOfLatestToast());

		// A cached, unexpired token goes straight to the feed dialog.
		info = setup(infoCaganer.class);
		info.findViewById(R.id.fb_btn_info).performClick();
		assertNull(shadowOf(info).getNextStartedActivityForResult());
		// Without a post_id, the answer counts as no post.
		answer("fbconnect://success");
		assertEquals("NO message posted on the wall.", ShadowToast.getTextOfLatestToast());
	}
}
