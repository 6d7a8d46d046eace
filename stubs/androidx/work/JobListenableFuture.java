// Stand-in for androidx.work's internal JobListenableFuture (work-runtime, not served here): m is its underlying
// settable future, which B0.KindFunction kind 5 completes when the job ends.
package androidx.work;

import com.google.common.util.concurrent.SettableFuture;

public final class JobListenableFuture {
    public final SettableFuture<Object> m = SettableFuture.create();
}
