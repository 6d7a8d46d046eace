package functional;

/**
 * An immutable holder that either contains a reference or is empty.
 */
public abstract class Optional {

    /** Whether this holder contains a reference. */
    public abstract boolean isPresent();

    /** The contained reference. */
    public abstract Object get();
}
