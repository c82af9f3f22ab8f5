// Stand-in for the Play-services task ML Kit returns: a finished result or failure for main-thread listeners.
package com.google.mlkit.nl.translate;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public final class TranslateTask {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Object result;
    private final Exception error;

    /**
     * A task here is always complete when it is made, whereas a Play-services Task can still be
     * pending when listeners are added.
     */
    TranslateTask(Object result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public TranslateTask addOnSuccessListener(OnSuccessListener listener) {
        if (error == null) {
            mainHandler.post(() -> listener.onSuccess(result));
        }
        return this;
    }

    public TranslateTask addOnFailureListener(OnFailureListener listener) {
        if (error != null) {
            mainHandler.post(() -> listener.onFailure(error));
        }
        return this;
    }
}
