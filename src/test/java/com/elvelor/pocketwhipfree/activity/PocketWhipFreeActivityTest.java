/*
 * Runs PocketWhipFreeActivity under Robolectric with a fake accelerometer and checks the swing
 * sounds, the whip menu and the media player's stop and release handling. start() adds the sensor
 * before building the activity, so the registration in onResume finds it. swing() sends an x-axis
 * reading to every registered listener. played() reads PWSoundPool's private static soundPool by
 * reflection and asks its shadow which raw resources were played. Each test gets a fresh
 * controller, which end() closes.
 */
package com.elvelor.pocketwhipfree.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.elvelor.pocketwhipfree.media.PWMediaPlayer;
import com.elvelor.pocketwhipfree.media.PWSoundPool;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class PocketWhipFreeActivityTest {

	private ShadowSensorManager sensorManager;
	private Sensor accelerometer;
	private ActivityController<PocketWhipFreeActivity> controller;

	@Before
	public void start() {
		// the phone's part: an accelerometer, then Android starts the activity
		sensorManager = shadowOf((SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE));
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sensorManager.addSensor(accelerometer);
		// setup() runs the lifecycle through onResume, so the sensor listener is already
		// registered when each test body starts.
		controller = Robolectric.buildActivity(PocketWhipFreeActivity.class).setup();
	}

	@After
	public void end() {
		controller.close();
	}

	private void swing(float x) {
		sensorManager.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] {x, 0, 0}).build());
	}

	/**
	 * get(null) works only because the field is static; a renamed field makes this throw
	 * NoSuchFieldException.
	 */
	private static Object staticField(Class<?> owner, String name) throws Exception {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(null);
	}

	/**
	 * Returns true as soon as any listed resource was played, so a test passes whichever of
	 * several sounds the code picked.
	 */
	private boolean played(int... resIds) throws Exception {
		ShadowSoundPool soundPool = shadowOf((SoundPool) staticField(PWSoundPool.class, "soundPool"));
		for (int resId : resIds) {
			if (soundPool.wasResourcePlayed(resId)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void aSwingPlaysASwingSoundUntilPaused() throws Exception {
		swing(1);
		// A first gentle reading of 1 must play nothing, neither a swing sound nor the whip's own
		// sound.
		assertFalse(played(R.raw.swingone, R.raw.swingtwo, R.raw.swingthree, R.raw.bull));
		// readings less than 100 ms apart are dropped
		Thread.sleep(150);
		// After the gap, a reading of 8 must play one of the three swing sounds.
		swing(8);
		assertTrue(played(R.raw.swingone, R.raw.swingtwo, R.raw.swingthree));

		// Pausing runs onPause, which must leave the manager with no listeners at all.
		controller.pause();
		assertTrue(sensorManager.getListeners().isEmpty());
	}

	@Test
	public void aHardFlickCracks() throws Exception {
		// A single reading of 20 must play one of the two crack sounds of the default bull whip.
		swing(20);
		assertTrue(played(R.raw.bull_o_good, R.raw.bull_o_bad));
	}

	@Test
	public void choosingAWhipShowsItsPictureAndDescription() {
		PocketWhipFreeActivity activity = controller.get();
		Menu menu = shadowOf(activity).getOptionsMenu();
		ArrayList<String> titles = new ArrayList<String>();
		MenuItem stock = null;
		for (int i = 0; i < menu.size(); i++) {
			titles.add(menu.getItem(i).getTitle().toString());
			if (titles.get(i).equals("Stock Whip")) {
				stock = menu.getItem(i);
			}
		}
		// Ten items are expected, and every title held by Whips must be among them.
		assertEquals(10, titles.size());
		assertTrue(titles.containsAll(Whips.getInstance().whipTitles.values()));

		// This goes through onOptionsItemSelected; if no item had the title "Stock Whip", stock
		// stays null and this line throws.
		menu.performIdentifierAction(stock.getItemId(), 0);
		ImageView whipView = activity.findViewById(R.id.whip);
		// The drawable's shadow records which resource it was made from, which must be the stock
		// picture.
		assertEquals(R.drawable.stock, shadowOf(whipView.getDrawable()).getCreatedFromResId());
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Stock Whip", dialog.getTitle().toString());
		assertEquals(Whips.getInstance().whipBody.get("stock"), dialog.getMessage().toString());
	}

	@Test
	public void mediaPlayerSwingsPlayAgainAfterAStopAndReplacedPlayersAreReleased() throws Exception {
		// Shadow players need media info for each data source, and this provider supplies a
		// default one for any source.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		PWMediaPlayer player = PWMediaPlayer.getInstance();
		player.initActivity(controller.get());
		player.initSwingMediaPlayer();
		MediaPlayer swing = (MediaPlayer) staticField(PWMediaPlayer.class, "swingOneMediaPlayer");
		// as on a phone, start() on a stopped player fails
		shadowOf(swing).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		// Play, stop, play checks that playSwingSound readies a stopped player again, since with
		// EMULATE a plain start() would fail.
		player.playSwingSound(R.raw.swingone);
		player.stopSwingSound();
		player.playSwingSound(R.raw.swingone);
		assertTrue(swing.isPlaying());

		// A second initMediaPlayer call must release the player that the first call built, leaving
		// it in the END state.
		player.initMediaPlayer(R.raw.bull, false);
		MediaPlayer first = (MediaPlayer) staticField(PWMediaPlayer.class, "mediaPlayer");
		player.initMediaPlayer(R.raw.stock, false);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
	}
}
