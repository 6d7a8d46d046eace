package dispatch;

import java.util.concurrent.Executor;

import threading.MainThreadExecutor;

/**
 * Executor that hands each command on: kind 1 posts it to the main thread through
 * MainThreadExecutor, any other kind runs it on the calling thread.
 */
public final class Dispatcher implements Executor {
    public final int kind;

    public Dispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        if (kind == 1) {
            MainThreadExecutor.getInstance().post(command);
        } else {
            command.run();
        }
    }
}
