/*
 * Represents three RTK feature type constants as objects pairing a name with an int code, with
 * lookup from code back to constant in swigToEnum. All three use the sequential constructor, so
 * during class initialization they take codes 0, 1 and 2 in declaration order, starting from
 * swigNext's default of 0. swigValues then holds them at matching indexes, which makes the direct
 * index check in swigToEnum succeed for those codes. Names come from decodeString.
 */
package welvavex.jssi.driver.proxydriver.wrapped.gnss;

public final class RTKFeatureTypeProxy {
  private static int stateCounter = 1;
  /**
   * Mixed into every decoded char; with the per-position term, the XOR is done in 64 bits before
   * the cast.
   */
  private static long xorKey = -8516346087821938559L;
  public static final RTKFeatureTypeProxy RTKFeatureType_XFill = new RTKFeatureTypeProxy(decodeString("").intern());
  public static final RTKFeatureTypeProxy RTKFeatureType_UserIdentification = new RTKFeatureTypeProxy(decodeString("").intern());
  public static final RTKFeatureTypeProxy RTKFeatureType_PPP_Service = new RTKFeatureTypeProxy(decodeString("").intern());
  /**
   * Index matches code here: XFill is 0, UserIdentification is 1 and PPP_Service is 2.
   */
  private static RTKFeatureTypeProxy[] swigValues = { RTKFeatureTypeProxy.RTKFeatureType_XFill, RTKFeatureTypeProxy.RTKFeatureType_UserIdentification, RTKFeatureTypeProxy.RTKFeatureType_PPP_Service };
  /**
   * Runs after the constants, since static initializers run in textual order, so it resets the
   * counter they advanced to 3 back to 0.
   */
  private static int swigNext = 0;
  /**
   * Rewritten with stateCounter as (other + constant) % 128; no method result in this class reads
   * either counter.
   */
  private static int lastState;
  private final String swigName;

  private final int swigValue;

  static {
    {
      int i = stateCounter + 33;
      lastState = (i % 128);
      int j = i % 2;
    }
  }

  // Decodes s: its first char is the key for the remaining chars
  private static String decodeString(final String s) {
    {
      {
        final char ac[] = s.toCharArray();
        {
          // The first char is the key, so the output is one char shorter than the input.
          final char c = ac[0];
          final char ac1[] = new char[ac.length - 1];
          {
            {
              final int k = lastState + 81;
              stateCounter = (k % 128);
              final int l = k % 2;
            }
            {
              int i = 1;
              while (i < ac.length) {
                {
                  {
                    final int l = stateCounter + 75;
                    lastState = (l % 128);
                    final int i1 = l % 2;
                  }
                  // Char i becomes ac[i] ^ (i * c) ^ xorKey, truncated to 16 bits; position 1, for
                  // example, uses c itself as the position term.
                  ac1[i - 1] = (char) (ac[i] ^ i * c ^ RTKFeatureTypeProxy.xorKey);
                }
                i++;
              }
            }
          }
          return new String(ac1);
        }
      }
    }
  }

  /**
   * Returns the code fixed at construction.
   */
  public final int swigValue() {
    {
      {
        final int i = stateCounter + 73;
        lastState = (i % 128);
        final int j = i % 2;
      }
      final int k = swigValue;
      {
        {
          final int l = stateCounter + 43;
          lastState = (l % 128);
          final int i1 = l % 2;
        }
        return k;
      }
    }
  }

  /**
   * Returns the stored name.
   */
  @Override
  public final String toString() {
    {
      {
        final int i = lastState + 13;
        stateCounter = (i % 128);
        final int j = i % 2;
      }
      final String s = swigName;
      {
        {
          final int k = lastState + 51;
          stateCounter = (k % 128);
          final int l = k % 2;
        }
        return s;
      }
    }
  }

  public static RTKFeatureTypeProxy swigToEnum(final int i) {
    {
      {
        {
          // Fast path for 0 to 2: the constant at index i has code i, so it is returned directly.
          if (i < RTKFeatureTypeProxy.swigValues.length) {
            if (i >= 0) {
              {
                final int j = stateCounter + 31;
                lastState = (j % 128);
                final int k = j % 2;
              }
              if (RTKFeatureTypeProxy.swigValues[i].swigValue == i) {
                {
                  final int l = lastState + 49;
                  stateCounter = (l % 128);
                  final int i1 = l % 2;
                }
                final RTKFeatureTypeProxy rtkfeaturetypeproxy = RTKFeatureTypeProxy.swigValues[i];
                {
                  final int j1 = stateCounter + 105;
                  lastState = (j1 % 128);
                  final int k1 = j1 % 2;
                }
                return rtkfeaturetypeproxy;
              }
            }
          }
        }
        final int l1 = stateCounter + 29;
        lastState = (l1 % 128);
        final int i2 = l1 % 2;
      }
      // Fallback scan for codes not at their index; with the constants above, it finds nothing for
      // other values and falls through.
      int j2 = 0;
      while (j2 < RTKFeatureTypeProxy.swigValues.length) {
        {
          {
            final int k2 = stateCounter + 97;
            lastState = (k2 % 128);
            final int l2 = k2 % 2;
          }
          if (RTKFeatureTypeProxy.swigValues[j2].swigValue != i) {
          } else {
            return RTKFeatureTypeProxy.swigValues[j2];
          }
        }
        j2++;
      }
      // No match, so the exception reports the class and the rejected code.
      throw new IllegalArgumentException("" + decodeString("").intern() + RTKFeatureTypeProxy.class + decodeString("").intern() + i);
    }
  }

  /**
   * Takes swigNext and advances it, giving 0, 1 and 2 to the three constants in turn.
   */
  private RTKFeatureTypeProxy(final String s) {
    {
      swigName = s;
      swigValue = RTKFeatureTypeProxy.swigNext++;
    }
  }

  /**
   * Fixes the code to i; a sequential constant declared after it would get i + 1.
   */
  private RTKFeatureTypeProxy(final String s, final int i) {
    {
      swigName = s;
      swigValue = i;
      RTKFeatureTypeProxy.swigNext = i + 1;
    }
  }

  /**
   * Copies another constant's code and resumes numbering after it.
   */
  private RTKFeatureTypeProxy(final String s, final RTKFeatureTypeProxy rtkfeaturetypeproxy) {
    {
      swigName = s;
      swigValue = rtkfeaturetypeproxy.swigValue;
      RTKFeatureTypeProxy.swigNext = swigValue + 1;
    }
  }

}
