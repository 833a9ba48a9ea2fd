/*
 * Adapts the proxy sensor's properties to the public property interfaces. getProperty picks a
 * branch by the requested interface and reads the matching proxy property from ApplicationId_2. It
 * then wraps that property's value in an instance of a reflectively resolved class, built through
 * a one-argument constructor whose parameter type matches the value. A missing proxy property, an
 * unlisted interface or a wrapper holding a null value all yield null. beginGetProperty hands the
 * request to a reflectively constructed Thread, and failures pass through unchanged via the
 * unchecked rethrow helper.
 */
package welvavex.jssi.driver.proxydriver.interfaces;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.Date;

import welvavex.jssi.driver.proxydriver.wrapped.ISensorPropertyProxy;
import welvavex.jssi.driver.proxydriver.wrapped.ISsiSensorPropertiesProxy;
import welvavex.jssi.driver.proxydriver.wrapped.SensorPropertyTypeProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.IIsCatalystReceiverPropertyProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.INumberOfChannelsPropertyProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.IReceiverIdPropertyProxy;
import welvavex.jssi.drivercommon.interfaces.gnss.satellites.onLBandCNoUpdate;
import welvavex.jssi.drivercommon.interfaces.sensorproperties.BlueBottleCallbacksHandler$IBlueBottleCallBackListener;
import welvavex.jssi.interfaces.AsyncCallback;
import welvavex.jssi.interfaces.ISensor;
import welvavex.jssi.interfaces.gnss.sensorproperties.IIsCatalystReceiverProperty;
import welvavex.jssi.interfaces.gnss.sensorproperties.ISensorNumberOfChannelsProperty;
import welvavex.jssi.interfaces.gnss.sensorproperties.ISensorReceiverIdProperty;
import welvavex.jssi.interfaces.sensorproperties.IFirmwareUpdateRecommendedProperty;
import welvavex.jssi.interfaces.sensorproperties.IInstalledMemoryProperty;
import welvavex.jssi.interfaces.sensorproperties.ISensorFirmwareProperty;
import welvavex.jssi.interfaces.sensorproperties.ISensorFirmwareWarrantyDateProperty;
import welvavex.jssi.interfaces.sensorproperties.ISensorModelProperty;
import welvavex.jssi.interfaces.sensorproperties.ISensorNameProperty;
import welvavex.jssi.interfaces.sensorproperties.ISensorProperty;
import welvavex.jssi.interfaces.sensorproperties.ISensorSerialNumberProperty;
import welvavex.jssi.interfaces.sensorproperties.ISsiSensorProperties;
import welvavex.jssi.interfaces.sensorproperties.IValuedSensorProperty;

public class SsiSensorProperties extends SsiInterfaceBase<ISsiSensorPropertiesProxy> implements ISsiSensorProperties {
    public SsiSensorProperties(ISensor sensor) {
        super(sensor);
    }

    /**
     * Branches are tested from top to bottom, and isAssignableFrom asks whether iclass is the
     * listed interface or a subtype of it. An iclass that extends several listed interfaces
     * therefore takes the first matching branch.
     */
    @Override
    public <TSensorProperty extends ISensorProperty> TSensorProperty getProperty(Class<TSensorProperty> iclass) {
        // One try covers every branch, so the final catch rethrows whatever escapes, including the
        // unwrapped causes.
        try {
            Object obj;
            // Each property wrapper class is resolved reflectively through a decoded class
            if (ISensorFirmwareProperty.class.isAssignableFrom(iclass)) {
                // A null lookup means the sensor lacks this property, and the branch yields null
                // without any reflective call.
                ISensorPropertyProxy firmwareProp = ApplicationId_2.getProperty(SensorPropertyTypeProxy.SPT_Firmware);
                if (firmwareProp != null) {
                    // getValue runs outside the inner try, so an exception from reading the
                    // property reaches the outer catch directly, without the cause unwrapping.
                    String value = ISensorPropertyProxy.getSensorFirmwareProperty(firmwareProp).getValue();
                    try {
                        Object[] args = {value};
                        // getDeclaredConstructor requires the resolved class itself to declare a
                        // constructor taking exactly String. A missing one raises
                        // NoSuchMethodException, which has no cause and is therefore rethrown as
                        // it is.
                        int offset = ExpandableListView.getPackedPositionChild(0L) + 71;
                        char seed = (char) (46906 - ExpandableListView.getPackedPositionChild(0L));
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        obj = ((Class) onLBandCNoUpdate.writeToParcel(offset, seed,
                                531 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)))
                                .getDeclaredConstructor(String.class).newInstance(args);
                    } catch (Throwable th) {
                        // Strips the wrapper from a constructor failure so the wrapper class's own
                        // exception propagates; every later branch repeats this pattern.
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                } else {
                    obj = null;
                }
            } else if (ISensorFirmwareWarrantyDateProperty.class.isAssignableFrom(iclass)) {
                ISensorPropertyProxy property = ApplicationId_2.getProperty(SensorPropertyTypeProxy.SPT_FirmwareWarrantyDate);
                if (property != null) {
                    // The raw value is treated as seconds and scaled by 1000 because Date takes
                    // milliseconds since the epoch: 86400 becomes 86,400,000 ms, one day after the
                    // epoch. The long literal keeps the product in long arithmetic.
                    Date date = new Date(ISensorPropertyProxy.getSensorFirmwareWarrantyDateProperty(property).getValue()
                            * 1000L);
                    try {
                        Object[] objArr = {date};
                        int offset = -1 - TextUtils.indexOf("", '0', 0, 0);
                        char seed = (char) (5686 - TextUtils.lastIndexOf("", '0', 0));
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        obj = ((Class) BlueBottleCallbacksHandler$IBlueBottleCallBackListener.ApplicationId$1(offset, seed,
                                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 67))
                                .getDeclaredConstructor(Date.class).newInstance(objArr);
                    } catch (Throwable th2) {
                        Throwable cause2 = th2.getCause();
                        if (cause2 != null) {
                            throw cause2;
                        }
                        throw th2;
                    }
                } else {
                    obj = null;
                }
            } else if (ISensorNameProperty.class.isAssignableFrom(iclass)) {
                ISensorPropertyProxy property2 = ApplicationId_2.getProperty(SensorPropertyTypeProxy.SPT_Name);
                if (property2 != null) {
                    // The name, model and serial number values are strings and go to constructors
                    // declared with String.class.
                    String value = ISensorPropertyProxy.getSensorNameProperty(property2).getValue();
                    try {
                        Object[] args = {value};
                        int offset = 150 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                        char seed = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        obj = ((Class) BlueBottleCallbacksHandler$IBlueBottleCallBackListener.ApplicationId$1(offset, seed,
                                80 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)))
                                .getDeclaredConstructor(String.class).newInstance(args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                } else {
                    obj = null;
                }
            } else if (ISensorModelProperty.class.isAssignableFrom(iclass)) {
                ISensorPropertyProxy property3 = ApplicationId_2.getProperty(SensorPropertyTypeProxy.SPT_Model);
                if (property3 != null) {
                    String value = ISensorPropertyProxy.getSensorModelProperty(property3).getValue();
                    try {
                        Object[] args = {value};
                        float minVolume = AudioTrack.getMinVolume();
                        obj = ((Class) BlueBottleCallbacksHandler$IBlueBottleCallBackListener.ApplicationId$1((minVolume
                                > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 68,
                                (char) (-1 - ImageFormat.getBitsPerPixel(0)),
                                82 - (ViewConfiguration.getJumpTapTimeout() >> 16)))
                                .getDeclaredConstructor(String.class).newInstance(args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                } else {
                    obj = null;
                }
            } else if (ISensorSerialNumberProperty.class.isAssignableFrom(iclass)) {
                ISensorPropertyProxy property4 = ApplicationId_2.getProperty(SensorPropertyTypeProxy.SPT_SerialNumber);
                if (property4 != null) {
                    String value = ISensorPropertyProxy.getSensorSerialNumberProperty(property4).getValue();
                    try {
                        Object[] args = {value};
                        obj = ((Class) BlueBottleCallbacksHandler$IBlueBottleCallBackListener.ApplicationId$1(Color.green(0)
                                + 230, (char) (TextUtils.indexOf("", "", 0, 0) + 54974),
                                AndroidCharacter.getMirror('0') + 22)).getDeclaredConstructor(String.class)
                                .newInstance(args);
                    } catch (Throwable th3) {
                        // A failed constructor call arrives as InvocationTargetException, and its
                        // cause, the exception the constructor threw, is what the caller sees.
                        Throwable cause3 = th3.getCause();
                        if (cause3 != null) {
                            throw cause3;
                        }
                        throw th3;
                    }
                } else {
                    obj = null;
                }
            } else if (ISensorReceiverIdProperty.class.isAssignableFrom(iclass)) {
                ISensorPropertyProxy property5 = ApplicationId_2.getProperty(SensorPropertyTypeProxy.SPT_ReceiverId);
                if (property5 != null) {
                    // The int is autoboxed into the Object array, and newInstance unboxes it to
                    // match the constructor declared with the primitive int.class rather than
                    // Integer.
                    int value = IReceiverIdPropertyProxy.getReceiverIdProperty(property5).getValue();
                    try {
                        Object[] objArr2 = {value};
                        obj = ((Class) onLBandCNoUpdate.writeToParcel(View.MeasureSpec.makeMeasureSpec(0, 0) + 38,
                                (char) (android.os.Process.myPid() >> 22), 143 - (android.os.Process.myTid() >> 22)))
                                .getDeclaredConstructor(int.class).newInstance(objArr2);
                    } catch (Throwable th4) {
                        Throwable cause4 = th4.getCause();
                        if (cause4 != null) {
                            throw cause4;
                        }
                        throw th4;
                    }
                } else {
                    obj = null;
                }
            } else if (ISensorNumberOfChannelsProperty.class.isAssignableFrom(iclass)) {
                ISensorPropertyProxy property6 = ApplicationId_2.getProperty(SensorPropertyTypeProxy.SPT_NumberOfChannels);
                if (property6 != null) {
                    // Same int boxing as the receiver id branch.
                    int value2 = INumberOfChannelsPropertyProxy.getNumberOfChannelsProperty(property6).getValue();
                    try {
                        Object[] objArr3 = {value2};
                        float complexToFloat = TypedValue.complexToFloat(0);
                        obj = ((Class) onLBandCNoUpdate.writeToParcel((complexToFloat > 0.0F ? 1
                                : complexToFloat == 0.0F ? 0 : -1) + 29, (char) (Color.rgb(0, 0, 0) + 16834682),
                                (android.os.Process.myTid() >> 22) + 114)).getDeclaredConstructor(int.class)
                                .newInstance(objArr3);
                    } catch (Throwable th5) {
                        Throwable cause5 = th5.getCause();
                        if (cause5 != null) {
                            throw cause5;
                        }
                        throw th5;
                    }
                } else {
                    obj = null;
                }
            } else if (IInstalledMemoryProperty.class.isAssignableFrom(iclass)) {
                ISensorPropertyProxy property7 = ApplicationId_2.getProperty(SensorPropertyTypeProxy.SPT_InstalledMemory);
                if (property7 != null) {
                    // The long is boxed into the array and unboxed again for the constructor
                    // declared with long.class.
                    long value3 = ISensorPropertyProxy.getInstalledMemoryProperty(property7).getValue();
                    try {
                        Object[] objArr4 = {value3};
                        obj = ((Class) onLBandCNoUpdate.writeToParcel(67 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                (char) Color.alpha(0), 396 - (ViewConfiguration.getScrollBarSize() >> 8)))
                                .getDeclaredConstructor(long.class).newInstance(objArr4);
                    } catch (Throwable th6) {
                        Throwable cause6 = th6.getCause();
                        if (cause6 != null) {
                            throw cause6;
                        }
                        throw th6;
                    }
                } else {
                    obj = null;
                }
            } else if (IFirmwareUpdateRecommendedProperty.class.isAssignableFrom(iclass)) {
                ISensorPropertyProxy property8 = ApplicationId_2.getProperty(SensorPropertyTypeProxy.SPT_FirmwareUpdateRecommended);
                if (property8 != null) {
                    // The value is a Boolean object, so it may be null, and the constructor is
                    // looked up with Boolean.class. If the resulting wrapper reports a null value,
                    // the check after the branches returns null.
                    Boolean value4 = ISensorPropertyProxy.getFirmwareUpdateRecommendedProperty(property8).getValue();
                    try {
                        Object[] objArr5 = {value4};
                        int offset = (android.os.Process.myPid() >> 22) + 67;
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        long elapsedCpuTime1 = android.os.Process.getElapsedCpuTime();
                        obj = ((Class) onLBandCNoUpdate.writeToParcel(offset,
                                (char) (27395 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                (elapsedCpuTime1 < 0L ? -1 : elapsedCpuTime1 == 0L ? 0 : 1) + 328))
                                .getDeclaredConstructor(Boolean.class).newInstance(objArr5);
                    } catch (Throwable th7) {
                        Throwable cause7 = th7.getCause();
                        if (cause7 != null) {
                            throw cause7;
                        }
                        throw th7;
                    }
                } else {
                    obj = null;
                }
            } else if (IIsCatalystReceiverProperty.class.isAssignableFrom(iclass)) {
                ISensorPropertyProxy property9 = ApplicationId_2.getProperty(SensorPropertyTypeProxy.SPT_IsCatalystReceiver);
                if (property9 != null) {
                    // Same Boolean handling as the firmware update branch.
                    Boolean value5 = IIsCatalystReceiverPropertyProxy.getIsCatalystReceiverProperty(property9).getValue();
                    try {
                        Object[] objArr6 = {value5};
                        obj = ((Class) onLBandCNoUpdate.writeToParcel(42 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                                (char) (43100 - ExpandableListView.getPackedPositionGroup(0L)),
                                (ViewConfiguration.getWindowTouchSlop() >> 8) + 72))
                                .getDeclaredConstructor(Boolean.class).newInstance(objArr6);
                    } catch (Throwable th8) {
                        Throwable cause8 = th8.getCause();
                        if (cause8 != null) {
                            throw cause8;
                        }
                        throw th8;
                    }
                } else {
                    obj = null;
                }
            } else {
                // Any requested interface outside the ten listed above ends here and returns null.
                obj = null;
            }
            // A wrapper whose value is null is reported as absent, the same as a missing proxy
            // property. The cast assumes every wrapper implements IValuedSensorProperty; one that
            // does not raises ClassCastException.
            if (obj != null && ((IValuedSensorProperty) obj).getValue() == null) {
                return null;
            }
            // Class.cast lets null through and throws ClassCastException if the wrapper is not an
            // instance of iclass, so the generic cast cannot hand back an object of the wrong
            // type.
            return (TSensorProperty) iclass.cast(obj);
        } catch (Throwable thrown) {
            // Rethrows anything from the lookup, the unwrapping or the casts unchanged, checked
            // exceptions included.
            throw rethrow(thrown);
        }
    }

    /**
     * Creates and starts a new thread on each call and returns right after start; this method
     * never calls asyncCallback itself.
     */
    @Override
    public <TSensorProperty extends ISensorProperty> void beginGetProperty(Class<TSensorProperty> iclass,
            AsyncCallback<TSensorProperty> asyncCallback) {
        try {
            Thread thread;
            try {
                // The array order must match the parameter order given to getDeclaredConstructor,
                // or newInstance fails with IllegalArgumentException.
                Object[] objArr = new Object[]{this, asyncCallback, iclass};
                char seed = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                int offset = ViewConfiguration.getTouchSlop() >> 8;
                float length = PointF.length(0.0F, 0.0F);
                thread = (Thread) ((Class) BlueBottleCallbacksHandler.ApplicationId$1(seed, offset,
                        64 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)))
                        .getDeclaredConstructor(SsiSensorProperties.class, AsyncCallback.class, Class.class)
                        .newInstance(objArr);
            } catch (Throwable th) {
                // Unwraps only failures in the thread's constructor. Work the thread does after
                // start runs elsewhere, and its exceptions do not come back through here.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // Reached only if construction succeeded. When construction fails no thread exists,
            // and the exception reaches the caller on the calling thread.
            thread.start();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Never returns; the RuntimeException return type lets throw rethrow(...) end a code path
        // for the compiler, and the unchecked cast to T lets checked throwables escape without a
        // throws clause.
        throw (T) thrown;
    }
}
