/*
 * Redraws through invalidate, which schedules a later draw pass rather than drawing immediately.
 */
package widgets;

import android.view.View;

/** Redraws its view. */
public final class ViewUpdater {
    public final View view;

    public ViewUpdater(View view) {
        this.view = view;
    }

    public void update() {
        view.invalidate();
    }
}
