// Stand-in for the fluid engine's configuration (com.magicfluids, shipped with the native library).
package com.magicfluids;

import java.util.EnumMap;
import java.util.Map;

/**
 * One value per ConfigID, each with its default and range. Current drives the in-app preview,
 * LWPCurrent the live wallpaper.
 */
public class Config {
    public static final Config Current = new Config();
    public static final Config LWPCurrent = new Config();

    public boolean ReloadRequired;
    public boolean ReloadRequiredPreview;
    private final Map<ConfigID, ConfigVal> map = new EnumMap<>(ConfigID.class);

    public Config() {
        // Input
        addFloat(ConfigID.TOUCH_FORCE, 1.0f, 0.1f, 3.0f);
        addFloat(ConfigID.TOUCH_RADIUS, 0.25f, 0.05f, 1.0f);
        addBool(ConfigID.TOUCH_TRAIL_ENABLED, true);
        addBool(ConfigID.GRAVITY_ENABLED, false);
        addFloat(ConfigID.GRAVITY_STRENGTH, 0.5f, 0.0f, 2.0f);
        addBool(ConfigID.AUTO_SPLATS_ENABLED, true);
        addFloat(ConfigID.AUTO_SPLATS_PER_SECOND, 1.0f, 0.0f, 5.0f);
        // Simulation (resolution and frame limit are device choices, not part of a preset)
        map.put(ConfigID.SIM_RESOLUTION, new IntVal(1, 0, 3, false, false));
        addFloat(ConfigID.SIM_SPEED, 1.0f, 0.1f, 3.0f);
        addFloat(ConfigID.VELOCITY_DISSIPATION, 0.2f, 0.0f, 1.0f);
        addFloat(ConfigID.DENSITY_DISSIPATION, 0.5f, 0.0f, 1.0f);
        map.put(ConfigID.PRESSURE_ITERATIONS, new IntVal(20, 5, 50, false, true));
        addFloat(ConfigID.VORTICITY, 0.3f, 0.0f, 1.0f);
        map.put(ConfigID.FPS_LIMIT, new IntVal(60, 30, 60, false, false));
        // Color
        map.put(ConfigID.COLOR_MODE, new IntVal(0, 0, 3, false, true));
        addColor(ConfigID.PRIMARY_COLOR, 0xFF2196F3);
        addColor(ConfigID.SECONDARY_COLOR, 0xFFE91E63);
        addColor(ConfigID.BACKGROUND_COLOR, 0xFF000000);
        addFloat(ConfigID.COLOR_SATURATION, 0.8f, 0.0f, 1.0f);
        addFloat(ConfigID.COLOR_CHANGE_SPEED, 0.3f, 0.0f, 2.0f);
        // Fluid
        addFloat(ConfigID.DYE_AMOUNT, 1.0f, 0.1f, 2.0f);
        addFloat(ConfigID.FLUID_OPACITY, 1.0f, 0.2f, 1.0f);
        addBool(ConfigID.PARTICLES_ENABLED, false);
        map.put(ConfigID.PARTICLE_COUNT, new IntVal(2000, 100, 10000, false, true));
        addFloat(ConfigID.PARTICLE_SIZE, 1.0f, 0.5f, 4.0f);
        // Effects (the flash light is a device toggle, not part of a preset)
        addBool(ConfigID.GLOW_ENABLED, true);
        addFloat(ConfigID.GLOW_INTENSITY, 0.5f, 0.0f, 1.0f);
        addBool(ConfigID.SHADING_ENABLED, false);
        addFloat(ConfigID.SHADING_STRENGTH, 0.5f, 0.0f, 1.0f);
        map.put(ConfigID.FLASH_ENABLED, new BoolVal(false, false));
    }

    private void addFloat(ConfigID id, float def, float min, float max) {
        map.put(id, new FloatVal(def, min, max, true));
    }

    private void addColor(ConfigID id, int def) {
        map.put(id, new IntVal(def, 0xFF000000, 0xFFFFFFFF, true, true));
    }

    private void addBool(ConfigID id, boolean def) {
        map.put(id, new BoolVal(def, true));
    }

    public Map<ConfigID, ConfigVal> getMap() {
        return map;
    }

    public FloatVal getFloatVal(ConfigID id) {
        return (FloatVal) map.get(id);
    }

    public IntVal getIntVal(ConfigID id) {
        return (IntVal) map.get(id);
    }

    public BoolVal getBoolVal(ConfigID id) {
        return (BoolVal) map.get(id);
    }

    /** Copies every value (not the reload flags) from another config. */
    public void copyValuesFrom(Config other) {
        for (Map.Entry<ConfigID, ConfigVal> entry : other.getMap().entrySet()) {
            map.get(entry.getKey()).copyValueFrom(entry.getValue());
        }
    }

    public abstract static class ConfigVal {
        public enum DataType { FLOAT, INT, BOOL }

        public final DataType Type;
        public final boolean IsPresetRelated;

        ConfigVal(DataType type, boolean isPresetRelated) {
            this.Type = type;
            this.IsPresetRelated = isPresetRelated;
        }

        abstract void copyValueFrom(ConfigVal other);
    }

    public static class FloatVal extends ConfigVal {
        public float Value;
        public final float Default;
        public final float Min;
        public final float Max;

        public FloatVal(float def, float min, float max, boolean isPresetRelated) {
            super(DataType.FLOAT, isPresetRelated);
            this.Value = def;
            this.Default = def;
            this.Min = min;
            this.Max = max;
        }

        @Override
        void copyValueFrom(ConfigVal other) {
            Value = ((FloatVal) other).Value;
        }
    }

    public static class IntVal extends ConfigVal {
        public int Value;
        public final int Default;
        public final int Min;
        public final int Max;
        public final boolean IsColor;

        public IntVal(int def, int min, int max, boolean isColor, boolean isPresetRelated) {
            super(DataType.INT, isPresetRelated);
            this.Value = def;
            this.Default = def;
            this.Min = min;
            this.Max = max;
            this.IsColor = isColor;
        }

        @Override
        void copyValueFrom(ConfigVal other) {
            Value = ((IntVal) other).Value;
        }
    }

    public static class BoolVal extends ConfigVal {
        public boolean Value;
        public final boolean Default;

        public BoolVal(boolean def, boolean isPresetRelated) {
            super(DataType.BOOL, isPresetRelated);
            this.Value = def;
            this.Default = def;
        }

        @Override
        void copyValueFrom(ConfigVal other) {
            Value = ((BoolVal) other).Value;
        }
    }
}
