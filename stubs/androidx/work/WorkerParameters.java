// Stand-in for androidx.work's WorkerParameters (work-runtime, not served here): what a worker is built with.
package androidx.work;

import java.util.UUID;
import java.util.concurrent.Executor;

public final class WorkerParameters {
    private final UUID id;
    private final Data inputData;
    private final WorkerFactory workerFactory;
    private final Executor backgroundExecutor;

    public WorkerParameters(UUID id, Data inputData, WorkerFactory workerFactory, Executor backgroundExecutor) {
        this.id = id;
        this.inputData = inputData;
        this.workerFactory = workerFactory;
        this.backgroundExecutor = backgroundExecutor;
    }

    public UUID getId() {
        return id;
    }

    public Data getInputData() {
        return inputData;
    }

    public WorkerFactory getWorkerFactory() {
        return workerFactory;
    }

    public Executor getBackgroundExecutor() {
        return backgroundExecutor;
    }
}
