/*
 * Defines the eight joystick preset directions as constants whose names decode rebuilds at class
 * load, and keeps each instance's name for toString. On its byte path, decode turns the bytes of
 * its source string into chars by looking each one up in alphabet and subtracting shift, taking
 * the bytes in reverse order. decode reads charMode, decodeBytes, alphabet and shift. counter and
 * lastCounter are rewritten on each call to steer branches and do not change the result.
 */
package welvavex.jssi.interfaces.totalstation.joystick;

public class DirectionPreset {
  private static boolean charMode   = true;
  /**
   * While this is true, decode takes the byte path inside its labelled block. The other paths run
   * only when it is false.
   */
  private static boolean decodeBytes = true;
  // Counters that steer the decoder's branches
  private static int counter   =  1;
  private static char[] alphabet  = {};
  /**
   * Subtracted from each char looked up in alphabet.
   */
  private static int shift   = 239;

  /**
   * Only the third argument, the source string, feeds the byte path. The null arrays, the null
   * text and 127 are not read there.
   */
  public static DirectionPresetGeneric<IJoystickTurnPresetDirection> Up = new DirectionPresetGeneric<IJoystickTurnPresetDirection>(decode((int[])null, (String)null, "", 127).intern());

  public static DirectionPresetGeneric<IJoystickTurnPresetDirection> UpRight = new DirectionPresetGeneric<IJoystickTurnPresetDirection>(decode((int[])null, (String)null, "", 127).intern());

  public static DirectionPresetGeneric<IJoystickTurnPresetDirection> Right = new DirectionPresetGeneric<IJoystickTurnPresetDirection>(decode((int[])null, (String)null, "", 127).intern());

  public static DirectionPresetGeneric<IJoystickTurnPresetDirection> DownRight = new DirectionPresetGeneric<IJoystickTurnPresetDirection>(decode((int[])null, (String)null, "", 127).intern());

  public static DirectionPresetGeneric<IJoystickTurnPresetDirection> Down = new DirectionPresetGeneric<IJoystickTurnPresetDirection>(decode((int[])null, (String)null, "", 127).intern());

  public static DirectionPresetGeneric<IJoystickTurnPresetDirection> DownLeft = new DirectionPresetGeneric<IJoystickTurnPresetDirection>(decode((int[])null, (String)null, "", 127).intern());

  public static DirectionPresetGeneric<IJoystickTurnPresetDirection> Left = new DirectionPresetGeneric<IJoystickTurnPresetDirection>(decode((int[])null, (String)null, "", 127).intern());

  public static DirectionPresetGeneric<IJoystickTurnPresetDirection> UpLeft = new DirectionPresetGeneric<IJoystickTurnPresetDirection>(decode((int[])null, (String)null, "", 127).intern());

  private static int lastCounter;
  private String name;

  static {
    int round = counter + 61;
    lastCounter = round % 128;
    int parity = round % 2;
  }

  protected DirectionPreset(final String name) {this.name = name;}

  @Override
  public String toString() {
    int round = lastCounter + 111;
    counter = round % 128;
    String name;

    if ((round % 2 == 0 ? 0 : 1) != 1)
    {
      name = this.name;
      ((DirectionPreset) null).baseHashCode();
    }
    else {
      name = this.name;
    }
    int next = lastCounter + 51;
    counter = next % 128;
    int parity = next % 2;
    return name;
  }

  /**
   * Decodes a constant string through the character alphabet.
   */
  private static String
    decode(int[] codes, String text, String source, int base)
  {
    // Everything sits in one try, so any Throwable, checked or not, leaves through rethrow as the
    // same object.
    try {
      int round = counter + 105;
      lastCounter = round % 128;
      int parity = round % 2;
      int index = 0;
      char[] chars;
      int offset;

      // The labelled block lets either parity branch skip the byte path with a break when
      // decodeBytes is false. Both branches load the same bytes, alphabet and shift.
      decodeFromBytes: {
        byte[] bytes;
        if (parity != 0)
        {
          bytes = source.getBytes("");
          chars = DirectionPreset.alphabet;
          offset = DirectionPreset.shift;
          boolean useBytes = DirectionPreset.decodeBytes;
          ((DirectionPreset) null).baseHashCode();
          int skip = useBytes ? 0 : 1;

          if (skip == 1)
          {
            break decodeFromBytes;
          }
        }
        else {
          bytes = source.getBytes("");
          chars = DirectionPreset.alphabet;
          offset = DirectionPreset.shift;

          if ((DirectionPreset.decodeBytes ? 35 : 44) == 44)
          {
            break decodeFromBytes;
          }
        }
        // The output has one char per source byte.
        int length = bytes.length;
        char[] result = new char[length];

        for (; index < length; index++)
        {
          int step = lastCounter + 63;
          counter = step % 128;
          int stepParity = step % 2;
          // Bytes are read back to front and offset by 127 before indexing alphabet, so byte 0
          // reads alphabet[127]. With three bytes, result[0] comes from bytes[2] and result[2]
          // from bytes[0].
          result[index] = (char)(chars[bytes[length - 1 - index] + 127] - offset);
        }
        return new String(result);
      }

      if (charMode)
      {
        int length = ((Object[]) null).length;
        char[] result = new char[length];

        for (int position = 0; (position < length ? 1 : 0) == 1; position++) {
          int step = counter + 97;
          lastCounter = step % 128;

          if (step % 2 != 0) {
            result[position] = (char)(chars[((char[]) null)[length % 0 / position] + 120] % offset);
          }
          else {
            result[position] = (char)(chars[((char[]) null)[length - 1 - position] - 127] - offset);
          }
        }
        return new String(result);
      }

      int length = ((Object[]) null).length;
      char[] result = new char[length];

      for (; index < length; index++) {
        result[index] = (char)(chars[((int[]) null)[length - 1 - index] - 127] - offset);
      }
      return new String(result);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Rethrows any throwable without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the original throwable is thrown as it is while the
    // compiler treats it as unchecked. The RuntimeException return type lets callers write throw
    // rethrow(t).
    throw (T) thrown;
  }

  /**
   * Calls {@link Object#hashCode()}.
   */
  private int baseHashCode() {
    // Returns Object's identity hash.
    return super.hashCode();
  }
}
