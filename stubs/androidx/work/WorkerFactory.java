// Stand-in for androidx.work's WorkerFactory (work-runtime, not served here): builds workers by class name.
package androidx.work;

import android.content.Context;

import work.BaseWorker;

public class WorkerFactory {
    /** Builds className through its (Context, WorkerParameters) constructor; null when that fails. */
    public BaseWorker createWorkerWithDefaultFallback(Context appContext, String className, WorkerParameters params) {
        try {
            return Class.forName(className).asSubclass(BaseWorker.class)
                    .getDeclaredConstructor(Context.class, WorkerParameters.class).newInstance(appContext, params);
        } catch (Throwable e) {
            return null;
        }
    }
}
