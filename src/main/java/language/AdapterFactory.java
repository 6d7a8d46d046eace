/*
 * Zero-argument function that builds a fresh LanguageAdapter on each invoke and serves as the lazy
 * initializer for the language screen's adapter.
 */
package language;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdapterFactory extends Lambda implements Function0 {
    public static final AdapterFactory INSTANCE = new AdapterFactory(0);

    @Override
    public final Object invoke() {
        return new LanguageAdapter();
    }

    public AdapterFactory(int arity) {
        super(arity);
    }
}
