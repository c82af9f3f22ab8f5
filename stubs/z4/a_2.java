// Stand-in for the Play Billing client's logger.
package z4;

import android.util.Log;

public final class a_2 {
    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
