package listeners;

import android.view.View;

import app.home.ThemeListAdapter;

import pririria.fluidwallpaper.models.PresetModel;

/**
 * Click on the item at position. Kind 1: target is a ThemeListAdapter, and the theme at that
 * position goes to the adapter's callback.
 */
public final class PositionClickListener implements View.OnClickListener {
    public final int position;
    public final int kind;
    public final Object target;

    public PositionClickListener(int position, int kind, Object target) {
        this.position = position;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            ThemeListAdapter adapter = (ThemeListAdapter) target;
            adapter.themeCallback.onThemeClick((PresetModel) adapter.themes.get(position));
        }
    }
}
