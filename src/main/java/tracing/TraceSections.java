package tracing;

/** Trace state, read before each platform Trace call. */
public final class TraceSections {
    public static int state;

    private TraceSections() {
    }
}
