/*
 * Callback that receives a finished Task; it takes the raw Task type.
 */
package tasks;

public interface OnCompleteListener {
    void onComplete(Task task);
}
