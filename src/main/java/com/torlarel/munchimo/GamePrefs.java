/*
 * Keeps the wallpaper's user settings as package-visible fields with defaults, shared through one
 * lazily created instance, and copies them to and from a private SharedPreferences file named by a
 * string resource. loadPrefs overwrites each field from its key. savePrefs writes every field back
 * under the same key, commits synchronously, then logs one value. The key strings in the two
 * methods must stay identical, since a field saved under one spelling and loaded under another
 * silently keeps its default. Other classes reach the settings by calling getInstance and reading
 * the fields directly.
 */
package com.torlarel.munchimo;

import android.content.Context;
import android.content.SharedPreferences;

public class GamePrefs {

    /**
     * Stays null until the first getInstance call creates the shared object.
     */
    private static GamePrefs instance = null;
    /**
     * Private so that getInstance is the only way to obtain an object.
     */
    private GamePrefs() {}
    /**
     * Field initializers run when the single instance is constructed, so the GameState and
     * GameUtils instances are fetched at that moment, from inside the synchronized getInstance.
     */
    GameState gameState = GameState.getInstance();
    GameUtils logger = GameUtils.getInstance();

    /**
     * Synchronized so two threads that both find instance null cannot each create one; every later
     * call returns the same object.
     */
    public static synchronized GamePrefs getInstance(){
        // returned prepared object
        if(instance ==null) {
            instance = new GamePrefs();
        }
        return instance;
    }

    //app version
    int appVersion = 1;

    //wallpaper pref
    int buttonPlacement = 60;
    boolean settingsButtonTransparent = true;
    boolean settingsShortcut = true;

    //touch and sound settings
    boolean touchEnabled = true;
    boolean soundEnabled = true;

    //decorations
    int curBackground = 0;
    int sleepingMode = 1;
    int awakeTime = 15;
    int curHat = -1;
    int curGlasses = -1;
    int curScarf = -1;
    int curPupil = 0;
    int unlockedItemCount = 0;
    boolean idleActions = true;
    boolean fireflies = true;
    boolean snow = false;

    /**
     * Read by MascotAnimator.playMoodAnimation to choose a mood sequence; cases exist there for 0
     * to 9, and other values schedule nothing.
     */
    int curCake = 0;

    boolean shake = true;
    boolean pet = true;
    boolean funny = true;
    boolean scary = true;
    boolean food = true;
    boolean lough1 = true;
    boolean lough2 = true;

    /**
     * Loads values from the prefs file.
     */
    public void loadPrefs(Context pContext) {

        GameUtils.getInstance().log("LOAD PREFS...");

        // The file name and mode must match savePrefs, or values written there are never read back
        // here.
        SharedPreferences sharedPreferences = pContext.getApplicationContext().
                getSharedPreferences(pContext.getApplicationContext().getString(R.string.pref_file), Context.MODE_PRIVATE);

        //all the users current settings
        appVersion = sharedPreferences.getInt("mCurAppVersion", appVersion);

        // Each getter falls back to the field's current value, so a key that was never saved
        // leaves the field unchanged, e.g. buttonPlacement stays 60 on a first run.
        buttonPlacement = sharedPreferences.getInt("mButtonPlacement", buttonPlacement);
        settingsButtonTransparent = sharedPreferences.getBoolean("mSettingsButtonTransparent", settingsButtonTransparent);
        settingsShortcut = sharedPreferences.getBoolean("mSettingsShortcut", settingsShortcut);

        touchEnabled = sharedPreferences.getBoolean("mTouch", touchEnabled);
        soundEnabled = sharedPreferences.getBoolean("mSound", soundEnabled);

        //decorations...
        curBackground = sharedPreferences.getInt("mCurBackground", curBackground);
        sleepingMode = sharedPreferences.getInt("mSleepingMode", sleepingMode);
        awakeTime = sharedPreferences.getInt("mAwakeTime", awakeTime);
        curHat = sharedPreferences.getInt("mCurHat", curHat);
        curGlasses = sharedPreferences.getInt("mCurGlasses", curGlasses);
        curScarf = sharedPreferences.getInt("mCurScarf", curScarf);
        curPupil = sharedPreferences.getInt("mCurPupil", curPupil);
        unlockedItemCount = sharedPreferences.getInt("mUnlockedItemCount", unlockedItemCount);
        idleActions = sharedPreferences.getBoolean("mIdleActions", idleActions);
        fireflies = sharedPreferences.getBoolean("mFireflies", fireflies);
        snow = sharedPreferences.getBoolean("mSnow", snow);

        shake = sharedPreferences.getBoolean("mShake", shake);
        pet = sharedPreferences.getBoolean("mPet", pet);
        funny = sharedPreferences.getBoolean("mFunny", funny);
        scary = sharedPreferences.getBoolean("mScary", scary);
        food = sharedPreferences.getBoolean("mFood", food);
        lough1 = sharedPreferences.getBoolean("mLough1", lough1);
        lough2 = sharedPreferences.getBoolean("mLough2", lough2);

        curCake = sharedPreferences.getInt("mCurCake", curCake);
    }

    public void savePrefs(Context pContext) {

        logger.log( "SAVE PREFS");

        SharedPreferences sharedPreferences = pContext.getApplicationContext().
                getSharedPreferences(pContext.getApplicationContext().getString(R.string.pref_file), Context.MODE_PRIVATE);

        // The puts below only stage values in the editor; nothing reaches the file until commit.
        SharedPreferences.Editor edit = sharedPreferences.edit();

        //version control
        edit.putInt("mCurAppVersion", appVersion);


        //wallpaper pref
        edit.putInt("mButtonPlacement", buttonPlacement);
        edit.putBoolean("mSettingsButtonTransparent", settingsButtonTransparent);
        edit.putBoolean("mSettingsShortcut", settingsShortcut);

        //touch and sound settings
        edit.putBoolean("mTouch", touchEnabled);
        edit.putBoolean("mSound", soundEnabled);

        //decorations
        edit.putInt("mCurBackground", curBackground);
        edit.putInt("mSleepingMode", sleepingMode);
        edit.putInt("mAwakeTime", awakeTime);
        edit.putInt("mCurHat", curHat);
        edit.putInt("mCurGlasses", curGlasses);
        edit.putInt("mCurScarf", curScarf);
        edit.putInt("mCurPupil", curPupil);
        edit.putInt("mUnlockedItemCount", unlockedItemCount);
        edit.putBoolean("mIdleActions", idleActions);
        edit.putBoolean("mFireflies", fireflies);
        edit.putBoolean("mSnow", snow);

        edit.putBoolean("mShake", shake);
        edit.putBoolean("mPet", pet);
        edit.putBoolean("mFunny", funny);
        edit.putBoolean("mScary", scary);
        edit.putBoolean("mFood", food);
        edit.putBoolean("mLough1", lough1);
        edit.putBoolean("mLough2", lough2);

        edit.putInt("mCurCake", curCake);

        // Applying the edits
        //synchronous
        edit.commit();
        // Reads mFunny back after the commit, so the logged value is what the file now holds, with
        // the field itself as fallback.
        this.funny = sharedPreferences.getBoolean("mFunny", funny );
        logger.log( "SAVE PREFS mFunny " + funny );
    }

}
