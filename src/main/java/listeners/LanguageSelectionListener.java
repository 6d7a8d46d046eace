package listeners;

import language.LanguageActivity;

/**
 * Ties a language list to the screen whose selection a row tap changes (see LanguageClickListener).
 */
public final class LanguageSelectionListener {
    public final Object owner;

    public LanguageSelectionListener(LanguageActivity owner) {
        this.owner = owner;
    }
}
