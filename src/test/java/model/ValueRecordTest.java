package model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import d2.a_2;

import org.junit.Test;

public class ValueRecordTest {

    @Test
    public void recordsAreEqualWhenTheirValuesAre() {
        ValueRecord record = new ValueRecord();
        assertEquals(new ValueRecord(), record);
        assertEquals(0, record.hashCode());
        record.value = new a_2();
        ValueRecord copy = record.clone();
        assertSame(record.value, copy.value);
        assertEquals(record, copy);
        assertEquals(record.value.hashCode(), copy.hashCode());
        copy.value = new a_2();
        assertNotEquals(record, copy);
        assertNotEquals(record, record.value);
    }
}
