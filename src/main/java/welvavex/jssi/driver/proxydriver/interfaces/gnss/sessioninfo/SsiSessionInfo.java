/*
 * Turns the sensor's log-session data into library session objects and deletes sessions by name,
 * both through the inherited ApplicationId_2 member. readSessionList walks each session's log-info
 * entries and switches on their LoggingInfoTypeProxy. It builds each value by reflection on a
 * class returned from newArray.readFromParcel and gathers the values into one LogInfoContainer per
 * session. deleteSession checks the handle's type before taking the session name from the proxy it
 * wraps. These methods and the string helper that builds their error messages update the static
 * counters callbackIndex and callbackState, which every instance shares.
 */
package welvavex.jssi.driver.proxydriver.interfaces.gnss.sessioninfo;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import welvavex.jssi.driver.androidservice.catalyst.newArray;
import welvavex.jssi.driver.proxydriver.interfaces.describeContents;
import welvavex.jssi.driver.proxydriver.interfaces.gnss.antenna.SsiAntenna;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.AntennaHeightConfigurationProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.AntennaTypeProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.IAntennaProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.ILogInfoProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.LogInfoContainerVector;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.LogInfoVector;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.LoggingInfoTypeProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.MeasurementMethodVector;
import welvavex.jssi.drivercommon.interfaces.gnss.sessioninfo.SsiSessionInfoBase;
import welvavex.jssi.interfaces.ISensor;
import welvavex.jssi.interfaces.InvalidParameterException;
import welvavex.jssi.interfaces.SsiException;
import welvavex.jssi.interfaces.gnss.antenna.AntennaHeightConfiguration;
import welvavex.jssi.interfaces.gnss.antenna.IAntenna;
import welvavex.jssi.interfaces.gnss.antenna.MeasurementMethod;
import welvavex.jssi.interfaces.gnss.datalog.ILogSessionName;
import welvavex.jssi.interfaces.gnss.datalog.LogInfoContainer;

/**
 * Adds sensor-specific session listing and deletion to SsiSessionInfoBase; the constructor only
 * forwards the sensor to the base class.
 */
public class SsiSessionInfo extends SsiSessionInfoBase {
    /**
     * Counter kept in 0..127 by the mod-128 updates spread through the methods; starting from 1,
     * deleteSession's update gives callbackState (1 + 95) % 128 = 96.
     */
    private static int callbackIndex = 1;
    /**
     * Initialized true and never reassigned in this class, so decodeString takes its byte-key path
     * whatever the other key arguments hold.
     */
    private static boolean useByteKeys = true;
    private static int callbackState = 0;
    /**
     * Amount decodeString subtracts from each table entry before turning it into an output char.
     */
    private static int keyOffset = 200;
    /**
     * Lookup table that decodeString indexes with each key element shifted by offset.
     */
    private static char[] cipherChars = {  };
    /**
     * Read only when useByteKeys is false: true selects the char-key path, false the int[] path.
     */
    private static boolean useIndexKeys = true;

    public SsiSessionInfo(ISensor sensor) {
        super(sensor);
    }

    @Override
    public synchronized void deleteSession(final ILogSessionName logSession){
        int classId = 63 - (ViewConfiguration.getEdgeSlop() >> 16);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        float maxVolume = AudioTrack.getMaxVolume();
        // The handle must be an instance of the class newArray.readFromParcel resolves for these
        // three arguments; anything else, null included, goes to the InvalidParameterException
        // branch with code -1.
        if(((Class) newArray.readFromParcel(classId, 2578 - (elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1)), (char)((maxVolume > 0.0F ? 1 : (maxVolume == 0.0F ? 0 : -1)) - 1))).isInstance(logSession)){
            // A handle that passes the class check but is not a describeContents is rejected,
            // because the session name is only reachable through its ApplicationId() value.
            if((logSession instanceof describeContents? (char) 0 : (char) 1) == 1){
                // Both error branches build their message with decodeString, passing only the
                // byte-key argument and an offset.
                throw new SsiException(decodeString(null, null, "", 127 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern(), -1);
            }else {
                callbackState = (callbackIndex + 95) % 128;
                describeContents describeContents = (describeContents) logSession;
                // The name given to ApplicationId_2.deleteSession is read from the ILogInfoProxy
                // that ApplicationId() returns; a value of any other type fails the cast with
                // ClassCastException.
                ApplicationId_2.deleteSession(ILogInfoProxy.getLogSessionName((ILogInfoProxy) describeContents.ApplicationId()));
                callbackState = (callbackIndex + 119) % 128;
                if ((callbackState % 2 != 0 ? (char) 17 : (char) 18) != 18) {
                    Object obj = null;
                    obj.hashCode();
                }
            }
        }else {
            throw new InvalidParameterException(decodeString(null, null, "", TextUtils.indexOf("", "") + 127).intern(), -1);
        }
    }

    @Override
    public synchronized Collection<LogInfoContainer> readSessionList() {
        try {
            // Holds one LogInfoContainer per session entry, in the order the session vector
            // returns them; an empty vector yields an empty collection.
            Collection<LogInfoContainer> arrayList = new ArrayList();
            LogInfoContainerVector sessionInfo = ApplicationId_2.readSessionList().getSessionInfo();
            for (int i = 0; i < sessionInfo.size(); i++) {
                LogInfoVector logInfoList = sessionInfo.get(i).getLogInfoList();
                // Collects this session's converted entries; entries whose type matches none of
                // the six branches are skipped, so the list can be shorter than logInfoList.
                AbstractCollection arrayList2 = new ArrayList();
                for (int i2 = 0; i2 < logInfoList.size(); i2++) {
                    ILogInfoProxy iLogInfoProxy = logInfoList.get(i2);
                    LoggingInfoTypeProxy loggingInfoType = iLogInfoProxy.getLoggingInfoType();
                    if (loggingInfoType == LoggingInfoTypeProxy.LogInfo_LoggingTime) {
                        long time = ILogInfoProxy.getLogTime(iLogInfoProxy).getTime();
                        Object loggingTime;
                        try {
                            long uptimeMillis = SystemClock.uptimeMillis();
                            // Looks up the constructor that takes a primitive long on the resolved
                            // class and passes it the log time, boxed for the reflective call.
                            loggingTime = ((Class) newArray.readFromParcel((uptimeMillis < 0L ? -1 : (uptimeMillis == 0L ? 0 : 1)) + 72, View.resolveSize(0, 0) + 3104, (char) (TextUtils.indexOf("", '0', 0, 0) + 1))).getDeclaredConstructor(new Class[]{Long.TYPE}).newInstance(new Object[]{Long.valueOf(time)});
                        } catch (Throwable e) {
                            // Reflection wraps constructor failures in InvocationTargetException,
                            // so the cause is rethrown to surface the constructor's own error;
                            // throwing a bare Throwable compiles only because the method's outer
                            // catch passes it on through rethrow.
                            throw (e.getCause() != null ? e.getCause() : e);
                        }
                        arrayList2.add(loggingTime);
                        callbackState = (callbackIndex + 119) % 128;
                    } else if (loggingInfoType == LoggingInfoTypeProxy.LogInfo_LogStartTime) {
                        // Date expects milliseconds, so the start time is scaled by 1000 in long
                        // arithmetic: a value of 90 becomes a Date 90,000 ms after the epoch.
                        Date startTime = new Date(ILogInfoProxy.getLogStartTime(iLogInfoProxy).getStartTime() * 1000L);
                        Object logStartTime;
                        try {
                            int classId = (ViewConfiguration.getLongPressTimeout() >> 16) + 63;
                            int typeId = 2709 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            logStartTime = ((Class) newArray.readFromParcel(classId, typeId, (char) ((elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1)) + 15113))).getDeclaredConstructor(new Class[]{Date.class}).newInstance(new Object[]{startTime});
                        } catch (Throwable e) {
                            throw (e.getCause() != null ? e.getCause() : e);
                        }
                        arrayList2.add(logStartTime);
                    } else if (loggingInfoType == LoggingInfoTypeProxy.LogInfo_SessionName) {
                        // The constructor receives the result of clone() instead of the loop's own
                        // element.
                        ILogInfoProxy sessionNameProxy = iLogInfoProxy.clone();
                        Object sessionName;
                        try {
                            int classId = TextUtils.indexOf("", "", 0, 0) + 78;
                            int typeId = AndroidCharacter.getMirror('0') + 1147;
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            sessionName = ((Class) newArray.readFromParcel(classId, typeId, (char) ((currentThreadTimeMillis < -1L ? -1 : (currentThreadTimeMillis == -1L ? 0 : 1)) - 1))).getDeclaredConstructor(new Class[]{ILogInfoProxy.class}).newInstance(new Object[]{sessionNameProxy});
                        } catch (Throwable e) {
                            throw (e.getCause() != null ? e.getCause() : e);
                        }
                        arrayList2.add(sessionName);
                    } else if (loggingInfoType == LoggingInfoTypeProxy.LogInfo_AntennaHeight) {
                        AntennaHeightConfigurationProxy heightConfiguration = ILogInfoProxy.getLogAntennaHeight(iLogInfoProxy).getHeightConfiguration();
                        // The height passes through unchanged, while the proxy measurement method
                        // is converted with mapValueToKey before the AntennaHeightConfiguration is
                        // built.
                        AntennaHeightConfiguration configuration = new AntennaHeightConfiguration(heightConfiguration.getAntennaHeight(), SsiAntenna.ApplicationId$1.mapValueToKey(heightConfiguration.getMeasurementMethod()));
                        Object antennaHeight;
                        try {
                            float minVolume = AudioTrack.getMinVolume();
                            antennaHeight = ((Class) newArray.readFromParcel((minVolume > 0.0F ? 1 : (minVolume == 0.0F ? 0 : -1)) + 63, 2154 - TextUtils.getOffsetBefore("", 0), (char) (ExpandableListView.getPackedPositionType(0L) + 55869))).getDeclaredConstructor(new Class[]{AntennaHeightConfiguration.class}).newInstance(new Object[]{configuration});
                        } catch (Throwable e) {
                            throw (e.getCause() != null ? e.getCause() : e);
                        }
                        arrayList2.add(antennaHeight);
                    } else if (loggingInfoType == LoggingInfoTypeProxy.LogInfo_ElevationMask) {
                        // The elevation mask is read as a double and handed to a constructor that
                        // takes a primitive double.
                        double elevationMask = ILogInfoProxy.getLogElevationMask(iLogInfoProxy).getElevationMask();
                        Object logElevationMask;
                        try {
                            int classId = 77 - ImageFormat.getBitsPerPixel(0);
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            logElevationMask = ((Class) newArray.readFromParcel(classId, (packedPositionForChild < 0L ? -1 : (packedPositionForChild == 0L ? 0 : 1)) + 2218, (char) (57811 - TextUtils.indexOf("", "", 0)))).getDeclaredConstructor(new Class[]{Double.TYPE}).newInstance(new Object[]{Double.valueOf(elevationMask)});
                        } catch (Throwable e) {
                            throw (e.getCause() != null ? e.getCause() : e);
                        }
                        arrayList2.add(logElevationMask);
                    } else if (loggingInfoType == LoggingInfoTypeProxy.LogInfo_Antenna) {
                        Object obj2;
                        IAntennaProxy antenna = ILogInfoProxy.getLogAntenna(iLogInfoProxy).getAntenna();
                        AntennaTypeProxy type = antenna.getType();
                        AntennaHeightConfigurationProxy antennaHeightConfiguration = antenna.getAntennaHeightConfiguration();
                        // Builds the height configuration the same way as the antenna-height
                        // branch, so both kinds of entry carry converted measurement methods.
                        AntennaHeightConfiguration antennaHeightConfiguration2 = new AntennaHeightConfiguration(antennaHeightConfiguration.getAntennaHeight(), SsiAntenna.ApplicationId$1.mapValueToKey(antennaHeightConfiguration.getMeasurementMethod()));
                        MeasurementMethodVector listSupportedMeasurementMethods = antenna.listSupportedMeasurementMethods();
                        List arrayList3 = new ArrayList();
                        for (int i3 = 0; i3 < listSupportedMeasurementMethods.size(); i3++) {
                            callbackIndex = (callbackState + 11) % 128;
                            // Supported methods are converted one by one in vector order and cast
                            // to MeasurementMethod; a value that maps to another type fails here
                            // with ClassCastException.
                            arrayList3.add((MeasurementMethod) SsiAntenna.ApplicationId$1.mapValueToKey(listSupportedMeasurementMethods.get(i3)));
                        }
                        // Internal and External antennas resolve two different classes that share
                        // a five-argument constructor: id, serial number, height configuration,
                        // method list and true height.
                        if (type == AntennaTypeProxy.Internal) {
                            int id = antenna.getID();
                            String serialNumber = antenna.getSerialNumber();
                            double trueAntennaHeight = antenna.getTrueAntennaHeight();
                            try {
                                obj2 = ((Class) newArray.readFromParcel(Color.alpha(0) + 63, 1632 - (android.os.Process.myPid() >> 22), (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16))).getDeclaredConstructor(new Class[]{Integer.TYPE, String.class, AntennaHeightConfiguration.class, List.class, Double.TYPE}).newInstance(new Object[]{Integer.valueOf(id), serialNumber, antennaHeightConfiguration2, arrayList3, Double.valueOf(trueAntennaHeight)});
                            } catch (Throwable e2) {
                                throw (e2.getCause() != null ? e2.getCause() : e2);
                            }
                        } else if (type == AntennaTypeProxy.External) {
                            int id2 = antenna.getID();
                            String serialNumber2 = antenna.getSerialNumber();
                            double trueAntennaHeight2 = antenna.getTrueAntennaHeight();
                            try {
                                obj2 = ((Class) newArray.readFromParcel(View.resolveSize(0, 0) + 66, 1566 - TextUtils.getCapsMode("", 0, 0), (char) (23441 - (ViewConfiguration.getDoubleTapTimeout() >> 16)))).getDeclaredConstructor(new Class[]{Integer.TYPE, String.class, AntennaHeightConfiguration.class, List.class, Double.TYPE}).newInstance(new Object[]{Integer.valueOf(id2), serialNumber2, antennaHeightConfiguration2, arrayList3, Double.valueOf(trueAntennaHeight2)});
                            } catch (Throwable e22) {
                                throw (e22.getCause() != null ? e22.getCause() : e22);
                            }
                        } else {
                            // Any other antenna type leaves obj2 null, and that null is still
                            // passed to the IAntenna constructor below, so the entry is added
                            // rather than skipped.
                            obj2 = null;
                        }
                        Object logAntenna;
                        try {
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            // Wraps the antenna object, or null, in the log entry through a
                            // constructor whose single parameter is declared as IAntenna.
                            logAntenna = ((Class) newArray.readFromParcel(64 - (currentThreadTimeMillis < -1L ? -1 : (currentThreadTimeMillis == -1L ? 0 : 1)), 2090 - TextUtils.indexOf("", '0'), (char) (52522 - TextUtils.indexOf("", "")))).getDeclaredConstructor(new Class[]{IAntenna.class}).newInstance(new Object[]{obj2});
                        } catch (Throwable e222) {
                            throw (e222.getCause() != null ? e222.getCause() : e222);
                        }
                        arrayList2.add(logAntenna);
                    } else if (loggingInfoType == LoggingInfoTypeProxy.LogInfo_EpochInterval) {
                        // The epoch interval is read as a double and boxed for a constructor that
                        // takes a primitive double.
                        double interval = ILogInfoProxy.getLogInterval(iLogInfoProxy).getInterval();
                        Object epochInterval;
                        try {
                            epochInterval = ((Class) newArray.readFromParcel(TextUtils.getTrimmedLength("") + 68, 2364 - (ViewConfiguration.getFadingEdgeLength() >> 16), (char) (61521 - (ViewConfiguration.getPressedStateDuration() >> 16)))).getDeclaredConstructor(new Class[]{Double.TYPE}).newInstance(new Object[]{Double.valueOf(interval)});
                        } catch (Throwable e2222) {
                            throw (e2222.getCause() != null ? e2222.getCause() : e2222);
                        }
                        arrayList2.add(epochInterval);
                    }
                }
                // The container is built only after every entry of this session has been
                // converted.
                arrayList.add(new LogInfoContainer(arrayList2));
            }
            callbackState = (callbackIndex + 7) % 128;
            return arrayList;
        } catch (Throwable undeclared) {
            // Lets checked exceptions from reflection, such as a missing constructor, and the
            // unwrapped causes leave this method even though it has no throws clause.
            throw rethrow(undeclared);
        }
    }

    // Decodes an obfuscated string through the cipher table, reading the key from bytes, indexes or chars.
    private static String decodeString(String charKey, int[] indexKey, String byteKey, int offset) {
        try {
            // The static flags choose which key argument is read, not whether an argument is null,
            // so the unused key arguments may be null.
            byte[] bytes = null;
            int i = 0;
            if (byteKey != null) {
                int state = callbackState + 63;
                callbackIndex = state % 128;
                // ISO-8859-1 maps each char from 0 to 255 to exactly one byte, and Java bytes are
                // signed, so chars above 127 become negative values before offset is added.
                bytes = byteKey.getBytes("ISO-8859-1");
                if (state % 2 != 0) {
                    int trap = 92 / 0;
                }
            }
            char[] charArray = charKey != null ? charKey.toCharArray() : null;
            char[] table = cipherChars;
            int shift = keyOffset;
            if (!useByteKeys) {
                if (!useIndexKeys) {
                    int length = indexKey.length;
                    char[] result = new char[length];
                    while (i < length) {
                        int state = callbackIndex + 23;
                        callbackState = state % 128;
                        if (state % 2 != 0) {
                            result[i] = (char) (table[indexKey[length >> i] / offset] >> shift);
                            i += 62;
                            continue;
                        }
                        // Output runs in reverse key order: with a key of length 3, result[0] is
                        // computed from indexKey[2], whose value minus offset indexes the table,
                        // and shift is then subtracted from the entry.
                        result[i] = (char) (table[indexKey[length - 1 - i] - offset] - shift);
                        i++;
                    }
                    return new String(result);
                }
                int length = charArray.length;
                char[] result = new char[length];
                for (; i < length; i++) {
                    callbackIndex = (callbackState + 53) % 128;
                    // Same reverse order as the int[] path: each key char minus offset indexes the
                    // table, and shift is subtracted from the entry found.
                    result[i] = (char) (table[charArray[length - 1 - i] - offset] - shift);
                }
                return new String(result);
            }
            callbackIndex = (callbackState + 5) % 128;
            int length = bytes.length;
            char[] result = new char[length];
            for (; i < length; i++) {
                // The byte path adds offset instead of subtracting it; with a four-byte key,
                // result[0] is computed from bytes[3].
                result[i] = (char) (table[bytes[length - 1 - i] + offset] - shift);
            }
            return new String(result);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * T is inferred as RuntimeException at each call site, so this unchecked cast lets any
     * Throwable, checked ones included, escape without a throws clause. The method never returns
     * normally; its RuntimeException return type only lets callers write throw rethrow(...) so
     * that the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
