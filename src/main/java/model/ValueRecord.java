/*
 * Holds one RecordValue and gives the record value semantics: two records are equal exactly when
 * their values are equal, and the hash is taken from the value.
 */
package model;

import d2.RecordValue;

import java.util.Objects;

public final class ValueRecord implements Cloneable {
    public RecordValue value;

    public ValueRecord() {
    }

    @Override
    public ValueRecord clone() {
        try {
            // Object.clone copies fields shallowly, so the clone shares the same RecordValue
            // instance. The catch cannot fire because the class implements Cloneable.
            return (ValueRecord) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public boolean valueEquals(Object object) {
        if (!(object instanceof ValueRecord)) {
            return false;
        }
        ValueRecord other = (ValueRecord) object;
        return Objects.equals(value, other.value);
    }

    public int valueHash() {
        // A null value hashes to 0, which keeps the hash consistent with valueEquals, where two
        // null values count as equal.
        return value != null ? value.hashCode() : 0;
    }

    public boolean equals(Object obj) {
        return obj instanceof ValueRecord && valueEquals(obj);
    }

    public int hashCode() {
        return valueHash();
    }
}
