package welvavex.jssi.interfaces.totalstation.servo;

/**
 * Turn-to feature type named by a string, with type parameter T.
 */
public class TurnToFeatureTypeGeneric<T> extends TurnToFeatureType {
    public TurnToFeatureTypeGeneric(String name) {
        super(name);
    }
}
