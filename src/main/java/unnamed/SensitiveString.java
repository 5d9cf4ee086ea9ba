/*
 * Holds a string that formatValue prints unmasked even in sensitive mode.
 */
package unnamed;

final class SensitiveString {
  final String value; 
  public SensitiveString (String s) {
    value = s;
  }
}
