/*
 * Info menu screen whose buttons close it after the drop sound, open the description or
 * instructions screen with a slide, or share the app text by mail, Twitter or Facebook. Mail uses
 * a chooser. Twitter goes through initShareIntent, which targets an installed app whose name
 * matches or else opens a web page. Facebook goes through startFacebook, which restores a token
 * cached in this activity's preferences, logs in if the session is invalid, and then posts a feed
 * dialog. onActivityResult passes login results to the SDK, and onResume asks the SDK to extend
 * the token.
 */
package com.lanvefen.ar.icaganer;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;

import java.util.List;

public class infoCaganer extends Activity {

	Context context;

	MediaPlayer mp;

	/**
	 * One client for each instance, shared by startFacebook, shareOnFacebook, onResume and
	 * onActivityResult.
	 */
	Facebook facebook = new Facebook("YOUR_FACEBOOK_APP_ID");

	View view;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.info_app);

		context = this;

		iniButtons();
	}

	private void startFacebook() {
		// An empty permission array asks for no extra permissions.
		startFacebook(this, facebook, new String[] {}, new Runnable() {
			public void run() {
				shareOnFacebook();
			}
		});
	}

	/**
	 * Restores the token that activity cached, logs in with permissions where the session is not
	 * valid, then runs share.
	 */
	static void startFacebook(final Activity activity, final Facebook facebook,
			String[] permissions, final Runnable share) {
		// getPreferences reads a file tied to the activity class, so tokens cached through one
		// activity are not seen by another.
		final SharedPreferences mPrefs = activity.getPreferences(MODE_PRIVATE);
		// The defaults null and 0 mean nothing is cached, and the client's fields are then left as
		// they are.
		String access_token = mPrefs.getString("access_token", null);
		long expires = mPrefs.getLong("access_expires", 0);
		if (access_token != null) {
			facebook.setAccessToken(access_token);
		}
		if (expires != 0) {
			facebook.setAccessExpires(expires);
		}

		// Authorizes only when the restored session is invalid.
		if (!facebook.isSessionValid()) {
			// The error and cancel callbacks are empty, so a failed or cancelled login never runs
			// share.
			facebook.authorize(activity, permissions, new DialogListener() {
				@Override
				public void onComplete(Bundle values) {
					// Token and expiry are stored before share runs, so later calls find a valid
					// session and skip the login.
					SharedPreferences.Editor editor = mPrefs.edit();
					editor.putString("access_token", facebook.getAccessToken());
					editor.putLong("access_expires",
							facebook.getAccessExpires());
					editor.commit();

					share.run();
				}

				@Override
				public void onFacebookError(FacebookError error) {
				}

				@Override
				public void onError(DialogError e) {
				}

				@Override
				public void onCancel() {
				}
			});
		} else {
			share.run();
		}
	}

	private void shareOnFacebook() {

		Bundle data = new Bundle();
		// Name and description both use the same share_app string.
		data.putString("name",
				getResources().getString(R.string.share_app));
		data.putString("description",
				getResources().getString(R.string.share_app));
		data.putString("link", "http://www.sample-app.example/");

		// Opens the feed dialog. Its result goes to PostDialogListener.
		facebook.dialog(context, "feed", data, new PostDialogListener());
	}

	public class PostDialogListener extends BaseDialogListener {
		@Override
		public void onComplete(Bundle values) {
			// A missing post_id is treated as nothing posted and shows the negative toast.
			final String postId = values.getString("post_id");
			if (postId != null) {
				Toast.makeText(context,
						"Message posted on the wall.",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(context,
						"NO message posted on the wall.",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Prints errors and ignores cancel, leaving onComplete to subclasses.
	 */
	public abstract class BaseDialogListener implements DialogListener {

		@Override
		public void onFacebookError(FacebookError e) {
			e.printStackTrace();
		}

		@Override
		public void onError(DialogError e) {
			e.printStackTrace();
		}

		@Override
		public void onCancel() {
		}

	}

	@Override
	public void onResume() {
		super.onResume();

		// Runs on every resume. The null listener means no callback reports the outcome.
		facebook.extendAccessTokenIfNeeded(this, null);
	}

	private void initShareIntent(String type) {
		Intent share = new Intent(Intent.ACTION_SEND);
		// The plain-text type makes the app query match apps that accept shared text.
		share.setType("text/plain");
		initShareIntent(this, share, type, getResources().getString(R.string.share_app));
	}

	/**
	 * Sends share with text to the first app whose package or activity name holds type; without
	 * one, opens the web status page with text.
	 */
	static void initShareIntent(Activity activity, Intent share, String type, String text) {
		boolean found = false;

		// gets the list of intents that can be loaded.
		List<ResolveInfo> resInfo = activity.getPackageManager().queryIntentActivities(
				share, 0);
		// If no app handles the send, the tap does nothing.
		if (!resInfo.isEmpty()) {
			for (ResolveInfo info : resInfo) {
				// Names are lowercased before matching, so type must be lowercase. For "twitter",
				// the first resolved app whose package or activity name contains it wins, and the
				// loop stops.
				if (info.activityInfo.packageName.toLowerCase().contains(type)
						|| info.activityInfo.name.toLowerCase().contains(type)) {
					share.putExtra(Intent.EXTRA_TEXT, text);
					// Setting the component makes the intent explicit, so it opens that app
					// directly with no chooser.
					share.setComponent(new ComponentName(
							info.activityInfo.packageName, info.activityInfo.name));
					found = true;
					break;
				}
			}
			if (!found) {
				// When no installed app matches, the text is put in the status query of the web
				// page, which opens in a viewer instead of an app.
				Intent shareWeb = new Intent(Intent.ACTION_VIEW, Uri.parse("https://mobile.twitter.com/?status=" + text));
				activity.startActivity(shareWeb);
				return;
			}
			activity.startActivity(share);
		}
	}

	private void iniButtons() {
		ImageButton btnClose = (ImageButton) findViewById(R.id.close_btn_info);
		ImageButton btnCaganer = (ImageButton) findViewById(R.id.caganer_btn_info);
		ImageButton btnInstruccions = (ImageButton) findViewById(R.id.instruccions_btn_info);
		ImageButton btnMail = (ImageButton) findViewById(R.id.mail_btn_info);
		ImageButton btnFb = (ImageButton) findViewById(R.id.fb_btn_info);
		ImageButton btnTw = (ImageButton) findViewById(R.id.tw_btn_info);
		
		// One player per instance; released on back or at destroy.
		mp = MediaPlayer.create(this, R.raw.drop_android);

		btnClose.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {

				mp.start();
				mp.setVolume(100, 100);

				// Release and back happen only after the sound completes.
				mp.setOnCompletionListener(new OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						mp.release();
						onBackPressed();
					}
				});
			}
		});

		btnCaganer.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				Intent desc_caganer = new Intent(context, descCaganer.class);
				// The slide-in-right and slide-out-left transition is applied after the new screen
				// is started.
				context.startActivity(desc_caganer);
				((Activity) context).overridePendingTransition(
						R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});

		btnInstruccions.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				Intent instruccions = new Intent(context,
						instruccions.class);
				context.startActivity(instruccions);
				((Activity) context).overridePendingTransition(
						R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});

		btnMail.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				shareByMail();
			}
		});

		btnTw.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				initShareIntent("twitter");
			}
		});

		btnFb.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				startFacebook();
			}
		});
	}

	protected void shareByMail() {

		Intent email = new Intent(Intent.ACTION_SEND);

		// This type limits the chooser to apps that accept email messages.
		email.setType("message/rfc822");
		email.putExtra(Intent.EXTRA_SUBJECT, "iCaganer Application");
		email.putExtra(Intent.EXTRA_TEXT, getResources().getString(
				R.string.share_app));
		// createChooser shows the app picker every time rather than using a saved default.
		startActivity(Intent.createChooser(email, "Choose e-mail client:"));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Hands the login's result on to the SDK, which then calls the DialogListener.
		facebook.authorizeCallback(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// The player is released before the activity finishes.
		mp.release();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Releases the player if the screen goes without back, as when it is recreated.
		mp.release();
		super.onDestroy();
	}

}
