/*
 * Shows a whip picture and links the accelerometer to the sound singleton for as long as the
 * activity lives. onCreate sets the default "bull" image, hands this activity to PWSoundPool
 * before initSoundPool is called, and builds the sensor wrapper. The sensor is registered in
 * onResume and unregistered in onPause, so readings arrive only while the activity is in front,
 * and onDestroy cleans up the pool. The options menu uses each whip name's index in whipNames as
 * the item id, so selection maps an id straight back to a name.
 */
package com.elvelor.pocketwhipfree.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.elvelor.pocketwhipfree.media.PWSoundPool;
import com.elvelor.pocketwhipfree.sensor.AccelerometerSensor;
import com.elvelor.pocketwhipfree.util.Util;

import java.util.ArrayList;

// The start activity: shows the current whip and plays its sounds as the phone swings
public class PocketWhipFreeActivity extends Activity {

	private ImageView whipView;
	private AccelerometerSensor accelerometerSensor;
	// the whip names in menu order; an item's id is its name's index
	private ArrayList<String> whipNames = new ArrayList<String>(Whips.getInstance().whipTitles.keySet());

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		whipView = findViewById(R.id.whip);
		whipView.setImageResource(Whips.getWhip("bull"));
		PWSoundPool.getInstance().initActivity(this);
		PWSoundPool.getInstance().initSoundPool();
		accelerometerSensor = new AccelerometerSensor(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		for (int i = 0; i < whipNames.size(); i++) {
			menu.add(Menu.NONE, i, i, Whips.getInstance().whipTitles.get(whipNames.get(i)));
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Ids index into the same whipNames list that onCreateOptionsMenu used, so the menu order
		// and this lookup must agree; an id beyond the list's size would throw.
		String name = whipNames.get(item.getItemId());
		whipView.setImageResource(Whips.getWhip(name));
		Util.getInstance().showAlertDialog(item.getTitle().toString(), Whips.getInstance().whipBody.get(name), this);
		return true;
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
