/*
 * Holds the review service together with a Handler created on the main looper when the client is
 * constructed, for posting work to the main thread.
 */
package review;

import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.review.internal.ReviewService;

/** Asks the store's review service (service) for the in-app review; handler gets its answers. */
public class ReviewClient {
    public final ReviewService service;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ReviewClient(ReviewService service) {
        this.service = service;
    }
}
