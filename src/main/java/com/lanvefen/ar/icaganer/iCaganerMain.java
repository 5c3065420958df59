/*
 * Hosts the augmented reality player activity and gives static methods that return "OK", which
 * open the instructions, share-image and info screens through the saved static context. While the
 * activity is resumed, a Timer ticks every second and searches the content view tree on the UI
 * thread for the QCARUnityPlayer view, until it is found. openLoadingShareImage lays a loading
 * overlay over that player and stores a Handler whose message removes the overlay. openShareImage
 * sends that message, so it needs openLoadingShareImage to have run first. Analytics tracking
 * starts in onStart and stops in onStop.
 */
package com.lanvefen.ar.icaganer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import com.google.analytics.tracking.android.EasyTracker;
import com.qualcomm.QCAR.QCAR;
import com.qualcomm.QCARUnityPlayer.QCARPlayerActivity;
import com.qualcomm.QCARUnityPlayer.QCARUnityPlayer;
import com.unity3d.player.UnityPlayer;

import java.util.Timer;
import java.util.TimerTask;

public class iCaganerMain extends QCARPlayerActivity
{
	/**
	 * Stays null until the timer task or prepareNewView finds the player view. onResume starts the
	 * timer only while it is null.
	 */
	private QCARUnityPlayer mQCARView = null;
    private Timer mViewFinderTimer = null;
    
    /**
     * Set to the most recently created instance in onCreate.
     */
    public static iCaganerMain currentActivity;
    View viewInstructions;
	
	/**
	 * Holds the last created instance, so the static methods start activities from it. It is null
	 * before any onCreate.
	 */
	private static Context context;
	
	/**
	 * Set by openLoadingShareImage on the UI thread. closeLoadingView needs it to be non-null.
	 */
	static Handler handler;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		context = this;
		currentActivity = this;

		overridePendingTransition(R.anim.half_fadein, R.anim.half_fadeout);
	}

	@Override
	protected void onStart()
	{
		super.onStart();

		EasyTracker.getInstance().activityStart(this);
	}
	

    public void onResume() 
    {
        super.onResume();
        if (mQCARView == null)
        {
            mViewFinderTimer = new Timer();
            // The first run comes after 1000 ms, then one run every 1000 ms, on the Timer's own
            // thread.
            mViewFinderTimer.scheduleAtFixedRate(new QCARViewFinderTask(), 1000, 1000);
        }
    }

    public void onPause() 
    {
        super.onPause();
        if (mViewFinderTimer != null) 
        {
            // A cancelled Timer can't be rescheduled, so it is dropped here and onResume creates a
            // new one.
            mViewFinderTimer.cancel();
            mViewFinderTimer = null;
        }
    }
    
    
    
    class QCARViewFinderTask extends TimerTask 
    {
        public void run() 
        {
            // The view tree has to be read on the UI thread, so each tick posts the search there
            // rather than running it on the Timer thread.
            runOnUiThread (new Runnable()
            {
                public void run() 
                {
                    // Searches only after QCAR reports it is initialized. Once the view is found,
                    // later ticks do nothing, although the timer keeps running until onPause.
                    if (QCAR.isInitialized() && mQCARView == null) 
                    {
                        View root = findViewById(android.R.id.content);

                        QCARUnityPlayer qcarView = findQCARView(root);
                        
                        if (qcarView != null) 
                        	mQCARView = qcarView;
                    }
                }
            }
        );
        }

        /**
         * Depth-first search that returns the first QCARUnityPlayer in child order, or null when
         * the tree holds none.
         */
        private QCARUnityPlayer findQCARView(View view)
        {
            QCARUnityPlayer v = null;

            if (view instanceof QCARUnityPlayer) 
            {
                v = (QCARUnityPlayer) view;
            }
            else if (view instanceof ViewGroup) 
            {
                ViewGroup vg = (ViewGroup) view;
                for (int i = 0; i < vg.getChildCount(); i++) 
                {
                    final View child = vg.getChildAt(i);
                    v = findQCARView(child);

                    if (v != null) 
                    	break;
                }
            }
            return v;
        }
    }

	
    private void addInstructionsView()
    {
    	// Needs mQCARView to be non-null. The instructions layout is added to the player's parent
    	// and fills it, covering the player.
    	ViewGroup qcarParentView= (ViewGroup) mQCARView.getParent();    	
    	
    	viewInstructions = getLayoutInflater().inflate(R.layout.instruccions, null);

        qcarParentView.addView(viewInstructions, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

    }
    
	
	//////////////////////////DECLARATIONS/////////////////////////////////

	public static String cameraIsLoaded()
	{		
		return "OK";
	}
	
    
	public static String openInstructions()
	{
		// Starts from the last created main activity, since these methods are static.
		Intent instructions = new Intent(context, instruccions.class);
    	context.startActivity(instructions);
		
		return "OK";
	}
	
	public static String openShareImage()
	{
		Intent shareImg = new Intent(context, shareImageCaganer.class);
    	context.startActivity(shareImg);
    	
		// Posts message 0 to the handler from openLoadingShareImage, which removes the loading
		// overlay once the share screen has been launched.
		closeLoadingView();

		return "OK";
	}
	
	public void openLoadingShareImage()
	{
		runOnUiThread(new Runnable(){
		    public void run()
		    {
		    	// Returns null when no player view is found, and closeView then does nothing.
		    	final View childView = prepareNewView(R.layout.loading_picture);
		    	
		    	// Created inside the UI-thread runnable, so its messages are handled on the UI
		    	// thread. It captures this call's overlay view.
		    	handler = new Handler(new Handler.Callback() {
		            @Override
		            public boolean handleMessage(Message msg) {
		            	closeView(childView);
		                // Returning false lets the Handler also run its own handleMessage, which
		                // the plain Handler leaves empty.
		                return false;
		            }		             
		        });
		    }
		});
	}
	
	public static void closeView(View childView)
	{
		if(childView != null)
		{
			// A view that is attached is removed from its parent. One that was never attached is
			// only hidden.
			ViewGroup vp = (ViewGroup) childView.getParent();
			
			if(vp != null)
			{
				vp.removeView(childView);
			}
			else
			{
				childView.setVisibility(View.GONE);	
			}
		}
	}
	
	private View prepareNewView(int idView)
	{
		View view = null;
		View root = findViewById(android.R.id.content);

        // Searches again instead of relying on the timer, so the overlay can attach even if the
        // timer has not yet found the view.
        mQCARView = findQCARView(root);
        
        if (mQCARView != null) 
        {
        	ViewGroup qcarParentView= (ViewGroup) mQCARView.getParent();    	
        	view = getLayoutInflater().inflate(idView, null);
        	
        	// Returning false leaves the touch unconsumed, so the view's click handling still runs
        	// and a tap closes the overlay.
        	view.setOnTouchListener(new OnTouchListener() {
				
				public boolean onTouch(View arg0, MotionEvent arg1) {
					return false;
				}
			});
        	
        	final View inflatedView = view;
        	
        	view.setOnClickListener(new OnClickListener() {
				
				public void onClick(View v) {
					closeView(inflatedView);	
				}
			});
        	
        	// Adds the overlay only while the player is its parent's only child, so at most one
        	// overlay is shown. With the player plus one overlay, the count is 2 and the new view
        	// is returned unattached.
        	if(qcarParentView.getChildCount() == 1)
        		qcarParentView.addView(view, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        }
		
        return view;		
	}
	
	private QCARUnityPlayer findQCARView(View view)
    {
        QCARUnityPlayer v = null;

        if (view instanceof QCARUnityPlayer) 
        {
            v = (QCARUnityPlayer) view;
        }
        else if (view instanceof ViewGroup) 
        {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) 
            {
                final View child = vg.getChildAt(i);
                v = findQCARView(child);

                if (v != null) 
                	break;
            }
        }
        
        
        return v;
    }
	
	public static void sendCanShowGUI()
	{
		// Sends to the Unity object named "ARCamera", calling its method enableGUIFromAndroid. The
		// call requires a string argument.
		UnityPlayer.UnitySendMessage("ARCamera", "enableGUIFromAndroid", "dummy");
	}
	
	private static void closeLoadingView()
	{	
		// Requires openLoadingShareImage to have run, because handler is null until then.
		handler.sendEmptyMessage(0);		
	}	
	
	public static String openInfoApp()
	{
		Intent info = new Intent(context, infoCaganer.class);
    	context.startActivity(info);
		
		return "OK";
	}

	public static double getScreenSizeInches()
	{
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Width and height in inches are pixels divided by dots per inch. For example, 720 px at
		// 320 dpi is 2.25 in and 1280 px at 320 dpi is 4 in, giving a diagonal of sqrt(2.25² + 4²)
		// ≈ 4.59 in.
		float screenWidth = dm.widthPixels/dm.xdpi;
		float screenHeight = dm.heightPixels/dm.ydpi;
		
		return Math.sqrt(Math.pow(screenWidth, 2) + Math.pow(screenHeight, 2));
	}
	
	
	//////////////////////// EVENTS ////////////////////////////////
	
    @Override 
	public void onBackPressed()
	{
		super.onBackPressed();
    }
    
    @Override
	protected void onStop() 
	{
		super.onStop();
		
		// Pairs with activityStart in onStart.
		EasyTracker.getInstance().activityStop(this);
	}

}
