/*
 * Computes a value from a delegate supplier on the first get under double-checked locking, caches
 * it, then drops the delegate, so toString can tell from a null delegate that a value exists.
 */
package functional;

import com.google.common.base.Supplier;

import java.util.Objects;

public final class ClearingSupplier implements Supplier {
   public volatile Supplier delegate;
   public volatile boolean initialized;

   public Object value;

   @Override
   public Object get() {
      if (!initialized) {
         synchronized (this) {
            if (!initialized) {
               // The delegate must be set before the first get, because requireNonNull throws if
               // it is null.
               Object t = Objects.requireNonNull(delegate).get();
               value = t;
               // The value is stored first, then the flag, then the delegate is cleared, so
               // toString seeing a null delegate also sees the stored value.
               initialized = true;
               // Release the delegate.
               delegate = null;
               return t;
            }
         }
      }
      return value;
   }

   @Override
   public String toString() {
      Object str = delegate;
      if (str == null) {
         String valueString = String.valueOf(value);
         // Capacity 25 is the 24-character prefix plus the closing bracket.
         StringBuilder sb = new StringBuilder(valueString.length() + 25);
         sb.append("<supplier that returned ");
         sb.append(valueString);
         sb.append(">");
         str = sb.toString();
      }
      String delegateString = String.valueOf(str);
      StringBuilder sb = new StringBuilder(delegateString.length() + 19);
      sb.append("Suppliers.memoize(");
      sb.append(delegateString);
      sb.append(")");
      return sb.toString();
   }
}
