package com.qualcomm.QCARUnityPlayer;

import android.app.Activity;
import android.os.Bundle;

import com.qualcomm.QCAR.QCAR;

/**
 * Stand-in for Vuforia's Unity player activity, which no registry serves: it puts the AR player
 * view up as its content, then starts the AR engine stand-in.
 */
public class QCARPlayerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new QCARUnityPlayer(this));
		QCAR.init();
	}
}
