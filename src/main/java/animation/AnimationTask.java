package animation;

import java.util.LinkedHashSet;
import java.util.Set;

/** A task loading an animation: its result and the listeners told of success or failure. */
public final class AnimationTask {
    public volatile TaskResult result;
    public final Set<TaskListener> successListeners = new LinkedHashSet<>();
    public final Set<TaskListener> failureListeners = new LinkedHashSet<>();
}
