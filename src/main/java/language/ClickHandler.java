/*
 * Click callback for the language screen's two buttons. The back action closes the activity; any
 * other action saves the chosen language code, applies it through LocaleHandler and recreates the
 * screen.
 */
package language;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import locale.LocaleHandler;

public final class ClickHandler extends Lambda implements Function1 {
    public static final int INDEX_BACK = 0;
    public static final int INDEX_TICK = 1;

    public final int action;
    public final LanguageActivity activity;

    public ClickHandler(LanguageActivity activity, int action) {
        super(1);
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object view) {
        // Only 0 takes the back path; 1 and every other value fall through to the save path.
        switch (action) {
            case INDEX_BACK:
                activity.finish();
                return Unit.INSTANCE;
            default: {
                LanguageActivity activity = this.activity;
                String languageCode = activity.languageCode;
                // languageCode is set in setupLanguageList, so this throws if a click comes before
                // that method has run.
                if (languageCode == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("languageCode");
                }
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                editor.putString("KEY_LANGUAGE", languageCode);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                editor.apply();

                Context applicationContext = activity.getApplicationContext();
                LocaleHandler.handle(applicationContext);

                activity.recreateActivity();
                return Unit.INSTANCE;
            }
        }
    }
}
