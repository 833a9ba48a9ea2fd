/*
 * Defines three measurement-state constants in type-safe enum style, each pairing an interned name
 * with an int code. Names are deciphered during class loading by decodeString through
 * CharBlockCipher, using a copy of encodedKey. Codes come from swigNext in declaration order, 0 to
 * 2, and swigValues keeps that order so swigToEnum can try a direct index before scanning. The
 * counters flowState and guardState are advanced modulo 128 by the accessors, the lookup and the
 * decoder.
 */
package welvavex.jssi.driver.proxydriver.wrapped.totalstation;

import welvavex.jssi.internal.CharBlockCipher;

public final class MeasurementStateProxy
{
	private static int flowState = 1;
	private static int guardState;

	/**
	 * Key passed to CharBlockCipher.transform; decodeString hands over a clone on each call, so
	 * any change transform makes to it never reaches this field.
	 */
	private static int[] encodedKey = {};

	/**
	 * Built before swigNext's initializer runs, so these take codes 0, 1 and 2 in this order.
	 */
	public static final MeasurementStateProxy MS_Measuring = new MeasurementStateProxy(MeasurementStateProxy.decodeString(new int[]{}, 12 ).intern());
	public static final MeasurementStateProxy MS_NotMeasuring = new MeasurementStateProxy(MeasurementStateProxy.decodeString(new int[]{}, 15 ).intern());
	public static final MeasurementStateProxy MS_Cancelling = new MeasurementStateProxy(MeasurementStateProxy.decodeString(new int[]{}, 13 ).intern());

	private MeasurementStateProxy(String swigEnumName)
	{
		this.swigName = swigEnumName;
		this.swigValue = MeasurementStateProxy.swigNext++;
	}

	private MeasurementStateProxy(String swigEnumName, int initialValue)
	{
		this.swigName = swigEnumName;
		this.swigValue = initialValue;
		MeasurementStateProxy.swigNext = this.swigValue+1;
	}

	private MeasurementStateProxy(String swigEnumName, MeasurementStateProxy next)
	{
		this.swigName = swigEnumName;
		this.swigValue = next.swigValue;
		MeasurementStateProxy.swigNext = this.swigValue + 1;
	}

	public final int swigValue()
	{
		int counter = MeasurementStateProxy.flowState + 1;
		MeasurementStateProxy.guardState = counter % 128;
		int v = this.swigValue;
		counter = MeasurementStateProxy.flowState + 29;
		MeasurementStateProxy.guardState = counter % 128;
		if(counter % 2 != 0)
		{
			((MeasurementStateProxy)null).baseHashCode();
		}
		return v;
	}

	@Override
	public final String toString()
	{
		int counter = MeasurementStateProxy.guardState + 1;
		MeasurementStateProxy.flowState = counter % 128;
		String sn = this.swigName;
		counter = MeasurementStateProxy.flowState + 99;
		MeasurementStateProxy.guardState = counter % 128;
		return sn;
	}

	public static MeasurementStateProxy swigToEnum(int value)
	{
		check:
		{
			// Values at or past the array length skip straight to the scan, and negative values
			// break out of the labeled block to reach it too.
			if(value < MeasurementStateProxy.swigValues.length)
			{
				int counter = MeasurementStateProxy.guardState + 75;
				MeasurementStateProxy.flowState = counter % 128;
				if(counter % 2 == 0)
				{
					int zero = 76 / 0;
					if(value < 0)
					{
						break check;
					}
				}
				else if(value < 0)
				{
					break check;
				}

				// Direct hit when the constant at that index carries the same code; for example,
				// value 1 yields MS_NotMeasuring.
				if(MeasurementStateProxy.swigValues[value].swigValue == value)
				{
					counter = MeasurementStateProxy.flowState + 123;
					MeasurementStateProxy.guardState = counter % 128;
					MeasurementStateProxy nEnum = MeasurementStateProxy.swigValues[value];
					counter = MeasurementStateProxy.flowState + 123;
					MeasurementStateProxy.guardState = counter % 128;
					if(counter % 2 != 0)
					{
						int zero = 64 / 0;
						return nEnum;
					}
					return nEnum;
				}
			}
		}

		// Fallback: returns the first constant in array order with a matching code, and otherwise
		// falls through to the exception below.
		for (int i = 0; i<MeasurementStateProxy.swigValues.length; ++i)
		{
			if( MeasurementStateProxy.swigValues[i].swigValue==value )
			{
				return MeasurementStateProxy.swigValues[i];
			}
		}

		throw new IllegalArgumentException((MeasurementStateProxy.decodeString(new int[]{}, 8 ).intern() +  MeasurementStateProxy.class + MeasurementStateProxy.decodeString(new int[]{}, 12 ).intern() + value));
	}

	/**
	 * Must follow the constant declarations or it would capture nulls; the index order here is
	 * what the direct lookup expects.
	 */
	private static MeasurementStateProxy[] swigValues = {
			MeasurementStateProxy.MS_Measuring,
			MeasurementStateProxy.MS_NotMeasuring,
			MeasurementStateProxy.MS_Cancelling };
	/**
	 * Resets swigNext to 0 after the three constants have taken their codes.
	 */
	private static int swigNext = 0;

	static
	{
		int counter = MeasurementStateProxy.guardState + 121;
		MeasurementStateProxy.flowState = counter % 128;
		if(counter % 2 == 0)
		{
			int length = ((Object[])null).length;
		}
	}

	private final int swigValue;
	private final String swigName;

	// Deciphers the packed ints in blocks of four chars and keeps the first k chars.
	private static String decodeString(final int[] encoded, int k )
	{
		int counter = MeasurementStateProxy.flowState + 115;
		MeasurementStateProxy.guardState = counter % 128;
		char[] primedCandidateCharBuffer;
		char[] c;
		int[] inEncoded;
		if(counter % 2 != 0)
		{
			primedCandidateCharBuffer = new char[4];
			c = new char[encoded.length / 1];
			inEncoded = MeasurementStateProxy.encodedKey.clone();
		}
		else
		{
			primedCandidateCharBuffer = new char[4];
			c = new char[encoded.length << 1];
			inEncoded = MeasurementStateProxy.encodedKey.clone();
		}

		// Each pair of ints forms one block of four chars: the high then low 16 bits of
		// encoded[i], then of encoded[i+1]; an odd-length array would read past its end.
		for(int i=0;i<encoded.length;i+=2)
		{
			int step = MeasurementStateProxy.flowState + 57;
			MeasurementStateProxy.guardState = step % 128;
			primedCandidateCharBuffer[0] = (char)(encoded[i] >> 16);
			primedCandidateCharBuffer[1] = (char)encoded[i];
			int next = i + 1;
			primedCandidateCharBuffer[2] = (char)(encoded[next] >> 16);
			primedCandidateCharBuffer[3] = (char)encoded[next];

			CharBlockCipher.transform(primedCandidateCharBuffer, inEncoded, false);

			// The block built from ints i and i+1 lands at chars 2i to 2i+3; for example, ints 2
			// and 3 fill chars 4 to 7.
			int out = i << 1;
			c[out] = primedCandidateCharBuffer[0];
			c[out + 1] = primedCandidateCharBuffer[1];
			c[out + 2] = primedCandidateCharBuffer[2];
			c[out + 3] = primedCandidateCharBuffer[3];
		}

		// Keeps the first k chars, dropping any trailing chars of the last block; k must not
		// exceed the buffer length.
		String s = new String(c, 0, k);
		counter = MeasurementStateProxy.guardState + 43;
		MeasurementStateProxy.flowState = counter % 128;
		if(counter % 2 != 0)
		{
			return s;
		}
		int length = ((Object[])null).length;
		return s;
	}

	private int baseHashCode()
	{
		return super.hashCode();
	}
}
