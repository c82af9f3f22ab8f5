/*
 * ResultReceiver that completes a CompletionSource with a null result when any answer arrives.
 */
package receivers;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import compat.CompletionSource;

/** Completes source when the review dialog answers. */
public class ReviewResultReceiver extends ResultReceiver {
    private final CompletionSource source;

    public ReviewResultReceiver(Handler handler, CompletionSource source) {
        super(handler);
        this.source = source;
    }

    /**
     * resultCode and resultData are never read, so every answer, whatever its code, counts as
     * completion.
     */
    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        source.setResult(null);
    }
}
