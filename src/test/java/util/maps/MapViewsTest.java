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
        BackingMap map = new BackingMap();
        map.put("a", 1);
        map.put("b", 1);
        map.put("c", 2);
        ValuesView values = new ValuesView(map);
        assertEquals(Arrays.asList(1, 1, 2), Arrays.asList(values.toArray()));
        assertTrue(values.remove(1));
        assertFalse(map.containsKey("a"));
        assertTrue(values.contains(1));
        assertThrows(UnsupportedOperationException.class, () -> values.add(3));
        values.clear();
        assertTrue(map.isEmpty());
    }
}
