package welvavex.jssi.interfaces.totalstation.targetaiming;

/**
 * Target-aiming parameter type named by a string, with type parameter T.
 */
public class TargetAimingParameterTypeGeneric<T> extends TargetAimingParameterType {
    public TargetAimingParameterTypeGeneric(String name) {
        super(name);
    }
}
