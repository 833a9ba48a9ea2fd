/*
 * Wraps native frame-decoder type codes as three constants. FDT_UNKNOWN takes its code from a JNI
 * getter, and FDT_H264 and FDT_JPEG are numbered after it because the explicit-code constructor
 * leaves swigNext at that code plus one. swigToEnum maps an int back through a direct index or a
 * linear scan and throws IllegalArgumentException otherwise. Names come from decodeString, which
 * unpacks int pairs into chars and passes each four-char block through BlockCipher.transform using
 * a copy of keyTable.
 */
package welvavex.jssi.driver.proxydriver.wrapped.vision;

import welvavex.jssi.internal.BlockCipher;

/** @ingroup welvavex_jssi_driver_proxydriver_wrapped_vision */
public final class FrameDecoderTypeProxy
{

  // Rolling counters that drive the opaque branch checks.
  private static int opSeed = 1;

  /**
   * Initialized above the constants because their construction calls decodeString, which clones
   * this table on each call.
   */
  private static int[] keyTable = {};

  /**
   * Its code comes from the native side, and its constructor sets swigNext to that code plus one.
   */
  public static final FrameDecoderTypeProxy FDT_UNKNOWN = new
FrameDecoderTypeProxy(
    decodeString( new int[] {}, 11 ).intern(),
    WelvavexSsiVisionJNI.FDT_UNKNOWN_get()
  );

  /**
   * Auto-numbered from FDT_UNKNOWN's code; if that code is 0, FDT_H264 is 1 and FDT_JPEG is 2.
   */
  public static final FrameDecoderTypeProxy FDT_H264 = new
FrameDecoderTypeProxy(
    decodeString( new int[] {}, 8 ).intern()
  );

  public static final FrameDecoderTypeProxy FDT_JPEG = new
FrameDecoderTypeProxy(
    decodeString( new int[] {}, 8 ).intern()
  );

  private static FrameDecoderTypeProxy[] swigValues = new FrameDecoderTypeProxy[] {
    FDT_UNKNOWN, FDT_H264, FDT_JPEG, };

  /**
   * Static initializers run in textual order, so this reset to 0 happens after all three constants
   * are numbered.
   */
  private static int swigNext = 0;

  private static int opIndex;

  private final String swigName;

  private final int swigValue;

  static
  {
    int counter = opSeed + 35;
    opIndex = counter % 128;
    if( ( counter % 2 != 0 ? 1 : 0 ) == 1 )
    {
      try
      {
        ( (FrameDecoderTypeProxy) null ).objectHashCode();
      }
      catch( Throwable t )
      {
        throw t;
      }
    }
  }

  public final int swigValue()
  {
    int counter = opIndex + 27;
    opSeed = counter % 128;
    int parity = counter % 2;
    final int originalValue = this.swigValue;
    int next = opIndex + 17;
    opSeed = next % 128;
    int nextParity = next % 2;
    return originalValue;
  }

  @Override
  public final String toString()
  {
    int counter = opIndex + 55;
    opSeed = counter % 128;
    int parity = counter % 2;
    final String originalValue = this.swigName;
    int next = opIndex + 71;
    opSeed = next % 128;
    int nextParity = next % 2;
    return originalValue;
  }

  /**
   * The direct path runs only when 0 <= newValue < length and that entry carries newValue. For
   * example, with codes 2, 3, 4, a lookup of 2 finds code 4 at index 2, breaks to the scan, and
   * returns FDT_UNKNOWN.
   */
  public static FrameDecoderTypeProxy swigToEnum(
    final int newValue )
  {
    int length = swigValues.length;
    int i = 0;
    directLookup:
    {
      // This ternary is just the test newValue < length.
      if( ( newValue < length ? 0 : 1 ) != 1 )
      {
        int counter = opSeed + 63;
        opIndex = counter % 128;
        if( ( counter % 2 != 0 ? 0 : 1 ) != 1 )
        {
          try
          {
            int trap = ( (Object[]) null ).length;
          }
          catch( Throwable t )
          {
            throw t;
          }
          if( newValue < 0 )
          {
            break directLookup;
          }
        }
        else if( newValue < 0 )
        {
          break directLookup;
        }
        int check = opSeed + 85;
        opIndex = check % 128;
        if( check % 2 != 0 )
        {
          int value = swigValues[ newValue ].swigValue;
          try
          {
            ( (FrameDecoderTypeProxy) null ).objectHashCode();
          }
          catch( Throwable t )
          {
            throw t;
          }
          if( value != newValue )
          {
            break directLookup;
          }
        }
        else if( swigValues[ newValue ].swigValue != newValue )
        {
          break directLookup;
        }
        int found = opIndex + 85;
        opSeed = found % 128;
        int foundParity = found % 2;
        final FrameDecoderTypeProxy result = swigValues[ newValue ];
        int done = opSeed + 3;
        opIndex = done % 128;
        if( done % 2 != 0 )
        {
          try
          {
            int trap = 81 / 0;
            return result;
          }
          catch( Throwable t )
          {
            throw t;
          }
        }
        return result;
      }
    }
    // Returns the earliest entry with a matching code.
    for( ; ( i < swigValues.length ? 68 : 24 ) != 24; i++ )
    {
      if( swigValues[ i ].swigValue == newValue )
      {
        int counter = opIndex + 37;
        opSeed = counter % 128;
        int parity = counter % 2;
        return swigValues[ i ];
      }
    }
    // The message joins two decoded fragments around the class and the rejected value.
    String faultMessage = "";
    faultMessage += decodeString( new int[] {}, 8 ).intern();
    faultMessage += FrameDecoderTypeProxy.class;
    faultMessage += decodeString( new int[] {}, 12 ).intern();
    faultMessage += newValue;
    throw new IllegalArgumentException(faultMessage);
  }

  private FrameDecoderTypeProxy( final String newName )
  {
    this.swigName = newName;
    this.swigValue = swigNext++;
  }

  private FrameDecoderTypeProxy( final String newName,
    final int newValue )
  {
    this.swigName = newName;
    this.swigValue = newValue;
    swigNext = ( newValue + 1 );
  }

  private FrameDecoderTypeProxy(
    final String newName,
    final FrameDecoderTypeProxy swigEnum
  )
  {
    this.swigName = newName;
    this.swigValue = swigEnum.swigValue;
    swigNext = ( this.swigValue + 1 );
  }

  /**
   * Each pair values[i], values[i+1] yields four chars: the high and low 16 bits of each int, in
   * that order. After the cipher step they are written to result from index 2*i. values needs an
   * even count, and length may not exceed 2 * values.length, or new String throws.
   */
  private static String decodeString(
    final int[] values,
    final int length
  )
  {
    int counter = opIndex + 73;
    opSeed = counter % 128;
    int parity = counter % 2;
    final char[] clear = new char[ 4 ];
    final char[] result = new char[ values.length << 1 ];
    final int[] key = (int[]) keyTable.clone();

    for( int i = 0; ( i < values.length ? 0 : 1 ) != 1; i += 2 )
    {
      int step = opSeed + 5;
      opIndex = step % 128;
      int stepParity = step % 2;
      clear[ 0 ] = (char) ( values[ i ] >> 16 );
      clear[ 1 ] = (char) values[ i ];
      clear[ 2 ] = (char) ( values[ i+1 ] >> 16 );
      clear[ 3 ] = (char) values[ i+1 ];

      // The transformed chars are read back from clear, and the same key copy is used for every
      // block.
      BlockCipher.transform( clear, key, false );

      result[ i << 1 ] = clear[ 0 ];
      result[ ( i << 1 ) + 1 ] = clear[ 1 ];
      result[ ( i << 1 ) + 2 ] = clear[ 2 ];
      result[ ( i << 1 ) + 3 ] = clear[ 3 ];
    }
    final String decoded = new String( result, 0, length );
    int next = opSeed + 91;
    opIndex = next % 128;
    int nextParity = next % 2;
    return decoded;
  }

  /**
   * Returns Object's identity hash code for this instance.
   */
  private int objectHashCode()
  {
    return super.hashCode();
  }
}
