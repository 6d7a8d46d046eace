package activity;

/** Holds a task waiting to run once. */
public final class PendingTaskHolder {
    public Runnable pendingTask;
}
