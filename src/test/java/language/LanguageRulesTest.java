/*
 * Checks the language screen's selection under Robolectric. The KEY_LANGUAGE code in default
 * shared preferences picks the row selected when LanguageSettingActivity opens. A tap through
 * LanguageClickListener fills the shared ref, and with a selection listener it also moves the
 * selection, updates the activity's code and refreshes the new and old rows. An unknown code
 * selects row 0 but is kept, and Language equality takes every field into account.
 */
package language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Ref;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pririria.fluidwallpaper.ui.components.language.LanguageSettingActivity;

/** The rules the language screens rest on: selection, stored-code fallback, Language identity. */
@RunWith(RobolectricTestRunner.class)
public class LanguageRulesTest {
    @Before
    public void setUp() {
        // Runs the androidx.startup initializers before the activity starts.
        Robolectric.setupContentProvider(InitializationProvider.class,
                "com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.androidx-startup");
    }

    private LanguageSettingActivity open() {
        LanguageSettingActivity activity = Robolectric.buildActivity(LanguageSettingActivity.class).setup().get();
        // 100 ms of looper time lets the screen's posted setup run before the test reads the
        // adapter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    @Test
    public void tapMovesTheSelectionAndRefreshesOldAndNewRow() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("KEY_LANGUAGE", "ko").commit();
        LanguageSettingActivity activity = open();
        LanguageAdapter adapter = (LanguageAdapter) activity.adapter.getValue();
        // The stored "ko" is the language at row 1.
        assertEquals(1, adapter.selectedPosition);
        List<Integer> changed = new ArrayList<>();
        // Overriding the payload variant records each item change as its start position.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                changed.add(positionStart);
            }
        });

        Ref.ObjectRef<Object> ref = new Ref.ObjectRef<>();
        // The listener holds the ref, the adapter and its row; no view is needed, so null is
        // passed.
        new LanguageClickListener(ref, adapter, 4).onClick(null);
        assertEquals(4, adapter.selectedPosition);
        assertEquals("ja", activity.languageCode);
        assertEquals("ja", ref.element);
        // The new row 4 is refreshed first, then the old row 1.
        assertEquals(List.of(4, 1), changed);

        // Without a selection listener a tap only fills its ref.
        adapter.selectionListener = null;
        new LanguageClickListener(ref, adapter, 2).onClick(null);
        assertEquals("pt", ref.element);
        assertEquals(4, adapter.selectedPosition);
        assertEquals("ja", activity.languageCode);
    }

    @Test
    public void unknownStoredCodeSelectsRowZeroAndIsKept() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("KEY_LANGUAGE", "xx").commit();
        LanguageSettingActivity activity = open();
        assertEquals(0, ((LanguageAdapter) activity.adapter.getValue()).selectedPosition);
        // The unknown code stays as stored and is not replaced by row 0's code.
        assertEquals("xx", activity.languageCode);
    }

    @Test
    public void languageEqualityCoversEveryField() {
        Language en = new Language(1, "English", "en");
        assertEquals(en, new Language(1, "English", "en"));
        assertEquals(en.hashCode(), new Language(1, "English", "en").hashCode());
        // For this value the hash works out to (31 + name hash) * 31 + code hash.
        assertEquals((31 + "English".hashCode()) * 31 + "en".hashCode(), en.hashCode());
        assertNotEquals(en, new Language(2, "English", "en"));
        assertNotEquals(en, new Language(1, "Anglais", "en"));
        assertNotEquals(en, new Language(1, "English", "fr"));
        // A Language never equals a bare code string.
        assertNotEquals(en, "en");
    }
}
