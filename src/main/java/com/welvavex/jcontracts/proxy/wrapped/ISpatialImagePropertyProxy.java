/*
 * Java handle for a native object that is held as a raw address. getType and the static getters
 * call WelvavexContractsJNI with the address and the Java object. getType maps the returned int
 * through SpatialImagePropertyTypeProxy.swigToEnum. Each static getter wraps a returned address in
 * a new proxy that does not own it, or returns null for 0. swigCMemOwn decides whether delete
 * frees the native object; finalize calls delete.
 */
package com.welvavex.jcontracts.proxy.wrapped;

public class ISpatialImagePropertyProxy {
  /**
   * Native address. It is 0 once delete has run.
   */
  private long swigCPtr;
  /**
   * When true, delete frees the native object. The proxies returned by the getters are built with
   * false.
   */
  protected boolean swigCMemOwn;

  public ISpatialImagePropertyProxy(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ISpatialImagePropertyProxy obj) {
    // A null proxy becomes address 0, so the static getters accept null.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * synchronized, and the flag is cleared before the native delete, so the native object is freed
   * at most once even when delete and finalize both run.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        WelvavexContractsJNI.delete_ISpatialImagePropertyProxy(swigCPtr);
      }
      // Cleared whether or not this proxy owned the object, so any later call passes address 0.
      swigCPtr = 0;
    }
  }

  public SpatialImagePropertyTypeProxy getType() {
    // Throws IllegalArgumentException if the native int matches no constant.
    return SpatialImagePropertyTypeProxy.swigToEnum(WelvavexContractsJNI.ISpatialImagePropertyProxy_getType(swigCPtr, this));
  }

  public static ICameraPropertyProxy getCameraProperty(ISpatialImagePropertyProxy obj) {
    // Passing obj alongside its address keeps the Java proxy reachable for the length of the
    // native call.
    long cPtr = WelvavexContractsJNI.ISpatialImagePropertyProxy_getCameraProperty(ISpatialImagePropertyProxy.getCPtr(obj), obj);
    // The new proxy is non-owning: calling delete on it only zeroes its own address.
    return (cPtr == 0) ? null : new ICameraPropertyProxy(cPtr, false);
  }

  public static IExtrinsicCameraRelativeToTelescopeImagePropertyProxy getExtrinsicCameraRelativeToTelescopeImageProperty(ISpatialImagePropertyProxy obj) {
    long cPtr = WelvavexContractsJNI.ISpatialImagePropertyProxy_getExtrinsicCameraRelativeToTelescopeImageProperty(ISpatialImagePropertyProxy.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new IExtrinsicCameraRelativeToTelescopeImagePropertyProxy(cPtr, false);
  }

  public static IExtrinsicEdmRelativeToTelescopeImagePropertyProxy getExtrinsicEdmRelativeToTelescopeImageProperty(ISpatialImagePropertyProxy obj) {
    long cPtr = WelvavexContractsJNI.ISpatialImagePropertyProxy_getExtrinsicEdmRelativeToTelescopeImageProperty(ISpatialImagePropertyProxy.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new IExtrinsicEdmRelativeToTelescopeImagePropertyProxy(cPtr, false);
  }

  public static IExtrinsicTelescopeRelativeToInstrumentImagePropertyProxy getExtrinsicTelescopeRelativeToInstrumentImageProperty(ISpatialImagePropertyProxy obj) {
    long cPtr = WelvavexContractsJNI.ISpatialImagePropertyProxy_getExtrinsicTelescopeRelativeToInstrumentImageProperty(ISpatialImagePropertyProxy.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new IExtrinsicTelescopeRelativeToInstrumentImagePropertyProxy(cPtr, false);
  }

  public static IIntrinsicCroppingPropertyProxy getIntrinsicCroppingProperty(ISpatialImagePropertyProxy obj) {
    long cPtr = WelvavexContractsJNI.ISpatialImagePropertyProxy_getIntrinsicCroppingProperty(ISpatialImagePropertyProxy.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new IIntrinsicCroppingPropertyProxy(cPtr, false);
  }

  public static IIntrinsicDistortionImagePropertyProxy getIntrinsicDistortionImageProperty(ISpatialImagePropertyProxy obj) {
    long cPtr = WelvavexContractsJNI.ISpatialImagePropertyProxy_getIntrinsicDistortionImageProperty(ISpatialImagePropertyProxy.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new IIntrinsicDistortionImagePropertyProxy(cPtr, false);
  }

  public static IIntrinsicImagePropertyProxy getIntrinsicImageProperty(ISpatialImagePropertyProxy obj) {
    long cPtr = WelvavexContractsJNI.ISpatialImagePropertyProxy_getIntrinsicImageProperty(ISpatialImagePropertyProxy.getCPtr(obj), obj);
    return (cPtr == 0) ? null : new IIntrinsicImagePropertyProxy(cPtr, false);
  }

}
