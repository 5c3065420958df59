/*
 * Shows one of eight description images full screen and lets the user step through them with
 * wraparound using the left and right arrows. onCreate fills the image table first, then
 * iniButtons finds the views and creates one MediaPlayer for the drop sound. The close button
 * plays the sound, and when it finishes the player is released and the screen goes back. The
 * player is also released in onBackPressed and onDestroy.
 */
package com.lanvefen.ar.icaganer;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

public class descCaganer extends Activity {
	
	Context context;
	
	/**
	 * Must equal the number of entries in imgTexts, because the arrow handlers wrap with this
	 * value and not with the array length.
	 */
	final int size = 8;
	int[] imgTexts;
	ImageView imgIdioma;
	/**
	 * Position in imgTexts of the image shown, kept within 0..size-1 by the arrow handlers.
	 */
	int index = 0;
	
	MediaPlayer mp;
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, or Android throws when
        // content is already set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.descripcio_caganer);
        
        context = this;

        iniImgTexts();
        iniButtons();
        
      
	}
	
	
	
	//////////////////////////OWN FUNCTIONS//////////////////////////////////////

	private void iniImgTexts() {
		// The order of this array sets the order in which the arrows step through the images.
		imgTexts = new int[]{            		
        		R.drawable.caganer_ca,
        		R.drawable.caganer_es,
        		R.drawable.caganer_en,
        		R.drawable.caganer_fr,
        		R.drawable.caganer_de,
        		R.drawable.caganer_it,
        		R.drawable.caganer_ru,
        		R.drawable.caganer_zh,
        		
        };	
	}

	private void iniButtons() {
		imgIdioma = (ImageView) findViewById(R.id.img_idioma);
		
		index = 0;
		
		ImageButton btnClose = (ImageButton)findViewById(R.id.btn_close);
		ImageButton btnRight = (ImageButton)findViewById(R.id.img_right);
		ImageButton btnLeft = (ImageButton)findViewById(R.id.img_left);
		
		mp = MediaPlayer.create(this,R.raw.drop_android);
		
		btnClose.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				mp.start();
				mp.setVolume(100,100);

				// Release and back happen only once the sound has finished playing, so the click
				// is heard before the screen closes.
				mp.setOnCompletionListener(new OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						mp.release();
						onBackPressed();
					}
				});
			}
		});
				
		btnRight.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				index++;
				
				// Stepping right from the last image wraps: index 7 becomes 8, which is above size
				// - 1 = 7, so it resets to 0.
				if(index > (size - 1)) index = 0;
				
				imgIdioma.setImageResource(imgTexts[index]);
			}
		});
		
		
		btnLeft.setOnClickListener(new OnClickListener() {
			
			public void onClick(View arg0) {
				index--;
				
				// Stepping left from the first image wraps: index 0 becomes -1, so it is set to
				// size - 1 = 7.
				if(index < 0) index = size  - 1;
				
				imgIdioma.setImageResource(imgTexts[index]);
			}
		});
	}
	
	
    
	/////////////////////////EVENTS////////////////////////////////////////////
    
    @Override
    public void onBackPressed()
	{
		mp.release();
		// The slide transition is set after super.onBackPressed, so the finishing screen slides
		// out to the right.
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
