/*
 * Fills a Config from preset text and persists it. loadPreset reads a bundled asset and
 * loadPresetFile a file on disk; both parse the text with PresetValues and copy values into the
 * Config through applyValues. savePreferences writes every float, int and boolean entry to the
 * LWPSettings preferences under its ConfigID name, and restoreSaved chains a load with that save.
 */
package app.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import com.magicfluids.Config;
import com.magicfluids.ConfigID;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public abstract class PresetLoader {
    public static void loadPreset(String str, AssetManager assetManager, Config config) {
        String text = "";
        try {
            // Whitespace is stripped from the name, so "Deep Ocean" opens presets/DeepOcean.
            InputStream open = assetManager.open("presets/" + str.replaceAll("\\s+", ""));
            byte[] bytes = new byte[open.available()];
            open.read(bytes);
            open.close();
            text = new String(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the read failed, text is still empty and is applied all the same.
        applyValues(new PresetValues(text), config, false);
    }

    public static void loadPresetFile(String str, Config config) {
        File file = new File(str);
        StringBuilder sb = new StringBuilder();
        try {
            if (file.exists()) {
                BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
                // Lines are joined with '\n' restored, since readLine strips the line ends.
                for (String readLine = bufferedReader.readLine(); readLine != null; readLine = bufferedReader.readLine()) {
                    sb.append(readLine);
                    sb.append('\n');
                }
                bufferedReader.close();
            } else {
                // A missing file only logs; the empty text below is still applied.
                System.out.println("File not found: " + str);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        String text = sb.toString();
        applyValues(new PresetValues(text), config, false);
    }

    public static void savePreferences(Context context, Config config) {
        SharedPreferences.Editor edit = context.getSharedPreferences("LWPSettings", Context.MODE_PRIVATE).edit();
        for (Map.Entry<ConfigID, Config.ConfigVal> entry : config.getMap().entrySet()) {
            // Each entry matches at most one of the three type checks; values of any other
            // DataType are not written.
            if (entry.getValue().Type == Config.ConfigVal.DataType.FLOAT) {
                edit.putFloat(entry.getKey().name(), ((Config.FloatVal) entry.getValue()).Value);
            }
            if (entry.getValue().Type == Config.ConfigVal.DataType.INT) {
                edit.putInt(entry.getKey().name(), ((Config.IntVal) entry.getValue()).Value);
            }
            if (entry.getValue().Type == Config.ConfigVal.DataType.BOOL) {
                edit.putBoolean(entry.getKey().name(), ((Config.BoolVal) entry.getValue()).Value);
            }
        }
        // commit writes synchronously before returning.
        edit.commit();
    }

    /** The folder the editor saves custom themes in, each with its screenshot <name>.png beside it. */
    public static File customDir(Context context) {
        return new File(context.getExternalCacheDir(), "Fluids_Custom");
    }

    /**
     * Restores a preset after a cancelled chooser: a custom theme is read from its file under
     * Fluids_Custom, any other name from the assets; then the config is saved so the wallpaper
     * service starts on it.
     */
    public static void restoreSaved(Context context, String name, Config config) {
        File file = new File(customDir(context), name);
        // isFile is false for a missing path or a folder, and then the name is looked up in the
        // assets instead.
        if (file.isFile()) {
            loadPresetFile(file.getPath(), config);
        } else {
            loadPreset(name, context.getAssets(), config);
        }
        savePreferences(context, config);
    }

    public static void applyValues(ValueSource source, Config config, boolean includeAll) {
        for (Map.Entry<ConfigID, Config.ConfigVal> entry : config.getMap().entrySet()) {
            // Both loaders here pass includeAll false, so only entries marked IsPresetRelated
            // change; the rest keep their values.
            if (includeAll || entry.getValue().IsPresetRelated) {
                if (entry.getValue().Type == Config.ConfigVal.DataType.FLOAT) {
                    Config.FloatVal floatVal = (Config.FloatVal) entry.getValue();
                    // Each lookup uses the ConfigID name as key and passes the entry's Default as
                    // the fallback.
                    floatVal.Value = source.getFloat(entry.getKey().name(), floatVal.Default);
                }
                if (entry.getValue().Type == Config.ConfigVal.DataType.INT) {
                    Config.IntVal intVal = (Config.IntVal) entry.getValue();
                    intVal.Value = source.getInt(entry.getKey().name(), intVal.Default);
                    if (intVal.IsColor) {
                        // Colour ints are forced opaque by OR-ing in 0xFF000000: 0x00336699
                        // becomes 0xFF336699.
                        intVal.Value = intVal.Value | (-16777216);
                    }
                }
                if (entry.getValue().Type == Config.ConfigVal.DataType.BOOL) {
                    Config.BoolVal boolVal = (Config.BoolVal) entry.getValue();
                    boolVal.Value = source.getBoolean(entry.getKey().name(), boolVal.Default);
                }
            }
        }
    }
}
