package com.google.analytics.tracking.android;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for Google Analytics v2's EasyTracker, which no registry serves: it sends nothing and
 * writes each activity's start and stop to the log under the tag "EasyTracker".
 */
public class EasyTracker {

	private static final EasyTracker instance = new EasyTracker();

	public static EasyTracker getInstance() {
		return instance;
	}

	public void activityStart(Activity activity) {
		Log.i("EasyTracker", "activityStart " + activity.getLocalClassName());
	}

	public void activityStop(Activity activity) {
		Log.i("EasyTracker", "activityStop " + activity.getLocalClassName());
	}
}
