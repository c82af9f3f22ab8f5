/*
 * Lets a caller finish a Task later, from outside, by forwarding a result or an exception to the
 * task it created.
 */
package compat;

import tasks.Task;

/** The producer side of a task: completes task with a result or an exception. */
public class CompletionSource {
    public final Task<Object> task = new Task<>();

    /** The int is a kind code from the callers (always 10); it changes nothing. */
    public CompletionSource(int kind) {
    }

    public void setResult(Object result) {
        task.setResult(result);
    }

    public void setException(Exception exception) {
        task.setException(exception);
    }
}
