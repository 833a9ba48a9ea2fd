/*
 * Survey lifecycle states: not running, running, or ending.
 */
package welvavex.jssi.interfaces.gnss.rtk;

public enum SurveyState {
    NotRunning,
    Running,
    Ending
}
