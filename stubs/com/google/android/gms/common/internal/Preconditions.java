// Stand-in for the play-services precondition checks.
package com.google.android.gms.common.internal;

public class Preconditions {
    /** Returns the value, or throws with the message when it is null. */
    public static String checkNotNull(String value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
