package store;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** The tracked device state that constraints are checked against, and the dispatcher their listeners run on. */
public final class Trackers {
    public volatile boolean networkConnected;
    public CoroutineDispatcher coroutineDispatcher = Dispatchers.getDefault();
}
