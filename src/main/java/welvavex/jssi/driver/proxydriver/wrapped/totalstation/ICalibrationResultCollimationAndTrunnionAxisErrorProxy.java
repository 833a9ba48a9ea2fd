/*
 * Wraps a native calibration-result object in a Java proxy that keeps its own native address while
 * the base class keeps an upcast one. The ownership flag decides whether delete frees native
 * memory, and proxies handed out by the getters and static casts never own theirs.
 */
package welvavex.jssi.driver.proxydriver.wrapped.totalstation;

import welvavex.jssi.driver.proxydriver.wrapped.ICalibrationResultProxy;

// Wraps a native calibration result holding collimation and trunnion axis errors.
public class ICalibrationResultCollimationAndTrunnionAxisErrorProxy extends ICalibrationResultProxy {
   private long swigCPtr;

  protected ICalibrationResultCollimationAndTrunnionAxisErrorProxy(long cPtr, boolean cMemoryOwn) {
    // The base receives the upcast address and this class keeps the original, so each level holds
    // the address matching its own native type.
    super(WelvavexSsiTotalStationJNI.ICalibrationResultCollimationAndTrunnionAxisErrorProxy_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ICalibrationResultCollimationAndTrunnionAxisErrorProxy obj) {
    // A null proxy maps to native address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Ownership is cleared before the native delete and the address zeroed after, so a second
    // call, such as finalize after an explicit delete, frees nothing twice; the base delete runs
    // on every call.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        WelvavexSsiTotalStationJNI.delete_ICalibrationResultCollimationAndTrunnionAxisErrorProxy(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public boolean equals(Object obj) {
    boolean equal = false;
    if (obj instanceof ICalibrationResultCollimationAndTrunnionAxisErrorProxy)
      equal = (((ICalibrationResultCollimationAndTrunnionAxisErrorProxy)obj).swigCPtr == this.swigCPtr);
    return equal;
  }

  public int hashCode() {
    // Truncates the address to its low 32 bits, consistent with equals comparing full addresses.
    return (int)swigCPtr;
  }

  public ICollimationErrorProxy getCollimationError() {
    long cPtr = WelvavexSsiTotalStationJNI.ICalibrationResultCollimationAndTrunnionAxisErrorProxy_getCollimationError(swigCPtr, this);
    // Ownership false means deleting the returned proxy leaves the native error object alone;
    // address 0 gives null.
    return (cPtr == 0) ? null : new ICollimationErrorProxy(cPtr, false);
  }

  public ITrunnionAxisErrorProxy getTrunnionAxisError() {
    long cPtr = WelvavexSsiTotalStationJNI.ICalibrationResultCollimationAndTrunnionAxisErrorProxy_getTrunnionAxisError(swigCPtr, this);
    return (cPtr == 0) ? null : new ITrunnionAxisErrorProxy(cPtr, false);
  }

  public static ICalibrationResultCollimationErrorProxy getCalibrationResultCollimationError(ICalibrationResultProxy result) {
    // Passing result along with its address keeps the Java object reachable during the native
    // call.
    long cPtr = WelvavexSsiTotalStationJNI.ICalibrationResultCollimationAndTrunnionAxisErrorProxy_getCalibrationResultCollimationError(ICalibrationResultProxy.getCPtr(result), result);
    return (cPtr == 0) ? null : new ICalibrationResultCollimationErrorProxy(cPtr, false);
  }

  public static ICalibrationResultTrunnionAxisErrorProxy getCalibrationResultTrunnionAxisError(ICalibrationResultProxy result) {
    long cPtr = WelvavexSsiTotalStationJNI.ICalibrationResultCollimationAndTrunnionAxisErrorProxy_getCalibrationResultTrunnionAxisError(ICalibrationResultProxy.getCPtr(result), result);
    return (cPtr == 0) ? null : new ICalibrationResultTrunnionAxisErrorProxy(cPtr, false);
  }

}
