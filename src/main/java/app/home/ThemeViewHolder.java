package app.home;

import androidx.constraintlayout.widget.ConstraintLayout;

import bindings.ItemThemeBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ThemeViewHolder extends RecyclerView.ViewHolder {
    public final ThemeListAdapter adapter;
    public final ItemThemeBinding binding;

    /**
     * Binding reads the theme list through this adapter reference.
     */
    public ThemeViewHolder(ThemeListAdapter adapter, ItemThemeBinding binding) {
        super((ConstraintLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
