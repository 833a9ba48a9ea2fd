/*
 * Marker interface for a measurement parameter; it declares no members.
 */
package welvavex.jssi.interfaces.totalstation.observations;

public interface IMeasurementParameter {
}
