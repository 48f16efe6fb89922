/*
 * A started service that receives the unlocked item count as an int extra. It stores the count in
 * GamePrefs and in the app's private preference file under "mUnlockedItemCount", then stops
 * itself. A null intent is only logged.
 */
package com.torlarel.munchimo;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

public class MunchiMoAvailableItemsRecieverService extends Service {
	
	private GamePrefs settings = GamePrefs.getInstance();
	private GameUtils logger = GameUtils.getInstance();

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means no client can bind to this service.
		return null;
	}

	@Override
    public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
	    	// A missing extra yields 0, which overwrites any count stored before.
	    	settings.unlockedItemCount = intent. getIntExtra("munchimo_available_item_count_key", 0);
	    	//save to shared prefs
	        SharedPreferences sharedPref = getSharedPreferences(getString(R.string.pref_file), MODE_PRIVATE);
	        SharedPreferences.Editor sharedPrefEditor = sharedPref.edit();
	        sharedPrefEditor.putInt("mUnlockedItemCount", settings.unlockedItemCount); 
	        // commit writes synchronously on the calling thread, so the value is saved before
	        // stopSelf.
	        sharedPrefEditor.commit();
	    } else {
	    	logger.log("Munchi Mo mUnlockedItemCount not available!!! ");
	    }
		stopSelf();
		return START_NOT_STICKY; //not restarted if killed
    }
    
    
	@Override
	public void onDestroy() {
	    super.onDestroy();
	}  

}
