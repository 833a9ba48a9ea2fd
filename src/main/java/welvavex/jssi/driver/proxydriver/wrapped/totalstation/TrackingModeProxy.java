/*
 * Defines three tracking-mode constants as immutable name/value objects, with values 0, 1 and 2
 * given in declaration order, plus swigToEnum to map an int back to its constant. Constant names
 * and the lookup's error text come from decodeString, which splits int pairs into chars and passes
 * each four-char block through BlockCipher. The accessors, the lookup and the decoder also update
 * the shared static counters tempCounter and scratchIndex modulo 128.
 */
package welvavex.jssi.driver.proxydriver.wrapped.totalstation;

import welvavex.jssi.internal.BlockCipher;

public final class TrackingModeProxy {
	private static int tempCounter = 1;

	/**
	 * Shared key for decodeString. Each call passes its own clone to BlockCipher.transform, so
	 * this array itself is never handed to the cipher.
	 */
	private static int[] decodeKey = {};

	/**
	 * Constants are built in textual order, so the one-argument constructor gives them values 0, 1
	 * and 2. swigValues must stay declared after them so it holds the built instances rather than
	 * nulls.
	 */
	public static final TrackingModeProxy TM_Normal = new TrackingModeProxy(
			decodeString(new int[] {}, 9).intern());
	public static final TrackingModeProxy TM_TenHz = new TrackingModeProxy(
			decodeString(new int[] {}, 8).intern());
	public static final TrackingModeProxy TM_TwentyHz = new TrackingModeProxy(
			decodeString(new int[] {}, 11).intern());

	private static TrackingModeProxy[] swigValues = { TM_Normal, TM_TenHz,
			TM_TwentyHz };
	/**
	 * Declared after the constants, so this initializer runs after their constructors and sets the
	 * counter back to 0. The constants had already taken 0, 1 and 2 from its default value.
	 */
	private static int swigNext = 0;
	private static int scratchIndex;

	/**
	 * Immutable per instance. Each constant's value equals its index in swigValues, and
	 * swigToEnum's direct lookup relies on that.
	 */
	private final String swigName;
	private final int swigValue;

	static {
		int counter = tempCounter + 61;
		scratchIndex = counter % 128;
		if (counter % 2 != 0) {
			try {
				Object[] objects = null;
				@SuppressWarnings("unused")
				int length = objects.length;
			} catch (Throwable throwable) {
				throw throwable;
			}
		}
	}

	public final int swigValue() {

		int counter = tempCounter + 85;

		scratchIndex = counter % 128;

		int parity = counter % 2;

		int ret = swigValue;

		int nextCounter = scratchIndex + 33;

		tempCounter = nextCounter % 128;

		if (nextCounter % 2 != 0) {
			return ret;
		}

		TrackingModeProxy activeObj = null;
		try {
			activeObj.hashCode();
			return ret;
		} catch (Throwable throwable) {
			throw throwable;
		}

	}

	@Override
	public final String toString() {
		String result;

		int counter = scratchIndex + 13;

		tempCounter = counter % 128;

		if (counter % 2 != 0) {
			result = swigName;
		} else {

			result = swigName;

			try {
				Object[] emptyArray = null;

				@SuppressWarnings("unused")
				int length = emptyArray.length;
			} catch (Throwable localThrowable) {
				throw localThrowable;
			}

		}
		return result;

	}

	/**
	 * When 0 <= swigValue < length and swigValues[swigValue] carries that same value, that entry
	 * is returned without a scan. Negative or out-of-range values skip to the loop below.
	 */
	public static TrackingModeProxy swigToEnum(int swigValue) {

		int length = swigValues.length;

		outerloop: {

			if (swigValue < length) {

				int counter = scratchIndex + 3;

				tempCounter = counter % 128;

				if (counter % 2 == 0) {

					boolean negative;

					try {
						int divisor = 87;

						divisor /= 0;

						negative = swigValue < 0;

					} catch (Throwable localThrowable) {
						throw localThrowable;
					}

					if (negative) {
						break outerloop;
					}

				} else if (swigValue < 0) {
					break outerloop;
				}

				if (swigValues[swigValue].swigValue == swigValue) {
					return swigValues[swigValue];
				}
			}
		}

		// Linear scan over all entries, which also covers any constant whose value differs from
		// its array position.
		for (int i = 0; i < swigValues.length; i++) {

			int loopCounter = scratchIndex + 99;

			tempCounter = loopCounter % 128;

			int loopParity = loopCounter % 2;

			if (swigValues[i].swigValue == swigValue) {

				int foundCounter = scratchIndex + 125;

				tempCounter = foundCounter % 128;

				int foundParity = foundCounter % 2;

				return swigValues[i];
			}
		}

		// No constant matches, so the message joins two decoded strings, the class and the
		// rejected value.
		throw new IllegalArgumentException(new StringBuilder()
				.append(decodeString(new int[] {}, 8).intern())
				.append(TrackingModeProxy.class)
				.append(decodeString(new int[] {}, 12).intern())
				.append(swigValue).toString());

	}

	/**
	 * Assigns the next sequential value and advances swigNext. The other two constructors instead
	 * set an explicit value and move swigNext one past it.
	 */
	private TrackingModeProxy(String swigName) {

		this.swigName = swigName;

		swigValue = (swigNext++);

	}

	private TrackingModeProxy(String swigName, int swigValue) {

		this.swigName = swigName;

		this.swigValue = swigValue;

		int next = swigValue + 1;

		swigNext = next;

	}

	/**
	 * Copies the value of an existing constant, so both share a value, and continues swigNext
	 * after it.
	 */
	private TrackingModeProxy(String swigName, TrackingModeProxy swigEnum) {

		this.swigName = swigName;

		int enumValue = swigEnum.swigValue;

		swigValue = enumValue;

		int next = swigValue + 1;

		swigNext = next;

	}

	// Decodes an obfuscated string: each pair of ints is split into four chars
	// and run through the block cipher with a copy of the key.
	private static String decodeString(int[] encoded, int stringLength) {

		// Stores the input chars

		char[] inChars;

		// Stores the result

		char[] outChars;

		// Array contains int key
		// cloned to protect the original

		int[] intKey;

		int counter = scratchIndex + 117;

		tempCounter = (counter % 128);

		if (counter % 2 != 0) {
			inChars = new char[4];
			outChars = new char[encoded.length << 1];
			intKey = decodeKey.clone();
		} else {

			inChars = new char[5];

			outChars = new char[encoded.length + 1];

			intKey = decodeKey.clone();

		}

		// Current position in the encoded array

		for (int decodedIndex = 0; decodedIndex < encoded.length; decodedIndex += 2) {

			// Each int carries two 16-bit chars, high half first, so one pair of ints yields the
			// four chars that one cipher block works on.
			inChars[0] = (char) (encoded[decodedIndex] >> 16);

			inChars[1] = (char) encoded[decodedIndex];

			int nextIndex = decodedIndex + 1;

			inChars[2] = (char) (encoded[nextIndex] >> 16);

			inChars[3] = (char) encoded[nextIndex];

			BlockCipher.transform(inChars, intKey, false);

			// The output position is twice the int index because two ints become four chars. For
			// decodedIndex 2, outIndex is 4 and the block fills outChars[4] to outChars[7].
			int outIndex = decodedIndex << 1;

			outChars[outIndex] = inChars[0];

			outChars[outIndex + 1] = inChars[1];

			outChars[outIndex + 2] = inChars[2];

			outChars[outIndex + 3] = inChars[3];
		}

		// Only the first stringLength chars form the result; any chars left over from the last
		// four-char block are dropped.
		String result = new String(outChars, 0, stringLength);

		int finalCounter = scratchIndex + 111;

		tempCounter = (finalCounter % 128);

		int finalParity = finalCounter % 2;

		return result;

	}

}
