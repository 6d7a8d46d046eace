package app.wallpaper.settings;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.magicfluids.Config;
import com.magicfluids.ConfigID;

import java.util.Locale;

import app.dialog.DialogButtonListener;
import pririria.fluidwallpaper.wallpaper.CustomThemeSettingActivity;
import settings.IntValueItem;
import settings.IntValueSelector;

/**
 * One tab of the theme editor: a labelled control for each of its ConfigIDs. Floats get a SeekBar
 * over their range, booleans a Switch, ints a row of options (colours a palette, wide ranges a
 * SeekBar). Every change is written to the config and pushed to the engine.
 */
public abstract class SettingsPage {
    /** SeekBar steps between a float's Min and Max. */
    static final int STEPS = 100;
    /** Int ranges with at most this many values are shown as options. */
    static final int MAX_OPTIONS = 5;
    /** Colours offered for colour values. */
    static final int[] PALETTE = {0xFF2196F3, 0xFFE91E63, 0xFF4CAF50, 0xFFFFC107, 0xFF9C27B0, 0xFFFFFFFF, 0xFF000000};

    public final Config config;
    public final CustomThemeSettingActivity activity;
    public final ConfigID[] ids;

    protected SettingsPage(Config config, CustomThemeSettingActivity activity, ConfigID... ids) {
        this.config = config;
        this.activity = activity;
        this.ids = ids;
    }

    /** Builds the page: a scrolling column with a label and a control per ConfigID. */
    public View createView(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        for (ConfigID id : ids) {
            TextView label = new TextView(context);
            String name = id.name().replace('_', ' ').toLowerCase(Locale.ROOT);
            label.setText(Character.toUpperCase(name.charAt(0)) + name.substring(1));
            column.addView(label);
            column.addView(createControl(context, id));
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(column);
        return scroll;
    }

    protected View createControl(Context context, ConfigID id) {
        Config.ConfigVal val = config.getMap().get(id);
        if (val instanceof Config.BoolVal) {
            Config.BoolVal boolVal = (Config.BoolVal) val;
            Switch toggle = new Switch(context);
            toggle.setChecked(boolVal.Value);
            toggle.setOnCheckedChangeListener((CompoundButton b, boolean checked) -> {
                boolVal.Value = checked;
                changed();
            });
            return toggle;
        }
        if (val instanceof Config.FloatVal) {
            Config.FloatVal floatVal = (Config.FloatVal) val;
            float span = floatVal.Max - floatVal.Min;
            return seekBar(context, STEPS, Math.round((floatVal.Value - floatVal.Min) / span * STEPS),
                    step -> floatVal.Value = floatVal.Min + span * step / STEPS);
        }
        Config.IntVal intVal = (Config.IntVal) val;
        IntValueSelector selector = value -> {
            intVal.Value = value;
            changed();
        };
        if (intVal.IsColor) {
            return options(context, PALETTE, selector, true);
        }
        if (intVal.Max - intVal.Min >= MAX_OPTIONS) {
            return seekBar(context, intVal.Max - intVal.Min, intVal.Value - intVal.Min,
                    step -> intVal.Value = intVal.Min + step);
        }
        int[] values = new int[intVal.Max - intVal.Min + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = intVal.Min + i;
        }
        return options(context, values, selector, false);
    }

    private SeekBar seekBar(Context context, int max, int progress, IntValueSelector onStep) {
        SeekBar bar = new SeekBar(context);
        bar.setMax(max);
        bar.setProgress(progress);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int step, boolean fromUser) {
                onStep.onValueSelected(step);
                changed();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return bar;
    }

    /** A row with one tappable view per value; a colour row shows the colours, others the numbers. */
    private LinearLayout options(Context context, int[] values, IntValueSelector selector, boolean colors) {
        LinearLayout row = new LinearLayout(context);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        for (int value : values) {
            TextView option = new TextView(context);
            if (colors) {
                option.setBackgroundColor(value);
            } else {
                option.setText(String.valueOf(value));
                option.setTextColor(Color.BLACK);
            }
            option.setGravity(android.view.Gravity.CENTER);
            option.setOnClickListener(new DialogButtonListener(2, new IntValueItem(value), selector));
            row.addView(option, new LinearLayout.LayoutParams(size, size));
        }
        return row;
    }

    /** Pushes the edited config to the engine. */
    protected void changed() {
        CustomThemeSettingActivity.applyConfigChanges(activity);
    }
}
