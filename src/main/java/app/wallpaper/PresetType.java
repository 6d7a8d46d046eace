package app.wallpaper;

/** Where a preset's values come from: DEFAULT presets ship in assets/presets, CUSTOM ones are files the editor saved. */
public enum PresetType {
    DEFAULT,
    CUSTOM
}
