/*
 * Optional whose value is always present: get returns the held reference, and equality, hashing
 * and the text form all go through it.
 */
package functional;

public final class PresentOptional extends Optional {
   public final Object reference;

   /**
    * The reference must be non-null, since equals and hashCode call methods on it.
    */
   public PresentOptional(Object nonNullReference) {
      this.reference = nonNullReference;
   }

   @Override
   public boolean isPresent() {
      return true;
   }

   @Override
   public Object get() {
      return reference;
   }

   @Override
   public boolean equals(Object object) {
      if (object instanceof PresentOptional) {
         PresentOptional other = (PresentOptional) object;
         return reference.equals(other.reference);
      }
      return false;
   }

   @Override
   public int hashCode() {
      // Equal references give equal hashes, because only a fixed offset is added.
      return 1502476572 + reference.hashCode();
   }

   @Override
   public String toString() {
      String valueString = String.valueOf(reference);
      StringBuilder sb = new StringBuilder(valueString.length() + 13);
      sb.append("Optional.of(");
      sb.append(valueString);
      sb.append(")");
      return sb.toString();
   }
}
