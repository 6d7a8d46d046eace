/*
 * Adapts a SharedPreferences file to ValueSource, so stored settings are read the same way as
 * preset text. Each getter forwards the key and default unchanged.
 */
package app.wallpaper;

import android.content.SharedPreferences;

/** Reads values from a preference file, e.g. the "LWPSettings" written by PresetLoader.savePreferences. */
public final class PreferenceValues implements ValueSource {
    private final SharedPreferences preferences;

    public PreferenceValues(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        // A key stored with another type makes SharedPreferences throw ClassCastException rather
        // than return the default.
        return preferences.getFloat(key, defaultValue);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
