/*
 * Marker interface for a turn-to parameter; it declares no members.
 */
package welvavex.jssi.interfaces.totalstation.servo;

public interface ITurnToParameter {
}
