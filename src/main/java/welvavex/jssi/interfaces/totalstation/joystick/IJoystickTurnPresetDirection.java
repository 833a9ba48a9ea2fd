/*
 * Marker for a joystick turn toward a preset direction; no members.
 */
package welvavex.jssi.interfaces.totalstation.joystick;

public interface IJoystickTurnPresetDirection {
}
