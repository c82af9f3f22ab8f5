// Stand-in for the Play-store review library: what the store needs to show the review (its confirmation PendingIntent).
package com.google.android.play.core.review;

import android.app.PendingIntent;

public class ReviewInfo {
    private final PendingIntent confirmation;

    public ReviewInfo(PendingIntent confirmation) {
        this.confirmation = confirmation;
    }

    public PendingIntent confirmationIntent() {
        return confirmation;
    }
}
