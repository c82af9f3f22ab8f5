// Stand-in for the Play-store review library's logger.
package com.google.android.play.core.review.internal;

import android.util.Log;

public class PlayCoreLogger {
    private final String tag;

    public PlayCoreLogger(String tag) {
        this.tag = tag;
    }

    public void log(int priority, String format, Object[] args) {
        Log.println(priority, tag, String.format(format, args));
    }
}
