package workmanager;

import android.content.Context;

import store.Trackers;

/** The process's work manager: its work spec store and the device trackers (whose coroutineDispatcher runs constraint listeners). */
public final class WorkManagerCore {
    private static WorkManagerCore instance;

    public final WorkDatabase database = new WorkDatabase();
    public final Trackers trackers = new Trackers();

    public static synchronized WorkManagerCore getInstance(Context context) {
        if (instance == null) {
            instance = new WorkManagerCore();
        }
        return instance;
    }
}
