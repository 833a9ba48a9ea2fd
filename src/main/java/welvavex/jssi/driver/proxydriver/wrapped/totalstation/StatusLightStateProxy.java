/*
 * Provides seven status-light constants, each with a display name and an int code, and maps a code
 * back to its constant. decodeText builds each name from a slice of encodedData in up to four
 * steps in a fixed order: an optional delta rebuild driven by the bytes of string, a left
 * rotation, an optional reversal, then a subtraction. keys holds start, length, subtraction amount
 * and rotation count at indexes 0 to 3.
 */
package welvavex.jssi.driver.proxydriver.wrapped.totalstation;

public final class StatusLightStateProxy
{
	private static char[] encodedData = { }; 
public static final StatusLightStateProxy Off = new StatusLightStateProxy(decodeText(new int[] { }, true, "").intern()); 
public static final StatusLightStateProxy On = new StatusLightStateProxy(decodeText(new int[] { }, false, "").intern()); 
public static final StatusLightStateProxy Slow = new StatusLightStateProxy(decodeText(new int[] { }, false, "").intern()); 
public static final StatusLightStateProxy Fast = new StatusLightStateProxy(decodeText(new int[] { }, true, null).intern()); 
public static final StatusLightStateProxy FastIfLocked = new StatusLightStateProxy(decodeText(new int[] { }, true, "").intern()); 
public static final StatusLightStateProxy OnIfLocked = new StatusLightStateProxy(decodeText(new int[] { }, false, "").intern()); 
public static final StatusLightStateProxy OnIfUnLocked = new StatusLightStateProxy(decodeText(new int[] { }, true, "").intern()); 
    private final String swigName;
    private final int swigValue;

    public final int swigValue() {
      return swigValue;
    }

    @Override
	public final String toString() {
      return swigName;
    }

	public static StatusLightStateProxy swigToEnum(int swigValue) {
	if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
	      return swigValues[swigValue];

		for (int i = 0; i < swigValues.length; i++)
			if (swigValues[i].swigValue == swigValue)
				return swigValues[i];
		
		throw new IllegalArgumentException(decodeText(new int[] { }, false, "").intern() + StatusLightStateProxy.class + decodeText(new int[] { }, true, null).intern() + swigValue);
	}

  /**
   * Built after the constants, so its order must match their codes: Off is at index 0 with code 0,
   * through OnIfUnLocked at index 6.
   */
  private final static StatusLightStateProxy[] swigValues =
   { Off, On, Slow, Fast, FastIfLocked, OnIfLocked, OnIfUnLocked };
  private static int swigNext = 0;

  private StatusLightStateProxy(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private StatusLightStateProxy(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private StatusLightStateProxy(String swigName, StatusLightStateProxy swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }

	private static String decodeText(int[] keys, boolean useLongCompression, String string)
	{
		byte[] stringData = null;
		try
		{
			// A null string skips the delta step. Any encoding failure is rethrown through
			// sneakyThrow, whose RuntimeException return type lets the throw statement compile
			// without a throws clause.
			stringData = string != null ? string.getBytes("") : null;
		}
		catch (Throwable e)
		{
			throw sneakyThrow(e);
		}
		
		int start = keys[0];
		int length = keys[1];
		
		int cyclicShiftLength = keys[3];
		int xorLength = keys[2];
		
		
		char[] encodedString;
		
		char[] encodedData = StatusLightStateProxy.encodedData;
		encodedString = new char[length];
		System.arraycopy(encodedData, start, encodedString, 0, length);
		
				
		if (stringData != null)
		{
			char[] decompressedFormat = new char[length];
			
			char precedingDeltaValue = 0;
			
			// Each char is twice the stored value, plus the flag bit, minus the previous result,
			// and stringData needs at least length bytes. For example, stored 3 and 5 with flags 1
			// and 0 give 7, then 10 - 7 = 3.
			for (int i = 0; i < length; i++)
			{
				if (stringData[i] == 1)
				{
					decompressedFormat[i] = (char) ((encodedString[i] << 1) + 1 - precedingDeltaValue);
				}
				else
				{
					decompressedFormat[i] = (char) ((encodedString[i] << 1) - precedingDeltaValue);
				}
				precedingDeltaValue = decompressedFormat[i];
			}
			encodedString = decompressedFormat;
		}
		
		
		
		// Rotates left by keys[3]: with length 5 and shift 2, abcde becomes cdeab. A temp copy is
		// used so the source and target never overlap.
		if(cyclicShiftLength > 0)
		{
			char[] cyclicShiftTempMem = new char[length];
			System.arraycopy(encodedString, 0, cyclicShiftTempMem, 0, length);
			System.arraycopy(cyclicShiftTempMem, 0, encodedString, length - cyclicShiftLength, cyclicShiftLength);
			System.arraycopy(cyclicShiftTempMem, cyclicShiftLength, encodedString, 0, length - cyclicShiftLength);										
		}
		
				
				if(useLongCompression)
		{
			char[] tempMem = new char[length];
			for(int i = 0; i < length; i++)
			{
				tempMem[i] = encodedString[length - i - 1];
			}
			encodedString = tempMem;
		}
		
			
		// Subtracts keys[2] from every char when it is positive, wrapping mod 65536 as char
		// arithmetic does.
		if(xorLength > 0)
		{
			for(int i = 0; i < length; i++)
			{
				encodedString[i] = (char)(encodedString[i]-keys[2]);
			}
		}
		
		
		
		return new String(encodedString);
	}

	// Rethrows any throwable unchanged without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
