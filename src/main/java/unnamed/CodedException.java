/*
 * Checked exception that carries only a long code, which getCode reads back.
 */
package unnamed;

public class CodedException extends Exception {
   private long code;

   public CodedException(long code) {
      this.code = code;
   }

   public long getCode() {
      return this.code;
   }
}
