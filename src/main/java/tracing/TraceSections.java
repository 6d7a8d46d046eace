package tracing;

/** Trace state read before each platform Trace call; 0 means sections go straight to android.os.Trace. */
public final class TraceSections {
    public static int state;

    private TraceSections() {
    }
}
