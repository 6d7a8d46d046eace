/*
 * Supplier that always returns the one object it was built with; equality, hashing and the text
 * form all follow that object, and a null instance is allowed.
 */
package functional;

import com.google.common.base.Supplier;

import java.util.Objects;

import java.io.Serializable;
import java.util.Arrays;

public final class InstanceSupplier implements Supplier, Serializable {
   public final Object instance;

   public InstanceSupplier(Object instance) {
      this.instance = instance;
   }

   @Override
   public Object get() {
      return instance;
   }

   @Override
   public boolean equals(Object obj) {
      if (obj instanceof InstanceSupplier) {
         InstanceSupplier that = (InstanceSupplier) obj;
         return Objects.equals(instance, that.instance);
      }
      return false;
   }

   @Override
   public int hashCode() {
      // Hashing a one-element array gives 31 plus the instance's hash, so a null instance hashes
      // to 31 and equal instances hash alike.
      return Arrays.hashCode(new Object[]{instance});
   }

   @Override
   public String toString() {
      String valueString = String.valueOf(instance);
      StringBuilder sb = new StringBuilder(valueString.length() + 22);
      sb.append("Suppliers.ofInstance(");
      sb.append(valueString);
      sb.append(")");
      return sb.toString();
   }
}
