/*
 * Provides seven fixed service-information constants, each with a display name and an int code,
 * and maps a code back to its constant. Each name is cut from the shared encodedData array by
 * decodeText, using a start offset, a length and a char seed. Codes follow declaration order
 * through swigNext, and swigToEnum looks them up in swigValues.
 */
package welvavex.jssi.driver.proxydriver.wrapped.totalstation;

public final class ServiceInfoTypeProxy
{
			private static long keyMask = 5262529332361262566l;

private static char[] encodedData = { }; 
public static final ServiceInfoTypeProxy SIT_NextServiceDate = new ServiceInfoTypeProxy(decodeText(20, 19, (char) 0x6FBE).intern()); 
public static final ServiceInfoTypeProxy SIT_RuntimeInfo = new ServiceInfoTypeProxy(decodeText(39, 15, (char) 0x7A9D).intern()); 
public static final ServiceInfoTypeProxy SIT_RuntimeLeftInfo = new ServiceInfoTypeProxy(decodeText(54, 19, (char) 0xAE63).intern()); 
public static final ServiceInfoTypeProxy SIT_ServiceRequiredInfo = new ServiceInfoTypeProxy(decodeText(73, 23, (char) 0x00000000).intern()); 
public static final ServiceInfoTypeProxy SIT_LaserNeedsService = new ServiceInfoTypeProxy(decodeText(96, 21, (char) 0x00000000).intern()); 
public static final ServiceInfoTypeProxy SIT_LaserLowPowerRuntime = new ServiceInfoTypeProxy(decodeText(117, 24, (char) 0x00000000).intern()); 
public static final ServiceInfoTypeProxy SIT_LaserHighPowerRuntime = new ServiceInfoTypeProxy(decodeText(141, 25, (char) 0x3614).intern()); 
    private final String swigName;
    private final int swigValue;

    public final int swigValue() {
      return swigValue;
    }


    @Override
	public final String toString() {
      return swigName;
    }


	public static ServiceInfoTypeProxy swigToEnum(int swigValue) {
      
	      // Code equals array index for these constants, so swigToEnum(6) returns
	      // SIT_LaserHighPowerRuntime directly. Other values fall through to the scan and then to
	      // the exception.
	      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
	      return swigValues[swigValue];

    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
      return swigValues[i];
    
    throw new IllegalArgumentException(decodeText(0, 8, (char) 0x00000000).intern() + ServiceInfoTypeProxy.class + decodeText(8, 12, (char) 0x00000000).intern() + swigValue);
  }

  private final static ServiceInfoTypeProxy[] swigValues =
   { SIT_NextServiceDate, SIT_RuntimeInfo, SIT_RuntimeLeftInfo, SIT_ServiceRequiredInfo, SIT_LaserNeedsService, SIT_LaserLowPowerRuntime, SIT_LaserHighPowerRuntime };
  /**
   * Runs after the seven constants are built, which read the default 0 and take codes 0 to 6.
   * swigNext is then reset to 0.
   */
  private static int swigNext = 0;

  private ServiceInfoTypeProxy(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private ServiceInfoTypeProxy(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private ServiceInfoTypeProxy(String swigName, ServiceInfoTypeProxy swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }



	private static String decodeText(int start, int length, char first)
	{
		// The slice from start to start + length - 1 must lie inside encodedData. The callers use
		// back-to-back slices, such as 20 to 38 and then 39 to 53.
		char[] decoded = new char[length];
		for (int i = 0; i < length; ++i)
		{
			// XORs the stored char with i times keyMask and with first, then cuts the result to 16
			// bits. Only the low 16 bits of the product count, so long overflow does no harm. At i
			// = 0 the product is 0, leaving encodedData[start] ^ first.
			decoded[i] = (char)((long)encodedData[start + i] ^ (long)i * keyMask ^ (long)first);
		}
		return new String(decoded);
	}
}
