/*
 * Shows the PNG that the AR scene left in the app's private files folder, and offers four ways to
 * pass it on. onCreate decodes that file once into bitmap. The preview, the Facebook dialog, the
 * gallery save and the upload all use that one decoded copy, while mail and Twitter send the file
 * itself through sharePicture's content URI. The Facebook path runs from the dialog to a login
 * through infoCaganer.startFacebook with the publish permission, then to postPicture on a
 * background thread; onActivityResult must pass the login result to the same facebook object for
 * that chain to go on. The close sound's player is created in iniButtons and released on every way
 * out.
 */
package com.lanvefen.ar.icaganer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.android.Facebook;
import com.facebook.android.Util;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Share-picture screen, started by iCaganerMain.openShareImage. Shows the picture that the AR
 * scene saved; shares it by mail, Twitter or Facebook, or saves it to the gallery.
 */
public class shareImageCaganer extends Activity {

	/**
	 * The PNG that the AR scene saves in the app's files folder before it calls openShareImage.
	 */
	public static final String PICTURE = "caganer_share.png";

	/**
	 * The activity itself, kept so that the anonymous listeners below can pass it where this would
	 * mean the listener.
	 */
	Context context;

	/**
	 * Created in iniButtons; the close callback, onBackPressed and onDestroy each release it.
	 */
	MediaPlayer mp;

	/**
	 * One session for the screen: startFacebook logs it in, authorizeCallback completes that
	 * login, and postPicture's request uses its token.
	 */
	Facebook facebook = new Facebook("YOUR_FACEBOOK_APP_ID");

	File picture;
	/**
	 * Null when decodeFile cannot read or decode the file, as when the scene has not saved it; the
	 * preview then shows nothing.
	 */
	Bitmap bitmap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.shareimage);

		context = this;

		// getFileStreamPath resolves the name in the same folder that openFileOutput writes to,
		// which is where the scene saves the picture.
		picture = getFileStreamPath(PICTURE);
		bitmap = BitmapFactory.decodeFile(picture.getPath());
		((ImageView) findViewById(R.id.imageView1)).setImageBitmap(bitmap);

		// Runs after setContentView, since it looks the buttons up in that layout.
		iniButtons();
	}

	private void iniButtons() {
		ImageButton btnClose = (ImageButton) findViewById(R.id.btnClose);
		ImageButton btnMail = (ImageButton) findViewById(R.id.btnMailImg);
		ImageButton btnTw = (ImageButton) findViewById(R.id.btnTwitterImg);
		ImageButton btnFb = (ImageButton) findViewById(R.id.btnFacebookImg);
		ImageButton btnSave = (ImageButton) findViewById(R.id.btnSaveImg);

		mp = MediaPlayer.create(this, R.raw.drop_android);

		btnClose.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {
				mp.start();
				mp.setVolume(100, 100);

				// Going back waits for the sound to finish; the completion callback releases the
				// player first.
				mp.setOnCompletionListener(new OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						mp.release();
						onBackPressed();
					}
				});
			}
		});

		btnMail.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// The send already carries the picture as EXTRA_STREAM; setType replaces its
				// image/png type so that the chooser offers mail apps.
				Intent email = sharePicture();
				email.setType("message/rfc822");
				email.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(
						R.string.share_app_email_subject));
				email.putExtra(Intent.EXTRA_TEXT, getResources().getString(
						R.string.share_email));
				startActivity(Intent.createChooser(email, "Choose e-mail client:"));
			}
		});

		btnTw.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Passes the picture send and the share_social text; the tests expect the send to
				// reach the com.twitter.android app with that text as EXTRA_TEXT.
				infoCaganer.initShareIntent((Activity) context, sharePicture(), "twitter",
						getResources().getString(R.string.share_social));
			}
		});

		btnFb.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				showFacebookDialog();
			}
		});

		btnSave.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// insertImage gives the new gallery entry's URI as a string, or null when the
				// insert fails, and that picks the toast.
				String saved = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap,
						PICTURE, getResources().getString(R.string.share_social));
				Toast.makeText(context, saved != null ? "Picture saved in the gallery."
						: "Picture NOT saved.", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * A send of the picture, through the manifest's FileProvider so that the app that takes it can
	 * read it.
	 */
	private Intent sharePicture() {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/png");
		// The authority must equal the one the provider declares, and the file must lie under a
		// path it exposes, or getUriForFile throws IllegalArgumentException.
		share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,
				getPackageName() + ".files", picture));
		share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		return share;
	}

	private void showFacebookDialog() {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_share_image);
		((ImageView) dialog.findViewById(R.id.imageView_dialog)).setImageBitmap(bitmap);
		// Final so that the Runnable can read the text later, after the login, when the dialog is
		// already gone.
		final EditText message = (EditText) dialog.findViewById(R.id.editMessage_dialog);

		dialog.findViewById(R.id.buttonShare_dialog).setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Dismissing does not clear the EditText, so its text is still there when the
				// Runnable reads it.
				dialog.dismiss();
				// Uploading a photo needs the publish permission.
				infoCaganer.startFacebook((Activity) context, facebook,
						new String[] { "publish_actions" }, new Runnable() {
							public void run() {
								postPicture(message.getText().toString());
							}
						});
			}
		});
		dialog.show();
	}

	private void postPicture(String message) {
		final Bundle params = new Bundle();
		params.putString("message", message);

		// Encoding and upload run off the UI thread; the toast is shown on it.
		new Thread() {
			public void run() {
				ByteArrayOutputStream png = new ByteArrayOutputStream();
				// PNG is lossless, so the quality of 100 is ignored; the bytes go in as the
				// upload's "source" field.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
				params.putByteArray("source", png.toByteArray());
				// Stays the failure text when the request or the parse throws.
				String result = "Picture NOT posted.";
				try {
					// parseJson throws on the error that the Graph API answers.
					Util.parseJson(facebook.request("me/photos", params, "POST"));
					result = "Picture posted on Facebook.";
				} catch (Exception e) {
					e.printStackTrace();
				}
				final String toast = result;
				runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
					}
				});
			}
		}.start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Hands the login's result on to the SDK, which then calls the DialogListener.
		facebook.authorizeCallback(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		mp.release();
		// The transition is set after super.onBackPressed() finishes the activity, so it applies
		// to this exit.
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	protected void onDestroy() {
		// Releases the player if the screen goes without back, as when it is recreated.
		mp.release();
		super.onDestroy();
	}

}
