package util.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class MapViewsTest {

    @Test
    public void keysViewAddAndRemoveActOnTheMap() {
        BackingMap map = new BackingMap();
        KeysView keys = new KeysView(map);
        assertTrue(keys.add("a"));
        assertFalse(keys.add("a"));
        assertTrue(keys.addAll(Arrays.asList("b", "c")));
        assertEquals(3, map.entryCount);
        assertTrue(keys.remove("b"));
        assertFalse(keys.remove("b"));
        assertTrue(keys.retainAll(Collections.singleton("c")));
        assertFalse(map.containsKey("a"));
        assertEquals(Collections.singleton("c"), keys);
    }

    @Test
    public void readOnlyMapRefusesChanges() {
        assertThrows(UnsupportedOperationException.class, () -> KeysView.EMPTY.add("a"));
        assertThrows(UnsupportedOperationException.class, () -> KeysView.EMPTY.remove("a"));
        assertThrows(UnsupportedOperationException.class,
                () -> new ValuesView(BackingMap.EMPTY).remove("a"));
    }

    @Test
    public void valuesViewRemovesOneEntryAndRefusesAdd() {
        KeysView keys = new KeysView();
        keys.addAll(Arrays.asList("a", "b"));
        ValuesView values = new ValuesView(keys.map);
        assertEquals(Arrays.asList(null, null), Arrays.asList(values.toArray()));
        assertTrue(values.remove(null));
        assertEquals(Collections.singleton("b"), keys);
        assertTrue(values.contains(null));
        assertThrows(UnsupportedOperationException.class, () -> values.add(3));
        values.clear();
        assertTrue(keys.isEmpty());
    }
}
