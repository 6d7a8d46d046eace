package util.maps;

import java.util.ArrayList;

/**
 * Insertion-ordered key/value store behind KeysView and ValuesView. Entries are addressed by index;
 * the shared EMPTY instance is read-only.
 */
public final class BackingMap {
    public static final BackingMap EMPTY = new BackingMap(false);

    public int entryCount;
    private final ArrayList<Object> keys = new ArrayList<>();
    private final ArrayList<Object> values = new ArrayList<>();
    private final boolean mutable;

    public BackingMap() {
        this(true);
    }

    private BackingMap(boolean mutable) {
        this.mutable = mutable;
    }

    /** Throws when this map is read-only. */
    public void ensureMutable() {
        if (!mutable) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Adds key with a null value. Returns its new index, or -(index + 1) when the key was already
     * present.
     */
    public int addKey(Object key) {
        ensureMutable();
        int index = findKey(key);
        if (index >= 0) {
            return -index - 1;
        }
        keys.add(key);
        values.add(null);
        return entryCount++;
    }

    public void clear() {
        ensureMutable();
        keys.clear();
        values.clear();
        entryCount = 0;
    }

    public boolean containsKey(Object key) {
        return findKey(key) >= 0;
    }

    public boolean containsValue(Object value) {
        return findValue(value) >= 0;
    }

    public boolean isEmpty() {
        return entryCount == 0;
    }

    /** Index of key, or -1. */
    public int findKey(Object key) {
        return keys.indexOf(key);
    }

    /** Index of the first entry holding value, or -1. */
    public int findValue(Object value) {
        return values.indexOf(value);
    }

    public Object keyAt(int index) {
        return keys.get(index);
    }

    public Object valueAt(int index) {
        return values.get(index);
    }

    /** Removes the entry at index; later entries move down by one. */
    public void removeEntryAt(int index) {
        ensureMutable();
        keys.remove(index);
        values.remove(index);
        entryCount--;
    }
}
