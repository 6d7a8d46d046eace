/*
 * Reads the saved language code from the default shared preferences and, when one is present,
 * makes it the process-wide default locale and switches the given context's resources to it.
 */
package locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

/** Applies the language stored under KEY_LANGUAGE to the default locale and the context's resources. */
public final class LocaleHandler {
    private LocaleHandler() {
    }

    public static void handle(Context context) {
        String code = PreferenceManager.getDefaultSharedPreferences(context).getString("KEY_LANGUAGE", null);
        // With no saved language nothing changes, so the system locale stays in effect.
        if (code == null) {
            return;
        }
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
