package work;

/** A worker's result: the work failed and is not retried. */
public final class FailureResult {
}
