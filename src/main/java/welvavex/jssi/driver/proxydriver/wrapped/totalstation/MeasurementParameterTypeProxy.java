/*
 * Defines four measurement-parameter constants in type-safe enum style, each pairing an interned
 * name with an int code. Names are rebuilt during class loading by decodeString from the key
 * fields and the byte table. Codes come from swigNext in declaration order, giving 0 to 3, and
 * swigValues holds the constants in that same order so swigToEnum can look one up by index before
 * scanning. The static counters flowState and decodeState are rewritten by the accessors, the
 * lookup and the decoder, and they steer those methods' branches.
 */
package welvavex.jssi.driver.proxydriver.wrapped.totalstation;

public final class MeasurementParameterTypeProxy
{
	/**
	 * Mixed into decodeString: decodeKeyA goes into the start index, decodeKeyB into the first
	 * char, and decodeShift is added to the requested length.
	 */
	private static int decodeKeyA = 1637072532;
	private static int decodeKeyB = 1864405976;
	private static int decodeShift = 4;
	private static byte[] encodedBytes = {};

	private static int flowState = 1;
	private static int decodeState;

	/**
	 * Static fields initialize in textual order, so these calls run while swigNext still holds its
	 * default 0, giving codes 0, 1, 2 and 3.
	 */
	public static final MeasurementParameterTypeProxy MPT_DistancePrecision = new MeasurementParameterTypeProxy(MeasurementParameterTypeProxy.decodeString((short)0, (byte)0, -1864405899, 17, -1637072514 ).intern());
	public static final MeasurementParameterTypeProxy MPT_Mode = new MeasurementParameterTypeProxy(MeasurementParameterTypeProxy.decodeString((short)0, (byte)0, -1864405899, 4, -1637072494 ).intern());
	public static final MeasurementParameterTypeProxy MPT_EdmTimeout = new MeasurementParameterTypeProxy(MeasurementParameterTypeProxy.decodeString((short)0, (byte)0, -1864405899, 10, -1637072487 ).intern());
	public static final MeasurementParameterTypeProxy MPT_PointList = new MeasurementParameterTypeProxy(MeasurementParameterTypeProxy.decodeString((short)0, (byte)0, -1864405899, 9, -1637072474 ).intern());

	/**
	 * Takes the current swigNext as this constant's code and advances it, so constants built this
	 * way number consecutively in creation order.
	 */
	private MeasurementParameterTypeProxy(String swigEnumName)
	{
		this.swigName = swigEnumName;
		this.swigValue = MeasurementParameterTypeProxy.swigNext++;
	}

	/**
	 * Sets an explicit code, and auto-numbering continues after it; for example, value 10 makes
	 * the next auto-numbered constant 11.
	 */
	private MeasurementParameterTypeProxy(String swigEnumName, int initialValue)
	{
		this.swigName = swigEnumName;
		this.swigValue = initialValue;
		MeasurementParameterTypeProxy.swigNext = this.swigValue + 1;
	}

	private MeasurementParameterTypeProxy(String swigEnumName, MeasurementParameterTypeProxy next)
	{
		this.swigName = swigEnumName;
		this.swigValue = next.swigValue;
		MeasurementParameterTypeProxy.swigNext = this.swigValue + 1;
	}

	public final int swigValue()
	{
		int counter = MeasurementParameterTypeProxy.flowState + 87;
		MeasurementParameterTypeProxy.decodeState = counter % 128;
		int sv = this.swigValue;
		counter = MeasurementParameterTypeProxy.flowState + 43;
		MeasurementParameterTypeProxy.decodeState = counter % 128;
		if(counter % 2 != 0)
		{
			int length = ((Object[])null).length;
		}

		return sv;
	}

	@Override
	public final String toString()
	{
		int counter = MeasurementParameterTypeProxy.flowState + 43;
		MeasurementParameterTypeProxy.decodeState = counter % 128;
		String sn = this.swigName;
		counter = MeasurementParameterTypeProxy.decodeState + 107;
		MeasurementParameterTypeProxy.flowState = counter % 128;
		if(counter % 2 == 0)
		{
			((MeasurementParameterTypeProxy)null).baseHashCode();
		}

		return sn;
	}

	public static MeasurementParameterTypeProxy swigToEnum(int value)
	{
		int counter = MeasurementParameterTypeProxy.decodeState + 81;
		MeasurementParameterTypeProxy.flowState = counter % 128;

		// Fast path: when value is a valid index and the constant there carries that same code, it
		// is returned without scanning; for example, value 2 yields MPT_EdmTimeout.
		if(value < MeasurementParameterTypeProxy.swigValues.length && value >= 0)
		{
			counter = MeasurementParameterTypeProxy.decodeState + 65;
			MeasurementParameterTypeProxy.flowState = counter % 128;
			if(counter % 2 == 0)
			{
				int sv = MeasurementParameterTypeProxy.swigValues[value].swigValue;
				((MeasurementParameterTypeProxy)null).baseHashCode();
				if(sv == value)
				{
					return MeasurementParameterTypeProxy.swigValues[value];
				}
			}
			else if(MeasurementParameterTypeProxy.swigValues[value].swigValue == value)
			{
				return MeasurementParameterTypeProxy.swigValues[value];
			}
		}

		// Fallback when a code does not sit at its own index: returns the first constant in array
		// order whose code matches.
		for (int i = 0; i < MeasurementParameterTypeProxy.swigValues.length; ++i)
		{
			counter = MeasurementParameterTypeProxy.flowState + 105;
			MeasurementParameterTypeProxy.decodeState = counter % 128;
			if(MeasurementParameterTypeProxy.swigValues[i].swigValue == value)
			{
				return MeasurementParameterTypeProxy.swigValues[i];
			}
		}

		// No constant has this code, so the message joins two decoded fragments, the class and the
		// rejected value.
		throw new IllegalArgumentException((MeasurementParameterTypeProxy.decodeString((short)0, (byte)0, -1864405898, 4, -1637072532 ).intern() + MeasurementParameterTypeProxy.class + MeasurementParameterTypeProxy.decodeString((short)0, (byte)0, -1864405944, 8, -1637072525 ).intern() + value));
	}

	/**
	 * Declared after the constants so it captures built instances rather than nulls; its order is
	 * the index order that the fast path relies on.
	 */
	private static MeasurementParameterTypeProxy[] swigValues = {
			MeasurementParameterTypeProxy.MPT_DistancePrecision,
			MeasurementParameterTypeProxy.MPT_Mode,
			MeasurementParameterTypeProxy.MPT_EdmTimeout,
			MeasurementParameterTypeProxy.MPT_PointList };
	/**
	 * Runs after the four constructors and resets swigNext from 4 to 0; the constants keep the
	 * codes they already took.
	 */
	private static int swigNext = 0;

	static
	{
		int counter = MeasurementParameterTypeProxy.decodeState + 7;
		MeasurementParameterTypeProxy.flowState = counter % 128;
		if(counter % 2 == 0)
		{
			int length = ((Object[])null).length;
		}
	}

	private final int swigValue;
	private final String swigName;

	// Rebuilds an obfuscated string: first char from the seed, the rest as running sums of the encoded bytes.
	private static String decodeString(short padding, byte marker, int charSeed, int length, int offset)
	{
		StringBuilder sb = new StringBuilder();

		// The result has count chars, which is length plus decodeShift, unless count is -1, in
		// which case a count is read from the table below.
		int count = length + MeasurementParameterTypeProxy.decodeShift;
		int step = 0;
		boolean t = count == -1;
		if(t)
		{
			if(MeasurementParameterTypeProxy.encodedBytes != null)
			{
				int counter = MeasurementParameterTypeProxy.flowState + 67;
				MeasurementParameterTypeProxy.decodeState = counter % 128;
				count = (byte)(counter % 2 != 0
						? MeasurementParameterTypeProxy.encodedBytes[MeasurementParameterTypeProxy.decodeKeyA * offset] << MeasurementParameterTypeProxy.decodeShift
						: MeasurementParameterTypeProxy.encodedBytes[MeasurementParameterTypeProxy.decodeKeyA + offset] + MeasurementParameterTypeProxy.decodeShift);
			}
			else
			{
				count = (short)(((short[])null)[MeasurementParameterTypeProxy.decodeKeyA + offset] + MeasurementParameterTypeProxy.decodeShift);
			}
		}

		// A count of zero or less appends nothing, so an empty string is returned.
		if(count > 0)
		{
			int counter = MeasurementParameterTypeProxy.flowState + 13;
			MeasurementParameterTypeProxy.decodeState = counter % 128;
			int start;
			if(counter % 2 != 0)
			{
				start = (offset % count >> 2) * MeasurementParameterTypeProxy.decodeKeyA;
				if(t)
				{
					step = 1;
				}
			}
			else
			{
				start = offset + count - 2 + MeasurementParameterTypeProxy.decodeKeyA;
				if(t)
				{
					step = 1;
				}
			}

			// step is 1 only when the count came from the table, which moves the first table read
			// up by one slot.
			int index = start + step;
			char c = (char)(charSeed + MeasurementParameterTypeProxy.decodeKeyB);
			sb.append(c);
			// index moves down by one per char, so char n is the seed char plus the n bytes read
			// from start downward.
			for(int o = 1; o < count; o++)
			{
				byte[] bytes = MeasurementParameterTypeProxy.encodedBytes;
				if(bytes != null)
				{
					c += bytes[index];
					index--;
				}
				else
				{
					c += ((short[])null)[index];
					index--;
				}
				sb.append(c);
			}
		}

		String s = sb.toString();
		int counter = MeasurementParameterTypeProxy.flowState + 57;
		MeasurementParameterTypeProxy.decodeState = counter % 128;
		return s;
	}

	private int baseHashCode()
	{
		return super.hashCode();
	}
}
