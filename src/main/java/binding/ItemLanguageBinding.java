/*
 * Holds the views of one language row exactly as the caller passes them in. No lookup by id
 * happens here, and getRoot returns the root view, which is passed separately from layout.
 */
package binding;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of one item_language row (bound by LanguageAdapter.onCreateViewHolder); layout is the
 * row root that takes the click.
 */
public final class ItemLanguageBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatImageView imLangLogo;
    public final AppCompatImageView ivCheck;
    public final ConstraintLayout layout;
    public final TextView txtLanguageTitle;

    /**
     * All fields are final, so the views cannot be swapped after construction, and a null argument
     * is stored as it is.
     */
    public ItemLanguageBinding(ConstraintLayout rootView, AppCompatImageView imLangLogo, AppCompatImageView ivCheck,
            ConstraintLayout layout, TextView txtLanguageTitle, int variant) {
        this.rootView = rootView;
        this.imLangLogo = imLangLogo;
        this.ivCheck = ivCheck;
        this.layout = layout;
        this.txtLanguageTitle = txtLanguageTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
