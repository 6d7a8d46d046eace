// Stand-in for Material's CarouselLayoutManager (material 1.9+; the served 1.6.0 lacks it), with g0(), its
// private keyline refresh.
package com.google.android.material.carousel;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class CarouselLayoutManager extends RecyclerView.LayoutManager {
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Refreshes the keyline state: the items are laid out again. */
    public void g0() {
        requestLayout();
    }
}
