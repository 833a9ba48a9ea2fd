/*
 * Marker for a joystick turn in a variable direction; no members.
 */
package welvavex.jssi.interfaces.totalstation.joystick;

public interface IJoystickTurnVariableDirection {
}
