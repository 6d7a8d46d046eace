// Stand-in for androidx.core.view.ViewCompat's private transition-name map (core): the names of views set
// before API 21, which had no View transition name.
package W;

import android.view.View;

import java.util.WeakHashMap;

public final class Q_2 {
    public static final WeakHashMap<View, String> a = new WeakHashMap<>();
}
