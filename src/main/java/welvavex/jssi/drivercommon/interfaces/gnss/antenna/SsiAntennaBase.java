/*
 * Serves as a base for antenna interfaces: it reports its interface type as SsiAntenna, answers
 * support queries from listSupportedAntennaTypes, and runs get and set antenna requests on threads
 * whose classes are looked up reflectively and built with this instance, the callback, a null Void
 * and the request argument. Two static helpers convert between MeasurementMethod values and single
 * characters. Failures during lookup or construction are rethrown unchanged and undeclared through
 * rethrow.
 */
package welvavex.jssi.drivercommon.interfaces.gnss.antenna;

import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.Field;

import welvavex.jssi.driver.proxydriver.interfaces.totalstation.targets.onLicenseCheckComplete;
import welvavex.jssi.interfaces.AsyncCallback;
import welvavex.jssi.interfaces.SsiInterfaceType;
import welvavex.jssi.interfaces.gnss.antenna.AntennaType;
import welvavex.jssi.interfaces.gnss.antenna.IAntenna;
import welvavex.jssi.interfaces.gnss.antenna.ISsiAntenna;
import welvavex.jssi.interfaces.gnss.antenna.MeasurementMethod;

public abstract class SsiAntennaBase implements ISsiAntenna {


    /**
     * Reads an int array from a static field of a class obtained at runtime and indexes it by the
     * value's ordinal; entries 1 to 11 give 'V' and then '0' to '9', and any other entry gives
     * 'S'. A null value throws NullPointerException at ordinal(), and an ordinal past the array's
     * end throws ArrayIndexOutOfBoundsException.
     */
    public static char describeContents(MeasurementMethod value) throws
            IllegalAccessException, NoSuchFieldException {
        // These three values are computed from platform calls and passed to
        // onLicenseCheckComplete.describeContents; its result is cast to Class, so any other
        // result type throws ClassCastException.
        final int classId = 66 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
        final char key = (char) (52581 - View.MeasureSpec.getSize(0));
        final float maxVolume = AudioTrack.getMaxVolume();
        // The switch map for MeasurementMethod lives in a class resolved at runtime
        final Class enumClass = (Class) onLicenseCheckComplete.describeContents(classId, key,
                571 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
        final Field field = enumClass.getDeclaredField("ApplicationId$1");
        // Field.get with a null receiver works only for a static field; an instance field would
        // throw NullPointerException.
        final Object obj = null;
        int[] array_RTKRoverRunner = (int[]) field.get(obj);
        switch (array_RTKRoverRunner[value.ordinal()]) {
            case 1:
                char expectedCharacter = 'V';
                return expectedCharacter;
            case 2:
                expectedCharacter = '0';
                return expectedCharacter;
            case 3:
                expectedCharacter = '1';
                return expectedCharacter;
            case 4:
                expectedCharacter = '2';
                return expectedCharacter;
            case 5:
                expectedCharacter = '3';
                return expectedCharacter;
            case 6:
                expectedCharacter = '4';
                return expectedCharacter;
            case 7:
                expectedCharacter = '5';
                return expectedCharacter;
            case 8:
                expectedCharacter = '6';
                return expectedCharacter;
            case 9:
                expectedCharacter = '7';
                return expectedCharacter;
            case 10:
                expectedCharacter = '8';
                return expectedCharacter;
            case 11:
                expectedCharacter = '9';
                return expectedCharacter;
            default:
                expectedCharacter = 'S';
                return expectedCharacter;
        }
    }


    /**
     * Maps '0' to '9' to MeasurementMethod0 to MeasurementMethod9; 'S' also gives
     * MeasurementMethod0, and any other character, including 'V', gives AntennaPhaseCenter. So a
     * value that describeContents turns into 'V' comes back as AntennaPhaseCenter, not as itself.
     */
    public static MeasurementMethod writeToParcel(char methodType) {
        switch (methodType) {
            case 'S':
                return MeasurementMethod.MeasurementMethod0;
            case '0':
                return MeasurementMethod.MeasurementMethod0;
            case '1':
                return MeasurementMethod.MeasurementMethod1;
            case '2':
                return MeasurementMethod.MeasurementMethod2;
            case '3':
                return MeasurementMethod.MeasurementMethod3;
            case '4':
                return MeasurementMethod.MeasurementMethod4;
            case '5':
                return MeasurementMethod.MeasurementMethod5;
            case '6':
                return MeasurementMethod.MeasurementMethod6;
            case '7':
                return MeasurementMethod.MeasurementMethod7;
            case '8':
                return MeasurementMethod.MeasurementMethod8;
            case '9':
                return  MeasurementMethod.MeasurementMethod9;
            default:
                return  MeasurementMethod.AntennaPhaseCenter;
        }
    }


    public SsiAntennaBase() {
        super();
    }

    public SsiInterfaceType getInterfaceType() {
        final SsiInterfaceType answer = SsiInterfaceType.SsiAntenna;
        return answer;
    }

    public boolean isSupported(AntennaType antennaType) {
        // A null list from listSupportedAntennaTypes throws NullPointerException; a null
        // antennaType counts as supported only if the list contains null.
        final boolean answer = this.listSupportedAntennaTypes().contains(antennaType);
        return answer;
    }

    /**
     * Returns as soon as the thread is started; ac is handed to the thread's constructor rather
     * than called here, so this method itself never reports a result.
     */
    public void beginGetAntenna(AntennaType antennaType, AsyncCallback<IAntenna> ac) {
        try {
            Thread thread;
            try {
                // A typed null so the argument array lines up with the Void parameter in the
                // constructor lookup below.
                Void state = null;
                Object[] args = {this, ac, state, antennaType};
                // The worker thread class is resolved at runtime
                thread = (Thread) ((Class) onLicenseCheckComplete.describeContents((ViewConfiguration.getDoubleTapTimeout()
                        >> 16) + 66, (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 40173),
                        438 - View.MeasureSpec.getSize(0)))
                        .getDeclaredConstructor(SsiAntennaBase.class, AsyncCallback.class, Void.class,
                        AntennaType.class).newInstance(args);
            } catch (Throwable e) {
                // Reflective construction wraps a constructor's own exception in
                // InvocationTargetException; rethrowing the cause surfaces that exception, while
                // lookup errors without a cause are rethrown as they are.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            thread.start();
        } catch (Throwable undeclared) {
            // rethrow lets checked exceptions from reflection escape a method that declares none.
            throw rethrow(undeclared);
        }
    }

    public void beginSetAntenna(IAntenna Antenna, AsyncCallback<Void> cb) {
        try {
            Thread t;
            try {
                // Same construction as beginGetAntenna, but the last argument is the IAntenna to
                // apply and the null fills the Void parameter.
                Object[] args = {this, cb, null, Antenna};
                // The worker thread class is resolved at runtime
                t = (Thread) ((Class) onLicenseCheckComplete.describeContents(TextUtils.indexOf("", '0', 0) + 67,
                        (char) (ViewConfiguration.getScrollBarSize() >> 8), 504 - View.MeasureSpec.getMode(0)))
                        .getDeclaredConstructor(SsiAntennaBase.class, AsyncCallback.class, Void.class, IAntenna.class)
                        .newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            t.start();
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged whether checked
        // or not; the method never returns, and its RuntimeException return type only lets callers
        // write throw rethrow(...).
        throw (T) thrown;
    }
}
