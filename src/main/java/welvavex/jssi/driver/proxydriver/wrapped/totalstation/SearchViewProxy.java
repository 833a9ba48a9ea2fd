/*
 * Provides two fixed view-mode constants, each with a display name and an int code, and turns a
 * code back into its constant. Names are built at class load by decode, which feeds packed ints
 * through CharBlockCipher. Codes come from swigNext in declaration order, and swigToEnum finds
 * them in swigValues.
 */
package welvavex.jssi.driver.proxydriver.wrapped.totalstation;

import welvavex.jssi.internal.CharBlockCipher;

public final class SearchViewProxy
{
	private static int keyTable[] = { };
public static final SearchViewProxy SV_WideView = new SearchViewProxy(decode(new int[] { }, 11).intern()); 
public static final SearchViewProxy SV_SmallView = new SearchViewProxy(decode(new int[] { }, 12).intern()); 
    private final String swigName;
    private final int swigValue;

    public final int swigValue() {
      return swigValue;
    }

    @Override
	public final String toString() {
      return swigName;
    }

	public static SearchViewProxy swigToEnum(int swigValue) {
      
	      // Each constant sits at the index equal to its code, so swigToEnum(1) returns
	      // swigValues[1] directly. The bounds checks run first, so negative or large codes go to
	      // the scan instead of indexing out of range.
	      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
	      return swigValues[swigValue];

    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
      return swigValues[i];
    
    throw new IllegalArgumentException(decode(new int[] { }, 8).intern() + SearchViewProxy.class + decode(new int[] { }, 12).intern() + swigValue);
  }

  private final static SearchViewProxy[] swigValues =
   { SV_WideView, SV_SmallView };
  /**
   * The constants are built before this initializer runs, so they read the default 0 and take
   * codes 0 and 1. This line then sets swigNext back to 0.
   */
  private static int swigNext = 0;

  private SearchViewProxy(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private SearchViewProxy(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private SearchViewProxy(String swigName, SearchViewProxy swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }



  
  // Deciphers packed string data four chars at a time and keeps the first len chars.
  private static String decode(int[] data, int len)
	{
		char[] ac = new char[4];
		char[] ac1 = new char[data.length << 1];
		// Each call works on its own copy of keyTable, so whatever cipherBlock does to ai cannot
		// carry into the next call. Each int pair yields four chars, high half first: 0x00030004
		// gives 3 then 4.
		int[] ai = (int[]) keyTable.clone();
		
			for (int i = 0; i < data.length; i += 2)
			{
				ac[0] = (char) (data[i] >> 16);
				ac[1] = (char) data[i];
				ac[2] = (char) (data[i + 1] >> 16);
				ac[3] = (char) data[i + 1];
				
								CharBlockCipher.cipherBlock(ac, ai, false);
				ac1[i << 1] = ac[0];
				ac1[(i << 1) + 1] = ac[1];
				ac1[(i << 1) + 2] = ac[2];
				ac1[(i << 1) + 3] = ac[3];
			}				
			
		return new String(ac1, 0, len);
	}
}
