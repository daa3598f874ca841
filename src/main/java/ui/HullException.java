/*
 * Unchecked exception Face throws when hull links or vertex counts are inconsistent.
 */
package ui;

public class HullException extends RuntimeException {
  public HullException(String s) {
    super(s);
  }
}
