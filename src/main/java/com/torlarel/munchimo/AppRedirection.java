/*
 * Shows a thank-you screen after install, with the app name in the text and two buttons. The first
 * button starts the system's live wallpaper picker and the second opens the Settings activity.
 * Each button finishes this activity right after it launches its target.
 */
package com.torlarel.munchimo;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

public class AppRedirection extends Activity {
	
	private GameState gameState = GameState.getInstance();
	private String appName;
	private AdView adView = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_app_redirect);
		appName = getString(R.string.app_name);
		((TextView) findViewById(R.id.simpletext)).setText("Thank you for installing " + 
				"'" + appName + "'" + " live wallpaper! \n\n" +
				"Tap 'Set Wallpaper' and select it from the following screen to use it or tap 'Settings' to customize your wallpaper.");
	    ((Button) findViewById(R.id.button1)).setOnClickListener(new View.OnClickListener() {
	      public void onClick(View v) {
	    	//set live wallpaper
			Intent intent = new Intent();
			// Above API level 15 the intent names this app's LiveWallpaper class directly. Lower
			// levels only get the generic live wallpaper chooser, so a toast asks the user to pick
			// the wallpaper by its name.
			if (Build.VERSION.SDK_INT > 15) {
			intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			// The ComponentName is built from the Java package and the canonical class name of
			// LiveWallpaper.
			String packageName     = LiveWallpaper.class.getPackage().getName();
			String fullClassName   = LiveWallpaper.class.getCanonicalName();
			ComponentName  liveWallpaperComponent =  new ComponentName(packageName, fullClassName); 
			intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, liveWallpaperComponent);
	    	} else {
			intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			Toast.makeText(getApplicationContext(), "Please select " + "'" + appName + "'" + "!", 10).show();
	    	}
			// The request code 0 is never read, because this class declares no onActivityResult
			// and finish() runs right after the launch.
			startActivityForResult(intent, 0);
			finish();
	      }
	    });
	    ((Button) findViewById(R.id.button2)).setOnClickListener(new View.OnClickListener() {
	      public void onClick(View v) {
	    	//settings options
	    	Intent settingsIntent = new Intent(getBaseContext(), Settings.class); 
	    	// NEW_TASK is added because the intent is started from the base context rather than
	    	// from the activity itself.
	    	settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    	startActivity(settingsIntent);  
	    	finish();
	      }
	    });
	}
	
}
