/*
 * Defines four tracking-state constants as immutable name/value objects, with values 0 to 3 given
 * in declaration order, plus the reverse lookup swigToEnum. Constant names and the lookup's error
 * text come from decodeString, which reads the input's bytes in reverse and maps each one through
 * cipherTable, less cipherOffset. Methods other than the constructors step the shared counters
 * scratchIndex and scratchCounter modulo 128. A checked exception raised inside decodeString is
 * rethrown unchanged through sneakyThrow.
 */
package welvavex.jssi.driver.proxydriver.wrapped.totalstation;

/**
 * Tracking state of a total station: 'OTS_Starting', 'OTS_Tracking',
 * 'OTS_Stopping' or 'OTS_NotTracking'.
 */
public final class TrackingStateProxy {
	private static int scratchIndex;

	/**
	 * Selects the route in decodeString: useCipher gates the table lookup, and useFallback gates
	 * the second route.
	 */
	private static boolean useCipher = true;
	private static boolean useFallback = true;

	private static int scratchCounter = 1;

	private static char[] cipherTable = new char[] {};
	/**
	 * Subtracted from each table entry in decodeString to give the output char.
	 */
	private static int cipherOffset = 294;

	/**
	 * Built in textual order, so the one-argument constructor gives them 0, 1, 2 and 3. swigValues
	 * is declared after them so it holds the built instances.
	 */
	public static final TrackingStateProxy OTS_Starting = new TrackingStateProxy(decodeString(null, null,
			"", 127).intern());
	public static final TrackingStateProxy OTS_Tracking = new TrackingStateProxy(decodeString(null, null,
			"", 127).intern());
	public static final TrackingStateProxy OTS_Stopping = new TrackingStateProxy(decodeString(null, null,
			"", 127).intern());
	public static final TrackingStateProxy OTS_NotTracking = new TrackingStateProxy(decodeString(null, null,
			"", 127).intern());

	private static TrackingStateProxy[] swigValues = { OTS_Starting, OTS_Tracking,
			OTS_Stopping, OTS_NotTracking };
	/**
	 * Initialized after the constants, so this resets the counter to 0 once they have taken 0 to 3
	 * from its default value.
	 */
	private static int swigNext = 0;

	private final String swigName;
	private final int swigValue;

	static {
		int counter = scratchIndex + 99;
		scratchCounter = counter % 128;
		if (counter % 2 == 0) {
			try {
				Object[] objects = null;
				@SuppressWarnings("unused")
				int length = objects.length;
			} catch (Throwable throwable) {
				throw throwable;
			}
		}
	}

	/**
	 * Both arms of the final ternary yield value, so the result is always the field; the lines
	 * before it only advance the shared counters.
	 */
	public final int swigValue() {
		int counter = (scratchIndex + 41) % 128;
		scratchCounter = counter;
		boolean odd = (counter % 2 == 0) ? false : true;
		int value = swigValue;
		counter = (scratchCounter + 111) % 128;
		scratchIndex = counter;
		int parity = counter % 2;
		return parity == 0 ? value : value;
	}

	@Override
	public final String toString() {
		int counter = (scratchIndex + 109) % 128;
		scratchCounter = counter;
		int parity = counter % 2;
		// Both arms pick swigName, so the counter updates around this line do not change the
		// result.
		String name = (parity == 0) ? swigName : swigName;
		counter = (scratchIndex + 33) % 128;
		scratchCounter = counter;
		parity = counter % 2;
		return name;
	}

	/**
	 * Tries a direct hit first: a value in 0..length-1 whose entry carries the same value is
	 * returned at once. A negative or out-of-range value falls through to the scan below.
	 */
	public static TrackingStateProxy swigToEnum(int swigValue) {
		int length = swigValues.length;
		int index = 0;

		lookup: {
			if (swigValue < length) {

				int counter = scratchIndex + 25;
				scratchCounter = counter % 128;

				if (counter % 2 == 0) {
					try {
						TrackingStateProxy nullProxy = null;
						nullProxy.hashCode();
					} catch (Throwable throwable) {
						throw throwable;
					}
					if (swigValue < 0) {
						break lookup;
					}
				} else if (swigValue < 0) {
					break lookup;
				}

				if (swigValues[swigValue].swigValue == swigValue) {
					int foundCounter = scratchIndex + 83;
					scratchCounter = foundCounter % 128;
					int foundParity = foundCounter % 2;
					return swigValues[swigValue];
				}
			}
		}

		// Linear scan in which index stops at the first match. Running past the last entry raises
		// IllegalArgumentException with the rejected value in its message.
		while (true) {
			if (index >= swigValues.length) {
				throw new IllegalArgumentException(new StringBuilder()
						.append(decodeString(null, null, "", 127).intern())
						.append(TrackingStateProxy.class)
						.append(decodeString(null, null, "", 127).intern())
						.append(swigValue).toString());
			}
			if (swigValues[index].swigValue == swigValue) {
				break;
			}
			index++;
		}
		return swigValues[index];
	}



	private TrackingStateProxy(String name) {
		swigName = name;
		swigValue = swigNext++;

	}

	private TrackingStateProxy(String name, int value) {
		swigName = name;
		swigValue = value;
		swigNext = (value + 1);

	}

	/**
	 * Reuses another constant's value and sets swigNext one past it, so the next sequential value
	 * follows it.
	 */
	private TrackingStateProxy(String name, TrackingStateProxy other) {
		swigName = name;
		swigValue = other.swigValue;
		swigNext = (swigValue + 1);

	}


	// Decodes an obfuscated string by reversing its bytes and mapping each one
	// through the cipher table.
	private static String decodeString(int[] decodeKey, String buffer, String input, int length) {
		try {
			int counter = scratchCounter + 9;
			scratchIndex = counter % 128;
			int branch = counter % 2;
			int i = 0;
			char[] cipher;
			int co;

			fallback: {
				byte[] buf;
				// Each branch loads the input bytes, the table and the offset into locals, and
				// leaves for the fallback route when useCipher is false.
				if (branch != 0) {
					buf = input.getBytes("");
					cipher = cipherTable;
					co = cipherOffset;
					boolean cipherEnabled = useCipher;
					try {
						Object[] objects = null;
						@SuppressWarnings("unused")
						int size = objects.length;
					} catch (Throwable throwable) {
						throw throwable;
					}
					if (!cipherEnabled) {
						break fallback;
					}
				} else {
					buf = input.getBytes("");
					cipher = cipherTable;
					co = cipherOffset;
					if (!useCipher) {
						break fallback;
					}
				}

				// Output char i comes from the byte at the mirrored position size-1-i, so the
				// string comes out reversed. Adding 127 turns the signed byte into a table index,
				// and cipherOffset is subtracted from the entry. For a three-byte input, value[0]
				// uses buf[2] and value[2] uses buf[0].
				int size = buf.length;
				char[] value = new char[size];
				for (; i < size; i++) {
					int loopCounter = scratchIndex + 99;
					scratchCounter = loopCounter % 128;
					int loopParity = loopCounter % 2;
					value[i] = (char) (cipher[buf[size - 1 - i] + 127] - co);
				}
				return new String(value);
			}

			if (useFallback) {
				int fallbackCounter = scratchIndex + 13;
				scratchCounter = fallbackCounter % 128;
				int size;
				char[] value;

				if (fallbackCounter % 2 != 0) {
					size = ((Object[]) null).length;
					value = new char[size];
				} else {
					size = ((Object[]) null).length;
					value = new char[size];
					i = 1; // start index
				}

				for (; i < size; i++) {
					value[i] = (char) (cipher[((char[]) null)[size - 1 - i] - 127] - co);
				}
				return new String(value);
			}

			int size = ((Object[]) null).length;
			char[] mDefaultReturn = new char[size];

			while (i < size) {
				mDefaultReturn[i] = (char) (cipher[((int[]) null)[size - 1 - i] - 127] - co);
				i++;
				int loopCounter = scratchIndex + 1;
				scratchCounter = loopCounter % 128;
				int loopParity = loopCounter % 2;
			}

			String result = new String(mDefaultReturn);
			int finalCounter = scratchIndex + 109;
			scratchCounter = finalCounter % 128;
			int finalParity = finalCounter % 2;
			return result;
		} catch (Throwable undeclared) {
			// getBytes with a charset name can throw the checked UnsupportedEncodingException.
			// Passing it through sneakyThrow lets this method declare no checked exceptions.
			throw sneakyThrow(undeclared);
		}
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the original throwable is thrown unchanged. The
		// RuntimeException return type only lets callers write throw before the call.
		throw (T) thrown;
	}
}
