/*
 * Turn-to feature of the servo-focus kind; it adds no members.
 */
package welvavex.jssi.interfaces.totalstation.servo;

public interface ITurnToFeatureServoFocus extends ITurnToFeature {
}
