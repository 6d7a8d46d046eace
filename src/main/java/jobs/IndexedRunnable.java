package jobs;

import scheduling.TaskScheduler;

/** A scheduler run (index 14, the only one used): runs the scheduler's queued tasks. */
public final class IndexedRunnable implements Runnable {
    public final int index;
    private final TaskScheduler scheduler;

    public IndexedRunnable(TaskScheduler scheduler, int index) {
        this.scheduler = scheduler;
        this.index = index;
    }

    @Override
    public void run() {
        scheduler.runTasks();
    }
}
