// Stand-in for the Play-services task failure listener (onFailure gets the task's exception).
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception exception);
}
