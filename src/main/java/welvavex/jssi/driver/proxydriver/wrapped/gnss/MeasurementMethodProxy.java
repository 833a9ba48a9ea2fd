/*
 * Typed integer-enum constants in SWIG style, each pairing a name produced by decodeString with a
 * sequential int. swigValue() and toString() read the pair back, and swigToEnum maps an int to its
 * constant. Every method advances the shared static counters cursor and spare modulo 128, and
 * several branch on their parity. Whether a call throws therefore depends on the calls made before
 * it.
 */
package welvavex.jssi.driver.proxydriver.wrapped.gnss;

public final class MeasurementMethodProxy {

	/**
	 * Multiplier for the per-position XOR term in decodeString; at position 0 it contributes
	 * nothing.
	 */
	private static long decodeKey = 8521554973167124493L;
	/**
	 * One of the two parity counters shared by all methods; each update keeps it in the range 0 to
	 * 127.
	 */
	private static int cursor = 1;
	private static char[] encodedChars = {};
	
	/**
	 * Constants are built in declaration order while swigNext still holds its default 0, so this
	 * one gets 0 and MeasurementMethod_9 gets 10. swigValues lists them in the same order, so each
	 * constant sits at the index equal to its value.
	 */
	public final static MeasurementMethodProxy MeasurementMethod_AntennaPhaseCenter = new MeasurementMethodProxy(decodeString(20, 36, (char) 59900).intern());
	public final static MeasurementMethodProxy MeasurementMethod_0 = new MeasurementMethodProxy(decodeString(56, 19, (char) 0).intern());
	public final static MeasurementMethodProxy MeasurementMethod_1 = new MeasurementMethodProxy(decodeString(75, 19, (char) 0).intern());
	public final static MeasurementMethodProxy MeasurementMethod_2 = new MeasurementMethodProxy(decodeString(94, 19, (char) 0).intern());
	public final static MeasurementMethodProxy MeasurementMethod_3 = new MeasurementMethodProxy(decodeString(113, 19, (char) 0).intern());
	public final static MeasurementMethodProxy MeasurementMethod_4 = new MeasurementMethodProxy(decodeString(132, 19, (char) 0).intern());
	public final static MeasurementMethodProxy MeasurementMethod_5 = new MeasurementMethodProxy(decodeString(151, 19, (char) 60996).intern());
	public final static MeasurementMethodProxy MeasurementMethod_6 = new MeasurementMethodProxy(decodeString(170, 19, (char) 0).intern());
	public final static MeasurementMethodProxy MeasurementMethod_7 = new MeasurementMethodProxy(decodeString(189, 19, (char) 57789).intern());
	public final static MeasurementMethodProxy MeasurementMethod_8 = new MeasurementMethodProxy(decodeString(208, 19, (char) 0).intern());
	public final static MeasurementMethodProxy MeasurementMethod_9 = new MeasurementMethodProxy(decodeString(227, 19, (char) 0).intern());

	public final int swigValue() {
		// These updates change the parity that the next toString, swigToEnum or decodeString call
		// tests.
		int i = spare + 47;
		cursor = i % 128;
		int value = this.swigValue;
		int j = cursor + 11;
		spare = j % 128;
		return value;
	}

	@Override
	public final String toString() {
		int i = spare + 41;
		cursor = i % 128;
		String name = this.swigName;
		// counter-dependent trap: faults deliberately on an even state
		if (i % 2 == 0) {
			int length = ((Object[]) null).length;
		}
		int j = spare + 65;
		cursor = j % 128;
		if (j % 2 == 0) {
			((MeasurementMethodProxy) null).superHashCode();
		}
		return name;
	}

	public static MeasurementMethodProxy swigToEnum(int swigValue) {
		int i = cursor + 83;
		spare = i % 128;
		// counter-dependent trap: faults deliberately on an odd state
		if (i % 2 != 0) {
			int length = ((Object[]) null).length;
		}
		// The bounds test runs before the array is indexed, so a negative or too-large value falls
		// through to the scan instead of throwing ArrayIndexOutOfBoundsException; e.g. 3 returns
		// swigValues[3] directly.
		if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
		{
			int j = spare + 17;
			cursor = j % 128;
			if (j % 2 == 0) {
				int length = ((Object[]) null).length;
			}
			return swigValues[swigValue];
		}
		int k = cursor + 65;
		spare = k % 128;
		// The linear scan covers values whose slot does not match, such as ones set through the
		// explicit-value constructors.
		for (int n = 0; n < swigValues.length; n++)
		{
			if (swigValues[n].swigValue == swigValue)
				return swigValues[n];
		}
		// The message joins two decoded fragments, the Class object's text form and the rejected
		// value.
		throw new IllegalArgumentException(decodeString(0, 8, (char) 0).intern() + MeasurementMethodProxy.class + decodeString(8, 12, (char) 0).intern() + swigValue);
	}

	private MeasurementMethodProxy(String swigName) {
		this.swigName = swigName;
		// The post-increment hands out the current counter and moves it on by one.
		swigValue = swigNext++;
	}

	private MeasurementMethodProxy(String swigName, int swigValue) {
		this.swigName = swigName;
		this.swigValue = swigValue;
		// Later one-argument constructions continue numbering after this explicit value; e.g.
		// value 7 sets swigNext to 8.
		swigNext = swigValue + 1;
	}

	private MeasurementMethodProxy(String swigName, MeasurementMethodProxy swigEnum) {
		this.swigName = swigName;
		swigValue = swigEnum.swigValue;
		// An alias shares the other constant's value, and numbering resumes right after it.
		swigNext = swigValue + 1;
	}

	private static String decodeString(int start, int len, char decodeXor) {
		int j = cursor + 35;
		spare = j % 128;
		char[] tmpChar = new char[len];
		// an odd counter state leaves the first character unset
		int i = (j % 2 != 0) ? 1 : 0;
		while (i < len)
		{
    		// Each char is the encoded char XOR i*decodeKey XOR decodeXor, cut to 16 bits; at i =
    		// 0 only decodeXor applies.
    		tmpChar[i] = (char) (encodedChars[i + start] ^ (long) i * decodeKey ^ (long) decodeXor);
			i++;
			int k = spare + 61;
			cursor = k % 128;
		}
		return new String(tmpChar);
	}

	private int superHashCode() {
		// Returns Object's identity hash. The traps invoke it through a null reference, which
		// raises NullPointerException before this body runs.
		return super.hashCode();
	}

	private final String swigName;
	private final int swigValue;
	private static MeasurementMethodProxy[] swigValues = { MeasurementMethod_AntennaPhaseCenter, MeasurementMethod_0, MeasurementMethod_1, MeasurementMethod_2, MeasurementMethod_3, MeasurementMethod_4, MeasurementMethod_5, MeasurementMethod_6, MeasurementMethod_7, MeasurementMethod_8, MeasurementMethod_9 };
	/**
	 * This initializer runs after the constants are built, resetting the counter to 0 for any
	 * later construction.
	 */
	private static int swigNext = 0;
	private static int spare;

	static {
		// Example: if cursor is 3 here, i is 86 and spare becomes 86. The even branch then throws,
		// and class initialization fails with ExceptionInInitializerError.
		int i = cursor + 83;
		spare = i % 128;
		// counter-dependent trap: faults deliberately on an even state
		if (i % 2 == 0) {
			int trap = 25 / 0;
		}
	}

};
