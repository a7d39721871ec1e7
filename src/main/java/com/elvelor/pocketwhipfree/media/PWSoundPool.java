/*
 * Provides a second sound back end that plays short effects through a shared SoundPool and longer
 * clips through MediaPlayer objects. initActivity must come first, because loading, player
 * creation and file access all go through the stored activity. initSoundPool then builds the pool,
 * preloads the swing and crack samples and fetches the AudioManager that playSound needs. Sounds
 * are addressed by string keys: soundPoolMap turns a key into a loaded sample, streamIDs remembers
 * the stream last started for each key so stopSound can end it, and whipIDs lists the raw
 * resources loadSound may add later. A separate player handles the recorded message kept in the
 * app's private file.
 */
package com.elvelor.pocketwhipfree.media;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.elvelor.pocketwhipfree.activity.PocketWhipFreeActivity;
import com.elvelor.pocketwhipfree.activity.R;
import com.elvelor.pocketwhipfree.util.Util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Timer;

// Singleton class that is accessed based on the static 'get' method
public class PWSoundPool {
	
	private static final String TAG = "PW SoundPool ";
	/**
	 * These values are keys for soundPoolMap and streamIDs; initSoundPool preloads the swing and
	 * crack sounds under them.
	 */
	public static final String SWING_ONE_SOUND = "1";
	public static final String SWING_TWO_SOUND = "2";
	public static final String SWING_THREE_SOUND = "3";
	public static final String BEEP_SOUND = "7";
	public static final String BEEP_REC_SOUND = "8";
	public static final String CRACK_GOOD_SOUND = "4";
	public static final String CRACK_BAD_SOUND = "5";
	// New whip sounds
	public static final String snake = "snake";
	public static final String bull = "bull";
	public static final String stock = "stock";
	public static final String lungeing = "lungeing";
	public static final String flashcat = "flashcat";
	public static final String riding = "riding";
	public static final String nine = "nine";
	public static final String flash = "flash";
	public static final String chain = "chain";
	public static final String signal = "signal";
   
	
	public static final String POCKET_WHIP_3GP = "PocketWhip.3gp";
	public static final String RECORD_FOLDER_NAME = "PocketWhip"; //no trailing /
	private static final String SLASH = "/";
	private static final String DATA_URL = "/data";
	private static final String FILES_URL = "/files";
	private static final long AUDIO_RECORDING_TIMER = 11000;
	
	private static SoundPool soundPool = null;
	/**
	 * Maps a key to the sample ID from SoundPool.load. It is null until initSoundPool builds it,
	 * and loadSound extends it.
	 */
	private HashMap<String, Integer> soundPoolMap;
	/**
	 * Holds the stream ID of the latest play of each key; a replay overwrites it, so stopSound
	 * reaches only the newest stream.
	 */
	private HashMap<String, Integer> streamIDs = new HashMap<String, Integer>();
	public HashMap<String, Integer> whipSounds = new HashMap<String, Integer>();
	/**
	 * Maps a whip key to its raw resource ID. The constructor fills it, and these are the only
	 * keys loadSound can load.
	 */
	public HashMap<String, Integer> whipIDs = new HashMap<String, Integer>();
	
	private static MediaPlayer mediaPlayer = null;
	private static MediaPlayer recordedMediaPlayer;
	
	private PocketWhipFreeActivity pwActivity; //particular activity instance required by media player
	private static PWSoundPool pwSoundPool = new PWSoundPool(); //Singleton

	static MediaRecorder recorder = null;
	static String path = null;
	Uri newUri;
	Timer autoAudioStopTimer;
	AudioManager audioMngr;
	
	//Singleton getInstance() method
    public static PWSoundPool getInstance()
    {
    	//we never return null here because pwSoundPool is always instantiated
        return pwSoundPool;
    }

	//Start single sound
	public void playSound(String soundID) {
		// Getting the user sound settings
		try{		
			if(soundPool != null && audioMngr != null){
				// The current music-stream volume from AudioManager is passed unchanged as both
				// the left and right volume.
				float actualVolume = audioMngr.getStreamVolume(AudioManager.STREAM_MUSIC);
				
				// Play the selected sound
				Log.i("Sound id played: ", soundID);
				// The arguments are priority 1, loop 0 (play once) and rate 1f (normal speed). A
				// key missing from soundPoolMap yields null, whose unboxing throws, so the catch
				// logs "sound error" instead of playing.
				streamIDs.put(soundID, soundPool.play(soundPoolMap.get(soundID), actualVolume, actualVolume, 1, 0, 1f));
			}
		}catch(Exception e){
			Log.i("sound error", soundID);
		}
    }
	
	//THIS METHOD TAKES RES MUSIC sound and plays via mediaplayer
	public void playMediaPlayerSound() {
        try {
              if (mediaPlayer != null) {
                  mediaPlayer.start();
              }
        } catch (Exception e) {
              if(Util.DEBUG){
              }
        }
    }
	
	public void stopMediaPlayerSound() {
        try {
              // Only a playing clip is stopped and released; a paused one stays so
              // playMediaPlayerSound can resume it.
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
	
	public boolean isMediaPlayerPlaying(){
    	//return true only if there exists a Media Player and it is playing
		boolean returnVal = false;
    	if( mediaPlayer != null ){
    		returnVal = mediaPlayer.isPlaying();
    	}
    	return returnVal;
    }
    public void pauseMediaPlayerSound(){
    	if( mediaPlayer != null ){
    		mediaPlayer.pause();
    	}
    }
	
	//some cleanup of sound events in sound pool
	public void stopSound(String soundID) {
        // A key that was never played has no stream ID; the null unboxes into an exception, which
        // the catch drops.
        try {
              if (soundPool != null) {
            	  // SoundPool.stop takes the stream id that play() returned for this sound
            	  soundPool.stop(streamIDs.get(soundID));
              }
        } catch (Exception e) {
              if(Util.DEBUG){
              }
        }
    }
	
	public void stopRecSound() {
        try {
              // Follows the same rule for the recorded-message player: it is stopped and released
              // only while playing.
              if (recordedMediaPlayer != null && recordedMediaPlayer.isPlaying()) {
            	  recordedMediaPlayer.stop();
            	  recordedMediaPlayer.release();
            	  recordedMediaPlayer = null;
              }
        } catch (Exception e) {
              if(Util.DEBUG){
              }
        }
    }


	
	public void initActivity(PocketWhipFreeActivity pocketWhipFreeActivity) {
		this.pwActivity = pocketWhipFreeActivity; 
	}

	public void initMediaPlayer(int resID) {
		initMediaPlayer(resID, false);
	}
	
	public void initMediaPlayer(int resID, boolean looping) {
        try {
				if (mediaPlayer != null) {
					mediaPlayer.release();
				}
				// With looping true the clip keeps repeating, and stopMediaPlayerSound or cleanUp
				// then releases it.
				mediaPlayer = MediaPlayer.create(pwActivity, resID);
				// release the player once it has finished playing
				mediaPlayer.setOnCompletionListener(new MediaCompleteListener());
				mediaPlayer.setLooping(looping);
              
        } catch (Exception e) {
              if(Util.DEBUG){
              }
        }
    }

	public void initSoundPool() {
        try {
              if (soundPool == null) {
                    // Up to 7 streams can play at once on the music stream. This block runs only
                    // while soundPool is null, so repeat calls keep the loaded samples. After
                    // cleanUp it rebuilds the pool and a fresh soundPoolMap holding just these six
                    // keys.
                    soundPool = new SoundPool(7, AudioManager.STREAM_MUSIC, 100);
            		soundPoolMap = new HashMap<String, Integer>(); 
            		soundPoolMap.put(SWING_ONE_SOUND, soundPool.load(pwActivity, R.raw.swingone, 1));
        			soundPoolMap.put(SWING_TWO_SOUND, soundPool.load(pwActivity, R.raw.swingtwo, 1)); 
        			soundPoolMap.put(SWING_THREE_SOUND, soundPool.load(pwActivity, R.raw.swingthree, 1));
        			soundPoolMap.put(bull, soundPool.load(pwActivity, R.raw.bull, 1));
        			soundPoolMap.put(CRACK_GOOD_SOUND, soundPool.load(pwActivity, R.raw.bull_o_good, 1));
        			soundPoolMap.put(CRACK_BAD_SOUND, soundPool.load(pwActivity, R.raw.bull_o_bad, 1));
        			
        			// Fetched last, so playSound stays silent unless the whole setup succeeded.
        			audioMngr = (AudioManager)pwActivity.getSystemService(pwActivity.AUDIO_SERVICE);
              }
        } catch (Exception e) {
              if(Util.DEBUG){
              }
        }
    }
	
	/**
	 * Lazily adds a whip sample. For example, loadSound("stock") loads R.raw.stock under key
	 * "stock", after which playSound("stock") can play it. initSoundPool must have run, because
	 * soundPoolMap and soundPool are used without null checks and nothing here catches. The key
	 * must also be in whipIDs, or unboxing its null entry throws.
	 */
	public void loadSound(String sound) {
		// If there is no sound mapped to the key, then we want to load the resource
		// prior to playing the sound
		if (soundPoolMap.get(sound) == null) {
			Log.d("sound","loading sound [" + sound + "]");
			soundPoolMap.put(sound, soundPool.load(pwActivity, whipIDs.get(sound), 1));
		} else{
			Log.d("sound","sound loader [" + sound + "]");
		}
	}
	
    /**
     * Acts only when no recorded player exists. It points a new player at the path from
     * setRecordedMsgPath but does not call prepare, which MediaPlayer needs before start.
     */
    public void initRecordedSoundUriToMediaPlayer() {
    	if(recordedMediaPlayer == null){
    		try {
    			if (recordedMediaPlayer == null) {
    				recordedMediaPlayer = new MediaPlayer();
    			}
    			recordedMediaPlayer.setDataSource(path);
    		} catch (Exception e) {
    			if(Util.DEBUG){
    			}
    		}
    	}
    }
    
    //loads the recorded msg sound into the mediaplayer
    public void initRecordedSoundToMediaPlayer() {
        // Reads the private file named POCKET_WHIP_3GP. If the file is absent, openFileInput
        // throws and the catch leaves the player as it was. An existing player is reused rather
        // than replaced.
        try (FileInputStream fi = pwActivity.openFileInput(POCKET_WHIP_3GP)) {
  	           
        	// The player keeps its own copy of the descriptor, so the stream is closed after prepare.
      	  if (recordedMediaPlayer == null) {
      		  recordedMediaPlayer = new MediaPlayer();
            }
      	  recordedMediaPlayer.setDataSource(fi.getFD());
      	  recordedMediaPlayer.prepare();
        } catch (Exception e) {
              if(Util.DEBUG){
              }
        }
    }

    private void setPath() {
    	// Builds the absolute path by concatenation: with a data directory of "/data" and package
    	// p, it gives "/data/data/p/files/PocketWhip.3gp".
    	path = Environment.getDataDirectory() +DATA_URL+ SLASH + pwActivity.getPackageName()+ FILES_URL + SLASH + POCKET_WHIP_3GP;
    	
    }
    
	private String setRecordedMsgPath(){
        //set recorded message path
    	try{
  			// Opening with MODE_PRIVATE creates the file or empties an existing one, and the
  			// stream is closed at once. path is set only after this succeeds and is null on
  			// failure.
  			FileOutputStream fo = pwActivity.openFileOutput(POCKET_WHIP_3GP, pwActivity.MODE_PRIVATE);
  			fo.close();
  			setPath();
    	} catch(Exception e){
    		path = null;
    		e.printStackTrace();
            if(Util.DEBUG){
            }
    	}
    	
    	return path;
	}

	/**
	 * Releases and nulls the recorded player, the clip player and the pool. initSoundPool then
	 * builds a new pool, and whip sounds added by loadSound must be loaded again.
	 */
	public void cleanUp() {
        if (recordedMediaPlayer != null) {
              recordedMediaPlayer.release();
              recordedMediaPlayer = null;
        }
        if (mediaPlayer != null) {
              mediaPlayer.release();
              mediaPlayer = null;
        }
        if (soundPool != null) {
            	soundPool.release();
            	soundPool = null;
          }
	}

	
	
	
	//private constructor so class cannot be instantiated from other classes
	private PWSoundPool(){
		 // Several keys share audio: "indy" uses the bull resource and "flash" uses bull_original.
		 // Whips with variants appear only under numbered keys such as nine1 to nine3.
		 whipIDs.put("indy", R.raw.bull);
		 whipIDs.put("bull_o_good", R.raw.bull_o_good);
		 whipIDs.put("bull_o_bad", R.raw.bull_o_bad);
		 whipIDs.put("stock", R.raw.stock);
		 whipIDs.put("lungeing", R.raw.lungeing);
		 whipIDs.put("romal", R.raw.romal);
		 whipIDs.put("snake1", R.raw.snake1);
		 whipIDs.put("snake2", R.raw.snake2);
		 whipIDs.put("nine1", R.raw.nine1);
		 whipIDs.put("nine2", R.raw.nine2);
		 whipIDs.put("nine3", R.raw.nine3);
		 whipIDs.put("riding1", R.raw.riding1);
		 whipIDs.put("riding2", R.raw.riding2);
		 whipIDs.put("riding3", R.raw.riding3);
		 whipIDs.put("chain1", R.raw.chain1);
		 whipIDs.put("chain2", R.raw.chain2);
		 whipIDs.put("chain3", R.raw.chain3);
		 whipIDs.put("chain4", R.raw.chain4);
		 whipIDs.put("flash", R.raw.bull_original);
		 whipIDs.put("whiney", R.raw.whiney);
		
		 whipIDs.put("clipclop", R.raw.clipclop);
		 
		 whipIDs.put("lion", R.raw.lion);
		 whipIDs.put("lion2", R.raw.lion2);
		 
		 whipIDs.put("stampede", R.raw.stampede);
	}

	
	//called from Media Player when the message is finished
	private class MediaCompleteListener implements MediaPlayer.OnCompletionListener {
		@Override
		public void onCompletion(MediaPlayer mp) {
			// Identity checks pick which static field to release and null; a player held by
			// neither field is left alone. In this class the listener is attached in
			// initMediaPlayer.
			if (mp == recordedMediaPlayer && recordedMediaPlayer != null) {
				recordedMediaPlayer.release();
				recordedMediaPlayer = null;
			}else if (mp == mediaPlayer && mediaPlayer != null){
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
	}

}
