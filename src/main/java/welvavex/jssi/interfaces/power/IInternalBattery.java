/*
 * Marker interface for an internal battery; it declares no members.
 */
package welvavex.jssi.interfaces.power;

public interface IInternalBattery {
}
