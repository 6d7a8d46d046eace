/*
 * Row tap handler. It reads the tapped language's key and stores it in the shared holder. When a
 * selection listener exists, it also makes that language the activity's current choice and redraws
 * the affected rows.
 */
package language;

import android.view.View;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import listeners.LanguageSelectionListener;

public final class LanguageClickListener implements View.OnClickListener {
    public final Ref.ObjectRef language;
    public final LanguageAdapter adapter;
    public final int position;

    public LanguageClickListener(Ref.ObjectRef language, LanguageAdapter adapter, int position) {
        this.language = language;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        List<Language> data = adapter.data;
        if (data == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
        }
        // position comes from the bind that created this listener, so it indexes the data as it
        // stood then.
        String key = data.get(position).key;
        language.element = key;
        LanguageSelectionListener listener = adapter.selectionListener;
        if (listener != null) {
            // Select the tapped language and refresh the old and the new row.
            LanguageActivity activity = (LanguageActivity) listener.owner;
            activity.languageCode = key;
            LanguageAdapter value = (LanguageAdapter) activity.adapter.getValue();
            int previous = value.selectedPosition;
            value.selectedPosition = position;
            LanguageAdapter observable = value;
            observable.notifyItemChanged(position);
            // If the tapped row was already selected, both calls hit the same row; tapping row 3
            // while row 0 is selected rebinds rows 3 and 0.
            observable.notifyItemChanged(previous);
        }
    }
}
