/*
 * Serves as a base for survey data-log interfaces: it keeps the running session, current log
 * settings, logging flag and motion state, answers support queries from the subclass's abstract
 * lists, and starts and ends surveys on threads whose classes are looked up reflectively.
 * createLogParameter builds a parameter object for each known LogParameterType by loading a class
 * at runtime and calling its no-argument constructor. Exceptions from lookup and construction are
 * unwrapped from reflection wrappers and rethrown without being declared.
 */
package welvavex.jssi.drivercommon.interfaces.gnss.datalog;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

import welvavex.jssi.driver.androidservice.catalyst.describeContents;
import welvavex.jssi.driver.proxydriver.interfaces.firmwareupdate.ApplicationId;
import welvavex.jssi.driver.proxydriver.interfaces.gnss.datalog.onUsbBufferOverFlow;
import welvavex.jssi.driver.proxydriver.interfaces.gnss.datalog.writeToParcel;
import welvavex.jssi.interfaces.AsyncCallback;
import welvavex.jssi.interfaces.SsiInterfaceType;
import welvavex.jssi.interfaces.gnss.datalog.ILogParameter;
import welvavex.jssi.interfaces.gnss.datalog.ISsiDataLogSurvey;
import welvavex.jssi.interfaces.gnss.datalog.ISurveyLogSession;
import welvavex.jssi.interfaces.gnss.datalog.LogParameterType;
import welvavex.jssi.interfaces.gnss.datalog.LogParameterTypeGeneric;
import welvavex.jssi.interfaces.gnss.datalog.LogSettings;
import welvavex.jssi.interfaces.gnss.datalog.SurveyLogSessionType;
import welvavex.jssi.interfaces.gnss.datalog.SurveyMotionState;

public abstract class SsiDataLogSurveyBase implements ISsiDataLogSurvey {


    private ISurveyLogSession runningSurveyLogSession;
    private LogSettings currentLogSettings;
    /**
     * False until ApplicationId$1 sets it; isLoggingActive reads it back.
     */
    private boolean loggingActive;
    private SurveyMotionState surveyMotionState;


    public SurveyMotionState getCurrentSurveyMotionState() {
        return this.surveyMotionState;
    }

    
    public double getLogInterval() {
        return 0;
    }

    
    public boolean isLoggingActive() {
        final boolean answer = this.loggingActive;
        return answer;
    }

    /**
     * Public setter for the flag returned by isLoggingActive.
     */
    public void ApplicationId$1(boolean value) {
        this.loggingActive = value;
    }

    public LogSettings getCurrentLogSettings() {
        return this.currentLogSettings;
    }

    /**
     * Protected setter for the value returned by getCurrentLogSettings; the reference is stored as
     * given.
     */
    protected void describeContents(LogSettings value) {
        this.currentLogSettings = value;
    }

    

    
    /**
     * A null list from listSupportedSessionTypes throws NullPointerException here.
     */
    public boolean isSupported(SurveyLogSessionType logSessionType) {
        final List<SurveyLogSessionType> list_surveyLogSessionType = this.listSupportedSessionTypes();
        final boolean answer = list_surveyLogSessionType.contains(logSessionType);
        return answer;
    }

    
    public abstract List<SurveyLogSessionType> listSupportedSessionTypes();

    
    /**
     * The parameter is checked against the list the subclass returns for this particular session
     * type, so a parameter supported in one session type can be unsupported in another.
     */
    public boolean isSupported(SurveyLogSessionType logSessionType, LogParameterType logParameterType) {
        final List<LogParameterType> list_logParameterType = this.listSupportedSurveyLogParameters(logSessionType);
        final boolean answer = list_logParameterType.contains(logParameterType);
        return answer;
    }

    
    public abstract List<LogParameterType> listSupportedSurveyLogParameters(SurveyLogSessionType logSessionType);

    
    /**
     * Returns once the thread is started; ac goes to the thread's constructor rather than being
     * called here.
     */
    public void beginStartSurvey(LogSettings logSettings, AsyncCallback<ISurveyLogSession> ac) {
        try {
            Thread thread;
            try {
                // The constructor looked up below takes two LogSettings parameters, and both
                // receive the same logSettings object.
                Object[] args = {this, ac, logSettings, logSettings};
                // The worker thread class is resolved at runtime
                thread = (Thread) ((Class) describeContents.writeToParcel((char) (View.getDefaultSize(0, 0) + 261),
                        (ViewConfiguration.getFadingEdgeLength() >> 16) + 72, 3901 - TextUtils.lastIndexOf("", '0')))
                        .getDeclaredConstructor(SsiDataLogSurveyBase.class, AsyncCallback.class, LogSettings.class,
                        LogSettings.class).newInstance(args);
            } catch (Throwable e) {
                // Rethrowing the cause surfaces the constructor's own exception instead of the
                // reflection wrapper; errors without a cause are rethrown unchanged.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            thread.start();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    
    /**
     * beginStartSurvey never calls this directly; it only passes this instance to the thread it
     * constructs.
     */
    public abstract ISurveyLogSession startSurvey(LogSettings LogSettings);

    
    public void beginEndSurvey(AsyncCallback<Void> ac) {
        try {
            Thread thread;
            try {
                // The trailing null fills the Void parameter of the constructor looked up below.
                Object[] args = {this, ac, null};
                // Only the signs of these two values matter: each ternary reduces a value to -1, 0
                // or 1 before adding it to a constant.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                // The worker thread class is resolved at runtime
                thread = (Thread) ((Class) describeContents.writeToParcel((char) (13858
                        - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 72,
                        3974 - View.getDefaultSize(0, 0)))
                        .getDeclaredConstructor(SsiDataLogSurveyBase.class, AsyncCallback.class, Void.class)
                        .newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            thread.start();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    
    public abstract void endSurvey();

    
    public ISurveyLogSession getRunningSurveyLogSession() {
        final ISurveyLogSession answer = this.runningSurveyLogSession;
        return answer;
    }

    
    /**
     * Compares by reference against the LogParameterType constants, so only those exact instances
     * select a branch; any other type, including null, falls through and returns null. Each branch
     * obtains a class through one of three lookup helpers and calls its no-argument constructor,
     * with null standing for an empty parameter list in both getDeclaredConstructor and
     * newInstance. The cast to TLogParameter is unchecked, so a class of the wrong type fails only
     * where the caller assigns the result.
     */
    public <TLogParameter extends ILogParameter> TLogParameter createLogParameter(LogParameterTypeGeneric<TLogParameter> logParameterType) {
        try {
            // Each parameter class is resolved at runtime and created with its no-arg constructor
            if (logParameterType == LogParameterType.LogAntennaHeight) {
                try {
                    int classId = 409 - View.MeasureSpec.getSize(0);
                    char key = (char) (AndroidCharacter.getMirror('0') + 58494);
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    // writeToParcel.ApplicationId takes the char as its second argument; the
                    // LogDuration, LogFastStaticTime and LogDiagnostic branches call it the same
                    // way.
                    final Class localClass = (Class) writeToParcel.ApplicationId(classId, key,
                            77 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1));
                    TLogParameter answer;
                    answer = (TLogParameter) localClass.getDeclaredConstructor(null).newInstance(null);
                    return answer;
                } catch (Throwable e) {
                    // Unwraps the constructor's own exception from the reflection wrapper; a
                    // lookup failure with no cause is rethrown as is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else if (logParameterType == LogParameterType.LogDuration) {
                try {
                    int classId = 543 - ExpandableListView.getPackedPositionGroup(0L);
                    float length = PointF.length(0.0F, 0.0F);
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    final Class localClass = (Class) writeToParcel.ApplicationId(classId,
                            (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                            104 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
                    TLogParameter answer;
                    answer = (TLogParameter) localClass.getDeclaredConstructor(null).newInstance(null);
                    return answer;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else if (logParameterType == LogParameterType.LogPointCode) {
                try {
                    int classId = 66 - ExpandableListView.getPackedPositionType(0L);
                    int offset = TextUtils.indexOf("", "") + 632;
                    float length = PointF.length(0.0F, 0.0F);
                    // onUsbBufferOverFlow.readFromParcel takes the char last, unlike
                    // writeToParcel.ApplicationId, so arguments must follow each helper's own
                    // order.
                    final Class localClass = (Class) onUsbBufferOverFlow.readFromParcel(classId, offset,
                            (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1));
                    TLogParameter answer;
                    answer = (TLogParameter) localClass.getDeclaredConstructor(null).newInstance(null);
                    return answer;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else if (logParameterType == LogParameterType.LogPointName) {
                try {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    final Class localClass = (Class) onUsbBufferOverFlow.readFromParcel(73
                            - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), 698 - View.getDefaultSize(0, 0),
                            (char) (14650 - Color.green(0)));
                    TLogParameter answer;
                    answer = (TLogParameter) localClass.getDeclaredConstructor(null).newInstance(null);
                    return answer;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else if (logParameterType == LogParameterType.LogInterval) {
                try {
                    int classId = 86 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    final Class localClass = (Class) onUsbBufferOverFlow.readFromParcel(classId,
                            546 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                            (char) (17367 - View.MeasureSpec.makeMeasureSpec(0, 0)));
                    TLogParameter answer;
                    answer = (TLogParameter) localClass.getDeclaredConstructor(null).newInstance(null);
                    return answer;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else if (logParameterType == LogParameterType.LogStartTime) {
                try {
                    int classId = View.MeasureSpec.getSize(0) + 1952;
                    char key = (char) (-1 - TextUtils.indexOf("", '0', 0));
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    // A third helper, ApplicationId.ApplicationId, takes int, char, int like
                    // writeToParcel.ApplicationId; here the sign test compares the thread time
                    // with -1 instead of 0.
                    final Class localClass = (Class) ApplicationId.ApplicationId(classId, key,
                            67 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                    TLogParameter answer;
                    answer = (TLogParameter) localClass.getDeclaredConstructor(null).newInstance(null);
                    return answer;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            else if (logParameterType == LogParameterType.LogFastStaticTime) {
                try {
                    // All three arguments are computed inline here rather than in locals, but they
                    // still follow the int, char, int order.
                    final Class localClass = (Class) writeToParcel.ApplicationId(647
                            - (ViewConfiguration.getEdgeSlop() >> 16), (char) (57064 - Drawable.resolveOpacity(0, 0)),
                            66 - Drawable.resolveOpacity(0, 0));
                    TLogParameter answer;
                    answer = (TLogParameter) localClass.getDeclaredConstructor(null).newInstance(null);
                    return answer;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            else if (logParameterType == LogParameterType.LogDiagnostic) {
                try {
                    int classId = 485 - ExpandableListView.getPackedPositionType(0L);
                    char key = (char) TextUtils.getCapsMode("", 0, 0);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    final Class localClass = (Class) writeToParcel.ApplicationId(classId, key,
                            (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 58);
                    TLogParameter answer;
                    answer = (TLogParameter) localClass.getDeclaredConstructor(null).newInstance(null);
                    return answer;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Reached only when no branch matched; no class is loaded and no object created.
            return null;
        } catch (Throwable undeclared) {
            // Checked exceptions from any branch leave through rethrow, since this method declares
            // none.
            throw rethrow(undeclared);
        }
    }

    
    public SsiInterfaceType getInterfaceType() {
        // Fixed for every subclass, since this method is not abstract.
        final SsiInterfaceType answer = SsiInterfaceType.SsiDataLogSurvey;
        return answer;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast rethrows the original throwable unchanged; the method never returns
        // normally.
        throw (T) thrown;
    }
}
