/*
 * Computes a delegate's value on the first get and returns the cached value afterwards. The lock
 * and the second check keep racing first calls from each calling the delegate.
 */
package functional;

import com.google.common.base.Supplier;

import java.io.Serializable;

public final class MemoizingSupplier implements Supplier, Serializable {
   public final Supplier delegate;
   /**
    * Transient, so a deserialized copy starts uninitialized and calls the delegate again on its
    * first get.
    */
   public transient volatile boolean initialized;
   // "value" does not need to be volatile; visibility piggy-backs
   // on volatile read of "initialized".
   public transient Object value;

   public MemoizingSupplier(Supplier delegate) {
      this.delegate = delegate;
   }

   @Override
   public Object get() {
      // A 2-field variant of Double Checked Locking.
      if (!initialized) {
         synchronized (this) {
            if (!initialized) {
               Object t = delegate.get();
               value = t;
               initialized = true;
               return t;
            }
         }
      }
      return value;
   }

   @Override
   public String toString() {
      Object str;
      // The volatile flag is read before value, so when it is true the value shown is the
      // published one; until then the delegate itself is printed.
      if (initialized) {
         String valueString = String.valueOf(value);
         StringBuilder sb = new StringBuilder(valueString.length() + 25);
         sb.append("<supplier that returned ");
         sb.append(valueString);
         sb.append(">");
         str = sb.toString();
      } else {
         str = delegate;
      }
      String delegateString = String.valueOf(str);
      StringBuilder sb = new StringBuilder(delegateString.length() + 19);
      sb.append("Suppliers.memoize(");
      sb.append(delegateString);
      sb.append(")");
      return sb.toString();
   }
}
