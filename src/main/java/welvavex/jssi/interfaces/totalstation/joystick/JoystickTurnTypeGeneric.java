/*
 * Joystick turn type named by a string, with type parameter T.
 */
package welvavex.jssi.interfaces.totalstation.joystick;

public class JoystickTurnTypeGeneric<T> extends JoystickTurnType {
  public JoystickTurnTypeGeneric(String name) {
    super(name);
  }
}
