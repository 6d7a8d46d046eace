package base;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import app.wallpaper.ui.TaskRunnable;

import locale.LocaleHandler;

/**
 * Base of every screen: inflates the binding, builds the views, then the listeners, routes the
 * system back to onBack and hides the system bars. Screens override createBinding and setupViews;
 * LanguageActivity overrides inflateBinding and setupLanguageList instead, which fill the same slots.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {
    private VB binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LocaleHandler.handle(this);
        super.onCreate(savedInstanceState);
        binding = createBinding();
        setContentView(binding.getRoot());
        setupViews();
        onSetupListeners();
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBack();
            }
        });
        getWindow().getDecorView().post(new TaskRunnable(this, 18));
    }

    @SuppressWarnings("unchecked")
    protected VB createBinding() {
        return (VB) inflateBinding();
    }

    public ViewBinding inflateBinding() {
        return createBinding();
    }

    public VB getBinding() {
        return binding;
    }

    public ViewBinding getViewBinding() {
        return binding;
    }

    public void setupViews() {
        setupLanguageList();
    }

    public void setupLanguageList() {
    }

    public void onSetupListeners() {
        setupListeners();
    }

    public void setupListeners() {
    }

    public void onBack() {
        finish();
    }

    /** The one preference store of the app; the other getters are its older names. */
    public SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    public SharedPreferences getPrefs() {
        return getPreferences();
    }

    public SharedPreferences getAppPreferences() {
        return getPreferences();
    }

    public SharedPreferences sharedPreferences() {
        return getPreferences();
    }
}
