// Stand-in for Material's SideSheetBehavior (material 1.8+; the served 1.6.0 lacks it), with the members
// TaskRunnable kind 12 uses: viewDragHelper its view drag helper and r(int) its internal state setter (both private there).
package com.google.android.material.sidesheet;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

public class SideSheetBehavior<V extends View> {
    public ViewDragHelper viewDragHelper;
    private int state = 3; // expanded

    public int getState() {
        return state;
    }

    /** Sets the sheet's state without settling. */
    public void r(int state) {
        this.state = state;
    }
}
