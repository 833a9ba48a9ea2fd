/*
 * Marker connection parameter of the Puk kind; it adds no members.
 */
package welvavex.jssi.connection;

public interface IConnectionParameterPuk extends IConnectionParameter {
}
