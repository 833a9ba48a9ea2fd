/*
 * Runs data-logging surveys on a GNSS sensor as a subclass of SsiDataLogSurveyBase. startSurvey
 * picks a static single or fast static flow from the given LogSettings, checks the sensor through
 * checkSensorConfig and ensureSensorReady, loads the point and antenna settings into a helper
 * engine object built at runtime, and then stores the session and settings. sendLogInfo is fed
 * receiver status: it works out elapsed and remaining times from values kept in the engine and
 * from the satellite count, builds a list of log info objects and hands it to the running session.
 * endSurvey, cancelSurveyTimer and resetSurveyState tear down the timer, the session and the
 * logging flag. Reflective calls unwrap the cause of a failure, and every throwable leaves through
 * sneakyThrow unchecked.
 */
package welvavex.jssi.driver.androidservice.catalyst.features.datalogsurvey;

import com.welvavex.bluebottle.remoteapi.protocolbuffers.BlueBottleCallBack;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Objects;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import welvavex.jssi.driver.androidservice.catalyst.ClassLookup;
import welvavex.jssi.driver.androidservice.catalyst.ReflectionClassResolver;
import welvavex.jssi.drivercommon.interfaces.gnss.antenna.SsiAntennaBase;
import welvavex.jssi.drivercommon.interfaces.gnss.datalog.SsiDataLogSurveyBase;
import welvavex.jssi.interfaces.ISensor;
import welvavex.jssi.interfaces.gnss.antenna.AntennaHeightConfiguration;
import welvavex.jssi.interfaces.gnss.datalog.ILogAntennaHeightParameter;
import welvavex.jssi.interfaces.gnss.datalog.ILogDurationParameter;
import welvavex.jssi.interfaces.gnss.datalog.ILogFastStaticTimeParameter;
import welvavex.jssi.interfaces.gnss.datalog.ILogPointCodeParameter;
import welvavex.jssi.interfaces.gnss.datalog.ILogPointNameParameter;
import welvavex.jssi.interfaces.gnss.datalog.ISsiDataLogSurvey;
import welvavex.jssi.interfaces.gnss.datalog.ISurveyLogSession;
import welvavex.jssi.interfaces.gnss.datalog.LogActivityState;
import welvavex.jssi.interfaces.gnss.datalog.LogInfoContainer;
import welvavex.jssi.interfaces.gnss.datalog.LogParameterType;
import welvavex.jssi.interfaces.gnss.datalog.LogSettings;
import welvavex.jssi.interfaces.gnss.datalog.SessionState;
import welvavex.jssi.interfaces.gnss.datalog.SurveyLogSessionType;
import welvavex.jssi.interfaces.gnss.datalog.SurveyMode;
import welvavex.jssi.interfaces.gnss.datalog.SurveyMotionState;
import welvavex.jssi.interfaces.gnss.datalog.SurveyType;
import welvavex.jssi.interfaces.gnss.files.IReceiverFileInfo;
import welvavex.jssi.internal.CharPairScrambler;

public class SsiDataLogSurvey extends SsiDataLogSurveyBase {
    /**
     * The four key chars are passed to the pair scrambler in decodeString, in the order C, B, A,
     * D. Changing any of them changes every text the class decodes, including exception messages
     * and the time zone id used in sendLogInfo.
     */
    private static char decodeKeyA = '\ue28c';
    private static char decodeKeyB = '\u1e6d';
    private static char decodeKeyC = '\uda6f';
    private static char decodeKeyD = '\u5afb';
    /**
     * Every sensor-side reflective call is invoked on this object. It is final and set once in the
     * constructor, so all surveys on one instance talk to the same sensor.
     */
    private final ISensor sensor;
    /**
     * Only the static single branch of startSurvey creates this timer. It stays null in the other
     * flows. endSurvey and cancelSurveyTimer cancel it, purge it and null it, so a non-null value
     * means a periodic task may still be scheduled.
     */
    private Timer surveyTimer;
    /**
     * Built once in the constructor from a class resolved at runtime, through its no-argument
     * constructor. The start methods pass it the duration, point name, antenna height
     * configuration and survey type through reflective calls, and sendLogInfo reads values back
     * from it, so it carries the survey parameters between those methods.
     */
    private Object reflectedEngine;
    /**
     * startSurvey sets this field; endSurvey and resetSurveyState clear it. While it is null,
     * sendLogInfo returns at once without touching the engine or the logging flag.
     */
    private ISurveyLogSession runningSession = null;
    /**
     * Undefined until a start method runs. startSurvey sets Static or Roving, startFastStatic sets
     * FastStatic, and the two roving starters set Roving. sendLogInfo takes the satellite-count
     * timing branch only while it is FastStatic.
     */
    private SurveyMotionState motionState;
    /**
     * Holds the settings of the last successful startSurvey. resetSurveyState sets it back to
     * null.
     */
    private LogSettings logSettings = null;
    /**
     * Monitor shared by cancelSurveyTimer, sendLogInfo, startFastStatic and startRovingSurvey, so
     * that their reads and writes of the engine and the motion state do not interleave.
     * startSurvey, endSurvey and startRovingWithConfig run without it.
     */
    private Object stateLock = new Object();

    public SsiDataLogSurvey(ISensor sensor) {
        // Starts with no timer and an Undefined motion state; the session and settings are already
        // null from their field initialisers.
        this.surveyTimer = null;
        this.sensor = sensor;
        this.motionState = SurveyMotionState.Undefined;
        try {
            try {
                // A reflective constructor or method call reports a failure of the target by
                // wrapping it. The catch below rethrows the cause when there is one, so callers
                // see the underlying exception rather than the wrapper. Every later try/catch
                // around a reflective call follows the same rule.
                this.reflectedEngine = ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getDeclaredConstructor().newInstance();
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }

                // With no cause, the error itself came from the lookup or the call mechanics and
                // is rethrown unchanged.
                throw error;
            }
        } catch (Throwable thrown) {
            // Lets any throwable, checked or not, leave the constructor without a throws clause,
            // so a failed engine build aborts construction of the survey.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Static, with the survey passed in, so it works on that instance's lock, engine, sensor and
     * timer. If the boolean read from the engine is false it does nothing. Otherwise it passes
     * false to the engine, queries the sensor, calls the engine once more, clears the logging flag
     * and stops the timer. All of this runs under stateLock, so it cannot interleave with
     * sendLogInfo on another thread.
     */
    public static void cancelSurveyTimer(SsiDataLogSurvey survey) {
        try {
            synchronized (survey.stateLock) {
                boolean running;
                try {
                    // The unboxing cast expects the engine method to return a Boolean. A null
                    // result would throw during unboxing, and the outer catch would pass that on.
                    running = (Boolean) ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(survey.reflectedEngine);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw error;
                }

                // Everything inside runs only when the engine reports true. Because the timer is
                // dereferenced at the end, the method expects surveyTimer to be non-null whenever
                // this flag reads true.
                if (running) {
                    try {
                        ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("", boolean.class).invoke(survey.reflectedEngine, false);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw error;
                    }

                    // The boolean result is unboxed and thrown away. Only the call itself matters
                    // here, together with any exception it throws, which ends the method before
                    // the flag and timer are touched.
                    try {
                        ((Boolean) ((Class<?>) ClassLookup.lookupClass(137, 60, '\u17eb')).getMethod("").invoke(survey.sensor)).booleanValue();
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw error;
                    }

                    try {
                        ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(survey.reflectedEngine);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw error;
                    }

                    // The logging flag is cleared before the timer is stopped. Once this block
                    // ends, isLoggingActive is false, so a later startSurvey no longer throws at
                    // its first check.
                    survey.setLoggingActive(false);
                    // cancel stops future runs of the scheduled task, and purge drops cancelled
                    // tasks from the queue. Setting the field to null then marks that no periodic
                    // task is left, which endSurvey checks before it cancels again.
                    survey.surveyTimer.cancel();
                    survey.surveyTimer.purge();
                    survey.surveyTimer = null;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public ISurveyLogSession getRunningSurveyLogSession() {
        // Returns whatever startSurvey stored last; it is null before any start, after endSurvey
        // and after resetSurveyState.
        return this.runningSession;
    }

    @Override
    public LogSettings getCurrentLogSettings() {
        return this.logSettings;
    }

    @Override
    public void setCurrentLogSettings(LogSettings settings) {
        // Stores the reference without checking it. startSurvey calls this only once all sensor
        // and engine steps have passed, and resetSurveyState passes null.
        this.logSettings = settings;
    }

    @Override
    public ISurveyLogSession startSurvey(LogSettings settings) {
        try {
            if (!this.isLoggingActive()) {
                // Fetched before branching because both flows need it. Both dereference it without
                // a null check, so the settings must carry a LogAntennaHeight parameter; without
                // one, a NullPointerException leaves through sneakyThrow.
                ILogAntennaHeightParameter antennaHeightParameter = (ILogAntennaHeightParameter) settings.getLogParameter(LogParameterType.LogAntennaHeight);
                if (settings.getLogSessionType() == SurveyLogSessionType.StaticSingle) {
                    ILogDurationParameter durationParameter = (ILogDurationParameter) settings.getLogParameter(LogParameterType.LogDuration);
                    // The duration stays 0 when the parameter is absent. sendLogInfo then treats
                    // the survey as having no duration: the remaining time is 0 and no duration
                    // info is added.
                    long duration = 0L;
                    if (durationParameter != null) {
                        duration = durationParameter.getDuration();
                    }

                    ILogPointNameParameter pointNameParameter = (ILogPointNameParameter) settings.getLogParameter(LogParameterType.LogPointName);
                    String pointName = decodeString("").intern();
                    // The name from the parameter replaces the default only if it has at least one
                    // char. A parameter whose name has length 0 keeps the default from
                    // decodeString.
                    if (pointNameParameter != null && pointNameParameter.getName().length() > 0) {
                        pointName = pointNameParameter.getName();
                    }

                    ILogPointCodeParameter pointCodeParameter = (ILogPointCodeParameter) settings.getLogParameter(LogParameterType.LogPointCode);
                    String pointCode = decodeString("").intern();
                    // Same rule as the point name: only a code of at least one char replaces the
                    // default.
                    if (pointCodeParameter != null && pointCodeParameter.getCode().length() > 0) {
                        pointCode = pointCodeParameter.getCode();
                    }

                    ISurveyLogSession session;
                    try {
                        // The session is built with this survey and the settings, but it is kept
                        // in a local variable. If the sensor rejects anything below, it is dropped
                        // and runningSession keeps its old value.
                        session = (ISurveyLogSession) ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 572)).getDeclaredConstructor(ISsiDataLogSurvey.class, LogSettings.class).newInstance(this, settings);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw error;
                    }

                    double antennaHeight = antennaHeightParameter.getHeightConfiguration().getAntennaHeight();
                    // The measurement method code is narrowed to a byte, which keeps only the low
                    // 8 bits: a code of 300 becomes 44, while 65 stays 65. checkSensorConfig later
                    // widens it to a char.
                    byte measurementMethod = (byte) SsiAntennaBase.toMeasurementMethodCode(antennaHeightParameter.getHeightConfiguration().getMeasurementMethod());

                    // The result of this sensor call is not used, but it must succeed before the
                    // mode value is read and checked.
                    try {
                        ((Class<?>) ClassLookup.lookupClass(137, 60, '\u17eb')).getMethod("").invoke(this.sensor);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw error;
                    }

                    // Reads a static field of a class resolved at runtime and casts it to Enum.
                    // ensureSensorReady maps it to one of three sensor checks and throws if the
                    // sensor does not report ready.
                    Enum sensorMode = (Enum) ((Class<?>) ReflectionClassResolver.resolveClass('\0', 85, 487)).getField("").get(null);
                    this.ensureSensorReady(sensorMode);
                    // Sends the height, method code, name and code to the sensor and throws if it
                    // refuses them. Both checks run before the engine receives anything, so a
                    // refusal leaves the engine and the fields of this survey as they were.
                    this.checkSensorConfig(pointName, pointCode, antennaHeight, measurementMethod);

                    // The engine receives the duration first, then the point name, the height
                    // configuration and the survey type. The point code goes only to the sensor,
                    // through checkSensorConfig.
                    try {
                        ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("", long.class).invoke(this.reflectedEngine, duration);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw error;
                    }

                    try {
                        ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("", String.class).invoke(this.reflectedEngine, pointName);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw error;
                    }

                    try {
                        ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("", AntennaHeightConfiguration.class).invoke(this.reflectedEngine, antennaHeightParameter.getHeightConfiguration());
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw error;
                    }

                    // Tagging the engine with SurveyType.Static is what makes sendLogInfo take its
                    // duration-based branch and later hand the info container to the session.
                    try {
                        ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("", SurveyType.class).invoke(this.reflectedEngine, SurveyType.Static);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw error;
                    }

                    // State is committed only here, after every sensor and engine call above has
                    // passed, so a failure earlier leaves the motion state, session and settings
                    // unchanged.
                    this.motionState = SurveyMotionState.Static;
                    this.runningSession = session;
                    this.setCurrentLogSettings(settings);
                    // Each static single start gets a new timer. Any earlier timer should already
                    // have been cancelled by endSurvey or cancelSurveyTimer, because a running
                    // survey makes this method throw at its first check.
                    this.surveyTimer = new Timer();

                    TimerTask surveyTask;
                    try {
                        // The periodic task is an instance of a class resolved at runtime, built
                        // with this survey as its only argument, so it works on this object's
                        // state from the timer thread.
                        surveyTask = (TimerTask) ((Class<?>) ReflectionClassResolver.resolveClass('\ucd53', 85, 317)).getDeclaredConstructor(SsiDataLogSurvey.class).newInstance(this);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw error;
                    }

                    // Delay 0 runs the task at once, then every 1000 ms on the Timer's own thread.
                    // That thread runs alongside callers' threads, which is why cancelSurveyTimer
                    // and sendLogInfo take stateLock.
                    this.surveyTimer.schedule(surveyTask, 0L, 1000L);
                    return this.runningSession;
                }

                // Only StaticSingle and FastStatic are handled. Any other session type, null
                // included, ends here with an UnsupportedOperationException.
                if (settings.getLogSessionType() != SurveyLogSessionType.FastStatic) {
                    throw new UnsupportedOperationException(decodeString("").intern());
                }

                // In this flow the logging flag is set before any sensor call. If a later step
                // throws, the flag stays true, and startSurvey keeps refusing until endSurvey or
                // resetSurveyState clears it.
                this.setLoggingActive(true);

                ISurveyLogSession session;
                try {
                    // The fast static session gets this survey and the antenna height
                    // configuration rather than the whole settings object.
                    session = (ISurveyLogSession) ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 45)).getDeclaredConstructor(SsiDataLogSurvey.class, AntennaHeightConfiguration.class).newInstance(this, antennaHeightParameter.getHeightConfiguration());
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw error;
                }

                // All three times stay 0 when the settings carry no LogFastStaticTime parameter,
                // and the engine-side objects then receive 0.
                long time4SV = 0L;
                long time5SV = 0L;
                long time6SV = 0L;
                ILogFastStaticTimeParameter fastStaticTimeParameter = (ILogFastStaticTimeParameter) settings.getLogParameter(LogParameterType.LogFastStaticTime);
                if (fastStaticTimeParameter != null) {
                    time4SV = fastStaticTimeParameter.getTime4SV();
                    time5SV = fastStaticTimeParameter.getTime5SV();
                    time6SV = fastStaticTimeParameter.getTime6SV();
                }

                // In this flow the name and code are always the defaults from decodeString.
                // LogPointName and LogPointCode parameters in the settings are not read here.
                String pointName = decodeString("").intern();
                String pointCode = decodeString("").intern();
                double antennaHeight = antennaHeightParameter.getHeightConfiguration().getAntennaHeight();
                byte measurementMethod = (byte) SsiAntennaBase.toMeasurementMethodCode(antennaHeightParameter.getHeightConfiguration().getMeasurementMethod());

                try {
                    ((Class<?>) ClassLookup.lookupClass(137, 60, '\u17eb')).getMethod("").invoke(this.sensor);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw error;
                }

                Enum sensorMode = (Enum) ((Class<?>) ReflectionClassResolver.resolveClass('\0', 85, 487)).getField("").get(null);
                this.ensureSensorReady(sensorMode);
                this.checkSensorConfig(pointName, pointCode, antennaHeight, measurementMethod);

                // Unlike the static single flow, the engine gets no duration here; it receives the
                // name, the height configuration and FastStatic.
                try {
                    ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("", String.class).invoke(this.reflectedEngine, pointName);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw error;
                }

                try {
                    ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("", AntennaHeightConfiguration.class).invoke(this.reflectedEngine, antennaHeightParameter.getHeightConfiguration());
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw error;
                }

                try {
                    ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("", SurveyType.class).invoke(this.reflectedEngine, SurveyType.FastStatic);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw error;
                }

                // Three times over, an object is fetched from the engine and then given one of the
                // times through a long-argument method, in the order time4SV, time5SV, time6SV.
                // The same objects are fed the occupation time in sendLogInfo.
                Object timer4SV;
                try {
                    timer4SV = ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw error;
                }

                try {
                    ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 181)).getMethod("", long.class).invoke(timer4SV, time4SV);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw error;
                }

                Object timer5SV;
                try {
                    timer5SV = ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw error;
                }

                try {
                    ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 181)).getMethod("", long.class).invoke(timer5SV, time5SV);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw error;
                }

                Object timer6SV;
                try {
                    timer6SV = ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw error;
                }

                try {
                    ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 181)).getMethod("", long.class).invoke(timer6SV, time6SV);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw error;
                }

                // The motion state becomes Roving, not FastStatic. sendLogInfo therefore skips its
                // satellite-count timing until startFastStatic switches the state to FastStatic.
                this.motionState = SurveyMotionState.Roving;
                this.runningSession = session;
                this.setCurrentLogSettings(settings);
                return this.runningSession;
            }

            // Reached only when logging was already active at entry.
            throw new UnsupportedOperationException(decodeString("").intern());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void endSurvey() {
        try {
            if (!this.isLoggingActive()) {
                throw new UnsupportedOperationException(decodeString("").intern());
            }

            boolean stillActive = false;
            // The timer exists only in the static single flow, so the null check lets fast static
            // surveys end without one.
            if (this.surveyTimer != null) {
                this.surveyTimer.cancel();
                this.surveyTimer.purge();
                this.surveyTimer = null;
            }

            boolean stopped;
            try {
                // A null answer would fail during unboxing and leave through sneakyThrow after the
                // timer has already been stopped, with the flag and session untouched.
                stopped = (Boolean) ((Class<?>) ClassLookup.lookupClass(137, 60, '\u17eb')).getMethod("").invoke(this.sensor);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }

                throw error;
            }

            // If the sensor answers false, the flag stays true while the session is cleared.
            // sendLogInfo then returns early, and startSurvey keeps refusing until the flag is
            // cleared some other way.
            if (!stopped) {
                stillActive = true;
            }

            this.setLoggingActive(stillActive);
            // Cleared last, after the flag has been updated, so any code that sees a null session
            // also sees the final flag.
            this.runningSession = null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public List<SurveyLogSessionType> listSupportedSessionTypes() {
        try {
            List<SurveyLogSessionType> sessionTypes = new ArrayList<>();
            boolean supported;

            try {
                supported = (Boolean) ((Class<?>) ClassLookup.lookupClass(137, 60, '\u17eb')).getMethod("").invoke(this.sensor);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }

                throw error;
            }

            if (supported) {
                sessionTypes.add(SurveyLogSessionType.StaticSingle);
            }

            try {
                supported = (Boolean) ((Class<?>) ClassLookup.lookupClass(137, 60, '\u17eb')).getMethod("").invoke(this.sensor);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }

                throw error;
            }

            if (supported) {
                sessionTypes.add(SurveyLogSessionType.FastStatic);
            }

            return sessionTypes;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public List<LogParameterType> listSupportedSurveyLogParameters(SurveyLogSessionType sessionType) {
        List<LogParameterType> parameterTypes = new ArrayList<>();
        parameterTypes.add(LogParameterType.LogAntennaHeight);
        if (sessionType == SurveyLogSessionType.StaticSingle) {
            parameterTypes.add(LogParameterType.LogDuration);
            parameterTypes.add(LogParameterType.LogPointName);
            parameterTypes.add(LogParameterType.LogPointCode);
        }

        if (sessionType == SurveyLogSessionType.FastStatic) {
            parameterTypes.add(LogParameterType.LogFastStaticTime);
        }

        return parameterTypes;
    }

    /**
     * Queries the sensor once outside the lock, then, holding stateLock, configures the sensor
     * through configureSurvey, gives the engine the name and configuration, sets the motion state
     * to FastStatic and makes one more engine call. The point code reaches only the sensor.
     */
    public void startFastStatic(String pointName, String pointCode, AntennaHeightConfiguration configuration) {
        try {
            try {
                ((Class<?>) ClassLookup.lookupClass(137, 60, '\u17eb')).getMethod("").invoke(this.sensor);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }

                throw error;
            }

            synchronized (this.stateLock) {
                // Height and measurement method come from the same configuration object. The
                // method code is narrowed to a byte exactly as in startSurvey.
                double antennaHeight = configuration.getAntennaHeight();
                byte measurementMethod = (byte) SsiAntennaBase.toMeasurementMethodCode(configuration.getMeasurementMethod());
                // configureSurvey throws if the sensor refuses, so in that case the engine and
                // motion state are left unchanged.
                this.configureSurvey(pointName, pointCode, antennaHeight, measurementMethod);

                try {
                    ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("", String.class).invoke(this.reflectedEngine, pointName);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw error;
                }

                try {
                    ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("", AntennaHeightConfiguration.class).invoke(this.reflectedEngine, configuration);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw error;
                }

                // Setting FastStatic is what lets sendLogInfo run its satellite-count timing,
                // provided the engine also reports the FastStatic survey type.
                this.motionState = SurveyMotionState.FastStatic;

                try {
                    ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw error;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Like startFastStatic, but configureSingleMode sends mode char '1' to the sensor, the engine
     * receives a fixed literal instead of pointName, and the motion state becomes Roving. The name
     * and code reach only the sensor check.
     */
    public void startRovingSurvey(String pointName, String pointCode, AntennaHeightConfiguration configuration) {
        try {
            try {
                ((Class<?>) ClassLookup.lookupClass(137, 60, '\u17eb')).getMethod("").invoke(this.sensor);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }

                throw error;
            }

            synchronized (this.stateLock) {
                // This runs inside the lock, so the sensor setup and the engine updates below form
                // one step as far as sendLogInfo is concerned.
                this.configureSingleMode(pointName, pointCode, configuration.getAntennaHeight(), (byte) SsiAntennaBase.toMeasurementMethodCode(configuration.getMeasurementMethod()));

                try {
                    ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("", String.class).invoke(this.reflectedEngine, "");
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw error;
                }

                try {
                    ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("", AntennaHeightConfiguration.class).invoke(this.reflectedEngine, configuration);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw error;
                }

                this.motionState = SurveyMotionState.Roving;

                try {
                    ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw error;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same steps as startRovingSurvey, but it uses configureFastStaticMode, which sends mode char
     * '2', and it does not take stateLock, so it can interleave with sendLogInfo.
     */
    public void startRovingWithConfig(String pointName, String pointCode, AntennaHeightConfiguration configuration) {
        try {
            try {
                ((Class<?>) ClassLookup.lookupClass(137, 60, '\u17eb')).getMethod("").invoke(this.sensor);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }

                throw error;
            }

            this.configureFastStaticMode(pointName, pointCode, configuration.getAntennaHeight(), (byte) SsiAntennaBase.toMeasurementMethodCode(configuration.getMeasurementMethod()));

            try {
                ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("", String.class).invoke(this.reflectedEngine, "");
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }

                throw error;
            }

            try {
                ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("", AntennaHeightConfiguration.class).invoke(this.reflectedEngine, configuration);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }

                throw error;
            }

            // The motion state is set to Roving even though the sensor was set up through the fast
            // static helper, so sendLogInfo's satellite-count branch does not run after this call.
            this.motionState = SurveyMotionState.Roving;

            try {
                ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }

                throw error;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Under stateLock, it does nothing without a running session. Otherwise it copies
     * loggingActive into the flag, builds a list of log info objects, and, when the engine reports
     * Static or FastStatic, passes it to the session in a LogInfoContainer. timeScale only scales
     * the duration entry; fileName is optional.
     */
    public void sendLogInfo(BlueBottleCallBack.ReceiverStatus status, boolean loggingActive, String fileName, long timeScale) {
        try {
            synchronized (this.stateLock) {
                if (this.runningSession == null) {
                    return;
                }

                // The flag follows the caller's value on every call, so a status report can switch
                // logging on or off while the session stays.
                this.setLoggingActive(loggingActive);
                ArrayList logInfos = new ArrayList();
                // The first entry always records the activity state. When logging is inactive, it
                // is the only entry the list will hold.
                LogActivityState activityState = this.isLoggingActive() ? LogActivityState.Active : LogActivityState.Inactive;

                try {
                    logInfos.add(((Class<?>) ReflectionClassResolver.resolveClass('\u8058', 51, 2205)).getDeclaredConstructor(LogActivityState.class).newInstance(activityState));
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw error;
                }

                if (this.isLoggingActive()) {
                    try {
                        // Logging is active in this branch, so the list now begins with two Active
                        // activity entries.
                        logInfos.add(((Class<?>) ReflectionClassResolver.resolveClass('\u8058', 51, 2205)).getDeclaredConstructor(LogActivityState.class).newInstance(LogActivityState.Active));
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw error;
                    }

                    double startTime;
                    try {
                        startTime = (Double) ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw error;
                    }

                    // A start time of exactly 0.0 means none has been recorded. The status week
                    // and seconds are turned into a time by a static (int, double) method,
                    // truncated to int, and stored in the engine, so later calls see a non-zero
                    // start.
                    if (startTime == 0.0) {
                        int week = status.getWeek();
                        double seconds = status.getSeconds();
                        int currentTime;
                        try {
                            currentTime = (int) ((Double) ((Class<?>) ClassLookup.lookupClass(1000, 69, '\0')).getMethod("", int.class, double.class).invoke(null, week, seconds)).doubleValue();
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }

                            throw error;
                        }

                        try {
                            ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("", int.class).invoke(this.reflectedEngine, currentTime);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }

                            throw error;
                        }
                    }

                    Object activeSurveyType;
                    try {
                        activeSurveyType = ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw error;
                    }

                    int elapsedTime;
                    int remainingTime;
                    // Static surveys measure elapsed time against the stored start. Example:
                    // current 1000.7 and start 940.2 give 60.5, truncated to 60. With a duration
                    // of 300 the remaining time is 300 - 60 = 240; once elapsed reaches the
                    // duration, the engine is passed true and the remaining time is 0.
                    if (activeSurveyType == SurveyType.Static) {
                        int week = status.getWeek();
                        double seconds = status.getSeconds();
                        double currentTime;
                        try {
                            currentTime = (Double) ((Class<?>) ClassLookup.lookupClass(1000, 69, '\0')).getMethod("", int.class, double.class).invoke(null, week, seconds);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }

                            throw error;
                        }

                        double surveyStartTime;
                        try {
                            surveyStartTime = (Double) ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }

                            throw error;
                        }

                        elapsedTime = (int) (currentTime - surveyStartTime);

                        // The Long result is unboxed and thrown away. Only the call and any
                        // exception it throws matter.
                        try {
                            ((Long) ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine)).longValue();
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }

                            throw error;
                        }

                        long surveyDuration;
                        try {
                            surveyDuration = (Long) ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }

                            throw error;
                        }

                        // A duration of 0 or less, as when the LogDuration parameter was missing,
                        // never counts down: the remaining time is 0 and the engine is not passed
                        // true.
                        if (surveyDuration > 0L) {
                            long elapsed = elapsedTime;
                            long requiredDuration;
                            try {
                                requiredDuration = (Long) ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine);
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }

                                throw error;
                            }

                            if (elapsed < requiredDuration) {
                                try {
                                    remainingTime = (int) ((Long) ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine) - elapsed);
                                } catch (Throwable error) {
                                    Throwable cause = error.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }

                                    throw error;
                                }
                            } else {
                                try {
                                    ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("", boolean.class).invoke(this.reflectedEngine, true);
                                } catch (Throwable error) {
                                    Throwable cause = error.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }

                                    throw error;
                                }

                                remainingTime = 0;
                            }
                        } else {
                            remainingTime = 0;
                        }
                    } else {
                        Object currentSurveyType;
                        try {
                            currentSurveyType = ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }

                            throw error;
                        }

                        // The satellite-count timing needs both the engine type FastStatic and the
                        // motion state FastStatic. Any other combination, including fast static
                        // started by startSurvey, which sets Roving, gives elapsed and remaining
                        // times of 0.
                        if (currentSurveyType == SurveyType.FastStatic && this.motionState == SurveyMotionState.FastStatic) {
                            double fastStaticStartTime;
                            try {
                                fastStaticStartTime = (Double) ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine);
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }

                                throw error;
                            }

                            // As in the outer check, a start time of 0.0 is replaced with the time
                            // from the current status before the elapsed time is computed.
                            if (fastStaticStartTime == 0.0) {
                                int week = status.getWeek();
                                double seconds = status.getSeconds();
                                int currentTime;
                                try {
                                    currentTime = (int) ((Double) ((Class<?>) ClassLookup.lookupClass(1000, 69, '\0')).getMethod("", int.class, double.class).invoke(null, week, seconds)).doubleValue();
                                } catch (Throwable error) {
                                    Throwable cause = error.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }

                                    throw error;
                                }

                                try {
                                    ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("", int.class).invoke(this.reflectedEngine, currentTime);
                                } catch (Throwable error) {
                                    Throwable cause = error.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }

                                    throw error;
                                }
                            }

                            int week = status.getWeek();
                            double seconds = status.getSeconds();
                            double currentTime;
                            try {
                                currentTime = (Double) ((Class<?>) ClassLookup.lookupClass(1000, 69, '\0')).getMethod("", int.class, double.class).invoke(null, week, seconds);
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }

                                throw error;
                            }

                            double surveyStartTime;
                            try {
                                surveyStartTime = (Double) ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine);
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }

                                throw error;
                            }

                            elapsedTime = (int) (currentTime - surveyStartTime);

                            try {
                                ((Long) ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine)).longValue();
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }

                                throw error;
                            }

                            int timeOffset;
                            try {
                                timeOffset = (Integer) ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine);
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }

                                throw error;
                            }

                            // The occupation time is the elapsed time minus an offset read from
                            // the engine, clamped at 0. Elapsed 200 with offset 50 gives 150;
                            // elapsed 120 with offset 150 gives -30, which becomes 0.
                            int occupationTime = elapsedTime - timeOffset;
                            if (occupationTime < 0) {
                                occupationTime = 0;
                            }

                            // 999999 stands for a satellite count that is not reached
                            int remainingWith6SV;
                            int remainingWith5SV;
                            int remainingWith4SV;
                            // The more satellites in view, the more engine-side objects receive
                            // the occupation time. More than 5 feeds three and reads the remaining
                            // time from a fourth, more than 4 feeds two and reads a third, and
                            // more than 3 feeds one and reads a second. Fewer leaves all three at
                            // 999999.
                            if (status.getSatelliteCount() > 5) {
                                Object firstTimer;
                                try {
                                    firstTimer = ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine);
                                } catch (Throwable error) {
                                    Throwable cause = error.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }

                                    throw error;
                                }

                                try {
                                    ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 181)).getMethod("", int.class).invoke(firstTimer, occupationTime);
                                } catch (Throwable error) {
                                    Throwable cause = error.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }

                                    throw error;
                                }

                                Object secondTimer;
                                try {
                                    secondTimer = ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine);
                                } catch (Throwable error) {
                                    Throwable cause = error.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }

                                    throw error;
                                }

                                try {
                                    ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 181)).getMethod("", int.class).invoke(secondTimer, occupationTime);
                                } catch (Throwable error) {
                                    Throwable cause = error.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }

                                    throw error;
                                }

                                Object thirdTimer;
                                try {
                                    thirdTimer = ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine);
                                } catch (Throwable error) {
                                    Throwable cause = error.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }

                                    throw error;
                                }

                                try {
                                    ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 181)).getMethod("", int.class).invoke(thirdTimer, occupationTime);
                                } catch (Throwable error) {
                                    Throwable cause = error.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }

                                    throw error;
                                }

                                Object fourthTimer;
                                try {
                                    fourthTimer = ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine);
                                } catch (Throwable error) {
                                    Throwable cause = error.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }

                                    throw error;
                                }

                                try {
                                    remainingWith6SV = (Integer) ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 181)).getMethod("").invoke(fourthTimer);
                                } catch (Throwable error) {
                                    Throwable cause = error.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }

                                    throw error;
                                }

                                // Only the count that applies gets a real value; the other two
                                // hold 999999 so they never win the minimum below.
                                remainingWith5SV = 999999;
                                remainingWith4SV = 999999;
                            } else if (status.getSatelliteCount() > 4) {
                                Object firstTimer;
                                try {
                                    firstTimer = ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine);
                                } catch (Throwable error) {
                                    Throwable cause = error.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }

                                    throw error;
                                }

                                try {
                                    ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 181)).getMethod("", int.class).invoke(firstTimer, occupationTime);
                                } catch (Throwable error) {
                                    Throwable cause = error.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }

                                    throw error;
                                }

                                Object secondTimer;
                                try {
                                    secondTimer = ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine);
                                } catch (Throwable error) {
                                    Throwable cause = error.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }

                                    throw error;
                                }

                                try {
                                    ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 181)).getMethod("", int.class).invoke(secondTimer, occupationTime);
                                } catch (Throwable error) {
                                    Throwable cause = error.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }

                                    throw error;
                                }

                                Object thirdTimer;
                                try {
                                    thirdTimer = ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine);
                                } catch (Throwable error) {
                                    Throwable cause = error.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }

                                    throw error;
                                }

                                try {
                                    remainingWith5SV = (Integer) ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 181)).getMethod("").invoke(thirdTimer);
                                } catch (Throwable error) {
                                    Throwable cause = error.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }

                                    throw error;
                                }

                                remainingWith6SV = 999999;
                                remainingWith4SV = 999999;
                            } else if (status.getSatelliteCount() > 3) {
                                Object firstTimer;
                                try {
                                    firstTimer = ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine);
                                } catch (Throwable error) {
                                    Throwable cause = error.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }

                                    throw error;
                                }

                                try {
                                    ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 181)).getMethod("", int.class).invoke(firstTimer, occupationTime);
                                } catch (Throwable error) {
                                    Throwable cause = error.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }

                                    throw error;
                                }

                                Object secondTimer;
                                try {
                                    secondTimer = ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine);
                                } catch (Throwable error) {
                                    Throwable cause = error.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }

                                    throw error;
                                }

                                try {
                                    remainingWith4SV = (Integer) ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 181)).getMethod("").invoke(secondTimer);
                                } catch (Throwable error) {
                                    Throwable cause = error.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }

                                    throw error;
                                }

                                remainingWith5SV = 999999;
                                remainingWith6SV = 999999;
                            } else {
                                remainingWith5SV = 999999;
                                remainingWith6SV = 999999;
                                remainingWith4SV = 999999;
                            }

                            // The smallest of the three is reported. Example: with 5 satellites,
                            // the value read into remainingWith5SV, say 420, beats 999999 twice
                            // and becomes the remaining time. With 3 or fewer satellites, the
                            // remaining time is 999999.
                            remainingTime = Math.min(remainingWith6SV, Math.min(remainingWith4SV, remainingWith5SV));
                        } else {
                            // Outside the fast static timing, elapsed 0 is still sent to the
                            // engine below, and a remaining time of 0 leaves out the
                            // remaining-time entry.
                            elapsedTime = 0;
                            remainingTime = 0;
                        }
                    }

                    // The engine is given the elapsed time on every active report, whichever
                    // branch computed it.
                    try {
                        ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("", int.class).invoke(this.reflectedEngine, elapsedTime);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw error;
                    }

                    try {
                        // The survey mode entry is always Manual.
                        logInfos.add(((Class<?>) ReflectionClassResolver.resolveClass('\0', 51, 2307)).getDeclaredConstructor(SurveyMode.class).newInstance(SurveyMode.Manual));
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw error;
                    }

                    Object surveyType;
                    try {
                        surveyType = ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw error;
                    }

                    try {
                        // The survey type, motion state, point name and height configuration
                        // entries reflect what the engine and this object hold at this moment, so
                        // they follow the latest start call.
                        logInfos.add(((Class<?>) ReflectionClassResolver.resolveClass('\0', 52, 2410)).getDeclaredConstructor(SurveyType.class).newInstance(surveyType));
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw error;
                    }

                    try {
                        logInfos.add(((Class<?>) ReflectionClassResolver.resolveClass('\u16d9', 52, 2358)).getDeclaredConstructor(SurveyMotionState.class).newInstance(this.motionState));
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw error;
                    }

                    Object pointName;
                    try {
                        pointName = ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw error;
                    }

                    try {
                        logInfos.add(((Class<?>) ReflectionClassResolver.resolveClass('\0', 51, 1950)).getDeclaredConstructor(String.class).newInstance(pointName));
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw error;
                    }

                    Object heightConfiguration;
                    try {
                        heightConfiguration = ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw error;
                    }

                    try {
                        logInfos.add(((Class<?>) ReflectionClassResolver.resolveClass('\0', 51, 1746)).getDeclaredConstructor(AntennaHeightConfiguration.class).newInstance(heightConfiguration));
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw error;
                    }

                    try {
                        // The session state entry is always Active while logging is active.
                        logInfos.add(((Class<?>) ReflectionClassResolver.resolveClass('\0', 51, 2103)).getDeclaredConstructor(SessionState.class).newInstance(SessionState.Active));
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw error;
                    }

                    // File information is added only for a non-null name of at least one char. A
                    // null or zero-length fileName skips the calendar and session update entirely.
                    if (fileName != null && fileName.length() > 0) {
                        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone(decodeString("").intern()));
                        // The calendar is set to a fixed reference instant at midnight in the
                        // decoded time zone. Calendar.set leaves the milliseconds field as it was,
                        // and getTimeInMillis below picks up that value.
                        calendar.set(1980, Calendar.JANUARY, 6, 0, 0, 0);
                        long referenceMillis = calendar.getTimeInMillis();
                        double fileStartTime;
                        try {
                            fileStartTime = (Double) ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }

                            throw error;
                        }

                        // The file time is the reference plus the engine's start time in seconds,
                        // converted to milliseconds and truncated. Example: 12.5 seconds adds
                        // 12500 ms and 0.0009 seconds adds 0 ms.
                        calendar.setTimeInMillis(referenceMillis + (long) (fileStartTime * 1000.0));
                        Date fileTime = calendar.getTime();

                        Object fileInfo;
                        try {
                            fileInfo = ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 249)).getDeclaredConstructor(String.class, Date.class).newInstance(fileName, fileTime);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }

                            throw error;
                        }

                        try {
                            // The file entry goes into the list on every report that carries a
                            // file name, whether or not the session's file changes below.
                            logInfos.add(((Class<?>) ReflectionClassResolver.resolveClass('\0', 51, 1848)).getDeclaredConstructor(IReceiverFileInfo.class).newInstance(fileInfo));
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }

                            throw error;
                        }

                        boolean sameFile = false;

                        Object currentFileInfo;
                        try {
                            currentFileInfo = ((Class<?>) ReflectionClassResolver.resolveClass('\0', 52, 2721)).getMethod("").invoke(this.runningSession);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }

                            throw error;
                        }

                        // A session with no file yet counts as a different file, so it always
                        // receives the new file information.
                        if (currentFileInfo != null) {
                            IReceiverFileInfo sessionFileInfo;
                            try {
                                sessionFileInfo = (IReceiverFileInfo) ((Class<?>) ReflectionClassResolver.resolveClass('\0', 52, 2721)).getMethod("").invoke(this.runningSession);
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }

                                throw error;
                            }

                            String currentFileName = sessionFileInfo.getFileName();
                            Object newFileName;
                            try {
                                newFileName = ((Class<?>) ReflectionClassResolver.resolveClass('\u7afe', 49, 2773)).getMethod("").invoke(fileInfo);
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }

                                throw error;
                            }

                            // Objects.equals treats two null names as equal and a null and a
                            // non-null name as different, so a session whose file name is null is
                            // updated only when the new name differs.
                            if (Objects.equals(currentFileName, newFileName)) {
                                sameFile = true;
                            }
                        }

                        // The session's file information is replaced only when the name changes,
                        // so repeated reports for the same file do not reassign it.
                        if (!sameFile) {
                            try {
                                ((Class<?>) ReflectionClassResolver.resolveClass('\0', 52, 2721)).getMethod("", IReceiverFileInfo.class).invoke(this.runningSession, fileInfo);
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }

                                throw error;
                            }
                        }
                    }

                    long surveyDuration;
                    try {
                        surveyDuration = (Long) ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw error;
                    }

                    if (surveyDuration > 0L) {
                        long scaledDuration;
                        try {
                            // The unboxed duration is multiplied by timeScale in long arithmetic.
                            // Example: 300 × 1000 gives 300000. A product beyond the long range
                            // wraps around without any error.
                            scaledDuration = (Long) ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine) * timeScale;
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }

                            throw error;
                        }

                        try {
                            logInfos.add(((Class<?>) ReflectionClassResolver.resolveClass('\0', 51, 2256)).getDeclaredConstructor(long.class).newInstance(scaledDuration));
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }

                            throw error;
                        }
                    }

                    int loggedCount;
                    try {
                        loggedCount = (Integer) ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw error;
                    }

                    // A logged count of 0 or less adds no entry. A positive count is widened from
                    // int to long before it is passed on.
                    if (loggedCount > 0) {
                        long loggedValue;
                        try {
                            loggedValue = ((Integer) ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine)).intValue();
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }

                            throw error;
                        }

                        try {
                            logInfos.add(((Class<?>) ReflectionClassResolver.resolveClass('\0', 51, 2462)).getDeclaredConstructor(long.class).newInstance(loggedValue));
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }

                            throw error;
                        }
                    }

                    // A remaining time of 0 adds no entry, so finished static surveys and surveys
                    // without a duration report no remaining time, while 999999 from the fast
                    // static branch is still reported.
                    if (remainingTime > 0) {
                        try {
                            logInfos.add(((Class<?>) ReflectionClassResolver.resolveClass('\0', 52, 2565)).getDeclaredConstructor(int.class).newInstance(remainingTime));
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }

                            throw error;
                        }
                    }

                    // This block runs only while the motion state is FastStatic and a positive
                    // value is read from the engine. It then reads one int from each of three
                    // engine-side objects and adds them, widened to long, as a single entry in the
                    // order first, second, third.
                    if (this.motionState == SurveyMotionState.FastStatic) {
                        int fastStaticValue;
                        try {
                            fastStaticValue = (Integer) ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine);
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }

                            throw error;
                        }

                        if (fastStaticValue > 0) {
                            Object firstTimer;
                            try {
                                firstTimer = ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine);
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }

                                throw error;
                            }

                            int firstValue;
                            try {
                                firstValue = (Integer) ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 181)).getMethod("").invoke(firstTimer);
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }

                                throw error;
                            }

                            long firstTime = firstValue;

                            Object secondTimer;
                            try {
                                secondTimer = ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine);
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }

                                throw error;
                            }

                            int secondValue;
                            try {
                                secondValue = (Integer) ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 181)).getMethod("").invoke(secondTimer);
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }

                                throw error;
                            }

                            long secondTime = secondValue;

                            Object thirdTimer;
                            try {
                                thirdTimer = ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine);
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }

                                throw error;
                            }

                            long thirdTime;
                            try {
                                thirdTime = ((Integer) ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 181)).getMethod("").invoke(thirdTimer)).intValue();
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }

                                throw error;
                            }

                            try {
                                logInfos.add(((Class<?>) ReflectionClassResolver.resolveClass('\0', 52, 2513)).getDeclaredConstructor(long.class, long.class, long.class).newInstance(firstTime, secondTime, thirdTime));
                            } catch (Throwable error) {
                                Throwable cause = error.getCause();
                                if (cause != null) {
                                    throw cause;
                                }

                                throw error;
                            }
                        }
                    }
                }

                Object reportedSurveyType;
                try {
                    reportedSurveyType = ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }

                    throw error;
                }

                // The container goes to the session only when the engine reports Static or
                // FastStatic. For any other type the list is built and then dropped, and when
                // logging is inactive nothing is delivered, because the type may still match.
                if (reportedSurveyType == SurveyType.Static) {
                    try {
                        ((Class<?>) ReflectionClassResolver.resolveClass('\0', 52, 2721)).getMethod("", LogInfoContainer.class).invoke(this.runningSession, new LogInfoContainer(logInfos));
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw error;
                    }
                } else {
                    Object otherSurveyType;
                    try {
                        otherSurveyType = ((Class<?>) ReflectionClassResolver.resolveClass('\0', 68, 113)).getMethod("").invoke(this.reflectedEngine);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw error;
                    }

                    if (otherSurveyType == SurveyType.FastStatic) {
                        try {
                            ((Class<?>) ReflectionClassResolver.resolveClass('\0', 52, 2721)).getMethod("", LogInfoContainer.class).invoke(this.runningSession, new LogInfoContainer(logInfos));
                        } catch (Throwable error) {
                            Throwable cause = error.getCause();
                            if (cause != null) {
                                throw cause;
                            }

                            throw error;
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Clears the session, the settings and the flag, but only while logging is active. It does not
     * cancel surveyTimer, so a scheduled task keeps running until cancelSurveyTimer or endSurvey
     * stops it.
     */
    public void resetSurveyState() {
        if (this.isLoggingActive()) {
            this.runningSession = null;
            this.setCurrentLogSettings((LogSettings) null);
            this.setLoggingActive(false);
        }
    }

    /**
     * Sends the four values to the sensor in the order height, method char, name, code, which
     * differs from this method's parameter order. It throws UnsupportedOperationException when the
     * sensor answers false.
     */
    private void checkSensorConfig(String pointName, String pointCode, double antennaHeight, byte measurementMethod) {
        try {
            char methodCode = (char) measurementMethod;
            boolean accepted;

            try {
                accepted = (Boolean) ((Class<?>) ClassLookup.lookupClass(137, 60, '\u17eb')).getMethod("", double.class, char.class, String.class, String.class).invoke(this.sensor, antennaHeight, methodCode, pointName, pointCode);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }

                throw error;
            }

            if (!accepted) {
                throw new UnsupportedOperationException(decodeString("").intern());
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Checks the configuration first and the sensor's readiness for the mode second, then asks the
     * sensor one more yes/no question. Any false answer throws, so callers such as startFastStatic
     * stop before touching the engine.
     */
    public void configureSurvey(String pointName, String pointCode, double antennaHeight, byte measurementMethod) {
        try {
            this.checkSensorConfig(pointName, pointCode, antennaHeight, measurementMethod);
            Enum sensorMode = (Enum) ((Class<?>) ReflectionClassResolver.resolveClass('\0', 85, 487)).getField("").get(null);
            this.ensureSensorReady(sensorMode);

            boolean accepted;
            try {
                accepted = (Boolean) ((Class<?>) ClassLookup.lookupClass(137, 60, '\u17eb')).getMethod("").invoke(this.sensor);
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }

                throw error;
            }

            if (!accepted) {
                throw new UnsupportedOperationException(decodeString("").intern());
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Checks the configuration, sends mode char '1' to the sensor, then checks readiness. Unlike
     * configureSurvey, the mode is sent before the readiness check, and a refusal of the mode
     * throws before readiness is tested.
     */
    public void configureSingleMode(String pointName, String pointCode, double antennaHeight, byte measurementMethod) {
        try {
            this.checkSensorConfig(pointName, pointCode, antennaHeight, measurementMethod);

            boolean accepted;
            try {
                accepted = (Boolean) ((Class<?>) ClassLookup.lookupClass(137, 60, '\u17eb')).getMethod("", char.class).invoke(this.sensor, '1');
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }

                throw error;
            }

            if (!accepted) {
                throw new UnsupportedOperationException(decodeString("").intern());
            }

            Enum sensorMode = (Enum) ((Class<?>) ReflectionClassResolver.resolveClass('\0', 85, 487)).getField("").get(null);
            this.ensureSensorReady(sensorMode);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same order as configureSingleMode but with mode char '2'. startRovingWithConfig relies on it
     * throwing before the engine is updated.
     */
    public void configureFastStaticMode(String pointName, String pointCode, double antennaHeight, byte measurementMethod) {
        try {
            this.checkSensorConfig(pointName, pointCode, antennaHeight, measurementMethod);

            boolean accepted;
            try {
                accepted = (Boolean) ((Class<?>) ClassLookup.lookupClass(137, 60, '\u17eb')).getMethod("", char.class).invoke(this.sensor, '2');
            } catch (Throwable error) {
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }

                throw error;
            }

            if (!accepted) {
                throw new UnsupportedOperationException(decodeString("").intern());
            }

            Enum sensorMode = (Enum) ((Class<?>) ReflectionClassResolver.resolveClass('\0', 85, 487)).getField("").get(null);
            this.ensureSensorReady(sensorMode);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Throws UnsupportedOperationException unless the sensor reports ready for the given mode. The
     * lookup table must have an entry for every ordinal of the mode's enum, or the index throws
     * before the switch.
     */
    private void ensureSensorReady(Enum sensorMode) {
        try {
            boolean ready = false;
            // maps the mode's ordinal to the case handled below
            int modeCase = ((int[]) ((Class<?>) ReflectionClassResolver.resolveClass('\0', 85, 402)).getDeclaredField("").get(null))[sensorMode.ordinal()];
            // Cases 1 to 3 each ask the sensor one yes/no question. Any other mapped value skips
            // the switch, leaves ready false and so throws below.
            switch (modeCase) {
                case 1:
                    try {
                        ready = (Boolean) ((Class<?>) ClassLookup.lookupClass(137, 60, '\u17eb')).getMethod("").invoke(this.sensor);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw error;
                    }
                    break;
                case 2:
                    try {
                        ready = (Boolean) ((Class<?>) ClassLookup.lookupClass(137, 60, '\u17eb')).getMethod("").invoke(this.sensor);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw error;
                    }
                    break;
                case 3:
                    try {
                        ready = (Boolean) ((Class<?>) ClassLookup.lookupClass(137, 60, '\u17eb')).getMethod("").invoke(this.sensor);
                    } catch (Throwable error) {
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throw cause;
                        }

                        throw error;
                    }
            }

            if (!ready) {
                throw new UnsupportedOperationException(decodeString("").intern());
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Turns the input into text two chars at a time through the pair scrambler. The input must
     * have an even length, because each step reads the char after the current index.
     */
    private static String decodeString(String encoded) {
        char[] input = encoded.toCharArray();
        char[] output = new char[input.length];
        char[] pair = new char[2];
        int index = 0;
        while (index < input.length) {
            pair[0] = input[index];
            pair[1] = input[index + 1];
            // The scrambler works on the pair array in place. Its results are copied into the
            // output at the same two positions, so output has exactly as many chars as input.
            CharPairScrambler.scramble(pair, decodeKeyC, decodeKeyB, decodeKeyA, decodeKeyD);
            output[index] = pair[0];
            output[index + 1] = pair[1];
            index += 2;
        }

        // the first decoded char holds the length of the text
        char length = output[0];
        // The text takes length chars starting at index 1. The length char must not exceed
        // output.length - 1, or the String constructor throws an index exception.
        return new String(output, 1, length);
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so a checked throwable passes the
        // compiler unwrapped. The RuntimeException return type lets callers write throw
        // sneakyThrow(...), so the compiler sees the path end there.
        throw (T) thrown;
    }
}
