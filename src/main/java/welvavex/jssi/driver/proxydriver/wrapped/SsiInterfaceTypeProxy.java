/*
 * Defines a fixed set of 54 constants, each pairing a name with an int value, and maps an int back
 * to its constant. The static initializer fills a character table, builds every constant with a
 * name decoded from a slice of that table, and collects them in swigValues. The one-argument
 * constructor hands out 0, 1, 2 and so on through the shared swigNext counter, so each constant's
 * value equals its index in swigValues. swigToEnum relies on that match for a direct hit and falls
 * back to a linear scan. The static counters rotor and phase are advanced by the accessors and the
 * decoder but never change what swigValue or swigToEnum return.
 */
package welvavex.jssi.driver.proxydriver.wrapped;

import java.nio.ByteBuffer;

public final class SsiInterfaceTypeProxy {

	/**
	 * Shared counters; every update takes the sum modulo 128, so they stay within 0..127 and
	 * adding a small constant never overflows. rotor starts at 0 and phase is set to 1 at class
	 * initialization.
	 */
	private static int rotor;
	private static int phase;
	/**
	 * Multiplied by each character's position in decodeString; only the low 16 bits of the
	 * combined XOR survive the char cast.
	 */
	private static long xorKey;
	/**
	 * Holds 997 characters that decodeString reads by offset and count, so it must be filled
	 * before any constant is built.
	 */
	private static char[] encodedChars;

	/**
	 * Each constant is built once, in declaration order, so its value is its position here
	 * counting from 0: IT_SsiSensorProperties is 0 and IT_SsiTargetIdScanning is 53.
	 */
	public static final SsiInterfaceTypeProxy IT_SsiSensorProperties;
	public static final SsiInterfaceTypeProxy IT_SsiSensorName;
	public static final SsiInterfaceTypeProxy IT_SsiServiceInfo;
	public static final SsiInterfaceTypeProxy IT_SsiInstrumentAccuracies;
	public static final SsiInterfaceTypeProxy IT_SsiPpmCorrectionParameter;
	public static final SsiInterfaceTypeProxy IT_SsiRadioConfigurationTS;
	public static final SsiInterfaceTypeProxy IT_SsiRadioConfigurationGnss;
	public static final SsiInterfaceTypeProxy IT_SsiStartupConfiguration;
	public static final SsiInterfaceTypeProxy IT_SsiAntenna;
	public static final SsiInterfaceTypeProxy IT_SsiCommunicationQualityBeta;
	public static final SsiInterfaceTypeProxy IT_SsiDisplay;
	public static final SsiInterfaceTypeProxy IT_SsiFirmwareUpdate;
	public static final SsiInterfaceTypeProxy IT_SsiAuthentication;
	public static final SsiInterfaceTypeProxy IT_SsiPower;
	public static final SsiInterfaceTypeProxy IT_SsiPressure;
	public static final SsiInterfaceTypeProxy IT_SsiTemperature;
	public static final SsiInterfaceTypeProxy IT_SsiOptionCode;
	public static final SsiInterfaceTypeProxy IT_SsiSatellites;
	public static final SsiInterfaceTypeProxy IT_SsiIdleAngles;
	public static final SsiInterfaceTypeProxy IT_SsiTilt;
	public static final SsiInterfaceTypeProxy IT_SsiTiltCompensator;
	public static final SsiInterfaceTypeProxy IT_SsiCalibration;
	public static final SsiInterfaceTypeProxy IT_SsiElectronicBubble;
	public static final SsiInterfaceTypeProxy IT_SsiCorrectionValues;
	public static final SsiInterfaceTypeProxy IT_SsiStatusLight;
	public static final SsiInterfaceTypeProxy IT_SsiTrackLight;
	public static final SsiInterfaceTypeProxy IT_SsiReticle;
	public static final SsiInterfaceTypeProxy IT_SsiHorizontalAngleAdjustment;
	public static final SsiInterfaceTypeProxy IT_SsiLaserPlummet;
	public static final SsiInterfaceTypeProxy IT_SsiServo;
	public static final SsiInterfaceTypeProxy IT_SsiServoFocus;
	public static final SsiInterfaceTypeProxy IT_SsiFace;
	public static final SsiInterfaceTypeProxy IT_SsiJoystick;
	public static final SsiInterfaceTypeProxy IT_SsiTargets;
	public static final SsiInterfaceTypeProxy IT_SsiTargetAiming;
	public static final SsiInterfaceTypeProxy IT_SsiSearch;
	public static final SsiInterfaceTypeProxy IT_SsiMultiTargetSearch;
	public static final SsiInterfaceTypeProxy IT_SsiMeasurement;
	public static final SsiInterfaceTypeProxy IT_SsiMeasurePoints;
	public static final SsiInterfaceTypeProxy IT_SsiTracking;
	public static final SsiInterfaceTypeProxy IT_SsiRTKSurvey;
	public static final SsiInterfaceTypeProxy IT_SsiRTKInitialization;
	public static final SsiInterfaceTypeProxy IT_SsiRTXQuickStart;
	public static final SsiInterfaceTypeProxy IT_SsiDataLogSurvey;
	public static final SsiInterfaceTypeProxy IT_SsiReceiverFiles;
	public static final SsiInterfaceTypeProxy IT_SsiPositioning;
	public static final SsiInterfaceTypeProxy IT_SsiTiltedMeasurement;
	public static final SsiInterfaceTypeProxy IT_SsiScan;
	public static final SsiInterfaceTypeProxy IT_SsiVision;
	public static final SsiInterfaceTypeProxy IT_SsiNmeaOutput;
	public static final SsiInterfaceTypeProxy IT_SsiSubscriptions;
	public static final SsiInterfaceTypeProxy IT_SsiSessionInfo;
	public static final SsiInterfaceTypeProxy IT_SsiDiagnostics;
	public static final SsiInterfaceTypeProxy IT_SsiTargetIdScanning;

	/**
	 * Returns the number fixed at construction; the counter updates around the read do not affect
	 * it.
	 */
	public final int swigValue() {
		int i = rotor + 27;
		phase = i % 128;
		i %= 2;
		int value = swigValue;
		int i2 = phase + 111;
		rotor = i2 % 128;
		i2 %= 2;
		return value;
	}

	@Override
	public final String toString() {
		int i = phase + 17;
		rotor = i % 128;
		i %= 2;
		// swigName is the decoded name the instance was built with.
		String str = swigName;
		int i2 = rotor + 27;
		phase = i2 % 128;
		i2 %= 2;
		if (i2 != 0) {
			return str;
		}
		try {
			((Object) null).hashCode();
			return str;
		} catch (Throwable th) {
			throw th;
		}
	}

	/**
	 * Returns the constant whose value equals i, or throws IllegalArgumentException if none
	 * matches.
	 */
	public static SsiInterfaceTypeProxy swigToEnum(int i) {
		int i2 = phase + 43;
		rotor = i2 % 128;
		i2 %= 2;
		int i3 = 0;
		// Fast path: because values follow array order, swigToEnum(3) finds swigValues[3] with
		// value 3 and returns IT_SsiInstrumentAccuracies without a scan. The bound checks come
		// first so a negative or too-large i never indexes the array.
		if (i < swigValues.length && i >= 0 && swigValues[i].swigValue == i) {
			i3 = 1;
		}
		if (i3 != 0) {
			return swigValues[i];
		}
		// Fallback for a value that is not at its own index; for example, 54 fails the bound
		// check, no entry matches, and the loop ends without returning.
		for (int i4 = 0; i4 < swigValues.length; i4++) {
			i3 = rotor + 107;
			phase = i3 % 128;
			i3 %= 2;
			if (swigValues[i4].swigValue == i) {
				return swigValues[i4];
			}
		}
		// The message joins two decoded slices (characters 0–7 and 8–19) with the class and the
		// rejected value.
		throw new IllegalArgumentException(new StringBuilder().append(decodeString(0, 8, '\u211a').intern()).append(SsiInterfaceTypeProxy.class).append(decodeString(8, 12, '\0').intern()).append(i).toString());
	}

	/**
	 * Takes the next free number from swigNext and advances it, so the order in which the static
	 * initializer calls this constructor decides every value.
	 */
	private SsiInterfaceTypeProxy(String str) {
		swigName = str;
		int i = swigNext;
		swigValue = i;
		swigNext = i + 1;
	}

	private SsiInterfaceTypeProxy(String str, int value) {
		swigName = str;
		swigValue = value;
		swigNext = swigValue + 1;
	}

	private SsiInterfaceTypeProxy(String str, SsiInterfaceTypeProxy proxy) {
		swigName = str;
		swigValue = proxy.swigValue;
		swigNext = swigValue + 1;
	}

	/**
	 * Filled once in the static initializer; swigToEnum reads it on every lookup.
	 */
	private static SsiInterfaceTypeProxy[] swigValues;
	/**
	 * This initializer runs before the static block because it comes first in the source, so the
	 * first constant receives 0.
	 */
	private static int swigNext=0;

	private final String swigName;
	private final int swigValue;

	static {
		try{
			// Load the encoded string table.
			phase = 1;
			// Must be set before the first decodeString call, because every decoded character
			// depends on it.
			xorKey = 5671747775984734521L;
			char[] chars = new char[997];
			// Each char is formed from two consecutive bytes in big-endian order, ByteBuffer's
			// default; ISO-8859-1 turns each character of the literal into exactly one byte.
			ByteBuffer.wrap(""
					.getBytes("ISO-8859-1")).asCharBuffer().get(chars, 0, 997);
			encodedChars = chars;

			// The public singleton instances.
			IT_SsiSensorProperties = new SsiInterfaceTypeProxy(decodeString(20, 22, '\0').intern());
			IT_SsiSensorName = new SsiInterfaceTypeProxy(decodeString(42, 16, '\0').intern());
			IT_SsiServiceInfo = new SsiInterfaceTypeProxy(decodeString(58, 17, '\0').intern());
			IT_SsiInstrumentAccuracies = new SsiInterfaceTypeProxy(decodeString(75, 26, '\ubded').intern());
			IT_SsiPpmCorrectionParameter = new SsiInterfaceTypeProxy(decodeString(101, 28, '\ufb9b').intern());
			IT_SsiRadioConfigurationTS = new SsiInterfaceTypeProxy(decodeString(129, 26, '\0').intern());
			IT_SsiRadioConfigurationGnss = new SsiInterfaceTypeProxy(decodeString(155, 28, '\u6a92').intern());
			IT_SsiStartupConfiguration = new SsiInterfaceTypeProxy(decodeString(183, 26, '\u47f0').intern());
			IT_SsiAntenna = new SsiInterfaceTypeProxy(decodeString(209, 13, '\uf55e').intern());
			IT_SsiCommunicationQualityBeta = new SsiInterfaceTypeProxy(decodeString(222, 30, '\u04b7').intern());
			IT_SsiDisplay = new SsiInterfaceTypeProxy(decodeString(252, 13, '\0').intern());
			IT_SsiFirmwareUpdate = new SsiInterfaceTypeProxy(decodeString(265, 20, '\u8f07').intern());
			IT_SsiAuthentication = new SsiInterfaceTypeProxy(decodeString(285, 20, '\u82e4').intern());
			IT_SsiPower = new SsiInterfaceTypeProxy(decodeString(305, 11, '\0').intern());
			IT_SsiPressure = new SsiInterfaceTypeProxy(decodeString(316, 14, '\u72be').intern());
			IT_SsiTemperature = new SsiInterfaceTypeProxy(decodeString(330, 17, '\ubace').intern());
			IT_SsiOptionCode = new SsiInterfaceTypeProxy(decodeString(347, 16, '\u2146').intern());
			IT_SsiSatellites = new SsiInterfaceTypeProxy(decodeString(363, 16, '\0').intern());
			IT_SsiIdleAngles = new SsiInterfaceTypeProxy(decodeString(379, 16, '\0').intern());
			IT_SsiTilt = new SsiInterfaceTypeProxy(decodeString(395, 10, '\u12cb').intern());
			IT_SsiTiltCompensator = new SsiInterfaceTypeProxy(decodeString(405, 21, '\u297a').intern());
			IT_SsiCalibration = new SsiInterfaceTypeProxy(decodeString(426, 17, '\0').intern());
			IT_SsiElectronicBubble = new SsiInterfaceTypeProxy(decodeString(443, 22, '\u23d6').intern());
			IT_SsiCorrectionValues = new SsiInterfaceTypeProxy(decodeString(465, 22, '\u51f6').intern());
			IT_SsiStatusLight = new SsiInterfaceTypeProxy(decodeString(487, 17, '\u66fd').intern());
			IT_SsiTrackLight = new SsiInterfaceTypeProxy(decodeString(504, 16, '\ufdf3').intern());
			IT_SsiReticle = new SsiInterfaceTypeProxy(decodeString(520, 13, '\ud0ec').intern());
			IT_SsiHorizontalAngleAdjustment = new SsiInterfaceTypeProxy(decodeString(533, 31, '\u6fe6').intern());
			IT_SsiLaserPlummet = new SsiInterfaceTypeProxy(decodeString(564, 18, '\0').intern());
			IT_SsiServo = new SsiInterfaceTypeProxy(decodeString(582, 11, '\u7418').intern());
			IT_SsiServoFocus = new SsiInterfaceTypeProxy(decodeString(593, 16, '\u0388').intern());
			IT_SsiFace = new SsiInterfaceTypeProxy(decodeString(609, 10, '\0').intern());
			IT_SsiJoystick = new SsiInterfaceTypeProxy(decodeString(619, 14, '\ub494').intern());
			IT_SsiTargets = new SsiInterfaceTypeProxy(decodeString(633, 13, '\0').intern());
			IT_SsiTargetAiming = new SsiInterfaceTypeProxy(decodeString(646, 18, '\0').intern());
			IT_SsiSearch = new SsiInterfaceTypeProxy(decodeString(664, 12, '\u38c9').intern());
			IT_SsiMultiTargetSearch = new SsiInterfaceTypeProxy(decodeString(676, 23, '\0').intern());
			IT_SsiMeasurement = new SsiInterfaceTypeProxy(decodeString(699, 17, '\0').intern());
			IT_SsiMeasurePoints = new SsiInterfaceTypeProxy(decodeString(716, 19, '\u6ef1').intern());
			IT_SsiTracking = new SsiInterfaceTypeProxy(decodeString(735, 14, '\0').intern());
			IT_SsiRTKSurvey = new SsiInterfaceTypeProxy(decodeString(749, 15, '\ub5b9').intern());
			IT_SsiRTKInitialization = new SsiInterfaceTypeProxy(decodeString(764, 23, '\u9a7c').intern());
			IT_SsiRTXQuickStart = new SsiInterfaceTypeProxy(decodeString(787, 19, '\0').intern());
			IT_SsiDataLogSurvey = new SsiInterfaceTypeProxy(decodeString(806, 19, '\uce14').intern());
			IT_SsiReceiverFiles = new SsiInterfaceTypeProxy(decodeString(825, 19, '\0').intern());
			IT_SsiPositioning = new SsiInterfaceTypeProxy(decodeString(844, 17, '\0').intern());
			IT_SsiTiltedMeasurement = new SsiInterfaceTypeProxy(decodeString(861, 23, '\0').intern());
			IT_SsiScan = new SsiInterfaceTypeProxy(decodeString(884, 10, '\ud813').intern());
			IT_SsiVision = new SsiInterfaceTypeProxy(decodeString(894, 12, '\ub103').intern());
			IT_SsiNmeaOutput = new SsiInterfaceTypeProxy(decodeString(906, 16, '\u659b').intern());
			IT_SsiSubscriptions = new SsiInterfaceTypeProxy(decodeString(922, 19, '\u46b3').intern());
			IT_SsiSessionInfo = new SsiInterfaceTypeProxy(decodeString(941, 17, '\0').intern());
			IT_SsiDiagnostics = new SsiInterfaceTypeProxy(decodeString(958, 17, '\u03d2').intern());
			IT_SsiTargetIdScanning = new SsiInterfaceTypeProxy(decodeString(975, 22, '\u6ab6').intern());

			// Lookup table used by swigToEnum.
			swigValues = new SsiInterfaceTypeProxy[] {
					IT_SsiSensorProperties,
					IT_SsiSensorName,
					IT_SsiServiceInfo,
					IT_SsiInstrumentAccuracies,
					IT_SsiPpmCorrectionParameter,
					IT_SsiRadioConfigurationTS,
					IT_SsiRadioConfigurationGnss,
					IT_SsiStartupConfiguration,
					IT_SsiAntenna,
					IT_SsiCommunicationQualityBeta,
					IT_SsiDisplay,
					IT_SsiFirmwareUpdate,
					IT_SsiAuthentication,
					IT_SsiPower,
					IT_SsiPressure,
					IT_SsiTemperature,
					IT_SsiOptionCode,
					IT_SsiSatellites,
					IT_SsiIdleAngles,
					IT_SsiTilt,
					IT_SsiTiltCompensator,
					IT_SsiCalibration,
					IT_SsiElectronicBubble,
					IT_SsiCorrectionValues,
					IT_SsiStatusLight,
					IT_SsiTrackLight,
					IT_SsiReticle,
					IT_SsiHorizontalAngleAdjustment,
					IT_SsiLaserPlummet,
					IT_SsiServo,
					IT_SsiServoFocus,
					IT_SsiFace,
					IT_SsiJoystick,
					IT_SsiTargets,
					IT_SsiTargetAiming,
					IT_SsiSearch,
					IT_SsiMultiTargetSearch,
					IT_SsiMeasurement,
					IT_SsiMeasurePoints,
					IT_SsiTracking,
					IT_SsiRTKSurvey,
					IT_SsiRTKInitialization,
					IT_SsiRTXQuickStart,
					IT_SsiDataLogSurvey,
					IT_SsiReceiverFiles,
					IT_SsiPositioning,
					IT_SsiTiltedMeasurement,
					IT_SsiScan,
					IT_SsiVision,
					IT_SsiNmeaOutput,
					IT_SsiSubscriptions,
					IT_SsiSessionInfo,
					IT_SsiDiagnostics,
					IT_SsiTargetIdScanning
			};
			// Resets the counter once every constant has been numbered; values already stored in
			// instances stay unchanged.
			swigNext = 0;
			int rotor1 = rotor + 39;
			phase = rotor1 % 128;
			if (rotor1 % 2 == 0) {
				int length = ((Object[]) null).length;
			}
		} catch (Throwable thrown) {
			// Wrapping the call in throw ends the catch path abruptly, which the compiler requires
			// so that every static final field counts as definitely assigned; any failure during
			// initialization surfaces unchanged.
			throw sneakyThrow(thrown);
		}
	}

	// XOR-decodes a slice of the encoded character table.
	private static String decodeString(int offset, int count, char mask) {
		// Only the counters change here; the result depends solely on offset, count, mask, xorKey
		// and the table.
		int phase1 = (phase + 29) % 128;
		rotor = phase1;
		char[] decoded = new char[count];
		phase1 = (phase + 31) % 128;
		rotor = phase1;
		for (int i = 0; i < count; i++) {
			// For position 0 the product is 0, so the first character is the table entry XORed
			// only with mask; later positions also mix in i times xorKey.
			decoded[i] = (char) (encodedChars[offset + i] ^ (i * xorKey) ^ mask);
		}
		return new String(decoded);
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site, so a checked throwable passes
		// through without a throws clause; the declared return type lets callers write throw
		// sneakyThrow(x), although the method never returns.
		throw (T) thrown;
	}
}
