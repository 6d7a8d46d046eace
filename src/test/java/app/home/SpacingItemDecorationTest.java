/*
 * Lays out a two-column grid of four 100 by 50 items in a 400 by 800 list. It then checks the
 * offsets that SpacingItemDecoration gives each child for a spacing of 16.
 */
package app.home;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpacingItemDecorationTest {
    @Test
    public void splitsTheGapBetweenColumnsAndPutsItAboveLaterRows() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new GridLayoutManager(list.getContext(), 2));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = new View(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(100, 50));
                return new RecyclerView.ViewHolder(view) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 4;
            }
        });
        // Measuring and laying out the list creates its child views; without this step getChildAt
        // would return no children to decorate.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);
        // With a spacing of 16, each side of the column gap gets half, which is 8. The left column
        // gets 8 on its right and the right column gets 8 on its left, while the outer edges get
        // 0. Every row after the first gets the full 16 on top.
        SpacingItemDecoration decoration = new SpacingItemDecoration(16);
        // left, top, right for positions 0 to 3: left column, right column, then the second row
        int[][] expected = {{0, 0, 8}, {8, 0, 0}, {0, 16, 8}, {8, 16, 0}};
        for (int i = 0; i < 4; i++) {
            // Starting every side at -1 shows that all four, bottom included, are written, since
            // bottom is expected to be 0.
            Rect out = new Rect(-1, -1, -1, -1);
            decoration.getItemOffsets(out, list.getChildAt(i), list, new RecyclerView.State());
            assertEquals(new Rect(expected[i][0], expected[i][1], expected[i][2], 0), out);
        }
    }
}
