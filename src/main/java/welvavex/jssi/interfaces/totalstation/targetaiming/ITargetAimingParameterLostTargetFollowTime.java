/*
 * Marker for the target-aiming lost-target follow time parameter; no members.
 */
package welvavex.jssi.interfaces.totalstation.targetaiming;

public interface ITargetAimingParameterLostTargetFollowTime {
}
