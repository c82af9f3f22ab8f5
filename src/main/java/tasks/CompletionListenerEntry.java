/*
 * Pairs an OnCompleteListener with the Executor it must run on, so Task can hand itself to each
 * listener on that listener's own thread.
 */
package tasks;

import java.util.concurrent.Executor;

/** A listener and the executor it is called on. */
public class CompletionListenerEntry<T> {
    private final Executor executor;
    private final OnCompleteListener listener;

    public CompletionListenerEntry(Executor executor, OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /**
     * Returns at once; the listener runs later on the executor, not on the caller's thread.
     */
    void dispatch(Task<T> task) {
        executor.execute(() -> listener.onComplete(task));
    }
}
