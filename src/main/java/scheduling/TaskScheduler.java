package scheduling;

import java.util.ArrayDeque;

import execution.TaskQueue;

/** Queues tasks and runs them together on its executor's queue. */
public final class TaskScheduler {
    /** The TaskQueue a scheduler run is submitted to. */
    public final TaskQueue executor;
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

    public TaskScheduler(TaskQueue executor) {
        this.executor = executor;
    }

    /** Runs the queued tasks in order until none is left. */
    public void runTasks() {
        Runnable task;
        while (true) {
            synchronized (tasks) {
                task = tasks.poll();
            }
            if (task == null) {
                return;
            }
            task.run();
        }
    }
}
