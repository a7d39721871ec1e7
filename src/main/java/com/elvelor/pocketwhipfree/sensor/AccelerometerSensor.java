/*
 * Turns accelerometer readings into whip sounds. Each X-axis reading is split into a slowly
 * tracked gravity estimate and the quick motion left over after subtracting it. onSensorChanged
 * sends every accelerometer event to simpleAccelerometerAlgo. That method plays a random swing
 * sound on moderate motion and a crack sound on strong motion, each with its own cool-down. The
 * filter value, the throttle timestamp and the last swing and crack times are fields, so they
 * carry over from one event to the next. Call register to start getting events and unRegister to
 * stop them.
 */
package com.elvelor.pocketwhipfree.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.elvelor.pocketwhipfree.activity.PocketWhipFreeActivity;
import com.elvelor.pocketwhipfree.media.PWSoundPool;
import com.elvelor.pocketwhipfree.util.Util;

import java.util.Random;

public class AccelerometerSensor implements SensorEventListener {

    private static final double THOUSAND_MILLISEC = 1000.0;
    /**
     * The crack threshold is above the swing threshold, so any reading strong enough to crack also
     * passes the swing check in the same tick.
     */
    private static final double CRACK_THRESHOLD = 12.75f;
    private static final double SWING_THRESHOLD = 5.75f;
    /**
     * Cool-downs in milliseconds, measured against System.currentTimeMillis differences from
     * upStart (swing) and downStart (crack).
     */
    private static final int NEXT_SWING_MILLISEC = 700;
    private static final int NEXT_CRACK_MILLISEC = 500;
    private static final double MIN_MOTION = 1.0f;
    private static final int HUNDRED_MILLISEC = 100;
    private static final int NANOSECONDS_PER_MILLISEC = 1000000;
    private static final double PLAY_SWING_RESET_THRESHOLD = 2.75f;
    private static final int RIGHT = 1;
    private static final int LEFT = 0;
    /**
     * Each new X sample adds 10% to the gravity estimate, and the old estimate keeps 90%; for
     * example, an estimate of 0 and a sample of 10 give an estimate of 1.0.
     */
    private static final double kFilteringFactor = 0.1;
    private static final int X = 0;
    private static final long CRACK_DELAY_MILLISEC = 400;
    private static final int PLAY_SWING_ONE = 0;
    private static final int PLAY_SWING_TWO = 1;
    private static final int PLAY_SWING_THREE = 2;
    private PWSoundPool pwSoundPool = null;
    /**
     * Wall-clock time of the reading being processed, set at the start of each algorithm.
     */
    private long startTime;
    /**
     * Times of the last crack and the last swing; both start at 0, so the first qualifying reading
     * always passes its cool-down.
     */
    private long downStart;
    private long upStart;
    private double velocity;
    /**
     * Running low-pass (gravity) estimate for the X axis; it starts at 0 and is updated on every
     * reading, not just on throttled ticks.
     */
    private double accelX;
    private double accelA;
    private double moveVector;
    private double accelS;
    private long lasttime;
    /**
     * Time of the last throttled check; readings less than 100 ms after it only update the filter.
     */
    private long lastUpdateTime;
    private int previousDirection;
    private int direction;
    private boolean bPlayedSwingOnce;
    private boolean bPlayedCrackOnce;
    /**
     * Stays null until playRandomUp first runs; after that it holds the last swing sound started,
     * which stopSwingEffect uses.
     */
    private String currentPlayingSwingSoundId;
    private SensorManager mSensorManager = null;

    /**
     * Only looks up the SensorManager and the sound pool singleton; no events arrive until
     * register is called.
     */
    public AccelerometerSensor(PocketWhipFreeActivity pwActivity) {
        // get a reference to a SensorManager
        mSensorManager = (SensorManager) pwActivity
                .getSystemService(Context.SENSOR_SERVICE);
        pwSoundPool = PWSoundPool.getInstance();

    }

    /**
     * Asks for the fastest delivery rate, so the 100 ms throttle in the algorithm, not the sensor
     * rate, sets how often sounds can start.
     */
    public void register() {
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST);
    }

    /**
     * Removes this listener from every sensor it was registered for.
     */
    public void unRegister() {
        mSensorManager.unregisterListener(this);
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Events with a null sensor or a type other than the accelerometer are ignored.
     */
    public void onSensorChanged(SensorEvent event) {
        final Sensor sensor = event.sensor;
        if (sensor != null) {
            switch (sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER: {
                    simpleAccelerometerAlgo(event.values);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Picks one of the three swing sounds with equal odds and stores the id so
     * stopSwingEffect can stop it later.
     */
    private void playRandomUp() {
        int randomSwingIndex = new Random().nextInt(3);
        switch (randomSwingIndex) {
            case PLAY_SWING_ONE:
                pwSoundPool.playSound(PWSoundPool.SWING_ONE_SOUND);
                currentPlayingSwingSoundId = PWSoundPool.SWING_ONE_SOUND;
                break;
            case PLAY_SWING_TWO:
                pwSoundPool.playSound(PWSoundPool.SWING_TWO_SOUND);
                currentPlayingSwingSoundId = PWSoundPool.SWING_TWO_SOUND;
                break;
            case PLAY_SWING_THREE:
                pwSoundPool.playSound(PWSoundPool.SWING_THREE_SOUND);
                currentPlayingSwingSoundId = PWSoundPool.SWING_THREE_SOUND;
                break;
            default:
                break;
        }
    }

    private void stopSwingEffect() {
        pwSoundPool.stopSound(currentPlayingSwingSoundId);
    }

    private void playCrackEffect(String soundID, long downstart) {
        pwSoundPool.playSound(soundID);
    }

    /**
     * Builds a new Random on each call and returns a value from 0 to 99.
     */
    private int arc4random() {
        return new Random().nextInt(100);  // Integer number between 0 and 99
    }

    /**
     * The motion value is always computed, but thresholds are tested at most once per 100 ms. Both
     * tests use the absolute value, so motion in either X direction counts.
     */
    private void simpleAccelerometerAlgo(float[] values) {
        startTime = System.currentTimeMillis();
        StringBuffer motionStatus = new StringBuffer();

        /* Use a basic low-pass filter to only keep the gravity in the accelerometer value for the X axis */
        accelX = (values[SensorManager.DATA_X] * kFilteringFactor) + (accelX * (1.0f - kFilteringFactor));

        // Raw reading minus gravity estimate. For example, an estimate of 0.5 and a sample of 7
        // move the estimate to 1.15, leaving 5.85; that is at least 5.75, so a swing can play.
        double accel = values[SensorManager.DATA_X] - accelX;

        if (startTime - lastUpdateTime > HUNDRED_MILLISEC) {////every 10th of a second
            Log.i("MoveX " + motionStatus.toString() + " : ", String.valueOf(accel));
            // The throttle moves forward on every tick that passes, whether or not a sound plays.
            lastUpdateTime = startTime;
            if (Math.abs(accel) >= SWING_THRESHOLD) {
                // Swings are at least 700 ms apart; upStart is reset only when a swing actually
                // plays.
                if (startTime - upStart > NEXT_SWING_MILLISEC) {
                    playRandomUp();
                    upStart = System.currentTimeMillis();
                    if (Util.DEBUG) {
                        motionStatus.append(" WHIP ");
                    }
                }
            }
            // This test does not depend on the swing test above. With 13.0, both run: a swing may
            // start, then the crack block stops it.
            if (Math.abs(accel) >= CRACK_THRESHOLD) {
                if (startTime - downStart > NEXT_CRACK_MILLISEC) {

                    // Stops the last stored swing sound so it does not overlap the crack.
                    stopSwingEffect();
                    // arc4random returns 0..99, so values 0..75 pick CRACK_GOOD_SOUND: 76 of 100 cases.
                    // CRACK_BAD_SOUND gets the other 24.
                    if (arc4random() % 100 <= 75) {
                        playCrackEffect(PWSoundPool.CRACK_GOOD_SOUND, CRACK_DELAY_MILLISEC);
                    } else {
                        playCrackEffect(PWSoundPool.CRACK_BAD_SOUND, CRACK_DELAY_MILLISEC);
                    }
                    // Starts the 500 ms crack cool-down.
                    downStart = System.currentTimeMillis();
                    if (Util.DEBUG) {
                        motionStatus.append(" CRACK ");
                    }
                }
            }
        }
    }

    //swing is only triggered going up, not down
    private void portedAccelerometerAlgo(float[] values, SensorEvent event) {
        startTime = System.currentTimeMillis();

        /* Use a basic low-pass filter to only keep the gravity in the accelerometer value for the X axis */
        accelX = (values[SensorManager.DATA_X] * kFilteringFactor) + (accelX * (1.0f - kFilteringFactor));

        double accel = values[SensorManager.DATA_X] - accelX;
        if (startTime - lastUpdateTime > HUNDRED_MILLISEC) {////every 10th of a second
            if (Math.abs(accel) >= SWING_THRESHOLD) {
                if (Math.abs(accel) > Math.abs(moveVector) && accel > 0.0f) {////went up
                    if (upStart != 0) {
                        if (-0.75f >= upStart - System.currentTimeMillis()) {
                            playRandomUp();
                            upStart = System.currentTimeMillis();
                        }
                    } else {
                        playRandomUp();
                        upStart = System.currentTimeMillis();
                    }
                }
            }

            if (0 == startTime)
                startTime = event.timestamp / NANOSECONDS_PER_MILLISEC;

            if ((event.timestamp / NANOSECONDS_PER_MILLISEC) > (startTime + THOUSAND_MILLISEC) && Math.abs(accel) >= PLAY_SWING_RESET_THRESHOLD) {
                if (Math.abs(accel) > Math.abs(moveVector)) {////went up
                    moveVector = accel;
                    if (moveVector > 0.0f) {
                    }
                }
                lastUpdateTime = startTime;
            } else {
                if (startTime > (lastUpdateTime + (THOUSAND_MILLISEC * 0.75f)) && 0.0f != moveVector) {
                    if (arc4random() % 100 <= 75) {
                        playCrackEffect(PWSoundPool.CRACK_GOOD_SOUND, CRACK_DELAY_MILLISEC);
                    } else {
                        playCrackEffect(PWSoundPool.CRACK_BAD_SOUND, CRACK_DELAY_MILLISEC);
                    }
                }
            }
        }
    }

    // Speed-based variant: estimates change in squared acceleration over elapsed seconds
    private void physicsAccelerometer(float[] values) {
        startTime = System.currentTimeMillis();
        double dt = 0.0;
        accelX = (values[SensorManager.DATA_X] * kFilteringFactor) + (accelX * (1.0f - kFilteringFactor));
        StringBuffer motionStatus = new StringBuffer();

        double accel = values[SensorManager.DATA_X] - accelX;

        if (startTime - lastUpdateTime > HUNDRED_MILLISEC) {//every 10th of a second
            if (0 == lastUpdateTime) {
                lastUpdateTime = startTime;
            }
            // Time since the last tick in seconds; 150 ms gives 0.15.
            dt = ((startTime - lastUpdateTime) / THOUSAND_MILLISEC);  ///measures time difference
            double v = velocity + accel * dt;

            // Change in squared motion per second. For example, a motion of 6 after 2, with dt
            // 0.15, gives (36 - 4) / 0.15 ≈ 213, which is over 100, so a swing plays.
            double speed = (Math.pow(accel, 2) - Math.pow(moveVector, 2)) / dt;

            if (Util.DEBUG)
                Log.i("speed ", String.valueOf(speed));
            lastUpdateTime = startTime;
            if (Math.abs(speed) > 100) { 
                // The latch allows one swing per burst; it is cleared only when |speed| drops to
                // 100 or below.
                if (!bPlayedSwingOnce && startTime - upStart > 500) {
                    playRandomUp();
                    Log.i("speed playing whip ", String.valueOf(speed));
                    bPlayedSwingOnce = true;
                    upStart = System.currentTimeMillis();
                }
            } else {
                bPlayedSwingOnce = false;
            }

            // Cracks need |speed| over 1200, at least 200 ms since the last crack, and a cleared
            // latch, using the same 76-to-24 odds as the simple algorithm.
            if (Math.abs(speed) > 1200) {
                if (!bPlayedCrackOnce && startTime - downStart > 200) {
                    if (arc4random() % 100 <= 75) {
                        playCrackEffect(PWSoundPool.CRACK_GOOD_SOUND, CRACK_DELAY_MILLISEC);
                    } else {
                        playCrackEffect(PWSoundPool.CRACK_BAD_SOUND, CRACK_DELAY_MILLISEC);
                    }
                    bPlayedCrackOnce = true;
                    downStart = System.currentTimeMillis();
                }
            } else {
                bPlayedCrackOnce = false;
            }
            velocity = v;
            // Keeps this tick's motion so the next tick can take the difference of the squares.
            moveVector = accel;
        }
    }

}
