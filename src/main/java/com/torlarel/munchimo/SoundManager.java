/*
 * Singleton that loads 29 raw sounds into a SoundPool and plays them by index 0 to 28. load must
 * run before any play or stop method, since they index soundIds and soundPool. play will not
 * restart a sound still marked as playing; stop, stopAll, or updatePlaying once the clip's
 * measured length has passed clear the mark, so updatePlaying has to be called regularly.
 * playOverlapping skips that bookkeeping. The play and stop methods do nothing while
 * settings.soundEnabled is false.
 */
package com.torlarel.munchimo;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

public class SoundManager {
	private static SoundManager instance;
	private Context mContext;
	private GamePrefs settings = GamePrefs.getInstance();

	private SoundPool soundPool;

	/**
	 * Parallel arrays indexed by sound index: streamIds holds the stream from the last play,
	 * soundIds the SoundPool ids, rawIds the resource ids, durations the clip lengths in
	 * milliseconds.
	 */
	private int [] streamIds = new int[29];
	private int[] soundIds = new int[29];
	private int[] rawIds = new int[29];	
	private int[] durations = new int[29];
	private boolean[] playing = new boolean[29];	
	private long[] startTimes = new long[29];
	
	private boolean loaded = false;

	private SoundManager()
	{
	}

	public static synchronized SoundManager getInstance() { 
		if (instance == null) // if there is no instance available... create new one
			instance = new SoundManager();

		return instance;
	}

	public boolean isLoaded(){
		return loaded;
	}
	
	public void load(Context context){
		GameUtils.getInstance().log("SOUND LOADING...");
		mContext = context;
		 
		rawIds[0] = R.raw.atrauga01;
		rawIds[1] = R.raw.fooood;
		rawIds[2] = R.raw.hello;
		rawIds[3] = R.raw.laugh01;
		rawIds[4] = R.raw.laugh02;
		rawIds[5] = R.raw.maaa_scary;
		rawIds[6] = R.raw.maaaa;
		rawIds[7] = R.raw.munch_munch;
		rawIds[8] = R.raw.munchiii;
		rawIds[9] = R.raw.nom_nom01;
		rawIds[10] = R.raw.open_mouth_when_deeding;
		rawIds[11] = R.raw.ouu;
		rawIds[12] = R.raw.smile;
		rawIds[13] = R.raw.waah;
		rawIds[14] = R.raw.pet02;
		rawIds[15] = R.raw.munch;
		rawIds[16] = R.raw.cake_ready;
		rawIds[17] = R.raw.umm_chilli;
		rawIds[18] = R.raw.pop;
		rawIds[19] = R.raw.burp_ogre;
		rawIds[20] = R.raw.baloon_air;
		rawIds[21] = R.raw.pop_balloon;
		rawIds[22] = R.raw.freeze;
		rawIds[23] = R.raw.thunder;
		rawIds[24] = R.raw.old_cake_scream;
		rawIds[25] = R.raw.old_cake_uhm;
		rawIds[26] = R.raw.zombie_waah;
		rawIds[27] = R.raw.vday_mmm;
		rawIds[28] = R.raw.rainbow_woah;
		
		
		// At most five streams play at once.
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);

			for (int n = 0; n < 29; n ++){
				soundIds[n] = -1;
				soundIds[n] = soundPool.load(context, rawIds[n],1);
	
				// Each clip's length is read by opening it once in a MediaPlayer, which is
				// released right after.
				durations[n] = (int)measureDuration(rawIds[n]);
	
			}
		
			loaded = true;
	}
	
	public void release()
	{
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
	}

	public void play(int soundIndex){	
		//non overlaping, but constant timing 

		if(settings.soundEnabled) 
			if(soundIds[soundIndex] != -1)
				if(!playing[soundIndex])
				{
					playing[soundIndex] = true;

					startTimes[soundIndex] = System.currentTimeMillis();
					
					// The stream id is kept so stop and stopAll can halt this playback;
					// playOverlapping keeps no ids, so its copies cannot be stopped one by one.
					streamIds[soundIndex] = soundPool.play(soundIds[soundIndex], 1.0f, 1.0f, 0, 0, 1.0f);          		

				}


	}

	public void playOverlapping(int soundIndex){ 

		if(settings.soundEnabled) 
			if(soundIds[soundIndex] != -1)
			{

				soundPool.play(soundIds[soundIndex], 1.0f, 1.0f, 0, 0, 1.0f);          		

			}

	}


	public void stop(int soundIndex){		
		if(settings.soundEnabled)
			if(soundIds[soundIndex] != -1)
			{
				playing[soundIndex] = false;
				soundPool.stop(streamIds[soundIndex]);
			}
	}

	public void stopAll(){		
		for (int i = 0; i < 29 ;i++){
			if(settings.soundEnabled) 
			{
				playing[i] = false;
				if(soundPool != null)   
					soundPool.stop(streamIds[i]);
			}
		}
	}



	public void updatePlaying(){		
		for (int j = 0; j < 29 ;j++){

			// Example: a 1200 ms clip started at time t is unmarked on the first call after t +
			// 1200, and play then accepts it again.
			if(playing[j])
				if(System.currentTimeMillis() - startTimes[j] > durations[j])
					playing[j] = false;  		
		}
		
				
	}
	

	private long measureDuration(int resId)
	{
		final MediaPlayer mp = MediaPlayer.create(mContext, resId); 
		int duration = mp.getDuration();
		releasePlayer(mp);
		return duration;
	}


	private void releasePlayer(MediaPlayer player)
	{
		if (player != null)
		{
			if (!player.isPlaying())
				player.stop();

			player.release();
		}
	}
}
