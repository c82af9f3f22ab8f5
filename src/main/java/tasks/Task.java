/*
 * setResult or setException completes the task exactly once, and completion then drains the
 * listener queue, handing each entry to its own executor. A listener queued after completion runs
 * only when notifyListeners is called again.
 */
package tasks;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The outcome of some work: a result or an exception once complete. Listeners queued in
 * listeners run once each, through notifyListeners(), after completion.
 */
public class Task<T> {
    public final Queue<CompletionListenerEntry<T>> listeners = new ConcurrentLinkedQueue<>();
    /**
     * Volatile so that isSuccessful and notifyListeners see completion without taking the lock.
     * result and exception are written before it, inside the synchronized complete.
     */
    private volatile boolean complete;
    private T result;
    private Exception exception;

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public T getResult() {
        // Before completion the cause is null; after setException the cause is that exception.
        if (!isSuccessful()) {
            throw new IllegalStateException("Task is not successful", exception);
        }
        return result;
    }

    public void setResult(T result) {
        complete(result, null);
    }

    public void setException(Exception exception) {
        complete(null, exception);
    }

    /**
     * Synchronized and checked against complete, so a second setResult or setException throws
     * instead of overwriting. setException(null) counts as success with a null result.
     */
    private synchronized void complete(T result, Exception exception) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.result = result;
        this.exception = exception;
        complete = true;
        notifyListeners();
    }

    /** Hands the task to each queued listener once; does nothing before completion. */
    public void notifyListeners() {
        if (!complete) {
            return;
        }
        CompletionListenerEntry<T> entry;
        // poll removes each entry as it is taken, so concurrent calls never dispatch the same
        // entry twice.
        while ((entry = listeners.poll()) != null) {
            entry.dispatch(this);
        }
    }
}
