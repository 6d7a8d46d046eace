/*
 * Checks the memoizing suppliers and the value types next to them. MemoizingSupplier calls its
 * delegate once and shows the cached value in toString. ClearingSupplier also drops its delegate
 * after the first get. InstanceSupplier and PresentOptional compare and hash by the value they
 * hold.
 */
package functional;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SuppliersTest {

    @Test
    public void memoizingSupplierCallsItsDelegateOnce() {
        // An array lets the lambda bump the count; each call returns a new string, so a second
        // delegate call would read v2.
        int[] calls = {0};
        MemoizingSupplier memo = new MemoizingSupplier(() -> "v" + ++calls[0]);
        assertEquals("v1", memo.get());
        assertEquals("v1", memo.get());
        assertEquals(1, calls[0]);
        assertEquals("Suppliers.memoize(<supplier that returned v1>)", memo.toString());
    }

    @Test
    public void clearingSupplierDropsItsDelegateAfterTheFirstGet() {
        ClearingSupplier clearing = new ClearingSupplier();
        clearing.delegate = () -> 7;
        assertEquals(7, clearing.get());
        // The delegate is released after use, and the second get comes from the cache.
        assertNull(clearing.delegate);
        assertEquals(7, clearing.get());
        assertEquals("Suppliers.memoize(<supplier that returned 7>)", clearing.toString());
    }

    @Test
    public void instanceSupplierAndPresentOptionalCompareByValue() {
        assertEquals(new InstanceSupplier(null), new InstanceSupplier(null));
        // A null instance hashes to 31.
        assertEquals(31, new InstanceSupplier(null).hashCode());
        Optional present = new PresentOptional("x");
        assertEquals(new PresentOptional("x"), present);
        // The hash is a fixed constant plus the hash of the held value.
        assertEquals(1502476572 + "x".hashCode(), present.hashCode());
        assertEquals("Optional.of(x)", present.toString());
    }
}
