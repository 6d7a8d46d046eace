// Stand-in for androidx.work's internal JobListenableFuture (work-runtime, not served here): m is the
// settable future that follows the job; B0.m kind 5 completes it when the job ends.
package a1;

import com.google.common.util.concurrent.SettableFuture;

public final class l_2 {
    public final SettableFuture<Object> m = SettableFuture.create();
}
