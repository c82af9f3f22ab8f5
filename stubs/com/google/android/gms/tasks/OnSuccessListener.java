// Stand-in for the Play-services task success listener (onSuccess gets the task's result).
package com.google.android.gms.tasks;

public interface OnSuccessListener {
    void onSuccess(Object result);
}
