// Stand-in for androidx.work's ConstraintTrackingWorker (work-runtime, not served here), with the fields
// TaskRunnable kind 10 runs it through (private in the real class): m its parameters, n the lock, o whether the
// constraints went unmet, p its result future and q the delegate worker.
package androidx.work.impl.workers;

import android.content.Context;

import androidx.work.Data;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.UUID;
import java.util.concurrent.Executor;

import futures.ResultFuture;
import work.BaseWorker;

public class ConstraintTrackingWorker {
    public final WorkerParameters m;
    public final Object n = new Object();
    public volatile boolean o;
    public final ResultFuture p = new ResultFuture();
    public BaseWorker q;
    private final Context appContext;

    public ConstraintTrackingWorker(Context appContext, WorkerParameters params) {
        this.appContext = appContext;
        this.m = params;
    }

    public Context getApplicationContext() {
        return appContext;
    }

    public UUID getId() {
        return m.getId();
    }

    public Data getInputData() {
        return m.getInputData();
    }

    public WorkerFactory getWorkerFactory() {
        return m.getWorkerFactory();
    }

    public Executor getBackgroundExecutor() {
        return m.getBackgroundExecutor();
    }
}
