package transition;

import android.view.View;

import java.util.ArrayList;

public final class TransitionUtils {
    private TransitionUtils() {
    }

    /** Gives every view in the list the visibility (View.VISIBLE, INVISIBLE or GONE). */
    public static void setVisibility(ArrayList<View> views, int visibility) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }
}
