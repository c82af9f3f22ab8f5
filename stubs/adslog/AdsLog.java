// Stand-in for the ad SDK's logger.
package adslog;

import android.util.Log;

public class AdsLog {
    private static final String TAG = "Ads";

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void warning(String message) {
        Log.w(TAG, message);
    }

    public static void severe(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
