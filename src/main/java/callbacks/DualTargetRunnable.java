package callbacks;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.ListenableFuture;

import work.FailureResult;
import work.RetryResult;

/**
 * Hands the delegate's finished future on to the worker's own future (kind 11, the only kind):
 * a retry when constraints went unmet meanwhile, else the delegate's result, or a failure when
 * the delegate's future failed.
 */
public final class DualTargetRunnable implements Runnable {
    public final int kind;
    private final ConstraintTrackingWorker worker;
    private final ListenableFuture<?> future;

    public DualTargetRunnable(int kind, ConstraintTrackingWorker worker, ListenableFuture<?> future) {
        this.kind = kind;
        this.worker = worker;
        this.future = future;
    }

    @Override
    public void run() {
        synchronized (worker.n) {
            if (worker.o) {
                worker.p.setResult(new RetryResult());
                return;
            }
            Object result;
            try {
                result = future.get();
            } catch (Exception e) {
                result = new FailureResult();
            }
            worker.p.setResult(result);
        }
    }
}
