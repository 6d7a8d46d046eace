/*
 * Holds one language row's binding and the adapter that made it, with the binding's root layout as
 * the row view that RecyclerView recycles.
 */
package language;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ItemLanguageBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {
    public final LanguageAdapter adapter;
    public final ItemLanguageBinding binding;

    public LanguageViewHolder(LanguageAdapter adapter, ItemLanguageBinding binding) {
        super((ConstraintLayout) binding.layout);
        this.adapter = adapter;
        this.binding = binding;
    }
}
