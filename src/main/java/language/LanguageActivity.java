/*
 * Language picker screen. It fills a fixed list of eleven languages, marks the one saved under
 * KEY_LANGUAGE (or else the first), and shows them in a RecyclerView through a lazily created
 * adapter. Row taps update languageCode and the checked row through the adapter's selection
 * listener. The tick button then saves that code and calls recreateActivity, which subclasses
 * supply.
 */
package language;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import base.BaseActivity;

import com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.R;

import databinding.ActivityLanguageBinding;

import extensions.ViewExtensions;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

import listeners.LanguageSelectionListener;

public abstract class LanguageActivity extends BaseActivity<ActivityLanguageBinding> {
    /**
     * Code of the current choice; it stays null until setupLanguageList reads the saved
     * preference.
     */
    public String languageCode;

    /**
     * Filled by setupLanguageList and handed to the adapter as its data, so the adapter reads this
     * same list.
     */
    public final ArrayList<Language> languageItems = new ArrayList<>();
    public final Lazy adapter;

    public LanguageActivity() {
        AdapterFactory factory = AdapterFactory.INSTANCE;
        // NONE mode adds no locking, so the adapter must be reached from one thread only; every
        // getValue returns the same adapter instance.
        adapter = LazyKt.lazy(LazyThreadSafetyMode.NONE, factory);
    }

    @Override
    public void setupLanguageList() {
        ActivityLanguageBinding viewBinding = (ActivityLanguageBinding) getViewBinding();
        ViewExtensions.setSafeOnClick(1000L, new ClickHandler(this, ClickHandler.INDEX_BACK), viewBinding.ivBack);

        // Each call appends these eleven entries again, so this method must run once per activity
        // instance or rows repeat.
        languageItems.add(new Language(R.drawable.ic_flag_english, getString(R.string.locale_en), "en"));
        languageItems.add(new Language(R.drawable.ic_flag_korea, getString(R.string.locale_kr), "ko"));
        languageItems.add(new Language(R.drawable.ic_flag_portugal, getString(R.string.locale_pt), "pt"));
        languageItems.add(new Language(R.drawable.ic_flag_esp, getString(R.string.locale_es), "es"));
        languageItems.add(new Language(R.drawable.ic_flag_japan, getString(R.string.locale_jp), "ja"));
        languageItems.add(new Language(R.drawable.ic_flag_germany, getString(R.string.locale_ge), "de"));
        languageItems.add(new Language(R.drawable.ic_flag_poland, getString(R.string.locale_pl), "pl"));
        languageItems.add(new Language(R.drawable.ic_flag_italian, getString(R.string.locale_it), "it"));
        languageItems.add(new Language(R.drawable.ic_flag_france, getString(R.string.locale_fr), "fr"));
        languageItems.add(new Language(R.drawable.ic_flag_india, getString(R.string.locale_hi), "hi"));
        languageItems.add(new Language(R.drawable.ic_flag_vietnam, getString(R.string.locale_vi), "vi"));

        // The default puts a first launch on English. String.valueOf turns a null result into the
        // text null, so languageCode is never null after this line.
        languageCode = String.valueOf(PreferenceManager.getDefaultSharedPreferences(this).getString("KEY_LANGUAGE", "en"));

        ActivityLanguageBinding listBinding = (ActivityLanguageBinding) getViewBinding();

        int index = 0;
        boolean isFind = false;
        for (Language obj : languageItems) {
            // This guard can fire only after the int index overflows.
            if (index < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            String code = languageCode;
            if (code == null) {
                Intrinsics.throwUninitializedPropertyAccessException("languageCode");
            }
            // The loop does not stop at a match, so with repeated keys the last one wins; a saved
            // ja selects index 4.
            if (Intrinsics.areEqual(obj.key, code)) {
                LanguageAdapter value = (LanguageAdapter) adapter.getValue();
                value.data = languageItems;
                value.selectedPosition = index;
                isFind = true;
            }
            index++;
        }

        // A saved code missing from the list falls back to the first row, English.
        if (!isFind) {
            LanguageAdapter value = (LanguageAdapter) adapter.getValue();
            value.data = languageItems;
            value.selectedPosition = 0;
        }

        // The adapter is attached only after its data is set, because getItemCount throws while
        // data is null.
        listBinding.recyclerView.setAdapter((LanguageAdapter) adapter.getValue());
    }

    /**
     * Called by the tick handler after the new language is saved.
     */
    public abstract void recreateActivity();

    @Override
    public final void setupListeners() {
        ActivityLanguageBinding viewBinding = (ActivityLanguageBinding) getViewBinding();
        ViewExtensions.setSafeOnClick(1000L, new ClickHandler(this, ClickHandler.INDEX_TICK), viewBinding.ivTick);

        LanguageAdapter value = (LanguageAdapter) adapter.getValue();
        // This is the same lazy adapter that setupLanguageList attaches, so row taps reach this
        // listener whichever of the two setup methods runs first.
        value.selectionListener = new LanguageSelectionListener(this);
    }

    @Override
    public final ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_language, null, false);
        // id always names the view being looked up, so the exception below reports the first
        // required child that is missing.
        int id = R.id.adView;
        FrameLayout adView = (FrameLayout) ViewBindings.findChildViewById(view, R.id.adView);
        if (adView != null) {
            id = R.id.ivBack;
            AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivBack);
            if (ivBack != null) {
                id = R.id.ivTick;
                AppCompatImageView ivTick = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivTick);
                if (ivTick != null) {
                    id = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                    if (recyclerView != null) {
                        id = R.id.txtLanguage;
                        AppCompatTextView txtLanguage = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.txtLanguage);
                        if (txtLanguage != null) {
                            return new ActivityLanguageBinding((LinearLayout) view, adView, ivBack, ivTick, recyclerView, txtLanguage);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
