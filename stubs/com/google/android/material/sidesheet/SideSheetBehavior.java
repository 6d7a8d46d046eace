// Stand-in for Material's SideSheetBehavior (material 1.8+; the served 1.6.0 lacks it), with the members
// TaskRunnable kind 12 uses: i_3 its view drag helper and r(int) its internal state setter (both private there).
package com.google.android.material.sidesheet;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

public class SideSheetBehavior<V extends View> {
    public static final int STATE_EXPANDED = 3;

    public ViewDragHelper i_3;
    private int state = STATE_EXPANDED;

    public int getState() {
        return state;
    }

    /** Sets the sheet's state without settling. */
    public void r(int state) {
        this.state = state;
    }
}
