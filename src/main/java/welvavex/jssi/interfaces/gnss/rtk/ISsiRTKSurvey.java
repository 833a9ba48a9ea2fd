/*
 * RTK survey whose SurveyState can be read and watched through listeners.
 */
package welvavex.jssi.interfaces.gnss.rtk;

public interface ISsiRTKSurvey {
    void addSurveyStateListener(ISurveyStateListener listener);

    void removeSurveyStateListener(ISurveyStateListener listener);

    SurveyState getSurveyState();
}
