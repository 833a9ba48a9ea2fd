/*
 * Exposes a sensor's antenna. It reports the internal antenna as the only supported type, builds
 * IAntenna objects from a settings object fetched reflectively from the sensor source, and writes
 * a chosen antenna's height and measurement method back into those settings. getAntenna,
 * createAntenna and setAntenna each fetch that settings object through a method named
 * ApplicationId on sensorSource, then read or write values with further reflective calls.
 * createAntenna stores its result in currentAntenna. When that field is set, getAntenna refreshes
 * and returns the stored antenna; otherwise it builds a new one on each call and does not store
 * it.
 */
package welvavex.jssi.driver.androidservice.catalyst.features.antenna;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import welvavex.jssi.driver.androidservice.catalyst.describeContents;
import welvavex.jssi.driver.androidservice.catalyst.newArray;
import welvavex.jssi.drivercommon.interfaces.gnss.antenna.SsiAntennaBase;
import welvavex.jssi.interfaces.ISensor;
import welvavex.jssi.interfaces.SsiException;
import welvavex.jssi.interfaces.gnss.antenna.AntennaHeightConfiguration;
import welvavex.jssi.interfaces.gnss.antenna.AntennaType;
import welvavex.jssi.interfaces.gnss.antenna.IAntenna;
import welvavex.jssi.interfaces.gnss.antenna.ISsiAntenna;
import welvavex.jssi.interfaces.gnss.antenna.MeasurementMethod;

public class SsiAntenna extends SsiAntennaBase implements ISsiAntenna {

	/**
	 * Sensor whose settings object is looked up reflectively at the start of each antenna
	 * operation. It is only used as the receiver of invoke, so its class must have the requested
	 * methods.
	 */
	private final ISensor sensorSource;
	/**
	 * Set only by createAntenna and null until then. While it is null, getAntenna builds a
	 * throwaway antenna on every call; setAntenna never changes it.
	 */
	private IAntenna currentAntenna;
	/**
	 * Static counters shared by every instance and by decode. Each update stores a sum modulo 128,
	 * so starting from 1 and 0 they stay within 0 to 127.
	 */
	private static int phase = 1;
	private static int state;

	public SsiAntenna(ISensor sensorSource) {
		this.sensorSource = sensorSource;
	}

	@Override
	public Collection<AntennaType> listSupportedAntennaTypes() {
		// A new list is built on each call, so callers may change it without affecting later
		// results; Internal is the only type added.
		Collection<AntennaType> result = new ArrayList<AntennaType>();
		result.add(AntennaType.Internal);
        int next = phase + 51;
        state = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return result;
	}

	@Override
	public IAntenna getAntenna(AntennaType type) {
		try {
			int next = phase + 83;
			state = next % 128;
			boolean isSupported;
			if (next % 2 == 0) {
				try {
					float minVolume = AudioTrack.getMinVolume();
					((Class<?>) describeContents.writeToParcel((char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), TextUtils.lastIndexOf("", '0', 0, 0) + 61, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 174)).getMethod("").invoke(sensorSource);
				} catch (Throwable e) {
					throw unwrap(e);
				}
				isSupported = isSupported(type);
			} else {
				try {
					((Class<?>) describeContents.writeToParcel((char) (ViewConfiguration.getTouchSlop() >> 8), 60 - (ViewConfiguration.getEdgeSlop() >> 16), 174 - ExpandableListView.getPackedPositionType(0L))).getMethod("").invoke(sensorSource);
				} catch (Throwable e) {
					throw unwrap(e);
				}
				isSupported = isSupported(type);
				int fail = 51 / 0;
			}
			// The type must pass the inherited isSupported check before any antenna is produced;
			// otherwise an SsiException with code -1 is thrown, and the outer catch rethrows it
			// unchanged.
			if (!isSupported) {
				String antStr = decode(null, "", null, ExpandableListView.getPackedPositionChild(0L) + 128).intern();
				throw new SsiException(antStr, -1);
			}

			Object settings;
			try {
				// The height, measurement method code, parameter list and a numeric value are all
				// read from this one settings object returned by the sensor's ApplicationId
				// method.
				settings = ((Class<?>) describeContents.writeToParcel((char) Color.green(0), Color.rgb(0, 0, 0) + 16777276, TextUtils.indexOf("", "", 0) + 174)).getMethod("ApplicationId").invoke(sensorSource);
			} catch (Throwable e) {
				throw unwrap(e);
			}
			IAntenna antenna = currentAntenna;
			// With no stored antenna, a new one is assembled from the settings and returned
			// without being kept, so repeated calls give distinct objects.
			if (antenna == null) {
				String name = decode(null, "", null, TextUtils.indexOf("", '0', 0) + 128).intern();
				double height;
				try {
					float minVolume = AudioTrack.getMinVolume();
					height = (Double) ((Class<?>) describeContents.writeToParcel((char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 52976), 75 - ExpandableListView.getPackedPositionType(0L), (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1138)).getMethod("writeToParcel").invoke(settings);
				} catch (Throwable e) {
					throw unwrap(e);
				}
				char methodCode;
				try {
					methodCode = (Character) ((Class<?>) describeContents.writeToParcel((char) (Color.rgb(0, 0, 0) + 16830192), (ViewConfiguration.getWindowTouchSlop() >> 8) + 75, 1138 - TextUtils.getOffsetAfter("", 0))).getMethod("ApplicationId").invoke(settings);
				} catch (Throwable e) {
					throw unwrap(e);
				}
				// The inherited writeToParcel helper turns the char code read from the settings
				// into a MeasurementMethod, which is then paired with the height.
				MeasurementMethod measurementMethod = writeToParcel(methodCode);
				AntennaHeightConfiguration configuration = new AntennaHeightConfiguration(height, measurementMethod);
				Object parameters;
				try {
					float complexToFloat = TypedValue.complexToFloat(0);
					parameters = ((Class<?>) describeContents.writeToParcel((char) (-16724240 - Color.rgb(0, 0, 0)), (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 75, (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1138)).getMethod("").invoke(settings);
				} catch (Throwable e) {
					throw unwrap(e);
				}
				double value;
				try {
					value = (Double) ((Class<?>) describeContents.writeToParcel((char) (Color.alpha(0) + 52976), 75 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), Color.red(0) + 1138)).getMethod("readFromParcel").invoke(settings);
				} catch (Throwable e) {
					throw unwrap(e);
				}
				IAntenna created;
				try {
					// The antenna class is resolved at run time and built through its constructor
					// taking number, name, height configuration, parameter list and value. Here
					// the number is fixed at 566 and the name comes from decode.
					created = (IAntenna) ((Class<?>) newArray.readFromParcel(63 - (ViewConfiguration.getLongPressTimeout() >> 16), TextUtils.lastIndexOf("", '0', 0) + 1633, (char) (android.os.Process.myPid() >> 22))).getDeclaredConstructor(int.class, String.class, AntennaHeightConfiguration.class, List.class, double.class).newInstance(566, name, configuration, parameters, value);
				} catch (Throwable e) {
					throw unwrap(e);
				}
				phase = (state + 7) % 128;
				return created;
			}

			// With a stored antenna, only its height configuration is refreshed from the current
			// settings; its name, number, parameters and value stay as they were at creation.
			double height;
			try {
				long packed = ExpandableListView.getPackedPositionForGroup(0);
				height = (Double) ((Class<?>) describeContents.writeToParcel((char) ((packed < 0L ? -1 : packed == 0L ? 0 : 1) + 52976), 75 - (android.os.Process.myPid() >> 22), 1138 - KeyEvent.getDeadChar(0, 0))).getMethod("writeToParcel").invoke(settings);
			} catch (Throwable e) {
				throw unwrap(e);
			}
			char methodCode;
			try {
				methodCode = (Character) ((Class<?>) describeContents.writeToParcel((char) (TextUtils.indexOf("", "", 0) + 52976), (ViewConfiguration.getPressedStateDuration() >> 16) + 75, 1138 - (ViewConfiguration.getScrollBarFadeDuration() >> 16))).getMethod("ApplicationId").invoke(settings);
			} catch (Throwable e) {
				throw unwrap(e);
			}
			MeasurementMethod measurementMethod = writeToParcel(methodCode);
			antenna.setAntennaHeightConfiguration(new AntennaHeightConfiguration(height, measurementMethod));
			return currentAntenna;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Builds an antenna the same way as getAntenna's fallback path, but with the caller's number
	 * and name, and keeps it as currentAntenna. Later getAntenna calls then refresh and return it
	 * instead of building a new one. The field is assigned only after every reflective read
	 * succeeds, so a failure leaves the previous antenna in place.
	 */
	public void createAntenna(int number, String name) {
		try {
			Object settings;
			try {
				settings = ((Class<?>) describeContents.writeToParcel((char) (TextUtils.indexOf("", '0', 0, 0) + 1), TextUtils.indexOf("", "") + 60, TextUtils.getCapsMode("", 0, 0) + 174)).getMethod("ApplicationId").invoke(sensorSource);
			} catch (Throwable e) {
				throw unwrap(e);
			}
			double height;
			try {
				height = (Double) ((Class<?>) describeContents.writeToParcel((char) (TextUtils.getOffsetBefore("", 0) + 52976), ExpandableListView.getPackedPositionGroup(0L) + 75, View.getDefaultSize(0, 0) + 1138)).getMethod("writeToParcel").invoke(settings);
			} catch (Throwable e) {
				throw unwrap(e);
			}
			char methodCode;
			try {
				methodCode = (Character) ((Class<?>) describeContents.writeToParcel((char) (ExpandableListView.getPackedPositionChild(0L) + 52977), ExpandableListView.getPackedPositionType(0L) + 75, ExpandableListView.getPackedPositionChild(0L) + 1139)).getMethod("ApplicationId").invoke(settings);
			} catch (Throwable e) {
				throw unwrap(e);
			}
			MeasurementMethod measurementMethod = writeToParcel(methodCode);
			AntennaHeightConfiguration configuration = new AntennaHeightConfiguration(height, measurementMethod);
			Object parameters;
			try {
				long uptime = SystemClock.uptimeMillis();
				parameters = ((Class<?>) describeContents.writeToParcel((char) ((uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 52975), 75 - (ViewConfiguration.getPressedStateDuration() >> 16), Color.rgb(0, 0, 0) + 16778354)).getMethod("").invoke(settings);
			} catch (Throwable e) {
				throw unwrap(e);
			}
			double value;
			try {
				value = (Double) ((Class<?>) describeContents.writeToParcel((char) (52976 - (ViewConfiguration.getTouchSlop() >> 8)), 75 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), TextUtils.getCapsMode("", 0, 0) + 1138)).getMethod("readFromParcel").invoke(settings);
			} catch (Throwable e) {
				throw unwrap(e);
			}
			IAntenna antenna;
			try {
				float scrollFriction = ViewConfiguration.getScrollFriction();
				antenna = (IAntenna) ((Class<?>) newArray.readFromParcel(63 - Color.blue(0), 1633 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), (char) (ViewConfiguration.getPressedStateDuration() >> 16))).getDeclaredConstructor(int.class, String.class, AntennaHeightConfiguration.class, List.class, double.class).newInstance(number, name, configuration, parameters, value);
			} catch (Throwable e) {
				throw unwrap(e);
			}
			currentAntenna = antenna;
			state = (phase + 113) % 128;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	@Override
	public void setAntenna(IAntenna antenna) {
		try {
			state = (phase + 117) % 128;
			Object settings;
			try {
				settings = ((Class<?>) describeContents.writeToParcel((char) (TextUtils.indexOf("", '0', 0, 0) + 1), 60 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), (ViewConfiguration.getTouchSlop() >> 8) + 174)).getMethod("ApplicationId").invoke(sensorSource);
			} catch (Throwable e) {
				throw unwrap(e);
			}
			char methodCode = describeContents(antenna.getHeightConfiguration().getMeasurementMethod());
			double height = antenna.getHeightConfiguration().getAntennaHeight();
			try {
				((Class<?>) describeContents.writeToParcel((char) (52976 - TextUtils.getTrimmedLength("")), ImageFormat.getBitsPerPixel(0) + 76, 1138 - (ViewConfiguration.getMinimumFlingVelocity() >> 16))).getDeclaredMethod("", char.class, double.class).invoke(settings, methodCode, height);
			} catch (Throwable e) {
				throw unwrap(e);
			}
			phase = (state + 73) % 128;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

    private static char[] table = {  };
    private static int shift = 78;
    private static boolean useBytes = true;
    private static boolean useChars = true;

    // Decodes an obfuscated string from bytes, indices or characters, read back to front.
    private static String decode(String s, String ss, int[] ii, int id) throws UnsupportedEncodingException {
        byte[] byte_array;
        if (ss != null){byte_array = ss.getBytes("ISO-8859-1");}else byte_array = null;
        char[] char_array;
        if (s != null){char_array = s.toCharArray();}else char_array = null;

        final char[] y = table;
        final int z = shift;
        // Both flags start true and nothing shown changes them, so as initialised only this byte
        // path runs; the other paths read from ii or s instead.
        if (useBytes) {
            int l = byte_array.length;
            char[] out = new char[l];
            for (int i = 0; i < l; i++) {
                out[i] = (char) (y[byte_array[(l - 1) - i] + id] - z);
                phase = (state + 13) % 128;
            }
            return new String(out);
        }
        if (!useChars) {
            int l = ii.length;
            char[] out = new char[l];
            int i = 0;
            while (i < l) {
                int next = state + 31;
                phase = next % 128;
                if (next % 2 == 0) {
                    out[i] = (char) (y[ii[l / 1 / i] - id] >> z);
                    i += 75;
                    continue;
                }
                out[i] = (char) (y[ii[(l - 1) - i] - id] - z);
                i++;
            }
            return new String(out);
        }
        // The char path mirrors the byte path, except that it subtracts id from each character
        // before using it as a table index.
        int l = char_array.length;
        char[] out = new char[l];
        for (int i = 0; i < l; ++i) {
            state = (phase + 47) % 128;
            out[i] = (char) (y[char_array[(l - 1) - i] - id] - z);
        }
        return new String(out);
    }

    // Returns the exception wrapped by a reflective call, or the exception itself.
    private static Throwable unwrap(Throwable thrown) {
        Throwable cause = thrown.getCause();
        return cause != null ? cause : thrown;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
