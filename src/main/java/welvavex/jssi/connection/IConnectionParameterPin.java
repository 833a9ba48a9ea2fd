/*
 * Marker connection parameter of the Pin kind; it adds no members.
 */
package welvavex.jssi.connection;

public interface IConnectionParameterPin extends IConnectionParameter {
}
