/*
 * Defines two measurement-type constants in type-safe enum style: MT_Angles with code 0 and
 * MT_AnglesAndDistance with code 1. Each is named by a string that decodeString unscrambles
 * through XteaCipher with four key chars. swigToEnum maps a code back to its constant by direct
 * index or by scan, and the counters flowState and guardState are advanced by the accessors, the
 * lookup and the decoder.
 */
package welvavex.jssi.driver.proxydriver.wrapped.totalstation;

import welvavex.licensing.internal.XteaCipher;

public final class MeasurementTypeProxy
{
	/**
	 * The four key chars are passed to XteaCipher.decrypt in the order C, B, D, A, not A to D.
	 */
	private static char xorKeyA = '\u7f4c';

	private static char xorKeyB = '\u7dbd';

	private static char xorKeyC = '\u4d8f';

	private static char xorKeyD = '\ufd0b';

	private static int flowState = 1;
	private static int guardState;

	/**
	 * swigNext still holds its default 0 here, so these take codes 0 and 1.
	 */
	public static final MeasurementTypeProxy MT_Angles = new MeasurementTypeProxy(MeasurementTypeProxy.decodeString("" ).intern());
	public static final MeasurementTypeProxy MT_AnglesAndDistance = new MeasurementTypeProxy(MeasurementTypeProxy.decodeString("" ).intern());

	private MeasurementTypeProxy(String swigEnumName)
	{
		this.swigName = swigEnumName;
		this.swigValue = MeasurementTypeProxy.swigNext++;
	}

	private MeasurementTypeProxy(String swigEnumName, int initialValue)
	{
		this.swigName = swigEnumName;
		this.swigValue = initialValue;
		MeasurementTypeProxy.swigNext = this.swigValue+1;
	}

	private MeasurementTypeProxy(String swigEnumName, MeasurementTypeProxy next)
	{
		this.swigName = swigEnumName;
		this.swigValue = next.swigValue;
		MeasurementTypeProxy.swigNext = this.swigValue + 1;
	}

	public final int swigValue()
	{
		int counter = MeasurementTypeProxy.flowState + 11;
		MeasurementTypeProxy.guardState = counter % 128;
		int sv = this.swigValue;
		if(counter % 2 != 0)
		{
			int length = ((Object[])null).length;
		}
		return sv;
	}

	@Override
	public final String toString()
	{
		int counter = MeasurementTypeProxy.guardState + 87;
		MeasurementTypeProxy.flowState = counter % 128;
		String sn = this.swigName;
		counter = MeasurementTypeProxy.flowState + 107;
		MeasurementTypeProxy.guardState = counter % 128;
		return sn;
	}

	public static MeasurementTypeProxy swigToEnum(int value)
	{
		int counter = MeasurementTypeProxy.guardState + 89;
		MeasurementTypeProxy.flowState = counter % 128;

		// Direct hit when value is a valid index whose constant carries that code; otherwise the
		// loop scans for the first match.
		if(value < swigValues.length && value >= 0 && swigValues[value].swigValue == value)
		{
			counter = MeasurementTypeProxy.flowState + 101;
			MeasurementTypeProxy.guardState = counter % 128;
			return swigValues[value];
		}

		for (int i = 0; i < swigValues.length; i++)
		{
			if (swigValues[i].swigValue == value )
			{
				counter = MeasurementTypeProxy.guardState + 1;
				MeasurementTypeProxy.flowState = counter % 128;
				return swigValues[i];
			}
		}

		throw new IllegalArgumentException((MeasurementTypeProxy.decodeString("" ).intern() +  MeasurementTypeProxy.class + MeasurementTypeProxy.decodeString("" ).intern() + value));
	}

	/**
	 * Declared after the constants so it holds built instances, and its index order must match the
	 * codes for the direct hit to work.
	 */
	private static MeasurementTypeProxy[] swigValues = {
			MeasurementTypeProxy.MT_Angles,
			MeasurementTypeProxy.MT_AnglesAndDistance };
	/**
	 * Resets swigNext to 0 once both constants have their codes.
	 */
	private static int swigNext = 0;

	static
	{
		int counter = MeasurementTypeProxy.guardState + 55;
		MeasurementTypeProxy.flowState = counter % 128;
	}

	private final int swigValue;
	private final String swigName;

	// Unscrambles the string two chars at a time; the first decoded char holds the length.
	private static String decodeString(String s)
	{
		// decoded is the same length as the input, and pair carries two chars through each decrypt
		// call.
		char[] c = s.toCharArray(), decoded = new char[c.length], pair = new char[2];

		int counter = MeasurementTypeProxy.guardState + 23;
		MeasurementTypeProxy.flowState = counter % 128;
		int i = 0;

		while(i < c.length )
		{
			int step = MeasurementTypeProxy.flowState + 67;
			MeasurementTypeProxy.guardState = step % 128;
			if(step % 2 != 0)
			{
				pair[1] = c[i];
				pair[0] = c[i+1];
				XteaCipher.decrypt(pair,xorKeyC,xorKeyB,xorKeyD,xorKeyA);
				decoded[i] = pair[1];
				decoded[i >> 1] = pair[0];
				i += 29;
				continue;
			}
			// Normal step: chars i and i+1 are decrypted together and written back to the same
			// positions, so the input length must be even or c[i+1] runs past the end.
			pair[0]=c[i];
			int j = i + 1;
			pair[1]=c[j];
			XteaCipher.decrypt(pair,xorKeyC,xorKeyB,xorKeyD,xorKeyA);
			decoded[i]=pair[0];
			decoded[j]=pair[1];
			i += 2;
		}

		// The first decoded char is read as a count; for example, a value of 5 returns decoded[1]
		// through decoded[5], and the count must be less than decoded's length.
		char topChar = decoded[0];
		return new String(decoded,1,topChar);
	}
}
