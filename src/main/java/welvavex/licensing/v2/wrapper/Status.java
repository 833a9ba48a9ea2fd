package welvavex.licensing.v2.wrapper;

public final class Status {

  public final static Status S_OK = new Status("Status_S_OK", WelvavexLicensingJNI.Status_S_OK_get());
  public final static Status E_FAIL = new Status("Status_E_FAIL", WelvavexLicensingJNI.Status_E_FAIL_get());
  public final static Status E_INVALIDARG = new Status("Status_E_INVALIDARG", WelvavexLicensingJNI.Status_E_INVALIDARG_get());
  public final static Status E_LICENSEFILE_NOTFOUND = new Status("Status_E_LICENSEFILE_NOTFOUND", WelvavexLicensingJNI.Status_E_LICENSEFILE_NOTFOUND_get());
  public final static Status E_LICENSEFILE_INVALID = new Status("Status_E_LICENSEFILE_INVALID", WelvavexLicensingJNI.Status_E_LICENSEFILE_INVALID_get());
  public final static Status E_LICENSEFILE_INVALIDSIGNATURE = new Status("Status_E_LICENSEFILE_INVALIDSIGNATURE", WelvavexLicensingJNI.Status_E_LICENSEFILE_INVALIDSIGNATURE_get());
  public final static Status E_LICENSEFILE_INVALIDSERIALNUMBER = new Status("Status_E_LICENSEFILE_INVALIDSERIALNUMBER", WelvavexLicensingJNI.Status_E_LICENSEFILE_INVALIDSERIALNUMBER_get());

  @Override
  public final String toString() {
    return swigName;
  }

  public static Status fromValue(int swigValue) {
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
  private static Status[] ITEMS = { S_OK, E_FAIL, E_INVALIDARG, E_LICENSEFILE_NOTFOUND, E_LICENSEFILE_INVALID, E_LICENSEFILE_INVALIDSIGNATURE, E_LICENSEFILE_INVALIDSERIALNUMBER };

}
