// Stand-in for the Play-store review service: the review request; gives a ReviewInfo to open the store page.
package com.google.android.play.core.review.internal;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

import com.google.android.play.core.review.ReviewInfo;

import compat.CompletionSource;

public class RequestReviewFlowTask implements Runnable {
    private final ReviewService service;
    private final CompletionSource request;
    private final CompletionSource result;

    /** request fails if the answer cannot be made; result gets the ReviewInfo. */
    public RequestReviewFlowTask(ReviewService service, CompletionSource request, CompletionSource result) {
        this.service = service;
        this.request = request;
        this.result = result;
    }

    @Override
    public void run() {
        PendingIntent confirmation;
        try {
            // The app's store page is built locally here, whereas the library gets the review
            // intent from the store's service.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + service.packageName))
                    .setPackage("com.android.vending");
            confirmation = PendingIntent.getActivity(service.context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        } catch (RuntimeException e) {
            request.setException(e);
            return;
        }
        result.setResult(new ReviewInfo(confirmation));
    }
}
