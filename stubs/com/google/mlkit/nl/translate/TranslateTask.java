// Stand-in for the Play-services task ML Kit returns: a finished result or failure for main-thread listeners.
package com.google.mlkit.nl.translate;

import android.os.Handler;
import android.os.Looper;

public final class TranslateTask {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Object result;
    private final Exception error;

    TranslateTask(Object result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public TranslateTask d(h5.e_2 listener) {
        if (error == null) {
            mainHandler.post(() -> listener.c(result));
        }
        return this;
    }

    public TranslateTask b(h5.d_2 listener) {
        if (error != null) {
            mainHandler.post(() -> listener.d(error));
        }
        return this;
    }
}
