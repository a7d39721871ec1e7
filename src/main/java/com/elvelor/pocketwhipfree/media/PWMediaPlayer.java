/*
 * Plays the app's sound effects through MediaPlayer objects held in static fields: one general
 * player, one whip-crack player and three preloaded swing players. Every player is created against
 * the activity stored by initActivity, so that call must come before initMediaPlayer,
 * initSwingMediaPlayer or initWhipMediaPlayer. The play, stop and init methods catch and drop any
 * exception, so a missing player just means silence. The general and whip players are released and
 * nulled after stopping, and the whip player also on completion. The swing players are reset for
 * reuse, and cleanUp releases all of them.
 */
package com.elvelor.pocketwhipfree.media;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;

import com.elvelor.pocketwhipfree.activity.PocketWhipFreeActivity;
import com.elvelor.pocketwhipfree.activity.R;
import com.elvelor.pocketwhipfree.util.Util;

import java.util.Timer;

// Singleton class that is accessed based on the static 'get' method
public class PWMediaPlayer {
	
	private static final String TAG = "PW MediaPlayer ";
	static MediaRecorder recorder = null;
	static String path = null;
	private static MediaPlayer mediaPlayer = null;
	private static MediaPlayer swingOneMediaPlayer;
	private static MediaPlayer swingTwoMediaPlayer;
	private static MediaPlayer swingThreeMediaPlayer = null;
	private static MediaPlayer whipMediaPlayer = null;
	
	Uri newUri;
	Timer autoAudioStopTimer;
	private PocketWhipFreeActivity pwActivity; //particular activity instance required by media player
	private static PWMediaPlayer pwMediaPlayer = new PWMediaPlayer(); //Singleton
	private static boolean isRecording;
	
	//Singleton getInstance() method
    public static PWMediaPlayer getInstance()
    {
    	//we never return null here because pwMediaPlayer is always instantiated
        return pwMediaPlayer;
    }

	//Start single sound
	public void playSound() {
        try {
              if (mediaPlayer != null) {
                    mediaPlayer.start();
                    
                    }
        } catch (Exception e) {
              if(Util.DEBUG){
              }
        }
    }
	
	
	//called from Media Player when the message is finished
	private class MediaCompleteListener implements MediaPlayer.OnCompletionListener {
		@Override
		public void onCompletion(MediaPlayer mp) {
			// Compares by identity with the current static fields, so a callback from a player
			// that has already been replaced falls through and does nothing. In this class the
			// listener is attached only to the whip player, in playWhipSound.
			if (mp == mediaPlayer && mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}else if (mp == whipMediaPlayer && whipMediaPlayer != null){
				whipMediaPlayer.release();
				whipMediaPlayer = null;
			}
		}
	}
	/**
	 * resId selects one of the three preloaded swing players, and any other ID matches no case, so
	 * nothing plays. A swing player still null because initSwingMediaPlayer has not run makes
	 * start throw, and the catch absorbs it.
	 */
	public void playSwingSound(int resId) {
        	switch(resId){
        		case R.raw.swingone:
    				try {
    					swingOneMediaPlayer.start();
    				} catch (Exception e) {
    					if(Util.DEBUG){
    					}
    				}
        		break;
        		case R.raw.swingtwo:
    				try {
    					swingTwoMediaPlayer.start();
    				} catch (Exception e) {
    					if(Util.DEBUG){
    					}
    				}
    				
        		break;
        		case R.raw.swingthree:
    				try {
    					swingThreeMediaPlayer.start();
    				} catch (Exception e) {
    					if(Util.DEBUG){
    					}
    				}
        		break;
        	}
    }

	public void stopSound() {
        try {
              // Only a player that is currently playing is stopped and released; a paused player
              // stays in mediaPlayer and playSound can resume it.
              if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            	  mediaPlayer.stop();
            	  mediaPlayer.release();
            	  mediaPlayer = null;
              }
              
        } catch (Exception e) {
              if(Util.DEBUG){
              }
        }
    }
	
	
	public void stopSwingSound() {
        try {
        	  // Swing players are stopped but kept; a stopped MediaPlayer needs prepare() before
        	  // start() plays again in playSwingSound.
        	  if (swingOneMediaPlayer != null && swingOneMediaPlayer.isPlaying()) {
            	  swingOneMediaPlayer.stop();
            	  swingOneMediaPlayer.prepare();
              }
        	  if (swingTwoMediaPlayer != null && swingTwoMediaPlayer.isPlaying()) {
            	  swingTwoMediaPlayer.stop(); 
            	  swingTwoMediaPlayer.prepare();
              }
        	  if (swingThreeMediaPlayer != null && swingThreeMediaPlayer.isPlaying()) {
            	  swingThreeMediaPlayer.stop();
            	  swingThreeMediaPlayer.prepare();
              }
              
        } catch (Exception e) {
              if(Util.DEBUG){
              }
        }
    }
	
	/**
	 * Blocks the calling thread for delay milliseconds before the crack starts, so the caller
	 * waits that long. A negative delay makes Thread.sleep throw, and the catch then skips
	 * playback.
	 */
	public void playWhipSound(long delay) {
        try {
              if (whipMediaPlayer != null) {
            	  Thread.sleep(delay);
                  // After this crack finishes, the listener attached next releases the player and
                  // nulls whipMediaPlayer, so initWhipMediaPlayer must run again before the next
                  // playWhipSound makes a sound.
                  whipMediaPlayer.start();
                  // release the player once it has finished playing
				  whipMediaPlayer.setOnCompletionListener(new MediaCompleteListener());
            	  
              }
        } catch (Exception e) {
              if(Util.DEBUG){
              }
        }
    }

	
	public void stopWhipSound() {
        try {
             
          	  if (whipMediaPlayer != null && whipMediaPlayer.isPlaying()) {
            	  whipMediaPlayer.stop();
            	  whipMediaPlayer.release();
            	  whipMediaPlayer = null;
              }
        } catch (Exception e) {
            if(Util.DEBUG){
            }
        }
	}
	
	
	public void initActivity(PocketWhipFreeActivity pocketWhipFreeActivity) {
		pwActivity = pocketWhipFreeActivity; 
	}

    /**
     * Builds the general player from the raw resource resID; with looping true it repeats until
     * stopSound or cleanUp ends it.
     */
    public void initMediaPlayer(int resID, boolean looping) {
      try {
				// The old player is released first; MediaPlayer.create returns null on failure,
				// so setLooping throws and the exception is swallowed.
				if (mediaPlayer != null) {
					mediaPlayer.release();
				}
				mediaPlayer = MediaPlayer.create(pwActivity, resID);
				mediaPlayer.setLooping(looping);
         
      } catch (Exception e) {
            if(Util.DEBUG){
            }
      }
    }
    
    public boolean isPlaying(){
    	//return true only if there exists a Media Player and it is playing
    	if( mediaPlayer != null && mediaPlayer.isPlaying() ){
    		return true;
    	}
    	return false;
    }
    /**
     * pause keeps the player and its position, so playSound calls start on the same object and
     * resumes from there.
     */
    public void pauseSound(){
    	if( mediaPlayer != null ){
    		mediaPlayer.pause();
    	}
    }
    /**
     * Creates all three swing players from fixed raw resources. playSwingSound reuses them and
     * stopSwingSound resets them rather than releasing them, so they live until cleanUp.
     */
    public void initSwingMediaPlayer(){
        try {

				swingOneMediaPlayer = MediaPlayer.create(pwActivity, R.raw.swingone);
				swingTwoMediaPlayer = MediaPlayer.create(pwActivity, R.raw.swingtwo);
				swingThreeMediaPlayer = MediaPlayer.create(pwActivity, R.raw.swingthree);
        } catch (Exception e) {
              if(Util.DEBUG){
              }
        }
    }
    
    public void initWhipMediaPlayer(int resID){
        try {
        	// A player is created only when none exists, so while an earlier whip player is still
        	// held, a different resID is ignored.
        	if (whipMediaPlayer == null) {
        		whipMediaPlayer = MediaPlayer.create(pwActivity, resID);
        	}
        } catch (Exception e) {
              if(Util.DEBUG){
              }
        }
    }
    
	/**
	 * Releases every player and nulls its field, so later play calls make no sound until the init
	 * methods build new players.
	 */
	public void cleanUp() {
        if (mediaPlayer != null) {
              mediaPlayer.release();
              mediaPlayer = null;
        }
        if (whipMediaPlayer != null) {
            	whipMediaPlayer.release();
            	whipMediaPlayer = null;
          }
        if (swingOneMediaPlayer != null) {
              swingOneMediaPlayer.release();
              swingOneMediaPlayer = null;
        }
        if (swingTwoMediaPlayer != null) {
              swingTwoMediaPlayer.release();
              swingTwoMediaPlayer = null;
        }
        if (swingThreeMediaPlayer != null) {
              swingThreeMediaPlayer.release();
              swingThreeMediaPlayer = null;
        }
	}
	
	//private constructor so class cannot be instantiated from other classes
	private PWMediaPlayer(){
	}
}
