/*
 * Provides one process-wide executor that posts runnables to the main looper through a handler
 * created on first use.
 */
package threading;

import android.os.Looper;

import dispatch.Dispatcher;

import tasks.ExecutorBase;

public final class MainThreadExecutor extends ExecutorBase {
    public static volatile MainThreadExecutor instance = null;
    public final ThreadHelper threadHelper = new ThreadHelper();

    public static final Dispatcher dispatcher = new Dispatcher(1);

    public MainThreadExecutor() {
        super(0);
    }

    /**
     * Double-checked locking on the volatile instance: once it is set, the fast path skips the
     * lock, and the synchronized recheck stops two threads from each creating one.
     */
    public static MainThreadExecutor getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (MainThreadExecutor.class) {
            if (instance == null) {
                instance = new MainThreadExecutor();
            }
        }
        return instance;
    }

    public final void post(Runnable runnable) {
        // On the first post, the handler is built under the helper's lock by createHandler, which
        // prefers an asynchronous handler.
        if (threadHelper.mainHandler == null) {
            synchronized (threadHelper.lock) {
                if (threadHelper.mainHandler == null) {
                    threadHelper.mainHandler =
                            threadHelper.createHandler(
                                    Looper.getMainLooper());
                }
            }
        }
        threadHelper.mainHandler.post(runnable);
    }
}
