/*
 * Turn-to feature of the dual-speed kind; it adds no members.
 */
package welvavex.jssi.interfaces.totalstation.servo;

public interface ITurnToFeatureDualSpeed extends ITurnToFeature {
}
