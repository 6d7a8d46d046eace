/*
 * Checks each click kind of ActionClickListener by wrapping a target with a kind number, firing
 * onClick, and then inspecting the target. Kind 1 forwards to a ClickHandler, 3 empties a text
 * field and hides its icon, 4 opens an AutoCompleteTextView dropdown, and 5 toggles a password
 * mask. Each test supplies only the target that its kind works on.
 */
package app.wallpaper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.startup.InitializationProvider;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import textfield.ClearTextIconDelegate;
import textfield.DropdownIconDelegate;
import textfield.PasswordToggleIconDelegate;

@RunWith(RobolectricTestRunner.class)
public class ActionClickListenerTest {
    /**
     * Application context, used for views that need no window.
     */
    final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(InitializationProvider.class,
                "com.magicfluidswallpaper4k.fluidsimulation.fluideffects.fluidlivewallpaper3d.coolwallpaper.androidx-startup");
    }

    /**
     * The listener receives a null view, so each kind tested here can act only through the target
     * it was built with.
     */
    void click(Object target, int kind) {
        new ActionClickListener(target, kind).onClick(null);
    }

    @Test
    public void kind1PassesTheClickToItsHandler() {
        // A one-slot array lets the lambda count calls despite the effectively-final rule.
        int[] clicks = {0};
        click((handlers.ClickHandler) () -> clicks[0]++, 1);
        assertEquals(1, clicks[0]);
    }

    @Test
    public void kind3ClearsTheFieldAndHidesTheIcon() {
        View icon = new View(app);
        // Attaching the icon to a resumed activity gives it a window. The looper is then idled one
        // simulated second so any posted or animated visibility change completes before the check.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(icon);
        ClearTextIconDelegate delegate = new ClearTextIconDelegate(icon);
        // The delegate's editText is assigned directly instead of coming from a text-input layout.
        delegate.editText = new EditText(app);
        delegate.editText.setText("abc");
        click(delegate, 3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", delegate.editText.getText().toString());
        assertEquals(View.INVISIBLE, icon.getVisibility());
    }

    @Test
    public void kind4OpensTheDropdown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoCompleteTextView field = new AutoCompleteTextView(activity);
        // A one-item adapter, so the dropdown has an entry to list.
        field.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a"}));
        // Puts the field in the activity's window so its popup has an attached anchor.
        activity.setContentView(field);
        CheckBox icon = new CheckBox(activity);
        DropdownIconDelegate delegate = new DropdownIconDelegate(field, icon);
        click(delegate, 4);
        assertTrue(field.isPopupShowing());
        // The check box icon follows the popup and is checked once the dropdown opens.
        assertTrue(icon.isChecked());
    }

    @Test
    public void kind5UnmasksThePasswordAndKeepsTheCursor() {
        CheckBox icon = new CheckBox(app);
        PasswordToggleIconDelegate delegate = new PasswordToggleIconDelegate(icon);
        delegate.editText = new EditText(app);
        delegate.editText.setText("secret");
        delegate.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Puts the cursor mid-text, at 3 of 6 characters, to check that unmasking leaves it there.
        delegate.editText.setSelection(3);
        click(delegate, 5);
        assertEquals(3, delegate.editText.getSelectionEnd());
        assertTrue(icon.isChecked());
        // A second click restores the password mask and unchecks the icon, so kind 5 toggles
        // rather than only unmasking.
        click(delegate, 5);
        assertTrue(delegate.editText.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertFalse(icon.isChecked());
    }
}
