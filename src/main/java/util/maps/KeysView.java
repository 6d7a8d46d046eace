/*
 * A mutable set view over the keys of a BackingMap: size, lookup, clear and single removes go
 * straight to the map, and add calls addKey. Bulk add, removeAll and retainAll call ensureMutable
 * first and then fall back to the inherited AbstractMutableSet code.
 */
package util.maps;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;

import kotlin.collections.AbstractMutableSet;

public final class KeysView extends AbstractMutableSet implements Serializable {
    public static final KeysView EMPTY;
    public final BackingMap map;

    static {
        EMPTY = new KeysView(BackingMap.EMPTY);
    }

    public KeysView(BackingMap backing) {
        super();
        Intrinsics.checkNotNullParameter(backing, "backing");
        this.map = backing;
    }

    @Override
    public final boolean add(Object element) {
        // Reports true when addKey returns a non-negative index.
        return this.map.addKey(element) >= 0;
    }

    @Override
    public final boolean addAll(Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // The mutability check runs once, before any element is handed to the inherited loop.
        this.map.ensureMutable();
        return super.addAll(elements);
    }

    @Override
    public final int getSize() {
        return this.map.entryCount;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        // Iterates the same map; ValuesView passes 2 where this passes 1.
        return new MapIterator(this.map, 1);
    }

    @Override
    public final boolean remove(Object obj) {
        BackingMap map = this.map;
        map.ensureMutable();
        // A negative index from findKey means the key is absent, and nothing changes.
        int index = map.findKey(obj);
        if (index < 0) {
            return false;
        }
        map.removeEntryAt(index);
        return true;
    }

    @Override
    public final boolean removeAll(Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        this.map.ensureMutable();
        return super.removeAll(elements);
    }

    @Override
    public final boolean retainAll(Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        this.map.ensureMutable();
        return super.retainAll(elements);
    }

    /**
     * Wraps a new BackingMap of its own.
     */
    public KeysView() {
        this(new BackingMap());
    }
}
