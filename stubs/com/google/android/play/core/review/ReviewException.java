// Stand-in for the Play-store review service: the failure when no store app is there.
package com.google.android.play.core.review;

public class ReviewException extends Exception {
    public ReviewException() {
        // The message is fixed here, whereas the library's ReviewException carries an error code.
        super("Play Store app is not installed");
    }
}
