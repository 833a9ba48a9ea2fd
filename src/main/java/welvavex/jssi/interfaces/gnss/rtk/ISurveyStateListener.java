/*
 * Listener told through a SurveyStateChangedEvent when a survey's state changes.
 */
package welvavex.jssi.interfaces.gnss.rtk;

public interface ISurveyStateListener {
    void onSurveyStateChanged(SurveyStateChangedEvent event);
}
