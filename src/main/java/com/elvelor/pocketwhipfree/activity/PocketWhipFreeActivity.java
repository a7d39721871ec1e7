package com.elvelor.pocketwhipfree.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.elvelor.pocketwhipfree.media.PWSoundPool;
import com.elvelor.pocketwhipfree.sensor.AccelerometerSensor;

// The start activity: shows the current whip and plays its sounds as the phone swings
public class PocketWhipFreeActivity extends Activity {

	private ImageView whipView;
	private AccelerometerSensor accelerometerSensor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		whipView = (ImageView) findViewById(R.id.whip);
		whipView.setImageResource(Whips.getWhip("bull"));
		PWSoundPool.getInstance().initAcitivty(this);
		PWSoundPool.getInstance().initSoundPool();
		accelerometerSensor = new AccelerometerSensor(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		accelerometerSensor.register();
	}

	@Override
	protected void onPause() {
		accelerometerSensor.unRegister();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		PWSoundPool.getInstance().cleanUp();
		super.onDestroy();
	}
}
