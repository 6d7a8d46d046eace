package work;

import android.util.Log;

/** The work logger: writes to logcat the messages at or above loggingLevel. */
public final class WorkLogger {
    private static final WorkLogger INSTANCE = new WorkLogger();

    /** The lowest android.util.Log level written. */
    public int loggingLevel = Log.INFO;

    public static WorkLogger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        if (loggingLevel <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }

    public void error(String tag, String message) {
        if (loggingLevel <= Log.ERROR) {
            Log.e(tag, message);
        }
    }
}
