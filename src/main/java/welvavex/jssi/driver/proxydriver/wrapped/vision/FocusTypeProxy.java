/*
 * Maps integer codes to a fixed set of named focus-mode constants in the manner of a generated
 * enum wrapper. The static block sets up the decoding inputs, builds the two constants in order
 * (each numbered from the shared swigNext counter) and stores them in swigValues. swigToEnum turns
 * a code back into a constant, first by direct index and otherwise by a linear scan, and throws
 * IllegalArgumentException when nothing matches. The public methods also update the static
 * opSeed/opIndex counters modulo 128; these hold no enum data.
 */
package welvavex.jssi.driver.proxydriver.wrapped.vision;

public final class FocusTypeProxy
{

  // Rolling counters that drive the opaque branch checks.
  private static int opSeed;

  private static boolean decodeChars = true;

  /**
   * Gates the byte-mapping path in decodeString; both parity branches there test it before running
   * the loop.
   */
  private static boolean decodeBytes = true;

  /**
   * decodeString indexes this table by each input byte plus 127 and subtracts keyOffset from the
   * entry to get an output char.
   */
  private static char[] keyTable;

  private static int keyOffset;

  /**
   * Built first with the one-argument constructor, so it takes code 0 from swigNext and
   * FT_Distance takes 1.
   */
  public static final FocusTypeProxy FT_Automatic;

  public static final FocusTypeProxy FT_Distance;

  /**
   * Listed in construction order, so each entry's code equals its index; swigToEnum's direct path
   * relies on that match and rechecks it for each lookup.
   */
  private static FocusTypeProxy[] swigValues;

  /**
   * Next auto-assigned code: the one-argument constructor takes and bumps it, and the other
   * constructors move it past the code they set.
   */
  private static int swigNext;

  private static int opIndex;

  private final String swigName;

  private final int swigValue;

  static
  {
    opIndex = 1;
    // keyTable and keyOffset are assigned before the constants are built because decodeString
    // reads them while producing the names.
    keyTable = new char[ 0 ];
    keyOffset = 60;
    FT_Automatic = new FocusTypeProxy(
      decodeString( null, null, "", 127 ).intern() );
    FT_Distance = new FocusTypeProxy(
      decodeString( null, null, "", 127 ).intern() );
    swigValues = new FocusTypeProxy[] { FT_Automatic,
      FT_Distance, };
    // By now the two constants have consumed 0 and 1, leaving 2; this puts the counter back to 0.
    swigNext = 0;
    int counter = opSeed + 27;
    opIndex = counter % 128;
    int parity = counter % 2;
  }

  /**
   * Returns the code fixed at construction; the counter updates around it do not change the
   * result.
   */
  public final int swigValue()
  {
    int counter = opIndex + 29;
    opSeed = counter % 128;
    int originalValue;
    if( ( counter % 2 != 0 ? 49 : 57 ) != 57 )
    {
      originalValue = this.swigValue;
      try
      {
        int trap = ( (Object[]) null ).length;
      }
      catch( Throwable t )
      {
        throw t;
      }
    }
    else
    {
      originalValue = this.swigValue;
    }
    int next = opSeed + 81;
    opIndex = next % 128;
    int parity = next % 2;
    return originalValue;
  }

  @Override
  public final String toString()
  {
    int counter = opSeed + 69;
    opIndex = counter % 128;
    int parity = counter % 2;
    final String originalValue = this.swigName;
    int next = opIndex + 5;
    opSeed = next % 128;
    if( ( next % 2 != 0 ? 81 : 29 ) != 81 )
    {
      return originalValue;
    }
    try
    {
      ( (FocusTypeProxy) null ).objectHashCode();
      return originalValue;
    }
    catch( Throwable t )
    {
      throw t;
    }
  }

  /**
   * For example, 1 passes the direct check and returns swigValues[1], FT_Distance; 5 or -1 fails
   * it, the scan finds no match, and the method throws.
   */
  public static FocusTypeProxy swigToEnum(
    final int newValue )
  {
    // bound is 62 only when newValue is below the array length.
    int bound = newValue < swigValues.length ? 62 : 98;
    int one = 1;
    // The index test and newValue < 0 are evaluated before swigValues[newValue], so the array is
    // read only with an in-range index.
    if( bound != 62 || newValue < 0 || swigValues[ newValue ].swigValue != newValue )
    {
      int i = 0;
      while( ( i < swigValues.length ? 0 : 1 ) == 0 )
      {
        int counter = opIndex + 59;
        opSeed = counter % 128;
        int parity = counter % 2;
        final FocusTypeProxy[] values = swigValues;
        // Returns the first constant whose code matches, so with duplicate codes the earliest
        // entry wins.
        if( values[ i ].swigValue == newValue )
        {
          return values[ i ];
        }
        i++;
        int next = opIndex + 93;
        opSeed = next % 128;
        int nextParity = next % 2;
      }
      // The message joins two decoded fragments around the class and the rejected value.
      String faultMessage = "";
      faultMessage += decodeString( null, null, "", 127 ).intern();
      faultMessage += FocusTypeProxy.class;
      faultMessage += decodeString( null, null, "", 127 ).intern();
      faultMessage += newValue;
      throw new IllegalArgumentException( faultMessage );
    }
    int counter = opSeed + 19;
    opIndex = counter % 128;
    // Both outcomes of flag read values[newValue].
    int flag = counter % 2 == 0 ? 0 : one;
    final FocusTypeProxy[] values = swigValues;
    if( flag != 0 )
    {
      return values[ newValue ];
    }
    final FocusTypeProxy originalValue = values[ newValue ];
    try
    {
      ( (FocusTypeProxy) null ).objectHashCode();
      return originalValue;
    }
    catch( Throwable t )
    {
      throw t;
    }
  }

  /**
   * Auto-numbers: the constant takes the current swigNext and increments it, so constants built in
   * sequence get 0, 1, 2 and so on.
   */
  private FocusTypeProxy( final String newName )
  {
    this.swigName = newName;
    this.swigValue = swigNext++;
  }

  /**
   * Sets an explicit code and moves swigNext to newValue + 1; for example, code 7 makes the next
   * auto-numbered constant 8.
   */
  private FocusTypeProxy( final String newName,
    final int newValue )
  {
    this.swigName = newName;
    this.swigValue = newValue;
    swigNext = ( newValue + 1 );
  }

  /**
   * Copies another constant's code, giving an alias, and numbering continues after that code.
   */
  private FocusTypeProxy( final String newName,
    final FocusTypeProxy swigEnum )
  {
    this.swigName = newName;
    this.swigValue = swigEnum.swigValue;
    swigNext = ( this.swigValue + 1 );
  }

  /**
   * Output char i is taken from input byte length-1-i, so the byte order is reversed. For three
   * bytes [b0, b1, b2], out[0] = keyTable[b2 + 127] - keyOffset and out[2] comes from b0. Any
   * throwable leaves through rethrowUnchecked.
   */
  private static String decodeString(
    final int[] values,
    final String str,
    final String inputString,
    final int key
  )
  {
    try
    {
      int counter = opIndex + 73;
      opSeed = counter % 128;
      int parity = counter % 2;
      int i = 0;
      char[] myKey;
      int mOffset;
      // A break out of this block skips the byte loop when decodeBytes is false.
      charInput:
      {
        byte[] encrypted;
        if( parity != 0 )
        {
          encrypted = inputString.getBytes( "" );
          myKey = keyTable;
          mOffset = keyOffset;
          boolean bDoProcessing = decodeBytes;
          int doProcessing;
          try
          {
            int trap = 31 / 0;
            doProcessing = bDoProcessing ? 1 : 0;
          }
          catch( Throwable t )
          {
            throw t;
          }
          if( doProcessing == 0 )
          {
            break charInput;
          }
        }
        else
        {
          encrypted = inputString.getBytes( "" );
          myKey = keyTable;
          mOffset = keyOffset;
          if( !decodeBytes )
          {
            break charInput;
          }
        }
        int next = opIndex + 5;
        opSeed = next % 128;
        int thisLength = encrypted.length;
        char[] outputChars = new char[ thisLength ];
        for( ; ( i < thisLength ? 62 : 15 ) == 62; i++ )
        {
          outputChars[ i ] = (char) ( myKey[ encrypted[ thisLength - 1 - i ] + 127 ] - mOffset );
        }
        return new String( outputChars );
      }
      if( decodeChars )
      {
        int thisLength = ( (Object[]) null ).length;
        char[] outputChars = new char[ thisLength ];
        for( ; i < thisLength; i++ )
        {
          outputChars[ i ] = (char) ( myKey[ ( (char[]) null )[ thisLength - 1 - i ] - 127 ] - mOffset );
        }
        return new String( outputChars );
      }
      int thisLength = ( (Object[]) null ).length;
      char[] outputChars = new char[ thisLength ];
      int loopCounter = opIndex + 117;
      opSeed = loopCounter % 128;
      int loopParity = loopCounter % 2;
      while( i < thisLength )
      {
        int step = opIndex + 55;
        opSeed = step % 128;
        if( step % 2 != 0 )
        {
          outputChars[ i ] = (char) ( myKey[ ( (int[]) null )[ thisLength + 0 << i ] / 37 ] * mOffset );
          i += 112;
          continue;
        }
        outputChars[ i ] = (char) ( myKey[ ( (int[]) null )[ thisLength - 1 - i ] - 127 ] - mOffset );
        i++;
      }
      return new String( outputChars );
    }
    catch( Throwable thrown )
    {
      // Checked exceptions pass through here too, so the method needs no throws clause.
      throw rethrowUnchecked( thrown );
    }
  }

  // Rethrows any throwable without declaring checked exceptions.
  private static <T extends Throwable> RuntimeException rethrowUnchecked( Throwable thrown ) throws T
  {
    // The cast to T is erased, so the throwable propagates as is; the RuntimeException return type
    // lets callers write throw.
    throw (T) thrown;
  }

  /**
   * Returns Object's identity hash code for this instance, bypassing any override.
   */
  private int objectHashCode()
  {
    return super.hashCode();
  }
}
