package work;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A unit of background work. Workers built by name need a (Context, WorkerParameters)
 * constructor.
 */
public abstract class BaseWorker {
    /** Starts the work; the future completes with the work's result. */
    public abstract ListenableFuture<?> startWork();
}
