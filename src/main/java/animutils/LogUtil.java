/*
 * Logs warnings and their throwable to Android's log, tagged Animation.
 */
package animutils;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void warning(String message, Throwable error) {
        Log.w("Animation", message, error);
    }
}
