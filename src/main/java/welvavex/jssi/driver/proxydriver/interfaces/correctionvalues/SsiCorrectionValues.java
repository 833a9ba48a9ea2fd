/*
 * Turns the raw error bytes from the sensor proxy into typed instrument-error objects for the
 * caller. The caller's requested interface picks one error kind. That kind's bytes are parsed by
 * its proxy parser, and the angles read from the result are passed to a class looked up at run
 * time and built through its constructor by reflection. The result is cast back to the requested
 * type. Failures go through one private helper that rethrows them unchanged, so checked exceptions
 * reach the caller without being declared.
 */
package welvavex.jssi.driver.proxydriver.interfaces.correctionvalues;

import android.graphics.Color;
import android.os.Process;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Constructor;

import welvavex.jssi.driver.proxydriver.interfaces.SsiInterfaceBase;
import welvavex.jssi.driver.proxydriver.interfaces.calibration.readFromParcel;
import welvavex.jssi.driver.proxydriver.wrapped.CorrectionValueTypeProxy;
import welvavex.jssi.driver.proxydriver.wrapped.IImuCenteringAlignmentErrorProxy;
import welvavex.jssi.driver.proxydriver.wrapped.ISsiCorrectionValuesProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ICollimationErrorProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.IGreenHighPowerLaserCollimationErrorProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.IOpticalCollimationErrorProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ITiltOffsetProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ITrackerCollimationErrorProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ITrunnionAxisErrorProxy;
import welvavex.jssi.drivercommon.interfaces.sensorproperties.BlueBottleCallbacksHandler$IBlueBottleCallBackListener;
import welvavex.jssi.interfaces.ISensor;
import welvavex.jssi.interfaces.correction.IImuCenteringAlignmentError;
import welvavex.jssi.interfaces.correction.IInstrumentError;
import welvavex.jssi.interfaces.correction.ISsiCorrectionValues;
import welvavex.jssi.interfaces.totalstation.correction.IGreenHighPowerLaserCollimationError;
import welvavex.jssi.interfaces.totalstation.correction.IOpticalCollimationError;
import welvavex.jssi.interfaces.totalstation.correction.ITiltOffset;
import welvavex.jssi.interfaces.totalstation.correction.ITrackerCollimationError;
import welvavex.jssi.interfaces.totalstation.correction.ITrunnionAxisError;

/**
 * Correction-value access for one sensor, with all device traffic going through the proxy held by
 * the base class.
 */
public class SsiCorrectionValues extends SsiInterfaceBase<ISsiCorrectionValuesProxy> implements ISsiCorrectionValues {

    /**
     * Hands the sensor to the base class, which owns the proxy that getError later reads through.
     */
    public SsiCorrectionValues(ISensor sensor) {
        super(sensor);
    }

    /**
     * Tests the requested type against six error interfaces in a fixed order, and the first match
     * wins. A class implementing both IOpticalCollimationError and ITrackerCollimationError
     * therefore always gets the optical data. Returns null when no branch matches or the chosen
     * parser yields null. Each matching branch makes one proxy call, so repeated calls fetch fresh
     * bytes each time.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends IInstrumentError> T getError(Class<T> correctionValueType) {

        try {
            // isAssignableFrom also accepts subtypes of the interface, so a concrete class may be
            // passed. The final cast then succeeds only if the reflectively built object is of
            // that exact class or a subtype; otherwise a ClassCastException reaches the caller.
            if (IOpticalCollimationError.class.isAssignableFrom(correctionValueType)) {

                // The proxy enum constant selects which error the sensor returns; the bytes are
                // opaque here and only the matching parser reads them.
                byte[] correctionValueData = _proxy2.getError(CorrectionValueTypeProxy.IT_OpticalCollimation);
                ICollimationErrorProxy correctionValue = IOpticalCollimationErrorProxy.getOpticalCollimationError(correctionValueData);

                // A null parse result skips construction and falls through to the final return
                // null rather than raising an error.
                if (null != correctionValue) {
                    double horizontalAngle = correctionValue.getHorizontalAngle();
                    double verticalAngle = correctionValue.getVerticalAngle();
                    Object correctionValueInstance;
                    try {
                        Class<?> correctionValueClazz;
                        // The three lookup arguments are built from platform calls with constant
                        // inputs plus literal offsets. The triple is the only input this method
                        // gives the lookup, so any change to these expressions changes which class
                        // is requested.
                        int i = 41 - Color.argb(0, 0, 0, 0);
                        Object[] objArr = new Object[2];
                        objArr[0] = Double.valueOf(horizontalAngle);
                        objArr[1] = Double.valueOf(verticalAngle);
                        char c = (char) (2258 - TextUtils.indexOf("", ""));
                        int b = ViewConfiguration.getTouchSlop() >> 8;
                        int b2 = 2222 - b;
                        // The lookup result is cast to Class; a different kind of object would
                        // raise ClassCastException inside this try and be rethrown as is.
                        correctionValueClazz = (Class<?>) readFromParcel.readFromParcel(i, c, b2);
                        // The parameter types must match the argument array in count and order,
                        // here horizontal then vertical angle, or getDeclaredConstructor throws
                        // NoSuchMethodException.
                        Class<?>[] parameterTypes = new Class<?>[]{Double.TYPE, Double.TYPE};
                        Constructor<?> correctionValueCtor = correctionValueClazz.getDeclaredConstructor(parameterTypes);
                        // Constructor.newInstance wraps any exception thrown by the constructor in
                        // an InvocationTargetException. The catch below exists to peel that
                        // wrapper off.
                        correctionValueInstance = correctionValueCtor.newInstance(objArr);
                    } catch (Throwable e) {
                        // Rethrowing the cause hands the caller the constructor's own exception
                        // instead of the reflection wrapper; errors without a cause, such as a
                        // missing constructor, are rethrown as they are.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        } else {
                            throw e;
                        }
                    }
                    // Class.cast checks the instance at run time, so the unchecked generic cast to
                    // T cannot hide a wrong type.
                    return (T) correctionValueType.cast(correctionValueInstance);
                }
            } else if (ITrackerCollimationError.class.isAssignableFrom(correctionValueType)) {

                // Same steps as the optical branch, but with the tracker constant and parser; only
                // the lookup triple differs.
                byte[] correctionValueData = _proxy2.getError(CorrectionValueTypeProxy.IT_TrackerCollimation);
                ICollimationErrorProxy correctionValue = ITrackerCollimationErrorProxy.getTrackerCollimationError(correctionValueData);

                if (null != correctionValue) {
                    double horizontalAngle = correctionValue.getHorizontalAngle();
                    double verticalAngle = correctionValue.getVerticalAngle();
                    Object correctionValueInstance;
                    try {
                        Class<?> correctionValueClazz;
                        int i = 42 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        Object[] objArr = new Object[2];
                        objArr[0] = Double.valueOf(horizontalAngle);
                        objArr[1] = Double.valueOf(verticalAngle);
                        char c = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 31635);
                        int b = ViewConfiguration.getFadingEdgeLength() >> 16;
                        int b2 = 2263 + b;
                        correctionValueClazz = (Class<?>) readFromParcel.readFromParcel(i, c, b2);
                        Class<?>[] parameterTypes = new Class<?>[]{Double.TYPE, Double.TYPE};
                        Constructor<?> correctionValueCtor = correctionValueClazz.getDeclaredConstructor(parameterTypes);
                        correctionValueInstance = correctionValueCtor.newInstance(objArr);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        } else {
                            throw e;
                        }
                    }
                    return (T) correctionValueType.cast(correctionValueInstance);
                }
            } else if (IGreenHighPowerLaserCollimationError.class.isAssignableFrom(correctionValueType)) {

                // The green laser branch parses its bytes into the same ICollimationErrorProxy
                // shape, so it also yields two angles for a two-double constructor.
                byte[] correctionValueData = _proxy2.getError(CorrectionValueTypeProxy.IT_GreenHighPowerLaserCollimationError);
                ICollimationErrorProxy correctionValue = IGreenHighPowerLaserCollimationErrorProxy.getGreenHighPowerLaserCollimationError(correctionValueData);

                if (null != correctionValue) {
                    double horizontalAngle = correctionValue.getHorizontalAngle();
                    double verticalAngle = correctionValue.getVerticalAngle();
                    Object correctionValueInstance;
                    try {
                        Class<?> correctionValueClazz;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        // The three-way comparison maps the float to -1, 0 or 1 before it is added
                        // to the literal, which keeps the first lookup argument an int.
                        int i = 31 + ((scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1)));
                        Object[] objArr = new Object[2];
                        objArr[0] = Double.valueOf(horizontalAngle);
                        objArr[1] = Double.valueOf(verticalAngle);
                        char c = (char) (572 + View.getDefaultSize(0, 0));
                        int lastIndexOf = TextUtils.lastIndexOf("", '0', 0);
                        int b = lastIndexOf + 2191;
                        correctionValueClazz = (Class<?>) readFromParcel.readFromParcel(i, c, b);
                        Class<?>[] parameterTypes = new Class<?>[]{Double.TYPE, Double.TYPE};
                        Constructor<?> correctionValueCtor = correctionValueClazz.getDeclaredConstructor(parameterTypes);
                        correctionValueInstance = correctionValueCtor.newInstance(objArr);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        } else {
                            throw e;
                        }
                    }
                    return (T) correctionValueType.cast(correctionValueInstance);
                }
            } else if (ITrunnionAxisError.class.isAssignableFrom(correctionValueType)) {

                // The trunnion-axis error carries a single angle, so this branch builds a
                // one-element argument array and a one-double constructor.
                byte[] correctionValueData = _proxy2.getError(CorrectionValueTypeProxy.IT_TrunnionAxisError);
                ITrunnionAxisErrorProxy correctionValue = ITrunnionAxisErrorProxy.getTrunnionAxisError(correctionValueData);

                if (null != correctionValue) {
                    double angle = correctionValue.getAngle();
                    Object correctionValueInstance;
                    try {
                        Class<?> correctionValueClazz;
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
                        int i = 439 - (complexToFraction > 0.0f ? 1 : (complexToFraction == 0.0f ? 0 : -1));
                        Object[] objArr = new Object[1];
                        objArr[0] = Double.valueOf(angle);
                        char c = (char) (3665 - TextUtils.getOffsetBefore("", 0));
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        int b = 35 + (packedPositionForChild < 0 ? -1 : (packedPositionForChild == 0 ? 0 : 1));
                        // This branch and the tilt-offset branch resolve their class through
                        // ApplicationId$1 instead of readFromParcel, with the same int, char, int
                        // argument shape.
                        correctionValueClazz = (Class<?>) BlueBottleCallbacksHandler$IBlueBottleCallBackListener.ApplicationId$1(i, c, b);
                        // Must stay a single Double.TYPE to match the one-element objArr above.
                        Class<?>[] parameterTypes = new Class<?>[]{Double.TYPE};
                        Constructor<?> correctionValueCtor = correctionValueClazz.getDeclaredConstructor(parameterTypes);
                        correctionValueInstance = correctionValueCtor.newInstance(objArr);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        } else {
                            throw e;
                        }
                    }
                    return (T) correctionValueType.cast(correctionValueInstance);
                }
            } else if (ITiltOffset.class.isAssignableFrom(correctionValueType)) {

                // Tilt offset supplies trunnion then sighting; their order in objArr is the order
                // the two-double constructor receives them.
                byte[] correctionValueData = _proxy2.getError(CorrectionValueTypeProxy.IT_TiltOffset);
                ITiltOffsetProxy correctionValue = ITiltOffsetProxy.getTiltOffset(correctionValueData);

                if (null != correctionValue) {
                    double trunnion = correctionValue.getTrunnion();
                    double sighting = correctionValue.getSighting();
                    Object correctionValueInstance;
                    try {
                        Class<?> correctionValueClazz;
                        int indexOf = TextUtils.indexOf("", "");
                        int i = indexOf + 411;
                        Object[] objArr = new Object[2];
                        objArr[0] = Double.valueOf(trunnion);
                        objArr[1] = Double.valueOf(sighting);
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        char c = (char) (-1 - (packedPositionForChild < 0 ? -1 : (packedPositionForChild == 0 ? 0 : 1)));
                        int b2 = ViewConfiguration.getMinimumFlingVelocity() >> 16;
                        int b3 = 28 + b2;
                        // The char here is computed from a signed comparison, so its value is a
                        // sign-derived offset and not a literal code.
                        correctionValueClazz = (Class<?>) BlueBottleCallbacksHandler$IBlueBottleCallBackListener.ApplicationId$1(i, c, b3);
                        Class<?>[] parameterTypes = new Class<?>[]{Double.TYPE, Double.TYPE};
                        Constructor<?> correctionValueCtor = correctionValueClazz.getDeclaredConstructor(parameterTypes);
                        correctionValueInstance = correctionValueCtor.newInstance(objArr);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        } else {
                            throw e;
                        }
                    }
                    return (T) correctionValueType.cast(correctionValueInstance);
                }
            } else if (IImuCenteringAlignmentError.class.isAssignableFrom(correctionValueType)) {

                // The IMU branch reads three angles and is the only branch with a three-parameter
                // constructor.
                byte[] correctionValueData = _proxy2.getError(CorrectionValueTypeProxy.IT_ImuCenteringAlignmentError);
                IImuCenteringAlignmentErrorProxy correctionValue = IImuCenteringAlignmentErrorProxy.getImuCenteringAlignmentError(correctionValueData);

                if (null != correctionValue) {
                    double yaw = correctionValue.getYaw();
                    double pitch = correctionValue.getPitch();
                    // Yaw, pitch and roll go into objArr in that order, matching positionally the
                    // three Double.TYPE entries below.
                    double roll = correctionValue.getRoll();
                    Object correctionValueInstance;
                    try {
                        Class<?> correctionValueClazz;
                        // Process.getElapsedCpuTime is reduced to its sign, so only -1, 0 or 1
                        // reaches the first lookup argument.
                        long elapsedCpuTime = Process.getElapsedCpuTime();
                        int i = 33 + (elapsedCpuTime < 0 ? -1 : (elapsedCpuTime == 0 ? 0 : 1));
                        Object[] objArr = new Object[3];
                        objArr[0] = Double.valueOf(yaw);
                        objArr[1] = Double.valueOf(pitch);
                        objArr[2] = Double.valueOf(roll);
                        char c = (char) Color.alpha(0);
                        int b = 2044 + TextUtils.lastIndexOf("", '0', 0);
                        correctionValueClazz = (Class<?>) readFromParcel.readFromParcel(i, c, b);
                        Class<?>[] parameterTypes = new Class<?>[]{Double.TYPE, Double.TYPE, Double.TYPE};
                        Constructor<?> correctionValueCtor = correctionValueClazz.getDeclaredConstructor(parameterTypes);
                        correctionValueInstance = correctionValueCtor.newInstance(objArr);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        } else {
                            throw e;
                        }
                    }
                    return (T) correctionValueType.cast(correctionValueInstance);
                }
            }
        } catch (Throwable e) {
            // Catches everything from the branches, including the causes rethrown by the inner
            // handlers, and passes it on unwrapped; the throw keyword only satisfies the compiler,
            // since rethrow never returns.
            throw rethrow(e);
        }

        // Reached when the type matches none of the six interfaces or when a parser returns null.
        return null;
    }

    // Rethrows any throwable unchecked, without wrapping it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
