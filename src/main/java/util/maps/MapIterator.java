package util.maps;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over a BackingMap in insertion order: kind 1 yields keys, kind 2 yields values.
 * remove() deletes the last returned entry from the map.
 */
public final class MapIterator implements Iterator<Object> {
    private final BackingMap map;
    private final int kind;
    private int index;
    private int lastIndex = -1;

    public MapIterator(BackingMap map, int kind) {
        this.map = map;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return index < map.entryCount;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        lastIndex = index++;
        return kind == 1 ? map.keyAt(lastIndex) : map.valueAt(lastIndex);
    }

    @Override
    public void remove() {
        if (lastIndex < 0) {
            throw new IllegalStateException();
        }
        map.removeEntryAt(lastIndex);
        index = lastIndex;
        lastIndex = -1;
    }
}
