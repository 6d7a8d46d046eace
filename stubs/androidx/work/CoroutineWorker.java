// Stand-in for androidx.work's CoroutineWorker (work-runtime, not served here). n is its result future and m the
// job its work runs in (both private in the real class); TaskRunnable kind 6 cancels m once n is cancelled.
package androidx.work;

import futures.ResultFuture;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;

public class CoroutineWorker {
    public final ResultFuture n = new ResultFuture();
    public final CompletableJob m = JobKt.Job(null);
}
