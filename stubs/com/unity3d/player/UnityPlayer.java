package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Stand-in for the Unity engine's player, which no registry serves: a plain view with no scene in
 * it. A message sent to one of the scene's objects is written to the log under the tag "Unity".
 */
public class UnityPlayer extends FrameLayout {

	public UnityPlayer(Context context) {
		super(context);
	}

	public static void UnitySendMessage(String gameObject, String method, String message) {
		// Unity delivers this to the named scene object; here it is only logged.
		Log.i("Unity", gameObject + "." + method + "(" + message + ")");
	}
}
