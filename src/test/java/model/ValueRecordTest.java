/*
 * Checks that ValueRecord compares, hashes and clones by its single value field. Two empty records
 * are equal and hash to 0, and a clone shares the same value object and hashes as it. Giving the
 * clone a new value makes the two unequal.
 */
package model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import d2.RecordValue;

import org.junit.Test;

public class ValueRecordTest {

    @Test
    public void recordsAreEqualWhenTheirValuesAre() {
        ValueRecord record = new ValueRecord();
        assertEquals(new ValueRecord(), record);
        assertEquals(0, record.hashCode());
        record.value = new RecordValue();
        ValueRecord copy = record.clone();
        // clone copies the reference, so both records hold the same value object.
        assertSame(record.value, copy.value);
        assertEquals(record, copy);
        assertEquals(record.value.hashCode(), copy.hashCode());
        copy.value = new RecordValue();
        assertNotEquals(record, copy);
        // A record does not equal its bare value.
        assertNotEquals(record, record.value);
    }
}
