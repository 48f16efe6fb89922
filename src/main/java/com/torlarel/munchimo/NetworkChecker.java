package com.torlarel.munchimo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkChecker {

  /** The instance. */
  private static NetworkChecker instance = new NetworkChecker();

  /** The connected. */
  boolean connected = false;

  /** The connectivity manager. */
  ConnectivityManager connectivityManager;

  /** The app context. */
  static Context appContext;

  /**
   * Stores the context and returns the single instance of NetworkChecker.
   *
   * @param context Context
   * @return single instance of NetworkChecker
   */
  public static NetworkChecker getInstance(Context context) {
    // Each call replaces the stored context. isOnline uses its own parameter instead.
    appContext = context;
    return instance;
  }

  /**
   * Checks if is online.
   *
   * @param context the context
   * @return true, if is online
   */
  public boolean isOnline(Context context) {
    try {
      connectivityManager = (ConnectivityManager) context.getSystemService(
          Context.CONNECTIVITY_SERVICE);
      NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
      // Online only with an active network that is both available and connected. A null result
      // counts as offline.
      if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
        connected = true;
      } else {
        connected = false;
      }
    } catch (Exception e) {
      // on failure the last known state is returned
      Log.v("connectivity", e.toString());
    }

    // This stays false until a lookup finds a connection.
    return connected;
  }
}
