/*
 * Runtime checks of the device's API level for features added in later releases.
 */
package compat;

import android.os.Build;

public final class BuildSupport {
    private BuildSupport() {}

    /** android:lStar exists from API 31. */
    public static boolean isLStarSupported() {
        return Build.VERSION.SDK_INT >= 31;
    }
}
