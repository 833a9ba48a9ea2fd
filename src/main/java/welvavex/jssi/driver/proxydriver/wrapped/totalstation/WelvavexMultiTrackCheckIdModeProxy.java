/*
 * Defines two multi-track check-id mode constants, each an immutable name/value pair with value 0
 * or 1 in declaration order, and swigToEnum to map an int back to its constant. Names and the
 * lookup's error text come from decodeString, which XORs a slice of encodedChars with an
 * index-scaled key and a mask. Methods other than the constructors step the static counters
 * scratchCounter and scratchIndex modulo 128.
 */
package welvavex.jssi.driver.proxydriver.wrapped.totalstation;

public final class WelvavexMultiTrackCheckIdModeProxy {
	private static int scratchCounter = 1;
	/**
	 * Multiplied by each char's index in decodeString; the char cast then keeps only the low 16
	 * bits of the result.
	 */
	private static long xorKey = 897548565581138108L;
	private static char[] encodedChars = {};

	/**
	 * Each constant decodes its own slice of encodedChars, here 13 chars from index 20. Being
	 * built in textual order, the constants receive values 0 and 1.
	 */
	public static final WelvavexMultiTrackCheckIdModeProxy TMTCIM_Active = new WelvavexMultiTrackCheckIdModeProxy(
			decodeString(20, 13, '\0').intern());

	public static final WelvavexMultiTrackCheckIdModeProxy TMTCIM_SemiActive = new WelvavexMultiTrackCheckIdModeProxy(
			decodeString(33, 17, '\0').intern());

	private static WelvavexMultiTrackCheckIdModeProxy[] swigValues = {
			TMTCIM_Active, TMTCIM_SemiActive };

	/**
	 * Initialized after the constants, so this resets the counter to 0 after they took 0 and 1
	 * from its default value.
	 */
	private static int swigNext = 0;
	private static int scratchIndex;

	private final String swigName;
	private final int swigValue;

	static {
		int counter = scratchCounter + 63;
		scratchIndex = (counter % 128);
		int parity = counter % 2;

	}

	public final int swigValue() {

		int counter = scratchIndex + 95;

		scratchCounter = (counter % 128);

		int parity = counter % 2;

		int value = swigValue;

		int nextCounter = scratchCounter + 99;

		scratchIndex = (nextCounter % 128);

		int nextParity = nextCounter % 2;

		return value;
	}

	@Override
	public final String toString() {
		String name;

		int counter = scratchCounter + 71;

		scratchIndex = (counter % 128);

		int parity = (counter % 2);

		if (parity == 0) {

			name = swigName;

		} else {

			name = swigName;

			try {
				Object[] objects = null;

				@SuppressWarnings("unused")
				int length = objects.length;
			} catch (Throwable throwable) {
				throw throwable;
			}
		}

		int nextCounter = scratchCounter + 95;

		scratchIndex = (nextCounter % 128);

		if (nextCounter % 2 == 0) {
			return name;
		}

		try {
			WelvavexMultiTrackCheckIdModeProxy nullProxy = null;
			nullProxy.hashCode();
			return name;
		} catch (Throwable throwable) {
			throw throwable;
		}
	}

	/**
	 * Both parity branches go to the scan when swigValue >= length. A non-negative in-range value
	 * whose entry carries the same value is returned directly.
	 */
	public static WelvavexMultiTrackCheckIdModeProxy swigToEnum(int swigValue) {

		int counter = scratchCounter + 121;

		scratchIndex = (counter % 128);

		outerloop: {

			if (counter % 2 != 0) {

				int length = swigValues.length;

				boolean outOfRange;

				try {
					Object[] objects = null;

					@SuppressWarnings("unused")
					int unusedLength = objects.length;

					outOfRange = swigValue >= length;
				} catch (Throwable throwable) {
					throw throwable;
				}

				if (outOfRange)
					break outerloop;

			} else if (swigValue >= swigValues.length) {
				break outerloop;
			}

			if (swigValue >= 0) {

				if (swigValues[swigValue].swigValue == swigValue) {
					return swigValues[swigValue];
				}
			}
		}

		// Scans every entry for a matching value. If none matches, it raises
		// IllegalArgumentException built from a decoded prefix, the class and the value.
		for (int i = 0; i < swigValues.length; i++) {

			int loopCounter = scratchCounter + 95;

			scratchIndex = (loopCounter % 128);

			int loopParity = loopCounter % 2;

			if (swigValues[i].swigValue == swigValue) {
				return swigValues[i];
			}
		}

		throw new IllegalArgumentException(new StringBuilder().append(decodeString(0, 8, '\0').intern())
				.append(WelvavexMultiTrackCheckIdModeProxy.class).append(decodeString(8, 12, '\u3735').intern())
				.append(swigValue).toString());

	}

	private WelvavexMultiTrackCheckIdModeProxy(String name) {

		swigName = name;

		swigValue = (swigNext++);

	}

	private WelvavexMultiTrackCheckIdModeProxy(String name, int value) {

		swigName = name;

		swigValue = value;

		swigNext = (value + 1);

	}

	/**
	 * Reuses another constant's value and sets swigNext one past it.
	 */
	private WelvavexMultiTrackCheckIdModeProxy(String name,
			WelvavexMultiTrackCheckIdModeProxy other) {

		swigName = name;

		swigValue = other.swigValue;

		int next = swigValue + 1;

		swigNext = (next);

	}

	// Decodes an obfuscated string by XOR-ing each encoded char with its
	// index times the key and with the mask char.
	private static String decodeString(int start, int length,
			char mask) {

		int index = 0;

		// The result has exactly length chars, read from encodedChars[start] through
		// encodedChars[start+length-1]; for start 33 and length 17 that is indices 33 to 49.
		char[] decoded = new char[length];

		while (true) {

			if (index >= length) {

				String result = new String(decoded);

				int finalCounter = scratchCounter + 79;

				scratchIndex = (finalCounter % 128);

				if (finalCounter % 2 == 0) {
					return result;
				}

				try {
					int divisor = 24;

					divisor /= 0;

					return result;
				} catch (Throwable throwable) {
					throw throwable;
				}
			}

			int counter = scratchIndex + 25;

			scratchCounter = (counter % 128);

			int parity = counter % 2;

			// By operator precedence this is encoded ^ (index * xorKey) ^ mask, and the cast keeps
			// the low 16 bits. At index 0 the key term is 0, so the char is the encoded char XOR
			// mask; with a '\0' mask only the key term changes it.
			decoded[index] = (char) (int) (encodedChars[start + index] ^ index * xorKey ^ mask);

			index++;
		}

	}
}
