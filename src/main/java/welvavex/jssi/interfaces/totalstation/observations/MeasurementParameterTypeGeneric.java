/*
 * Measurement parameter type named by a string, with type parameter T.
 */
package welvavex.jssi.interfaces.totalstation.observations;

public class MeasurementParameterTypeGeneric<T> extends MeasurementParameterType {
    public MeasurementParameterTypeGeneric(String name) {
        super(name);
    }
}
