package activity;

import java.util.ArrayList;

/** Collects tasks to run later, together. */
public final class ActivityHelper {
    public final ArrayList<Runnable> pending = new ArrayList<>();

    /** Runs the helper's pending tasks in order and empties the list. */
    public static void runPending(ActivityHelper helper) {
        ArrayList<Runnable> tasks;
        synchronized (helper) {
            tasks = new ArrayList<>(helper.pending);
            helper.pending.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
