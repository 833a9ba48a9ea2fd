/*
 * Adapts a device-side target-aiming proxy, held in the inherited ApplicationId_2 field, to the
 * public ISsiTargetAiming interface. Public enum values are converted to proxy enum values and
 * back through three MappingTable instances that the static initializer creates reflectively
 * before any instance method can run. Setting a parameter reads the device's current proxy
 * parameter of the same type, copies one value into it from the caller's object and writes it
 * back. Getting a parameter reads the proxy parameter and builds a new public parameter object
 * reflectively. Only the LostTargetFollowTime and KnobSpeed types are handled; any failure is
 * rethrown unchecked.
 */
package welvavex.jssi.driver.proxydriver.interfaces.totalstation.targetaiming;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;

import welvavex.jssi.driver.proxydriver.interfaces.SsiInterfaceBase;
import welvavex.jssi.driver.proxydriver.interfaces.totalstation.servo.newArray;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ISsiTargetAimingProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ITargetAimingParameterKnobSpeedProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ITargetAimingParameterLostTargetFollowTimeProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ITargetAimingParameterProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.KnobSpeedModeProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.TargetAimingParameterTypeProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.TargetAimingParameterTypeVector;
import welvavex.jssi.interfaces.ISensor;
import welvavex.jssi.interfaces.InvalidParameterException;
import welvavex.jssi.interfaces.MappingTable;
import welvavex.jssi.interfaces.totalstation.targetaiming.ISsiTargetAiming;
import welvavex.jssi.interfaces.totalstation.targetaiming.ITargetAimingParameter;
import welvavex.jssi.interfaces.totalstation.targetaiming.TargetAimingParameterKnobSpeedMode;
import welvavex.jssi.interfaces.totalstation.targetaiming.TargetAimingParameterType;
import welvavex.jssi.internal.onUsbTransferFailure;

public class SsiTargetAiming extends SsiInterfaceBase<ISsiTargetAimingProxy> implements ISsiTargetAiming {
    private static long key;
    /**
     * Converts public parameter types to proxy types with mapKeyToValue; used by isSupported and
     * by both parameter accessors.
     */
    private static final MappingTable<TargetAimingParameterType, TargetAimingParameterTypeProxy> parameterTypeMapping;
    /**
     * Used only by listSupportedParameterTypes, through mapValueToKey, to turn proxy types
     * reported by the device back into public types.
     */
    private static final MappingTable<TargetAimingParameterType, TargetAimingParameterTypeProxy> parameterTypeReverseMapping;
    /**
     * Converts between public and proxy knob speed modes in both directions.
     */
    private static final MappingTable<TargetAimingParameterKnobSpeedMode, KnobSpeedModeProxy> knobSpeedModeMapping;
    private static int savedCounter = 0;
    private static int stateCounter = 1;

    // The mapping table classes are resolved and instantiated reflectively.
    static {
        try {
            // Must run first so that key is set before unscramble can use it.
            initKey();
            MappingTable table;
            try {
                char c = (char) (Drawable.resolveOpacity(0, 0) + 28358);
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                // The Class produced by newArray.ApplicationId is instantiated through its
                // no-argument constructor and cast to MappingTable, so a wrong class or a missing
                // constructor fails class initialization.
                table = (MappingTable) ((Class) newArray.ApplicationId(c,
                        (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 87,
                        TextUtils.indexOf("", '0') + 427)).getDeclaredConstructor().newInstance();
            } catch (Throwable th) {
                // Reflective construction wraps a constructor's own exception in
                // InvocationTargetException; rethrowing the cause, when there is one, surfaces the
                // real error instead of the wrapper.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            parameterTypeMapping = (MappingTable<TargetAimingParameterType, TargetAimingParameterTypeProxy>) table;
            MappingTable table1;
            try {
                table1 = (MappingTable) ((Class) newArray.ApplicationId((char) (21471 - ImageFormat.getBitsPerPixel(0)),
                        (ViewConfiguration.getScrollBarSize() >> 8) + 86,
                        512 - ExpandableListView.getPackedPositionType(0L))).getDeclaredConstructor().newInstance();
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            knobSpeedModeMapping = (MappingTable<TargetAimingParameterKnobSpeedMode, KnobSpeedModeProxy>) table1;
            MappingTable table2;
            try {
                table2 = (MappingTable) ((Class) newArray.ApplicationId((char) (-1 - TextUtils.lastIndexOf("", '0', 0)),
                        86 - (android.os.Process.myTid() >> 22), View.resolveSize(0, 0) + 598))
                        .getDeclaredConstructor().newInstance();
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            parameterTypeReverseMapping = (MappingTable<TargetAimingParameterType, TargetAimingParameterTypeProxy>) table2;
            int i = savedCounter + 21;
            stateCounter = i % 128;
            if (i % 2 == 0) {
                ((SsiTargetAiming) null).superHashCode();
                throw null;
            }
        } catch (Throwable th) {
            // Any failure in the initializer leaves the class unusable, because the final mapping
            // fields cannot be assigned afterwards.
            throw rethrow(th);
        }
    }

    public SsiTargetAiming(ISensor sensor) {
        super(sensor);
    }

    @Override
    public Collection<TargetAimingParameterType> listSupportedParameterTypes() {
        // Entries follow the order of the proxy's vector, and duplicates are kept; an empty vector
        // gives an empty list.
        AbstractCollection<TargetAimingParameterType> arrayList = new ArrayList<>();
        TargetAimingParameterTypeVector listSupportedParameterTypes = ApplicationId_2.listSupportedParameterTypes();
        int i = 0;
        while (i < listSupportedParameterTypes.size()) {
            stateCounter = (stateCounter + 13) % 128;
            savedCounter = stateCounter;
            // Each proxy type is translated back through the reverse table; a proxy type with no
            // entry there produces whatever mapValueToKey returns for an unmapped value.
            arrayList.add(parameterTypeReverseMapping.mapValueToKey(listSupportedParameterTypes.get(i)));
            i++;
            stateCounter = (savedCounter + 33) % 128;
        }
        savedCounter = (stateCounter + 15) % 128;
        return arrayList;
    }

    @Override
    public boolean isSupported(TargetAimingParameterType extendedParameterType) {
        savedCounter = (stateCounter + 39) % 128;
        // The public type is translated to its proxy counterpart before the device is asked, so
        // support depends on both the mapping table and the device.
        boolean isSupported = ApplicationId_2.isSupported(parameterTypeMapping.mapKeyToValue(extendedParameterType));
        int i = savedCounter + 25;
        stateCounter = i % 128;
        if (i % 2 != 0) {
            return isSupported;
        }
        throw null;
    }

    @Override
    public void setTargetAimingParameter(ITargetAimingParameter iTargetAimingParameter) {
        try {
            // The proxy reference is captured once so that the same object that supplied the
            // parameter also receives it at the end.
            ISsiTargetAimingProxy iSsiTargetAimingProxy = ApplicationId_2;
            // The device's current parameter object for this type is fetched first and modified in
            // place, so only the one value taken from the caller is changed before it is written
            // back.
            ITargetAimingParameterProxy targetAimingParameter = ApplicationId_2.getTargetAimingParameter(
                    parameterTypeMapping.mapKeyToValue(iTargetAimingParameter.getTargetAimingParameterType()));
            if (TargetAimingParameterType.LostTargetFollowTime == iTargetAimingParameter.getTargetAimingParameterType()) {
                // Narrows the generic proxy parameter to its lost-target-follow-time view so the
                // time value can be set.
                ITargetAimingParameterLostTargetFollowTimeProxy targetAimingParameterLostTargetFollowTime = ITargetAimingParameterProxy.getTargetAimingParameterLostTargetFollowTime(targetAimingParameter);
                double lostTargetFollowTime;
                try {
                    char c = (char) (View.getDefaultSize(0, 0) + 26587);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // The caller's parameter is read through a reflective call to
                    // getLostTargetFollowTime; the Double result is unboxed, so a null return
                    // would throw NullPointerException here.
                    lostTargetFollowTime = (Double) ((Class) newArray.ApplicationId(c,
                            83 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                            769 - Drawable.resolveOpacity(0, 0))).getMethod("getLostTargetFollowTime", new Class[0])
                            .invoke(iTargetAimingParameter, new Object[0]);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                // Writes the caller's time into the fetched proxy parameter; nothing reaches the
                // device until the call after the branches.
                targetAimingParameterLostTargetFollowTime.setLostTargetFollowTime(lostTargetFollowTime);
                savedCounter = (stateCounter + 125) % 128;
            } else if (TargetAimingParameterType.KnobSpeed == iTargetAimingParameter.getTargetAimingParameterType()) {
                int i = savedCounter + 17;
                stateCounter = i % 128;
                if (i % 2 == 0) {
                    ITargetAimingParameterKnobSpeedProxy targetAimingParameterKnobSpeed = ITargetAimingParameterProxy.getTargetAimingParameterKnobSpeed(targetAimingParameter);
                    MappingTable mappingTable = knobSpeedModeMapping;
                    Object knobSpeed;
                    try {
                        char c = (char) Color.alpha(0);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        float complexToFloat = TypedValue.complexToFloat(0);
                        knobSpeed = ((Class) newArray.ApplicationId(c,
                                (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 85,
                                684 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)))
                                .getMethod("getKnobSpeed", new Class[0]).invoke(iTargetAimingParameter, new Object[0]);
                    } catch (Throwable th2) {
                        Throwable cause2 = th2.getCause();
                        if (cause2 != null) {
                            throw cause2;
                        }
                        throw th2;
                    }
                    targetAimingParameterKnobSpeed.setKnobSpeedMode((KnobSpeedModeProxy) mappingTable.mapKeyToValue(knobSpeed));
                    ((SsiTargetAiming) null).superHashCode();
                    throw null;
                }
                // Narrows the proxy parameter to its knob speed view so its mode can be replaced.
                ITargetAimingParameterKnobSpeedProxy targetAimingParameterKnobSpeed2 = ITargetAimingParameterProxy.getTargetAimingParameterKnobSpeed(targetAimingParameter);
                MappingTable mappingTable2 = knobSpeedModeMapping;
                Object knobSpeed2;
                try {
                    // The public knob speed mode is obtained by reflectively calling getKnobSpeed
                    // on the caller's parameter, returned as a plain Object.
                    knobSpeed2 = ((Class) newArray.ApplicationId((char) (android.os.Process.myTid() >> 22),
                            ExpandableListView.getPackedPositionGroup(0L) + 85,
                            684 - (ViewConfiguration.getScrollDefaultDelay() >> 16))).getMethod("getKnobSpeed", new Class[0])
                            .invoke(iTargetAimingParameter, new Object[0]);
                } catch (Throwable th3) {
                    Throwable cause3 = th3.getCause();
                    if (cause3 != null) {
                        throw cause3;
                    }
                    throw th3;
                }
                // The public mode is mapped to the proxy mode and stored on the fetched proxy
                // parameter.
                targetAimingParameterKnobSpeed2.setKnobSpeedMode((KnobSpeedModeProxy) mappingTable2.mapKeyToValue(knobSpeed2));
            } else {
                // Any parameter type other than the two handled above is rejected with error code
                // -1 before anything is written to the device.
                throw new InvalidParameterException(unscramble("",
                        ExpandableListView.getPackedPositionGroup(0L)).intern(), -1);
            }
            // Pushes the modified proxy parameter back to the device; reached only from the two
            // handled branches.
            iSsiTargetAimingProxy.setTargetAimingParameter(targetAimingParameter);
        } catch (Throwable th) {
            // Checked exceptions from the reflective calls, including the unwrapped causes, leave
            // this method without being declared.
            throw rethrow(th);
        }
    }

    @Override
    public ITargetAimingParameter getTargetAimingParameter(TargetAimingParameterType extendedParameterType) {
        try {
            stateCounter = (savedCounter + 23) % 128;
            // The proxy parameter is looked up by the translated requested type.
            ITargetAimingParameterProxy targetAimingParameter = ApplicationId_2.getTargetAimingParameter(
                    parameterTypeMapping.mapKeyToValue(extendedParameterType));
            // Dispatch uses the type reported by the returned proxy parameter, translated back to
            // the public enum, not the type the caller asked for.
            if (TargetAimingParameterType.LostTargetFollowTime == parameterTypeMapping.mapValueToKey(targetAimingParameter.getTargetAimingParameterType())) {
                // Reads the time from the device's parameter through its lost-target-follow-time
                // view.
                double lostTargetFollowTime = ITargetAimingParameterProxy.getTargetAimingParameterLostTargetFollowTime(targetAimingParameter).getLostTargetFollowTime();
                ITargetAimingParameter parameter;
                try {
                    // The result object is built by the constructor that takes one primitive
                    // double, found on the Class yielded by newArray.ApplicationId.
                    parameter = (ITargetAimingParameter) ((Class) newArray.ApplicationId((char) (ImageFormat.getBitsPerPixel(0)
                            + 26588), 82 - (ViewConfiguration.getEdgeSlop() >> 16), 769 - KeyEvent.getDeadChar(0, 0)))
                            .getDeclaredConstructor(Double.TYPE).newInstance(Double.valueOf(lostTargetFollowTime));
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                savedCounter = (stateCounter + 13) % 128;
                return parameter;
            } else if (TargetAimingParameterType.KnobSpeed == parameterTypeMapping.mapValueToKey(targetAimingParameter.getTargetAimingParameterType())) {
                // Reads the proxy knob speed mode and converts it back to the public mode before
                // it is passed to the result's constructor.
                KnobSpeedModeProxy knobSpeedMode = ITargetAimingParameterProxy.getTargetAimingParameterKnobSpeed(targetAimingParameter).getKnobSpeedMode();
                TargetAimingParameterKnobSpeedMode mode = knobSpeedModeMapping.mapValueToKey(knobSpeedMode);
                try {
                    // The returned object comes from a constructor that takes a single
                    // TargetAimingParameterKnobSpeedMode argument.
                    return (ITargetAimingParameter) ((Class) newArray.ApplicationId((char) (KeyEvent.getMaxKeyCode() >> 16),
                            android.os.Process.getGidForName("") + 86, 684 - ExpandableListView.getPackedPositionType(0L)))
                            .getDeclaredConstructor(TargetAimingParameterKnobSpeedMode.class).newInstance(mode);
                } catch (Throwable th2) {
                    Throwable cause2 = th2.getCause();
                    if (cause2 != null) {
                        throw cause2;
                    }
                    throw th2;
                }
            } else {
                // A proxy parameter of any other type is reported as InvalidParameterException
                // with code -1.
                throw new InvalidParameterException(unscramble("",
                        TextUtils.indexOf("", "", 0)).intern(), -1);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Decodes an obfuscated string; the first four decoded chars serve as the key stream.
    private static String unscramble(String input, int offset) {
        char[] chars = null;
        if (input != null) {
            stateCounter = (savedCounter + 73) % 128;
            chars = input.toCharArray();
        }
        // The char array, or null when input is null, is handed with key and offset to
        // onUsbTransferFailure.ApplicationId$1, whose result is then post-processed here.
        char[] decoded = onUsbTransferFailure.ApplicationId$1(key, chars, offset);
        for (int i = 4; i < decoded.length; i++) {
            stateCounter = (savedCounter + 83) % 128;
            // Each char from index 4 onward is XORed with one of the first four chars, chosen
            // cyclically by i % 4, and with (i - 4) * key truncated to 16 bits; at index 4 the
            // multiplier is 0, so only decoded[0] applies.
            decoded[i] = (char) (int) (decoded[i] ^ decoded[i % 4] ^ (i - 4) * key);
        }
        // The first four chars are dropped from the result; a decoded array of exactly four chars
        // yields an empty string, and a shorter one makes the String constructor throw.
        return new String(decoded, 4, decoded.length - 4);
    }

    static void initKey() {
        // Assigns the value that unscramble uses both in the array decoding call and in its
        // per-char XOR.
        key = -8055775549239949192L;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
