/*
 * Adapts a native calibration backend, reached through proxy objects, to the ISsiCalibration
 * interface. Public methods turn the caller's CalibrationType into its proxy value through
 * calibrationTypeMap, query the inherited backend, and turn returned container proxies into
 * ICalibrationContainer objects. toCalibrationContainer first converts every step with
 * toCalibrationStep, then picks a container class by the proxy's type and builds it reflectively
 * from the step list plus a type-specific proxy view. The three mapping tables are filled once by
 * the static initializer, which must finish before any method can run. The static counters
 * stateSlot and stateIndex are rewritten on most calls and shared by all instances without
 * synchronization, but no returned value is computed from them.
 */
package welvavex.jssi.driver.proxydriver.interfaces.calibration;

import java.util.ArrayList;
import java.util.List;

import welvavex.jssi.driver.proxydriver.interfaces.ClassResolver;
import welvavex.jssi.driver.proxydriver.interfaces.SsiInterfaceBase;
import welvavex.jssi.driver.proxydriver.wrapped.AutomaticActionProxy;
import welvavex.jssi.driver.proxydriver.wrapped.CalibrationContainerVector;
import welvavex.jssi.driver.proxydriver.wrapped.CalibrationResultTypeProxy;
import welvavex.jssi.driver.proxydriver.wrapped.CalibrationStepTypeProxy;
import welvavex.jssi.driver.proxydriver.wrapped.CalibrationTypeProxy;
import welvavex.jssi.driver.proxydriver.wrapped.ICalibrationContainerProxy;
import welvavex.jssi.driver.proxydriver.wrapped.ICalibrationResultProxy;
import welvavex.jssi.driver.proxydriver.wrapped.ICalibrationResultVector;
import welvavex.jssi.driver.proxydriver.wrapped.ICalibrationStepProxy;
import welvavex.jssi.driver.proxydriver.wrapped.ICalibrationStepVector;
import welvavex.jssi.driver.proxydriver.wrapped.IMagnetometerAlignmentProxy;
import welvavex.jssi.driver.proxydriver.wrapped.IMagnetometerCalibrationProxy;
import welvavex.jssi.driver.proxydriver.wrapped.ISsiCalibrationProxy;
import welvavex.jssi.driver.proxydriver.wrapped.ITiltCalibrationProxy;
import welvavex.jssi.driver.proxydriver.wrapped.ManualActionProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.IAutolockAutomaticCalibrationProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.IAutolockCalibrationProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ICalibrationResultCollimationErrorProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ITiltCompensatorCalibrationProxy;
import welvavex.jssi.interfaces.ISensor;
import welvavex.jssi.interfaces.InvalidParameterException;
import welvavex.jssi.interfaces.MappingTable;
import welvavex.jssi.interfaces.calibration.AutomaticAction;
import welvavex.jssi.interfaces.calibration.CalibrationType;
import welvavex.jssi.interfaces.calibration.ICalibrationContainer;
import welvavex.jssi.interfaces.calibration.ICalibrationStep;
import welvavex.jssi.interfaces.calibration.ISsiCalibration;
import welvavex.jssi.interfaces.calibration.ManualAction;

public class SsiCalibration extends SsiInterfaceBase<ISsiCalibrationProxy>
        implements ISsiCalibration {
    /**
     * Holds the key that decodeText mixes into every character; it is zero until initXorKey runs,
     * which the static initializer does first.
     */
    private static long xorKey;
    // state counters that select between equivalent code paths
    private static int stateSlot;
    /**
     * Both counters stay in 0..127 because each assignment takes a non-negative sum modulo 128;
     * stateIndex starts at 1 and stateSlot at 0 before the static initializer runs.
     */
    private static int stateIndex = 1;
    /**
     * Converts in both directions between the public CalibrationType and its proxy: mapKeyToValue
     * goes public to proxy for backend calls, mapValueToKey goes proxy to public for results.
     */
    protected static final MappingTable<CalibrationType, CalibrationTypeProxy> calibrationTypeMap;
    /**
     * Used only in toCalibrationStep, through mapValueToKey, to turn an automatic step's proxy
     * action into the public AutomaticAction.
     */
    protected static final MappingTable<AutomaticAction, AutomaticActionProxy> automaticActionMap;
    /**
     * Used only in toCalibrationStep, through mapValueToKey, to turn a manual step's proxy action
     * into the public ManualAction.
     */
    protected static final MappingTable<ManualAction, ManualActionProxy> manualActionMap;

    /**
     * The sensor is only passed on to SsiInterfaceBase; this class keeps no per-instance state of
     * its own.
     */
    public SsiCalibration(final ISensor sensor) {
        super(sensor);
    }

    @Override
    public CalibrationType getActiveCalibrationType() {
        // With stateIndex still at its initial 1, stateSlot becomes 36 here and 50 after the
        // lookup; neither value reaches the returned type.
        int next = stateIndex + 35;
        stateSlot = next % 128;
        // The backend reports the active type as a proxy value, so it is mapped back to the public
        // enum before returning.
        CalibrationType type = calibrationTypeMap.mapValueToKey(backend.getActiveCalibrationType());
        int after = stateIndex + 49;
        stateSlot = after % 128;
        return type;
    }

    @Override
    public boolean hasCalibration(final CalibrationType calibrationType) {
        // Both branches issue the same backend call on the mapped type, so the answer depends only
        // on calibrationType. Example: right after class initialization stateSlot is 54, so next
        // is 173, which is odd and selects the else branch, and stateIndex becomes 45.
        int next = stateSlot + 119;
        stateIndex = next % 128;
        boolean hasCalibration;
        if (next % 2 == 0) {
            hasCalibration = backend.hasCalibration(calibrationTypeMap.mapKeyToValue(calibrationType));
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable ex) {
                throw ex;
            }
        } else {
            hasCalibration = backend.hasCalibration(calibrationTypeMap.mapKeyToValue(calibrationType));
        }
        // Overwrites the value set before the branch: with stateSlot 54 this gives 71.
        int after = stateSlot + 17;
        stateIndex = after % 128;
        return hasCalibration;
    }

    @Override
    public List<ICalibrationContainer> listSupportedCalibrations() {
        // Always returns a new list; an empty supported vector gives an empty list.
        final List<ICalibrationContainer> calibrations = new ArrayList<ICalibrationContainer>();
        CalibrationContainerVector supported = backend.listSupportedCalibrations();
        int index = 0;
        while (index < supported.size()) {
            int next = stateSlot + 33;
            stateIndex = next % 128;
            if (next % 2 == 0) {
                ICalibrationContainerProxy containerProxy = supported.get(index);
                // The listed proxy is used only for its type; the full container is fetched again
                // from the backend by that type, so each element carries the steps and
                // type-specific data that getCalibration would give.
                calibrations.add(toCalibrationContainer(backend.getCalibration(containerProxy.getType())));
                index += 101;
            } else {
                ICalibrationContainerProxy containerProxy = supported.get(index);
                calibrations.add(toCalibrationContainer(backend.getCalibration(containerProxy.getType())));
                // Advancing by one here walks the supported vector in order.
                index++;
            }
            int after = stateSlot + 93;
            stateIndex = after % 128;
        }
        return calibrations;
    }

    @Override
    public ICalibrationContainer getCalibration(final CalibrationType calibrationType) {
        // Both branches build the same container from the backend's answer for the mapped type;
        // the parity of next only chooses which branch runs.
        int next = stateIndex + 67;
        stateSlot = next % 128;
        ICalibrationContainer container;
        if (next % 2 != 0) {
            container = toCalibrationContainer(
                    backend.getCalibration(calibrationTypeMap.mapKeyToValue(calibrationType)));
            try {
                ((SsiCalibration) null).superHashCode();
            } catch (Throwable ex) {
                throw ex;
            }
        } else {
            container = toCalibrationContainer(
                    backend.getCalibration(calibrationTypeMap.mapKeyToValue(calibrationType)));
        }
        return container;
    }

    /**
     * Builds the steps before looking at the type so every container class receives the full,
     * ordered step list. Types are compared by reference against the proxy constants, and the
     * match order decides which container class is created; a type not covered ends in
     * InvalidParameterException.
     */
    private static ICalibrationContainer toCalibrationContainer(
            final ICalibrationContainerProxy calibrationCotainerProxy) {
        try {
            final CalibrationTypeProxy type = calibrationCotainerProxy.getType();
            final ICalibrationStepVector calibrationStepV = calibrationCotainerProxy.getSteps();
            final List<ICalibrationStep> calibrationSteps = new ArrayList<ICalibrationStep>();
            // Steps keep the backend's order; an empty step vector gives an empty list, which is
            // still passed to the container constructor.
            for (int i = 0; i < calibrationStepV.size(); i++) {
                int next = stateIndex + 63;
                stateSlot = next % 128;
                calibrationSteps.add(toCalibrationStep(calibrationStepV.get(i)));
            }
            if (CalibrationTypeProxy.CT_CompensatorCalibration == type) {
                // The proxy is viewed as a tilt compensator calibration and passed on together
                // with the steps.
                ITiltCompensatorCalibrationProxy tiltCompensatorCalibration = ITiltCompensatorCalibrationProxy
                        .getTiltCompensatorCalibration(calibrationCotainerProxy);
                try {
                    Object[] args = new Object[2];
                    args[1] = tiltCompensatorCalibration;
                    // args is filled in reverse but still matches the constructor's parameter
                    // order: the step list first, the proxy view second.
                    args[0] = calibrationSteps;
                    // The resolved class must declare a constructor taking a List and an
                    // ITiltCompensatorCalibrationProxy; getDeclaredConstructor fails if that
                    // signature is absent.
                    return (ICalibrationContainer) ((Class) CalibrationClassResolver.resolve('\0', 24, 1197))
                            .getDeclaredConstructor(List.class, ITiltCompensatorCalibrationProxy.class)
                            .newInstance(args);
                } catch (Throwable ex) {
                    // newInstance wraps any exception from the constructor in
                    // InvocationTargetException, so its cause is rethrown so callers see the
                    // constructor's own exception; errors raised by the reflection itself have no
                    // cause and are rethrown as they are.
                    Throwable cause = ex.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw ex;
                }
            }
            if (CalibrationTypeProxy.CT_AutolockCalibration == type) {
                // Same pattern as the tilt compensator branch, but with an autolock view of the
                // container proxy and a constructor taking that view.
                IAutolockCalibrationProxy autolockCalibration = IAutolockCalibrationProxy
                        .getAutolockCalibration(calibrationCotainerProxy);
                ICalibrationContainer container;
                try {
                    Object[] args = new Object[2];
                    args[1] = autolockCalibration;
                    args[0] = calibrationSteps;
                    container = (ICalibrationContainer) ((Class) CalibrationClassResolver.resolve('\ud610', 24, 1173))
                            .getDeclaredConstructor(List.class, IAutolockCalibrationProxy.class)
                            .newInstance(args);
                } catch (Throwable ex) {
                    Throwable cause = ex.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw ex;
                }
                int next = stateIndex + 47;
                stateSlot = next % 128;
                if (next % 2 != 0) {
                    try {
                        int length = ((Object[]) null).length;
                        return container;
                    } catch (Throwable ex) {
                        throw ex;
                    }
                }
                return container;
            }
            if (CalibrationTypeProxy.CT_AutolockAutomaticCalibration == type) {
                // Same pattern again for the automatic autolock calibration, with its own proxy
                // view and constructor signature.
                IAutolockAutomaticCalibrationProxy autolockAutomaticCalibration = IAutolockAutomaticCalibrationProxy
                        .getAutolockAutomaticCalibration(calibrationCotainerProxy);
                try {
                    Object[] args = new Object[2];
                    args[1] = autolockAutomaticCalibration;
                    args[0] = calibrationSteps;
                    return (ICalibrationContainer) ((Class) CalibrationClassResolver.resolve('\0', 23, 1150))
                            .getDeclaredConstructor(List.class, IAutolockAutomaticCalibrationProxy.class)
                            .newInstance(args);
                } catch (Throwable ex) {
                    Throwable cause = ex.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw ex;
                }
            }
            // This type is rejected outright with InvalidParameterException and code -1 instead of
            // being wrapped; the message comes from decodeText.
            if (CalibrationTypeProxy.CT_GreenHighPowerLaserCalibration == type) {
                throw new InvalidParameterException(
                        decodeText("").intern(), -1);
            }
            if (CalibrationTypeProxy.CT_TiltSensorCalibration == type) {
                // The tilt sensor branch builds its container the same way, taking an
                // ITiltCalibrationProxy view as the second constructor argument.
                ITiltCalibrationProxy tiltCalibration = ITiltCalibrationProxy
                        .getTiltCalibration(calibrationCotainerProxy);
                ICalibrationContainer container;
                try {
                    Object[] args = new Object[2];
                    args[1] = tiltCalibration;
                    args[0] = calibrationSteps;
                    container = (ICalibrationContainer) ((Class) CalibrationClassResolver.resolve('\0', 56, 1094))
                            .getDeclaredConstructor(List.class, ITiltCalibrationProxy.class)
                            .newInstance(args);
                } catch (Throwable ex) {
                    Throwable cause = ex.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw ex;
                }
                int next = stateSlot + 91;
                stateIndex = next % 128;
                if (next % 2 != 0) {
                    return container;
                }
                try {
                    int quotient = 7 / 0;
                    return container;
                } catch (Throwable ex) {
                    throw ex;
                }
            }
            if (CalibrationTypeProxy.CT_MagnetometerCalibration == type) {
                // The magnetometer calibration branch follows the same reflective pattern with an
                // IMagnetometerCalibrationProxy view.
                IMagnetometerCalibrationProxy magnetometerCalibration = IMagnetometerCalibrationProxy
                        .getMagnetometerCalibration(calibrationCotainerProxy);
                try {
                    Object[] args = new Object[2];
                    args[1] = magnetometerCalibration;
                    args[0] = calibrationSteps;
                    return (ICalibrationContainer) ((Class) CalibrationClassResolver.resolve('\u7357', 56, 1038))
                            .getDeclaredConstructor(List.class, IMagnetometerCalibrationProxy.class)
                            .newInstance(args);
                } catch (Throwable ex) {
                    Throwable cause = ex.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw ex;
                }
            }
            // Any type not matched so far, other than magnetometer alignment, ends here with
            // InvalidParameterException, so a new CalibrationTypeProxy value needs its own branch
            // above this check.
            if (CalibrationTypeProxy.CT_MagnetometerAllignment != type) {
                throw new InvalidParameterException(
                        decodeText("").intern(), -1);
            }
            // Only magnetometer alignment reaches this point, so no further type check is needed.
            IMagnetometerAlignmentProxy magnetometerAlignment = IMagnetometerAlignmentProxy
                    .getMagnetometerAlignment(calibrationCotainerProxy);
            try {
                Object[] args = new Object[2];
                args[1] = magnetometerAlignment;
                args[0] = calibrationSteps;
                return (ICalibrationContainer) ((Class) CalibrationClassResolver.resolve('\0', 56, 982))
                        .getDeclaredConstructor(List.class, IMagnetometerAlignmentProxy.class)
                        .newInstance(args);
            } catch (Throwable ex) {
                Throwable cause = ex.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw ex;
            }
        } catch (Throwable undeclared) {
            // sneakyThrow lets any Throwable, including checked ones rethrown from the reflective
            // blocks, leave this method unchanged even though it declares no throws clause.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Handles three step kinds: automatic and manual steps map their proxy action to the public
     * enum, and result steps convert each of their results; any other kind raises
     * InvalidParameterException. Every built step also keeps the original step proxy as its second
     * constructor argument.
     */
    private static ICalibrationStep toCalibrationStep(
            final ICalibrationStepProxy cpp) {
        try {
            int next = stateSlot + 73;
            stateIndex = next % 128;
            final CalibrationStepTypeProxy type = cpp.getType();
            if (CalibrationStepTypeProxy.CST_Automatic == type) {
                // The step proxy is viewed as an automatic step to read its action, which
                // automaticActionMap then maps back to the public AutomaticAction.
                final AutomaticAction autoAction = automaticActionMap.mapValueToKey(
                        ICalibrationStepProxy.getCalibrationStepAutomatic(cpp).getAutomaticAction());
                try {
                    Object[] args = new Object[2];
                    args[1] = cpp;
                    // The public action goes first and the raw proxy second, matching the
                    // (AutomaticAction, ICalibrationStepProxy) constructor.
                    args[0] = autoAction;
                    return (ICalibrationStep) ((Class) CalibrationClassResolver.resolve('\0', 56, 756))
                            .getDeclaredConstructor(AutomaticAction.class, ICalibrationStepProxy.class)
                            .newInstance(args);
                } catch (Throwable ex) {
                    Throwable cause = ex.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw ex;
                }
            }
            if (CalibrationStepTypeProxy.CST_Manual == type) {
                // Same pattern for manual steps, using manualActionMap and a (ManualAction,
                // ICalibrationStepProxy) constructor.
                final ManualAction manualAction = manualActionMap.mapValueToKey(
                        ICalibrationStepProxy.getCalibrationStepManual(cpp).getManualAction());
                try {
                    Object[] args = new Object[2];
                    args[1] = cpp;
                    args[0] = manualAction;
                    return (ICalibrationStep) ((Class) CalibrationClassResolver.resolve('\0', 56, 812))
                            .getDeclaredConstructor(ManualAction.class, ICalibrationStepProxy.class)
                            .newInstance(args);
                } catch (Throwable ex) {
                    Throwable cause = ex.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw ex;
                }
            }
            // Anything other than automatic, manual or result is rejected here, so only result
            // steps continue past this check.
            if (CalibrationStepTypeProxy.CST_Result != type) {
                throw new InvalidParameterException(
                        decodeText("").intern(), -1);
            }
            final ICalibrationResultVector calibrationResultV = ICalibrationStepProxy
                    .getCalibrationStepResult(cpp).getCalibrationResults();
            // Typed as List<Object> because each result object comes from a reflectively resolved
            // class and is only known as Object here.
            final List<Object> calibrationResults = new ArrayList<Object>();
            int resultStep = stateSlot + 45;
            stateIndex = resultStep % 128;
            int i = 0;
            // The loop ends only through the return at the top, once i reaches the vector size.
            // Example: with two results, i = 0 and 1 each add one result object, and at i = 2 the
            // step is built from the two-element list; an empty vector builds the step from an
            // empty list at once.
            while (true) {
                if (i >= calibrationResultV.size()) {
                    try {
                        Object[] args = new Object[2];
                        args[1] = cpp;
                        args[0] = calibrationResults;
                        return (ICalibrationStep) ((Class) CalibrationClassResolver.resolve('\u719a', 56, 868))
                                .getDeclaredConstructor(List.class, ICalibrationStepProxy.class)
                                .newInstance(args);
                    } catch (Throwable ex) {
                        Throwable cause = ex.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw ex;
                    }
                }
                int loopStep = stateSlot + 123;
                stateIndex = loopStep % 128;
                final ICalibrationResultProxy crp = calibrationResultV.get(i);
                final CalibrationResultTypeProxy crType = crp.getCalibrationResultType();
                // Only collimation error results are accepted; any other result type fails the
                // whole step, and results already built in this call are dropped.
                if (CalibrationResultTypeProxy.CRT_CollimationError != crType) {
                    throw new InvalidParameterException(
                            decodeText("").intern(),
                            -1);
                }
                // Horizontal and vertical angles come from two separate casts of the same result
                // proxy, each read through its collimation error.
                double horizontalAngle = ICalibrationResultCollimationErrorProxy
                        .getCalibrationResultCollimationError(crp)
                        .getCollimationError().getHorizontalAngle();
                double verticalAngle = ICalibrationResultCollimationErrorProxy
                        .getCalibrationResultCollimationError(crp)
                        .getCollimationError().getVerticalAngle();
                Object calibrationResult;
                try {
                    Object[] args = new Object[2];
                    // The doubles are boxed into Double in args and unboxed by newInstance for the
                    // (double, double) constructor, horizontal first, then vertical.
                    args[1] = verticalAngle;
                    args[0] = horizontalAngle;
                    calibrationResult = ((Class) CalibrationClassResolver.resolve('\u0ed9', 63, 1221))
                            .getDeclaredConstructor(double.class, double.class)
                            .newInstance(args);
                } catch (Throwable ex) {
                    Throwable cause = ex.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw ex;
                }
                // Results keep the backend's order, one object per entry in the result vector.
                calibrationResults.add(calibrationResult);
                i++;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // first char is the per-string offset, the rest is xor-encoded with the key
    private static String decodeText(final String obfuscated) {
        // The first character of the input is not output text; it sets the per-position offset
        // used for every character after it.
        int next = stateSlot + 35;
        stateIndex = next % 128;
        int i = 1;
        char[] chars;
        char offset;
        int length;
        if (next % 2 == 0) {
            chars = obfuscated.toCharArray();
            offset = chars[0];
            length = chars.length >> 0;
        } else {
            chars = obfuscated.toCharArray();
            offset = chars[0];
            length = chars.length - 1;
        }
        final char[] decoded = new char[length];
        for (; i < chars.length; i++) {
            int loopStep = stateSlot + 5;
            stateIndex = loopStep % 128;
            // Character i is XORed with i times the offset and with xorKey, and the cast keeps the
            // low 16 bits; for example, with offset 3, position 2 contributes 6 to the XOR, and
            // the result lands in slot i - 1.
            decoded[i - 1] = (char) (int) (chars[i] ^ i * offset ^ SsiCalibration.xorKey);
        }
        return new String(decoded);
    }

    /**
     * Must run before any decodeText call, which is why the static initializer calls it first.
     */
    static void initXorKey() {
        xorKey = 9027115778525782854L;
    }

    /**
     * T is inferred as RuntimeException at each call, and the cast is erased, so the original
     * Throwable is thrown unchanged without being wrapped. The RuntimeException return type lets
     * callers write throw sneakyThrow(x), so the compiler treats the call site as ending the
     * method.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives private access to the inherited hashCode.
     */
    private int superHashCode() {
        return super.hashCode();
    }

    static {
        // Each table is built by resolving a class through ClassResolver and calling its
        // no-argument constructor; a null parameter-type array and a null argument array are
        // treated as empty. A failure that is not an Error leaves this initializer as
        // ExceptionInInitializerError, and later uses of the class then fail with
        // NoClassDefFoundError.
        try {
            initXorKey();
            MappingTable typeTable;
            try {
                typeTable = (MappingTable) ((Class) ClassResolver.resolve(64, '\0', 71))
                        .getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable ex) {
                // Unwraps InvocationTargetException so a failure inside the table's constructor
                // propagates as its own exception.
                Throwable cause = ex.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw ex;
            }
            // The final static fields are assigned exactly once, only after their reflective
            // construction succeeds.
            calibrationTypeMap = typeTable;
            MappingTable automaticTable;
            try {
                automaticTable = (MappingTable) ((Class) ClassResolver.resolve(135, '\uaf27', 71))
                        .getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable ex) {
                Throwable cause = ex.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw ex;
            }
            automaticActionMap = automaticTable;
            MappingTable manualTable;
            try {
                manualTable = (MappingTable) ((Class) ClassResolver.resolve(206, '\u2ed4', 71))
                        .getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable ex) {
                Throwable cause = ex.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw ex;
            }
            manualActionMap = manualTable;
            // stateIndex still holds its initial 1 here, since field initializers run before this
            // block, so stateSlot ends class initialization at 54.
            int next = stateIndex + 53;
            stateSlot = next % 128;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }
}
