package holders;

/**
 * A preallocated array and the number of its leading slots in use, so a batch can be refilled
 * every frame without allocating.
 */
public final class CountedArray {
    public Object items;
    public int count;
}
