/*
 * Event naming its source and the SurveyState it reports; both are fixed when it is built, and
 * listeners read the state through getSurveyState.
 */
package welvavex.jssi.interfaces.gnss.rtk;

import java.util.EventObject;

public class SurveyStateChangedEvent extends EventObject {
    private static final long serialVersionUID = 1L;
    private final SurveyState surveyState;

    public SurveyStateChangedEvent(Object source, SurveyState surveyState) {
        super(source);
        this.surveyState = surveyState;
    }

    public SurveyState getSurveyState() {
        return surveyState;
    }
}
