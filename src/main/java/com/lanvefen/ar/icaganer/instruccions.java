/*
 * Instructions screen with one close button that plays the drop sound. When the sound finishes,
 * the player is released and the screen goes back with a slide to the right. The player is created
 * in onCreate and released again on back or at destroy. openMain starts the main augmented reality
 * activity.
 */
package com.lanvefen.ar.icaganer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;

public class instruccions extends Activity {

	Context context;
	MediaPlayer mp;
	boolean firstExec = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.instruccions);
		
		context = this;
		
		// Created before the listener is set, so the close handler always finds a player.
		mp = MediaPlayer.create(this,R.raw.drop_android);

		ImageButton imgBtnClose = (ImageButton)this.findViewById(R.id.close_btn);

    	imgBtnClose.setOnClickListener(new OnClickListener(){

        	public void onClick(View v)
			{
        		mp.start();
        		mp.setVolume(100,100);

        		// Release and back wait for the sound to finish, so the click is heard before the
        		// screen closes.
        		mp.setOnCompletionListener(new OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						mp.release();
						onBackPressed();
					}
				});

			}
		});
	}
	
	public void openMain()
	{
		// Starts a new main activity from this screen's context.
		Intent main_menu = new Intent(context, iCaganerMain.class);
		context.startActivity(main_menu);
	}
	
    @Override 
	public void onBackPressed()
	{
		mp.release();
		// The transition is set after super.onBackPressed, so the closing screen slides out to the
		// right.
		super.onBackPressed();
    	((Activity)context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}
    
	@Override
	protected void onDestroy()
	{
		// Releases the player if the screen goes without back, as when it is recreated.
		mp.release();
		super.onDestroy();
	}

}
