package app.wallpaper;

/**
 * Where PresetLoader.applyValues reads setting values from, keyed by ConfigID name. The default is
 * returned when the key is absent.
 */
public interface ValueSource {
    float getFloat(String key, float defaultValue);

    int getInt(String key, int defaultValue);

    boolean getBoolean(String key, boolean defaultValue);
}
