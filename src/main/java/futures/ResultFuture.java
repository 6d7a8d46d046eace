package futures;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/** A future completed once through setResult; its listeners run when it completes, or at once if it has. */
public final class ResultFuture {
    /** The result (a CancelledMarker once cancelled); null while pending. */
    public volatile Object value;
    private final ArrayList<Runnable> listeners = new ArrayList<>();

    /** Completes the future with result unless it is complete already; returns whether it did. */
    public boolean setResult(Object result) {
        ArrayList<Runnable> toRun;
        synchronized (this) {
            if (value != null) {
                return false;
            }
            value = result;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
        return true;
    }

    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            if (value == null) {
                listeners.add(() -> executor.execute(listener));
                return;
            }
        }
        executor.execute(listener);
    }
}
