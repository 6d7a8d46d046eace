// Stand-in for Google Play services' Task: the stand-ins' tasks are already complete, so a listener is called at once.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
