/*
 * Wraps five native frame-rate codes as constants, each taking its code from a
 * WelvavexSsiVisionJNI getter and its name from decodeString. swigToEnum tries a direct index into
 * swigValues and falls back to a linear scan, throwing IllegalArgumentException when no constant
 * has the code. decodeString reverses a per-character XOR keyed by the first input char and the
 * static xorKey, so xorKey is declared above the constants that use it.
 */
package welvavex.jssi.driver.proxydriver.wrapped.vision;

/** @ingroup welvavex_jssi_driver_proxydriver_wrapped_vision */
public final class FrameRateProxy {

  // Rolling counters that drive the opaque branch checks.
  private static int opSeed = 1;
  /**
   * Only the low 16 bits affect the decoded chars, because each XOR result is cast to char.
   */
  private static long xorKey = -5539980236017752483L;
  
  /**
   * Each explicit-code constructor sets swigNext to its code plus one; the later swigNext
   * initializer then resets it to 0.
   */
  public static final FrameRateProxy FR_Fps05 = new FrameRateProxy(
		  decodeString( "" ).intern(),
		  WelvavexSsiVisionJNI.FR_Fps05_get());
  public static final FrameRateProxy FR_Fps10 = new FrameRateProxy(
		  decodeString( "" ).intern(), 
		  WelvavexSsiVisionJNI.FR_Fps10_get());
  public static final FrameRateProxy FR_Fps15 = new FrameRateProxy(
		  decodeString( "" ).intern(),
		  WelvavexSsiVisionJNI.FR_Fps15_get());
  public static final FrameRateProxy FR_Fps20 = new FrameRateProxy(
		  decodeString( "" ).intern(),
		  WelvavexSsiVisionJNI.FR_Fps20_get());
  public static final FrameRateProxy FR_Fps25 = new FrameRateProxy(
		  decodeString( "" ).intern(),
		  WelvavexSsiVisionJNI.FR_Fps25_get());

  private static FrameRateProxy[] swigValues = new FrameRateProxy[] { FR_Fps05,
    FR_Fps10, FR_Fps15, FR_Fps20, FR_Fps25, };

  private static int swigNext = 0;
  private static int opIndex;

  private final String swigName;

  private final int swigValue;

  static
  {
    int counter = opSeed + 49;
    opIndex = counter % 128;
    int parity = counter % 2;
  }

  public final int swigValue()
  {
    int counter = opSeed + 35;
    opIndex = counter % 128;
    int parity = counter % 2;
    final int originalValue = this.swigValue;
    int next = opSeed + 63;
    opIndex = next % 128;
    int nextParity = next % 2;
    return originalValue;
  }

  @Override
  public final String toString()
  {
    int counter = opIndex + 117;
    opSeed = counter % 128;
    String originalValue;
    if( ( counter % 2 == 0 ? 1 : 0 ) != 1 )
    {
      originalValue = this.swigName;
    }
    else
    {
      originalValue = this.swigName;
      try
      {
        int trap = 70 / 0;
      }
      catch( Throwable t )
      {
        throw t;
      }
    }
    int next = opSeed + 125;
    opIndex = next % 128;
    int nextParity = next % 2;
    return originalValue;
  }

  /**
   * A direct hit needs 0 <= newValue < 5 and a matching code at that index. Native codes need not
   * equal their index: if FR_Fps05 were 5, swigToEnum(5) would fail the bound check and the scan
   * would find it.
   */
  public static FrameRateProxy swigToEnum(final int newValue) 
  {
	  int length = swigValues.length;
	  int i = 0;
	  directLookup:
	  {
		  if( newValue < length ) 
		  {
			  int counter = opIndex + 119;
			  opSeed = counter % 128;
			  if( ( counter % 2 == 0 ? 46 : 99 ) != 46 )
			  {
				  if( newValue < 0 )
				  {
					  break directLookup;
				  }
			  }
			  else
			  {
				  int inRange;
				  try
				  {
					  ( (FrameRateProxy) null ).objectHashCode();
					  inRange = newValue >= 0 ? 1 : 0;
				  }
				  catch( Throwable t )
				  {
					  throw t;
				  }
				  if( inRange == 0 )
				  {
					  break directLookup;
				  }
			  }
			  final FrameRateProxy[] values = swigValues;
			  if( values[ newValue ].swigValue == newValue ) 
			  {
				  return values[ newValue ];
			  }
		  }
	  }

	  int counter = opIndex + 1;
	  opSeed = counter % 128;
	  int parity = counter % 2;
	  // Returns the earliest constant with a matching code; otherwise the loop ends and the method
	  // throws.
	  for( ; ( i < swigValues.length ? 38 : 75 ) == 38; i++ ) 
	  {
		  int step = opIndex + 1;
		  opSeed = step % 128;
		  int stepParity = step % 2;
		  final FrameRateProxy[] values = swigValues;
		  if( values[ i ].swigValue == newValue ) 
		  {
			  return values[ i ];
		  }
	  }

	  String faultMessage = "";
      faultMessage += decodeString( "" ).intern();
      faultMessage += FrameRateProxy.class;
      faultMessage += decodeString( "" ).intern();
      faultMessage += newValue;

      throw new IllegalArgumentException(faultMessage);
  }

  private FrameRateProxy( final String newName )
  {
    this.swigName = newName;
    this.swigValue = swigNext++;
  }

  private FrameRateProxy(
    final String newName,
    final int newValue
  )
  {
    this.swigName = newName;
    this.swigValue = newValue;
    swigNext = ( newValue + 1 );
  }

  private FrameRateProxy( 
    final String newName,
    final FrameRateProxy swigEnum
  )
  {
    this.swigName = newName;
    this.swigValue = swigEnum.swigValue;
    swigNext = ( this.swigValue + 1 );
  }

  /**
   * The first char z is a seed and is dropped from the output. Output char i-1 is y[i] ^ (i*z) ^
   * xorKey cut to 16 bits; for example, at i = 3 with z = 2 the positional term is 6. The input
   * must hold at least one char, because y[0] is read unconditionally.
   */
  private static String decodeString( final String x ) 
  {
    final char[] y = x.toCharArray();
    final char z = y[0];
    final char[] charArray = new char[ y.length - 1 ];

    for( int i = 1; ( i < y.length ? 1 : 0 ) == 1; i+=1 )
    {
        int counter = opSeed + 31;
        opIndex = counter % 128;
        int parity = counter % 2;
        charArray[ i - 1 ] = (char) ( y[ i ] ^ ( i * z ) ^ xorKey );
        int next = opIndex + 25;
        opSeed = next % 128;
        int nextParity = next % 2;
    }

    return new String( charArray );
  }

  private int objectHashCode()
  {
    return super.hashCode();
  }
}
