package app.wallpaper;

import com.magicfluids.Config;
import com.magicfluids.ConfigID;

import java.util.HashMap;
import java.util.Map;

/**
 * The text of a preset file: one "CONFIG_ID=value" pair per line. Floats are decimal, ints decimal
 * or 0x-hex (colours may leave out the alpha byte), bools true/false or 1/0. Blank lines, unknown
 * keys and unreadable values are skipped, so the default is used for them.
 */
public final class PresetValues implements ValueSource {
    private final Map<String, String> values = new HashMap<>();

    public PresetValues(String text) {
        for (String line : text.split("\n")) {
            String[] parts = line.trim().split("\\s*[=:\\s]\\s*", 2);
            if (parts.length == 2) {
                values.put(parts[0], parts[1].trim());
            }
        }
    }

    /** Writes config in this format: all entries, or only the preset-related ones. */
    public static String toText(Config config, boolean includeAll) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<ConfigID, Config.ConfigVal> entry : config.getMap().entrySet()) {
            Config.ConfigVal val = entry.getValue();
            if (!includeAll && !val.IsPresetRelated) {
                continue;
            }
            sb.append(entry.getKey().name()).append('=');
            if (val instanceof Config.FloatVal) {
                sb.append(((Config.FloatVal) val).Value);
            } else if (val instanceof Config.IntVal) {
                Config.IntVal intVal = (Config.IntVal) val;
                sb.append(intVal.IsColor ? String.format("0x%08X", intVal.Value) : String.valueOf(intVal.Value));
            } else {
                sb.append(((Config.BoolVal) val).Value);
            }
            sb.append('\n');
        }
        return sb.toString();
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        String value = values.get(key);
        try {
            return value == null ? defaultValue : Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    @Override
    public int getInt(String key, int defaultValue) {
        String value = values.get(key);
        try {
            // Long.decode reads 0xFF336699, which is too large for an int before the cast.
            return value == null ? defaultValue : (int) (long) Long.decode(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        String value = values.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (value.equalsIgnoreCase("true") || value.equals("1")) {
            return true;
        }
        if (value.equalsIgnoreCase("false") || value.equals("0")) {
            return false;
        }
        return defaultValue;
    }
}
