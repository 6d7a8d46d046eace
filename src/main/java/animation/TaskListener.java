package animation;

/** Told an animation task's value or error. */
public interface TaskListener {
    void onResult(Object result);
}
