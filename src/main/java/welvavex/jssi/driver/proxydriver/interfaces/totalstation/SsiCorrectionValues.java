/*
 * Serves instrument correction values for a sensor. getError maps the requested error interface to
 * a correction-value type and fetches that entry from the proxy inherited from SsiInterfaceBase.
 * It converts the entry with a static ICollimationErrorProxy helper and passes the resulting angle
 * values to a constructor of a class resolved at runtime. The new object is then cast to the
 * requested type. A failure at any step is rethrown unchanged through sneakyThrow, without being
 * wrapped or declared.
 */
package welvavex.jssi.driver.proxydriver.interfaces.totalstation;

import welvavex.jssi.driver.proxydriver.interfaces.SsiInterfaceBase;
import welvavex.jssi.driver.proxydriver.interfaces.calibration.ProxyClassFactory;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.CorrectionValueTypeProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ICollimationErrorProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ISsiCorrectionValuesProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ITiltOffsetProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ITrunnionAxisErrorProxy;
import welvavex.jssi.drivercommon.interfaces.sensorproperties.ClassResolver;
import welvavex.jssi.interfaces.ISensor;
import welvavex.jssi.interfaces.totalstation.correction.IGreenHighPowerLaserCollimationError;
import welvavex.jssi.interfaces.totalstation.correction.IInstrumentError;
import welvavex.jssi.interfaces.totalstation.correction.IOpticalCollimationError;
import welvavex.jssi.interfaces.totalstation.correction.ISsiCorrectionValues;
import welvavex.jssi.interfaces.totalstation.correction.ITiltOffset;
import welvavex.jssi.interfaces.totalstation.correction.ITrackerCollimationError;
import welvavex.jssi.interfaces.totalstation.correction.ITrunnionAxisError;

public class SsiCorrectionValues extends SsiInterfaceBase<ISsiCorrectionValuesProxy> implements ISsiCorrectionValues {

    /**
     * Hands the sensor to SsiInterfaceBase; getError relies on the proxy field, which is not
     * declared here and so comes from that base.
     */
    public SsiCorrectionValues(ISensor Sensor) {
        super(Sensor);
    }

    /**
     * Chooses a branch by testing, in order, whether Type is the checked interface or a subtype of
     * it, and the first match wins. Passing IInstrumentError itself matches no branch, so the
     * result is null.
     */
    @Override
    public <T extends IInstrumentError> T getError(Class<T> Type) {
        try {
            T res = null;
            if (IOpticalCollimationError.class.isAssignableFrom(Type)) {
                // Looks up the optical collimation entry on the proxy and converts it; a null
                // conversion leaves res null instead of failing.
                ICollimationErrorProxy iOptical = ICollimationErrorProxy.getOpticalCollimationError(proxy.getError(CorrectionValueTypeProxy.IT_OpticalCollimation));
                if (iOptical != null) {
                    // Boxed horizontal and vertical angles, in the order the (double, double)
                    // constructor takes them; newInstance unboxes them.
                    Object[] args = {iOptical.getHorizontalAngle(), iOptical.getVerticalAngle()};
                    Object error;
                    try {
                        // The class is only known at runtime from ProxyClassFactory, so its
                        // constructor is reached by reflection rather than a direct new.
                        error = ((Class<?>) ProxyClassFactory.resolveClass('\u6b87', 24, 1332)).getDeclaredConstructor(double.class, double.class).newInstance(args);
                    } catch (Throwable t) {
                        // unwrap reflective wrapper exceptions
                        Throwable cause = t.getCause();
                        // Reflective construction wraps a constructor's own exception in
                        // InvocationTargetException, so throwing the cause surfaces the original
                        // error. A throwable with no cause is rethrown as it is.
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    // Type.cast throws ClassCastException if the built object is not a T, and the
                    // outer catch rethrows it.
                    res = Type.cast(error);
                }
            } else if (ITrackerCollimationError.class.isAssignableFrom(Type)) {
                // Same steps as the optical branch, using the tracker collimation entry and its
                // converter.
                ICollimationErrorProxy iTracker = ICollimationErrorProxy.getTrackerCollimationError(proxy.getError(CorrectionValueTypeProxy.IT_TrackerCollimation));
                if (iTracker != null) {
                    Object[] args = {iTracker.getHorizontalAngle(), iTracker.getVerticalAngle()};
                    Object error;
                    try {
                        error = ((Class<?>) ProxyClassFactory.resolveClass('\u5300', 24, 1356)).getDeclaredConstructor(double.class, double.class).newInstance(args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    res = Type.cast(error);
                }
            } else if (IGreenHighPowerLaserCollimationError.class.isAssignableFrom(Type)) {
                // Same steps again, for the green high-power laser collimation entry.
                ICollimationErrorProxy iGreen = ICollimationErrorProxy.getGreenHighPowerLaserCollimationError(proxy.getError(CorrectionValueTypeProxy.IT_GreenHighPowerLaserCollimationError));
                if (iGreen != null) {
                    Object[] args = {iGreen.getHorizontalAngle(), iGreen.getVerticalAngle()};
                    Object error;
                    try {
                        error = ((Class<?>) ProxyClassFactory.resolveClass('\0', 24, 1308)).getDeclaredConstructor(double.class, double.class).newInstance(args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    res = Type.cast(error);
                }
            } else if (ITrunnionAxisError.class.isAssignableFrom(Type)) {
                ITrunnionAxisErrorProxy iTrunnion = ICollimationErrorProxy.getTrunnionAxisError(proxy.getError(CorrectionValueTypeProxy.IT_TrunnionAxisError));
                if (iTrunnion != null) {
                    // Only one angle here, matching the one-argument double constructor resolved
                    // below through ClassResolver.
                    Object[] args = {iTrunnion.getAngle()};
                    Object error;
                    try {
                        error = ((Class<?>) ClassResolver.resolveClass(24, '\0', 292)).getDeclaredConstructor(double.class).newInstance(args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    res = Type.cast(error);
                }
            } else if (ITiltOffset.class.isAssignableFrom(Type)) {
                ITiltOffsetProxy iTrunnion = ICollimationErrorProxy.getTiltOffset(proxy.getError(CorrectionValueTypeProxy.IT_TiltOffset));
                if (iTrunnion != null) {
                    // Trunnion and sighting values, passed in that order to the two-double
                    // constructor.
                    Object[] args = {iTrunnion.getTrunnion(), iTrunnion.getSighting()};
                    Object error;
                    try {
                        error = ((Class<?>) ClassResolver.resolveClass(24, '\u4dbd', 268)).getDeclaredConstructor(double.class, double.class).newInstance(args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    res = Type.cast(error);
                }
            }
            // Null when no branch matched or when the chosen conversion returned null.
            return res;
        } catch (Throwable t) {
            // sneakyThrow never returns. Writing throw only tells the compiler that this path
            // ends, so no return is needed after it.
            throw sneakyThrow(t);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast to E is unchecked and erased at runtime, so a checked throwable leaves getError
        // as it is, neither declared nor wrapped.
        throw (E) thrown;
    }
}
