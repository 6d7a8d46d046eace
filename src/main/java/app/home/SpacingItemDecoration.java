/*
 * Sets item offsets for a two-column RecyclerView grid. The item's adapter position gives its
 * column by parity and its row by halving. Each column gets half the spacing on its inner side,
 * and every row after the first gets a full spacing gap on top.
 */
package app.home;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(
            Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        // position stays -1 for a detached holder. In Java -1 % 2 is -1, so it gets the last branch, and
        // -1 / 2 is 0, so it gets no top gap.
        int position = -1;
        if (holder != null) {
            if (parent != null) {
                position = holder.getAbsoluteAdapterPosition();
            }
        }
        // Two-column grid: split the gap between neighbouring columns
        int column = position % 2;
        int row = position / 2;
        if (column == 0) {
            outRect.left = 0;
            // With spacing 10, position 4 is column 0, row 2, so it gets left 0, right 5 and top
            // 10. An odd spacing loses a pixel, since 7 / 2 is 3.
            outRect.right = spacing / 2;
        } else if (column == 1) {
            outRect.left = spacing / 2;
            outRect.right = 0;
        } else {
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
        }
        if (row > 0) {
            outRect.top = spacing;
        } else {
            outRect.top = 0;
        }
        // Bottom stays 0 because the next row's top gap already supplies the space between rows.
        outRect.bottom = 0;
    }
}
