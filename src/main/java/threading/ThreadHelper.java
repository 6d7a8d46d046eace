package threading;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerCompat;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tasks.ExecutorBase;

public final class ThreadHelper extends ExecutorBase {
    public volatile Handler mainHandler = null;
    public final Object lock;
    public final ExecutorService executor;

    public ThreadHelper() {
        super(0);
        this.lock = new Object();
        // Fixed pool of four worker threads. The lock guards lazy creation of mainHandler.
        this.executor = Executors.newFixedThreadPool(4, new WorkerThreadFactory());
    }

    /**
     * On API 28 and later HandlerCompat.createAsync builds the handler. Older levels try the
     * three-argument constructor with async set to true by reflection.
     */
    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return HandlerCompat.createAsync(looper);
        }
        // Older releases only expose the async constructor through reflection
        try {
            return Handler.class
                    .getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE)
                    .newInstance(looper, null, Boolean.TRUE);
        } catch (IllegalAccessException
                | InstantiationException
                | NoSuchMethodException ignored) {
        } catch (InvocationTargetException e) {
        }
        // Reached when the reflective call fails for any caught reason. The result is an ordinary,
        // non-async handler on the same looper.
        return new Handler(looper);
    }
}
