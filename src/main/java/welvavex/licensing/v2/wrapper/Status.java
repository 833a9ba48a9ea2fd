/*
 * Class-based mirror of the v2 Status enum: each constant copies its code from the enum constant
 * of the same name and has a "Status_"-prefixed name that toString returns. fromValue maps a code
 * back to a constant by trying the array slot equal to the code, then a linear scan, and throws
 * IllegalArgumentException when nothing matches.
 */
package welvavex.licensing.v2.wrapper;

public final class Status {

  public final static Status S_OK = new Status("Status_S_OK", welvavex.licensing.v2.Status.S_OK.getStatusCode());
  public final static Status E_FAIL = new Status("Status_E_FAIL", welvavex.licensing.v2.Status.E_FAIL.getStatusCode());
  public final static Status E_INVALIDARG = new Status("Status_E_INVALIDARG", welvavex.licensing.v2.Status.E_INVALIDARG.getStatusCode());
  public final static Status E_LICENSEFILE_NOTFOUND = new Status("Status_E_LICENSEFILE_NOTFOUND", welvavex.licensing.v2.Status.E_LICENSEFILE_NOTFOUND.getStatusCode());
  public final static Status E_LICENSEFILE_INVALID = new Status("Status_E_LICENSEFILE_INVALID", welvavex.licensing.v2.Status.E_LICENSEFILE_INVALID.getStatusCode());
  public final static Status E_LICENSEFILE_INVALIDSIGNATURE = new Status("Status_E_LICENSEFILE_INVALIDSIGNATURE", welvavex.licensing.v2.Status.E_LICENSEFILE_INVALIDSIGNATURE.getStatusCode());
  public final static Status E_LICENSEFILE_INVALIDSERIALNUMBER = new Status("Status_E_LICENSEFILE_INVALIDSERIALNUMBER", welvavex.licensing.v2.Status.E_LICENSEFILE_INVALIDSERIALNUMBER.getStatusCode());

  @Override
  public final String toString() {
    return swigName;
  }

  public static Status fromValue(int swigValue) {
    // Fast path for a code equal to its index: 0 finds S_OK at ITEMS[0]. HRESULT error codes such
    // as E_FAIL are negative as an int, so they fail the >= 0 test and go to the scan.
    if (swigValue < ITEMS.length && swigValue >= 0 && ITEMS[swigValue].swigValue == swigValue)
      return ITEMS[swigValue];
    for (int i = 0; i < ITEMS.length; i++)
      if (ITEMS[i].swigValue == swigValue)
        return ITEMS[i];
    throw new IllegalArgumentException("No enum " + Status.class + " with value " + swigValue);
  }

  private Status(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
  }

  private final String swigName;
  private final int swigValue;
  /**
   * Must stay below the constants: static fields are initialised in textual order, so if it were
   * declared earlier it would hold nulls.
   */
  private static Status[] ITEMS = { S_OK, E_FAIL, E_INVALIDARG, E_LICENSEFILE_NOTFOUND, E_LICENSEFILE_INVALID, E_LICENSEFILE_INVALIDSIGNATURE, E_LICENSEFILE_INVALIDSERIALNUMBER };

}
