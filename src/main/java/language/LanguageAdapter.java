/*
 * RecyclerView adapter for the language list. Each row shows a language's name and flag plus a
 * check icon that is enabled only at selectedPosition. data and selectedPosition are set from
 * outside before the list is shown. Tapping a row hands its position to a LanguageClickListener,
 * which reports to selectionListener.
 */
package language;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import binding.ItemLanguageBinding;

import com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R;

import extensions.ViewExtensions;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import listeners.LanguageSelectionListener;

public final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May stay null; taps then change nothing beyond the click listener's own holder.
     */
    public LanguageSelectionListener selectionListener;

    /**
     * Must be set before the list is laid out, because every read throws while it is null.
     */
    public List<Language> data;

    /**
     * Index of the checked row; after it changes, notifyItemChanged on the old and new rows
     * redraws them.
     */
    public int selectedPosition;

    @Override
    public final int getItemCount() {
        List<Language> items = data;
        if (items == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
        }
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
        // id tracks the view being looked up, so the exception names the first missing child;
        // loItem is only checked for presence.
        int id = R.id.imLangLogo;
        AppCompatImageView imLangLogo = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imLangLogo);
        if (imLangLogo != null) {
            id = R.id.ivCheck;
            AppCompatImageView ivCheck = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivCheck);
            if (ivCheck != null) {
                id = R.id.loItem;
                if ((CardView) ViewBindings.findChildViewById(view, R.id.loItem) != null) {
                    ConstraintLayout layout = (ConstraintLayout) view;
                    id = R.id.txtLanguageTitle;
                    TextView txtLanguageTitle = (TextView) ViewBindings.findChildViewById(view, R.id.txtLanguageTitle);
                    if (txtLanguageTitle != null) {
                        // The root ConstraintLayout is passed both as the root and as the
                        // clickable layout.
                        ItemLanguageBinding binding = new ItemLanguageBinding(layout, imLangLogo, ivCheck, layout, txtLanguageTitle, 1);
                        return new LanguageViewHolder(this, binding);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LanguageViewHolder viewItem = (LanguageViewHolder) viewHolder;
        ItemLanguageBinding binding = viewItem.binding;
        // The holder keeps the adapter that created it, which here is this one.
        LanguageAdapter owner = viewItem.adapter;

        List<Language> items = owner.data;
        if (items == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
        }
        ((TextView) binding.txtLanguageTitle).setText(items.get(position).name);

        List<Language> images = owner.data;
        if (images == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
        }
        ((AppCompatImageView) binding.imLangLogo).setBackgroundResource(images.get(position).img);

        // Shared holder that the click listener attached below fills with the tapped row's key;
        // that listener also captures this bind's position.
        Ref.ObjectRef language = new Ref.ObjectRef();
        language.element = "";

        AppCompatImageView ivCheck = (AppCompatImageView) binding.ivCheck;
        // Both icon states are set on every bind because row views are recycled and would
        // otherwise keep a stale check.
        if (owner.selectedPosition == position) {
            ViewExtensions.setImage(ivCheck, R.drawable.ic_check_language_enable);
        } else {
            ViewExtensions.setImage(ivCheck, R.drawable.ic_check_language_disable);
        }

        ((ConstraintLayout) binding.layout).setOnClickListener(new LanguageClickListener(language, owner, position));
    }
}
