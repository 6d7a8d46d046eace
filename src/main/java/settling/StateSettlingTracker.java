package settling;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.google.android.material.sidesheet.SideSheetBehavior;

import app.wallpaper.ui.TaskRunnable;

/** Drives a side sheet to its target state: TaskRunnable kind 12 runs each settling step on the view. */
public final class StateSettlingTracker {
    public final SideSheetBehavior<?> behavior;
    public final View view;
    public int targetState;
    /** Whether a settling step is posted. */
    public boolean posted;

    public StateSettlingTracker(SideSheetBehavior<?> behavior, View view) {
        this.behavior = behavior;
        this.view = view;
    }

    public void continueSettlingToState(int state) {
        targetState = state;
        if (!posted) {
            ViewCompat.postOnAnimation(view, new TaskRunnable(this, 12));
            posted = true;
        }
    }
}
