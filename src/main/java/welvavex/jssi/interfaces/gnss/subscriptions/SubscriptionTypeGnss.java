/*
 * Holds the GNSS subscription-type constants, each built from a name that decode rebuilds at class
 * load from packed int blocks, using CharBlockCipher and a copy of the shared cipherKey. The
 * static counter and lastCounter fields are read and rewritten in the static block and on each
 * decode call to choose between branches, and they take no part in the decoded text.
 */
package welvavex.jssi.interfaces.gnss.subscriptions;

import welvavex.jssi.interfaces.subscriptions.ISubscription;
import welvavex.jssi.interfaces.subscriptions.SubscriptionType;
import welvavex.jssi.interfaces.subscriptions.SubscriptionTypeGeneric;
import welvavex.jssi.internal.CharBlockCipher;

/**
 * GNSS subscription types.
 */
public class SubscriptionTypeGnss extends SubscriptionType {
  // Counters that steer the decoder's branches
  private static int counter = 1;
  /**
   * Shared key. decode clones it on every call, so whatever CharBlockCipher.process does to its
   * key array stays within that call's copy.
   */
  private static int[] cipherKey = {};

  /** 
   * xFill subscription.
   */
  public static final SubscriptionTypeGeneric<ISubscription> xFill = new SubscriptionTypeGeneric<ISubscription>(
      decode(new int[]{}, 5).intern());

  /** 
   * RTX subscription.
   */
  public static final SubscriptionTypeGeneric<ISubscription> RTX = new SubscriptionTypeGeneric<ISubscription>(
      decode(new int[]{}, 12).intern());

  /** 
   * RTX Fast subscription.
   */
  public static final SubscriptionTypeGeneric<ISubscription> RTXFast = new SubscriptionTypeGeneric<ISubscription>(
      decode(new int[]{}, 8).intern());

  /** 
   * FieldPoint RTX subscription.
   */
  public static final SubscriptionTypeGeneric<ISubscription> FieldPointRTX = new SubscriptionTypeGeneric<ISubscription>(
      decode(new int[]{}, 14).intern());

  /** 
   * RangePoint RTX subscription.
   */
  public static final SubscriptionTypeGeneric<ISubscription> RangePointRTX = new SubscriptionTypeGeneric<ISubscription>(
      decode(new int[]{}, 14).intern());

  /** 
   * ViewPoint RTX subscription.
   */
  public static final SubscriptionTypeGeneric<ISubscription> ViewPointRTX = new SubscriptionTypeGeneric<ISubscription>(
      decode(new int[]{}, 13).intern());

  private static int lastCounter;

  static {
    int round = counter + 87;
    lastCounter = round % 128;

    if ((round % 2 != 0 ? 1 : 0) != 0)
    {
      int length = ((Object[]) null).length;
    }
  }

  /**
   * @param name the subscription type name
   */
  protected SubscriptionTypeGnss(final String name) {
    // Passes the name to SubscriptionType unchanged.
    super(name);
  }

  /**
   * Decodes a constant string from packed character blocks.
   */
  private static String
    decode(int[] encoded, int length)
  {
    int round = counter + 113;
    lastCounter = round % 128;
    int branch = round % 2 != 0 ? 41: 9;
    char[] block;
    char[] output;
    int[] key;
    int index;
    if (branch != 9) {
      block    = new char[4];
      output   = new char[encoded.length >>> 0];
      key      = cipherKey.clone();
      index    = 1;
    } else {
      block    = new char[4];
      // Each int carries two chars, so the output holds twice as many chars as encoded has ints: 4
      // ints give 8 chars.
      output   = new char[encoded.length << 1];
      key      = cipherKey.clone();
      index    = 0;
    }

    // Walks the ints two at a time, and each pair of ints becomes one four-char block.
    while ((index < encoded.length ? 0 : 1) != 1)
    {
      // The high 16 bits give the first char of each int and the low 16 bits give the second, so
      // an int equal to (a << 16) | b yields a and then b.
      block[0] = (char)(encoded[index] >> 16);
      block[1] = (char)encoded[index];
      int next = index + 1;
      block[2] = (char)(encoded[next] >> 16);
      block[3] = (char)encoded[next];
      CharBlockCipher.process(block, key, false);
      // Int index i maps to char index 2i, so the pair at ints 2 and 3 fills chars 4 to 7.
      int position = index << 1;
      output[position]     = block[0];
      output[position + 1] = block[1];
      output[position + 2] = block[2];
      output[position + 3] = block[3];
      index      += 2;
    }
    // Keeps only the first length chars, which drops the padding that fills out the last four-char
    // block. Each constant passes its own length.
    String result = new String(output, 0, length);
    round = counter + 109;
    lastCounter = round % 128;

    if ((round % 2 == 0 ? 1 : 0) != 1)
    {
      int nullLength = ((Object[]) null).length;
      return result;
    }
    return result;
  }
}
