/*
 * A collection view over the values of a BackingMap. Lookups, size, clear and remove go straight
 * to the map; adding is refused with UnsupportedOperationException, and removeAll and retainAll
 * call ensureMutable before running the AbstractCollection defaults, which remove through the
 * iterator.
 */
package util.maps;

import kotlin.jvm.internal.Intrinsics;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.internal.markers.KMutableCollection;

public final class ValuesView extends AbstractCollection<Object> implements Collection<Object>, KMutableCollection {
    public final BackingMap map;

    public ValuesView(BackingMap backing) {
        super();
        Intrinsics.checkNotNullParameter(backing, "backing");
        this.map = backing;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean addAll(Collection<? extends Object> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // The null check comes before the throw, so a null argument fails as a null-argument
        // error, not an unsupported one.
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final void clear() {
        // Clearing the values empties the whole map, keys included.
        this.map.clear();
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean contains(Object obj) {
        // containsValue is asked of the map rather than walking this view's iterator.
        return this.map.containsValue(obj);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override // java.lang.Iterable, java.util.AbstractCollection, java.util.Collection
    public final Iterator<Object> iterator() {
        return new MapIterator(this.map, 2);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean remove(Object obj) {
        BackingMap map = this.map;
        map.ensureMutable();
        // Only the entry at the index findValue returns is removed, so if several keys share the
        // value the others stay.
        int index = map.findValue(obj);
        if (index < 0) {
            return false;
        }
        map.removeEntryAt(index);
        return true;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean removeAll(Collection<? extends Object> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        this.map.ensureMutable();
        // ensureMutable runs before the inherited loop removes anything.
        return super.removeAll(elements);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean retainAll(Collection<? extends Object> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        this.map.ensureMutable();
        return super.retainAll(elements);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        // Counts entries, so a value held under two keys counts twice.
        return this.map.entryCount;
    }
}
