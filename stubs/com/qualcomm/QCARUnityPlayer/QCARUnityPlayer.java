package com.qualcomm.QCARUnityPlayer;

import android.content.Context;

import com.unity3d.player.UnityPlayer;

/**
 * Stand-in for Vuforia's AR player view, which no registry serves: the Unity stand-in's view, with
 * no camera behind it.
 */
public class QCARUnityPlayer extends UnityPlayer {

	public QCARUnityPlayer(Context context) {
		super(context);
	}
}
