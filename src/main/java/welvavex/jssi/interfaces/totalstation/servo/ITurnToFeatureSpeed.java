/*
 * Turn-to feature of the speed kind; it adds no members.
 */
package welvavex.jssi.interfaces.totalstation.servo;

public interface ITurnToFeatureSpeed extends ITurnToFeature {
}
