/*
 * Power source type named by a string, with type parameter T.
 */
package welvavex.jssi.interfaces.power;

public class PowerSourceTypeGeneric<T> extends PowerSourceType {
  public PowerSourceTypeGeneric(String name) {
    super(name);
  }
}
