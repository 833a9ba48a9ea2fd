/*
 * A turn-to feature reports which TurnToFeatureType it is.
 */
package welvavex.jssi.interfaces.totalstation.servo;

public interface ITurnToFeature {
    TurnToFeatureType getType();
}
