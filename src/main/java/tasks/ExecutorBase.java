package tasks;

/**
 * Common base of the task executors; kind tells the executor variants apart.
 */
public abstract class ExecutorBase {
    public final int kind;

    public ExecutorBase(int kind) {
        this.kind = kind;
    }
}
