package welvavex.jssi.driver.proxydriver.wrapped.totalstation;

public final class Prism360DegreeTargetLockModeProxy
{
	private static long xorKey = -3573392766204951728L;

	private static int flowState = 1;
	private static int guardState;

	private static char[] encodedChars = {};

	public static final Prism360DegreeTargetLockModeProxy PTLM_Active = new Prism360DegreeTargetLockModeProxy(Prism360DegreeTargetLockModeProxy.decodeString(20, 11, '\u0000').intern());
	public static final Prism360DegreeTargetLockModeProxy PTLM_ShortRangeOptimization = new Prism360DegreeTargetLockModeProxy(Prism360DegreeTargetLockModeProxy.decodeString(31, 27,
		'\u226b').intern());

	private Prism360DegreeTargetLockModeProxy(String swigEnumName)
	{
		this.swigName = swigEnumName;
		this.swigValue = Prism360DegreeTargetLockModeProxy.swigNext++;
	}

	private Prism360DegreeTargetLockModeProxy(String swigEnumName, int initialValue)
	{
		this.swigName = swigEnumName;
		this.swigValue = initialValue;
		Prism360DegreeTargetLockModeProxy.swigNext = this.swigValue+1;
	}

	private Prism360DegreeTargetLockModeProxy(String swigEnumName, Prism360DegreeTargetLockModeProxy next)
	{
		this.swigName = swigEnumName;
		this.swigValue = next.swigValue;
		Prism360DegreeTargetLockModeProxy.swigNext = this.swigValue + 1;
	}

	public final int swigValue()
	{
		int counter = Prism360DegreeTargetLockModeProxy.guardState + 65;
		Prism360DegreeTargetLockModeProxy.flowState = counter % 128;
		int i;
		if(counter % 2 == 0)
		{
			i = this.swigValue;
			int length = ((Object []) null).length;
		}
		else
		{
			i = this.swigValue;
		}
		counter = Prism360DegreeTargetLockModeProxy.guardState + 75;
		Prism360DegreeTargetLockModeProxy.flowState = counter % 128;
		return i;
	}

	@Override
	public final String toString()
	{
		int counter = Prism360DegreeTargetLockModeProxy.flowState + 109;
		Prism360DegreeTargetLockModeProxy.guardState = counter % 128;
		String string;
		if(counter % 2 != 0)
		{
			string = this.swigName;
			int length = ((Object []) null).length;
		}
		else
		{
			string = this.swigName;
		}
		return string;
	}

	public static Prism360DegreeTargetLockModeProxy swigToEnum(int i)
	{
		int counter = Prism360DegreeTargetLockModeProxy.guardState + 31;
		Prism360DegreeTargetLockModeProxy.flowState = counter % 128;

		if(i < swigValues.length && i >= 0 && swigValues[i].swigValue == i)
		{
			counter = Prism360DegreeTargetLockModeProxy.flowState + 71;
			Prism360DegreeTargetLockModeProxy.guardState = counter % 128;
			return swigValues[i];
		}

		for (int j = 0; j < swigValues.length; ++j)
		{
			counter = Prism360DegreeTargetLockModeProxy.guardState + 5;
			Prism360DegreeTargetLockModeProxy.flowState = counter % 128;
			if(swigValues[j].swigValue == i)
			{
				return swigValues[j];
			}
		}

		throw new IllegalArgumentException((Prism360DegreeTargetLockModeProxy.decodeString(0, 8, '\uadc9').intern() + Prism360DegreeTargetLockModeProxy.class + Prism360DegreeTargetLockModeProxy.decodeString(8,
				12, '\u89d8').intern() + i));
	}

	private static Prism360DegreeTargetLockModeProxy[] swigValues = {
			Prism360DegreeTargetLockModeProxy.PTLM_Active,
			Prism360DegreeTargetLockModeProxy.PTLM_ShortRangeOptimization };
	private static int swigNext = 0;

	static
	{
		int counter = Prism360DegreeTargetLockModeProxy.guardState + 55;
		Prism360DegreeTargetLockModeProxy.flowState = counter % 128;
	}

	private final int swigValue;
	private final String swigName;

	// XORs each encoded char with its position times the key and with the given key char.
	private static String decodeString(int i,int j,char key)
	{
		char[] cs = new char[j];

		int lowerBound = 0;

		while( lowerBound<j )
		{
			cs[lowerBound] = (char)(encodedChars[i+lowerBound] ^ lowerBound*xorKey ^ key);
			lowerBound++;
			int step = Prism360DegreeTargetLockModeProxy.flowState + 93;
			Prism360DegreeTargetLockModeProxy.guardState = step % 128;
		}

		String s = new String(cs);
		int counter = Prism360DegreeTargetLockModeProxy.guardState + 121;
		Prism360DegreeTargetLockModeProxy.flowState = counter % 128;
		return s;
	}
}
