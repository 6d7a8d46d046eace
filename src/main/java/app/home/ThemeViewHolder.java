/*
 * Holds an inflated theme item's binding and its owning adapter. The binding's root becomes the
 * holder's item view, which onBindViewHolder fills.
 */
package app.home;

import bindings.ItemThemeBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class ThemeViewHolder extends RecyclerView.ViewHolder {
    public final ThemeListAdapter adapter;
    public final ItemThemeBinding binding;

    public ThemeViewHolder(ThemeListAdapter adapter, ItemThemeBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
