package sets;

import java.util.AbstractSet;

/**
 * Mutable set whose size is given by subclasses as an element count.
 */
public abstract class BaseMutableSet extends AbstractSet<Object> {

    /** Number of elements in the set. */
    public abstract int elementCount();

    @Override
    public final int size() {
        return elementCount();
    }
}
