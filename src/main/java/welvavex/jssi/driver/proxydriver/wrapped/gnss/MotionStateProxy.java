/*
 * Three integer-backed constants in SWIG style, each named by a string that decodeString produces
 * at class initialization. decodeString rebuilds a string from a slice of encodedChars in three
 * steps: a chained doubling step driven by key bytes, a rotation and a subtracted offset.
 * swigToEnum maps an int back to its constant. The static counters cursor and spare are shared by
 * every method and updated modulo 128, and some branches throw on their parity, so call order
 * affects whether a call fails.
 */
package welvavex.jssi.driver.proxydriver.wrapped.gnss;

public final class MotionStateProxy {

	private static int cursor;
	private static int spare = 1;
	private static char[] encodedChars = {};
	
	/**
	 * Values come from swigNext in declaration order: MS_Roving 0, MS_Static 1, MS_PoleTipStatic
	 * 2, matching their positions in swigValues.
	 */
	public final static MotionStateProxy MS_Roving = new MotionStateProxy(decodeString(new int[] {}, false, "").intern());
	public final static MotionStateProxy MS_Static = new MotionStateProxy(decodeString(new int[] {}, false, "").intern());
	public final static MotionStateProxy MS_PoleTipStatic = new MotionStateProxy(decodeString(new int[] {}, false, "").intern());

	public final int swigValue() {
		int i = cursor + 29;
		spare = i % 128;
		int value = this.swigValue;
		// counter-dependent trap: faults deliberately on an even state
		if (i % 2 == 0) {
			((MotionStateProxy) null).superHashCode();
		}
		return value;
	}

	@Override
	public final String toString() {
		int i = spare + 71;
		cursor = i % 128;
		String name = this.swigName;
		int j = cursor + 55;
		spare = j % 128;
		return name;
	}

	public static MotionStateProxy swigToEnum(int swigValue) {
		// The upper bound is checked here and the lower bound below, so an out-of-range value
		// reaches the linear scan instead of indexing the array.
		if (swigValue < swigValues.length)
		{
			int j = spare + 53;
			cursor = j % 128;
			// counter-dependent trap: faults deliberately on an odd state
			if (j % 2 != 0) {
				int length = ((Object[]) null).length;
			}
			if (swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
				return swigValues[swigValue];
		}
		// This scan finds values that are not at their own index; with no match the method throws
		// IllegalArgumentException.
		for (int i = 0; i < swigValues.length; i++)
		{
			if (swigValues[i].swigValue == swigValue)
			{
				int k = spare + 43;
				cursor = k % 128;
				if (k % 2 != 0) {
					((MotionStateProxy) null).superHashCode();
				}
				return swigValues[i];
			}
		}
		throw new IllegalArgumentException(decodeString(new int[] {}, false, "").intern() + MotionStateProxy.class + decodeString(new int[] {}, false, "").intern() + swigValue);
	}

	private MotionStateProxy(String swigName) {
		this.swigName = swigName;
		swigValue = swigNext++;
	}

	private MotionStateProxy(String swigName, int swigValue) {
		this.swigName = swigName;
		this.swigValue = swigValue;
		swigNext = swigValue + 1;
	}

	private MotionStateProxy(String swigName, MotionStateProxy swigEnum) {
		this.swigName = swigName;
		swigValue = swigEnum.swigValue;
		swigNext = swigValue + 1;
	}

	/**
	 * The int array holds the start index, length, offset and rotation, in that order. The string
	 * supplies one key byte per output char.
	 */
	private static String decodeString(int[] xorSwigParams, boolean reverse, String xorSwigParamsY) {
		try
		{
			byte[] xorKey = xorSwigParamsY.getBytes("");
			int start = xorSwigParams[0];
			int skip = xorSwigParams[1];
			int offset = xorSwigParams[2];
			int rotation = xorSwigParams[3];
			char[] tmpStr = new char[skip];
			System.arraycopy(encodedChars, start, tmpStr, 0, skip);
			if (xorKey != null)
			{
				char[] decoded = new char[skip];
				char tmpChar = '\0';
				for (int i = 0; i < skip; i++)
				{
					int j = cursor + 99;
					spare = j % 128;
					// the key bit's meaning flips with the counter state
					boolean plain = (j % 2 == 0) ? xorKey[i] != 0 : xorKey[i] != 1;
					if (plain)
					{
						// Each output char is twice the input char, plus 1 when the key byte
						// selects it, minus the previous output char, so every char depends on the
						// one before. E.g. input 5 after output 4 gives 6, or 7 with the added 1.
						decoded[i] = (char) ((tmpStr[i] << 1) - tmpChar);
					}
					else
					{
						decoded[i] = (char) ((tmpStr[i] << 1) + 1 - tmpChar);
					}
					tmpChar = decoded[i];
				}
				tmpStr = decoded;
			}
			if (rotation > 0)
			{
				char[] copy = new char[skip];
				System.arraycopy(tmpStr, 0, copy, 0, skip);
				// This is a left rotation: with length 5 and rotation 2, split is 3 and abcde
				// becomes cdeab.
				int split = skip - rotation;
				System.arraycopy(copy, 0, tmpStr, split, rotation);
				System.arraycopy(copy, rotation, tmpStr, 0, split);
			}
			if (offset > 0)
			{
				int k = spare + 89;
				cursor = k % 128;
				for (int i = 0; i < skip; i++)
				{
					// The offset is subtracted from every char after the rotation; e.g. offset 3
					// turns 'd' into 'a'.
					tmpStr[i] -= offset;
				}
			}
			String swigStr = new String(tmpStr);
			int m = cursor + 105;
			spare = m % 128;
			return swigStr;
		}
		catch (Throwable thrown)
		{
			// Any failure, checked or not, propagates unwrapped with its original type. Ending in
			// a throw means no return value is needed after the catch.
			throw rethrow(thrown);
		}
	}

	// rethrows any throwable without declaring checked exceptions
	private static <U extends Throwable> RuntimeException rethrow(Throwable xorTypeException) throws U
	{
		// U is inferred as RuntimeException at the call site, and the erased cast does no run-time
		// check, so the original object is thrown as is.
		throw (U) xorTypeException;
	}

	private int superHashCode() {
		return super.hashCode();
	}

	private final String swigName;
	private final int swigValue;
	/**
	 * This initializer runs after the constants are built, resetting numbering to 0 for later
	 * constructions.
	 */
	private static int swigNext = 0;
	private static MotionStateProxy[] swigValues = { MS_Roving, MS_Static, MS_PoleTipStatic };

	static {
		// If the even branch divides by zero, class initialization fails with
		// ExceptionInInitializerError. E.g. cursor 1 gives i 70, which is even.
		int i = cursor + 69;
		spare = i % 128;
		// counter-dependent trap: faults deliberately on an even state
		if (i % 2 == 0) {
			int trap = 65 / 0;
		}
	}

};
