/*
 * Joystick direction preset named by a string, with type parameter T.
 */
package welvavex.jssi.interfaces.totalstation.joystick;

public class DirectionPresetGeneric<T> extends DirectionPreset {
  public DirectionPresetGeneric(String name) {
    super(name);
  }
}
