/*
 * Passes each task straight to its executor, which decides when and on which thread it runs.
 */
package execution;

import java.util.concurrent.Executor;

/** Hands submitted work to its executor. */
public final class TaskQueue {
    private final Executor executor;

    public TaskQueue(Executor executor) {
        this.executor = executor;
    }

    public void submit(Runnable task) {
        executor.execute(task);
    }
}
