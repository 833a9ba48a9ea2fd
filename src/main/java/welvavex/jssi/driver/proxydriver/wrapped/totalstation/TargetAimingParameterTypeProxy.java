/*
 * Typesafe enumeration of target aiming parameters in the SWIG enum style, where each of two
 * constants pairs a name with an int value and swigToEnum maps an int back to its constant. The
 * names come from reverse, which copies a slice of a table filled by initTables and then
 * transforms and reorders it. For that reason the static block has to run before the constants are
 * created. The one-argument constructor numbers constants in declaration order, and swigValues
 * lists them in that order for lookup.
 */
package welvavex.jssi.driver.proxydriver.wrapped.totalstation;

/**
 * Types of target aiming parameters.
 **/
public final class TargetAimingParameterTypeProxy {

	// Table used to decode the constant names; it must be set up before the constants.
	private static char[] charTable;

	static {
		// Must run before the constant fields below, because their initialisers call reverse,
		// which reads charTable.
		initTables();
	}

	/**
	 * Time for which search for the target continues after it is lost
	 **/
	public static final TargetAimingParameterTypeProxy TAPT_LostTargetFollowTime = new TargetAimingParameterTypeProxy(
			reverse("", false, new int[] {}).intern());

	/**
	 * Knob speed
	 **/
	public static final TargetAimingParameterTypeProxy TAPT_KnobSpeed = new TargetAimingParameterTypeProxy(
			reverse("", true, new int[] {}).intern());

	public final int swigValue() {
		return swigValue;
	}

	@Override
	public final String toString() {
		return swigName;
	}

	/**
	 * Returns swigValues[swigValue] directly when the value is in range and that slot holds it;
	 * for example, 1 gives TAPT_KnobSpeed. Otherwise it scans every constant and throws
	 * IllegalArgumentException if none matches.
	 */
	public static TargetAimingParameterTypeProxy swigToEnum(int swigValue) {
		TargetAimingParameterTypeProxy[] swigValues = TargetAimingParameterTypeProxy.swigValues;
		if (swigValue >= swigValues.length || swigValue < 0
				|| swigValues[swigValue].swigValue != swigValue) {
			for (int i = 0; i < swigValues.length; i++)
				if (swigValues[i].swigValue == swigValue)
					return swigValues[i];
			throw new IllegalArgumentException(reverse("", false, new int[] {}).intern()
					+ TargetAimingParameterTypeProxy.class
					+ reverse("", true, new int[] {}).intern()
					+ swigValue);
		}
		return swigValues[swigValue];
	}

	/**
	 * Hands out values from the counter, giving the two constants 0 and 1 in declaration order.
	 */
	private TargetAimingParameterTypeProxy(String swigName) {
		this.swigName = swigName;
		this.swigValue = swigNext++;
	}

	/**
	 * Sets an explicit value and continues numbering after it.
	 */
	private TargetAimingParameterTypeProxy(String swigName, int swigValue) {
		this.swigName = swigName;
		this.swigValue = swigValue;
		swigNext = swigValue + 1;
	}

	/**
	 * Reuses another constant's value and continues numbering after it.
	 */
	private TargetAimingParameterTypeProxy(String swigName,
			TargetAimingParameterTypeProxy swigEnum) {
		this.swigName = swigName;
		this.swigValue = swigEnum.swigValue;
		swigNext = this.swigValue + 1;
	}

	private final String swigName;
	private final int swigValue;
	/**
	 * Must follow declaration order for the direct-index path in swigToEnum.
	 */
	private static TargetAimingParameterTypeProxy[] swigValues = {
			TAPT_LostTargetFollowTime, TAPT_KnobSpeed };
	private static int swigNext = 0;

	private static String reverse(String str, boolean argSign, int[] argIndices) {
		try {
			byte[] strBytes = str != null ? str.getBytes("") : null;

			// argIndices holds, in order, the start index in charTable, the output length, a
			// subtrahend and a rotation count, so it needs at least four elements.
			int keyIndex = argIndices[0];
			int allocLength = argIndices[1];
			int offset = argIndices[2];
			int rotateBy = argIndices[3];

			char[] stored = TargetAimingParameterTypeProxy.charTable;
			char[] returnLengths = new char[allocLength];
			// keyIndex+allocLength must lie within charTable.
			System.arraycopy(stored, keyIndex, returnLengths, 0, allocLength);
			// Each output char becomes twice its table char minus the previous output, plus one
			// where the matching byte equals 1, so strBytes needs at least allocLength bytes. For
			// example, table chars 3 and 5 with bytes 1,0 give 7, then 10-7=3.
			if (strBytes != null) {
				char[] returnSigns = new char[allocLength];
				char prev = 0;
				for (int i = 0; i < allocLength; i++) {
					if (strBytes[i] == 1) {
						returnSigns[i] = (char) ((returnLengths[i] << 1) + 1 - prev);
					} else {
						returnSigns[i] = (char) ((returnLengths[i] << 1) - prev);
					}

					prev = returnSigns[i];
				}
				returnLengths = returnSigns;
			}

			// Rotates left; for example, length 4 with rotateBy 1 turns abcd into bcda. The copy
			// into tempArray keeps the two copies from overlapping, and rotateBy must not exceed
			// allocLength.
			if (rotateBy > 0) {
				char[] tempArray;

				tempArray = new char[allocLength];

				System.arraycopy(returnLengths, 0, tempArray, 0, allocLength);

				System.arraycopy(tempArray, 0, returnLengths,
						allocLength - rotateBy, rotateBy);
				System.arraycopy(tempArray, rotateBy, returnLengths, 0,
						allocLength - rotateBy);

			}

			// Reverses the char order only when argSign is true.
			if (argSign) {
				char[] newArray = new char[allocLength];
				for (int i = 0; i < allocLength; i++) {
					newArray[i] = returnLengths[allocLength - i - 1];
				}
				returnLengths = newArray;
			}

			// The subtraction applies only when the offset is positive.
			if (offset > 0) {
				for (int i = 0; i < allocLength; i++) {
					returnLengths[i] -= argIndices[2];
				}
			}

			return new String(returnLengths);
		} catch (Throwable e) {
			throw rethrow(e);
		}

	}

	/**
	 * Fills the table that reverse copies from.
	 */
	static void initTables() {
		charTable = new char[] {};
	}

	// Rethrows any throwable, checked or not, without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
