/*
 * Tests the share screen, reached by the scene's own path. open() saves a red 4 by 4 PNG under
 * PICTURE in the files folder, shows the loading overlay, calls openShareImage and follows the
 * start. The tests check for the red pixel wherever the picture should appear: in the preview, in
 * the dialog, and in what mail and Twitter attach, read back through the content resolver. They
 * also check the close sound, the Facebook dialog leading to login, and the gallery save.
 */
package com.lanvefen.ar.icaganer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.EditText;
import android.widget.ImageView;

import com.facebook.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.util.Map;

/** The share-picture screen, opened by the AR scene once it has saved its picture. */
public class shareImageCaganerTest extends Screens {

	/** Saves a red picture as the AR scene does, then opens the screen through the scene's calls. */
	static shareImageCaganer open() throws Exception {
		iCaganerMain main = setup(iCaganerMain.class);
		// Every pixel is red, so reading pixel (0, 0) is enough.
		Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.RED);
		// Mode 0 is MODE_PRIVATE, which writes to the files folder that the screen's
		// getFileStreamPath reads.
		try (OutputStream out = main.openFileOutput(shareImageCaganer.PICTURE, 0)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		main.openLoadingShareImage();
		iCaganerMain.openShareImage();
		return started(main, shareImageCaganer.class);
	}

	/** A phone keeps one files folder, Robolectric makes one a test: FileProvider reads its root anew. */
	@Before
	public void newFilesFolder() {
		// FileProvider caches each authority's path roots in sCache; without clearing it, a later
		// test would map the picture into an earlier test's folder.
		ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
	}

	static int shown(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
	}

	/** The colour of the picture that a send attaches, read as the app that takes it reads it. */
	static int attached(shareImageCaganer share, Intent send) throws Exception {
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// Opens the URI through the content resolver, and so through FileProvider, with no direct
		// file access.
		return BitmapFactory.decodeStream(share.getContentResolver().openInputStream(stream)).getPixel(0, 0);
	}

	@Test
	public void sceneOpensTheScreenOnThePictureThatItSaved() throws Exception {
		assertEquals(Color.RED, shown(open().findViewById(R.id.imageView1)));
	}

	@Test
	public void closesWithTheSound() throws Exception {
		closesWithSound(open(), R.id.btnClose, true);
	}

	@Test
	public void mailButtonOffersMailAppsThePicture() throws Exception {
		shareImageCaganer share = open();
		share.findViewById(R.id.btnMailImg).performClick();
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", email.getType());
		assertEquals(share.getString(R.string.share_app_email_subject), email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(share.getString(R.string.share_email), email.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Color.RED, attached(share, email));
	}

	@Test
	public void twitterButtonSendsThePictureToTheTwitterApp() throws Exception {
		// Only the Twitter app takes image/png sends here.
		sender("com.twitter.android", "image/png");
		shareImageCaganer share = open();
		share.findViewById(R.id.btnTwitterImg).performClick();
		Intent sent = shadowOf(share).getNextStartedActivity();
		assertEquals("com.twitter.android", sent.getComponent().getPackageName());
		assertEquals(share.getString(R.string.share_social), sent.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Color.RED, attached(share, sent));
	}

	@Test
	public void facebookButtonShowsThePictureAndItsShareButtonLogsIn() throws Exception {
		shareImageCaganer share = open();
		share.findViewById(R.id.btnFacebookImg).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(Color.RED, shown(dialog.findViewById(R.id.imageView_dialog)));
		((EditText) dialog.findViewById(R.id.editMessage_dialog)).setText("Mine");
		dialog.findViewById(R.id.buttonShare_dialog).performClick();
		// No token is cached, so the share button starts a login for result before any upload.
		Intent login = shadowOf(share).getNextStartedActivityForResult().intent;
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
	}

	@Test
	public void saveButtonCopiesThePictureIntoTheGallery() throws Exception {
		shareImageCaganer share = open();
		share.findViewById(R.id.btnSaveImg).performClick();
		assertEquals("Picture saved in the gallery.", ShadowToast.getTextOfLatestToast());
		// The test expects the title passed to insertImage, PICTURE, to come out as the
		// DISPLAY_NAME of the first insert that the resolver recorded.
		assertEquals(shareImageCaganer.PICTURE, shadowOf(share.getContentResolver()).getInsertStatements()
				.get(0).getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
	}
}
