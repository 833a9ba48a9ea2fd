/*
 * Java handle over a native video-stream-mode capture parameter. It keeps the native pointer,
 * passes it with this object to WelvavexSsiVisionJNI for each query or update, and converts modes
 * between VideoStreamModeProxy constants and their integer codes. The base class gets the upcast
 * pointer, and delete frees the native object only when this wrapper owns it.
 */
package welvavex.jssi.driver.proxydriver.wrapped.vision;

public class ICaptureParameterVideoStreamModeProxy extends
IVideoCaptureParameterProxy {

  /**
   * Native pointer for this type; set to 0 by delete.
   */
  private long swigCPtr;

  public ICaptureParameterVideoStreamModeProxy( final long cPtr, final boolean
cMemoryOwn ) {
	// The parent receives the pointer returned by the upcast call, while this class keeps the
	// original cPtr.
	super(
	        WelvavexSsiVisionJNI.ICaptureParameterVideoStreamModeProxy_SWIGUpcast(
	        cPtr ),
	        cMemoryOwn
	);
	swigCPtr = cPtr;
  }

  public static long getCPtr(
    ICaptureParameterVideoStreamModeProxy obj
  )
  {
  	// Returns 0 for null.
  	return ( obj == null ) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize()
  {
  	delete();
  }

  @Override
    public synchronized void delete() {
        if( swigCPtr != 0 ) {
          if( swigCMemOwn ) {
          swigCMemOwn = false;
          WelvavexSsiVisionJNI.delete_ICaptureParameterVideoStreamModeProxy( swigCPtr );
          }
          swigCPtr = 0;
        }
	super.delete();
  }

  @Override
  public boolean equals(
    final Object obj
  )
  {
    // Two wrappers are equal when they hold the same native pointer.
    return (obj instanceof ICaptureParameterVideoStreamModeProxy) && (
(ICaptureParameterVideoStreamModeProxy)obj ).swigCPtr == this.swigCPtr;
  }

  @Override
  public int hashCode()
  {
    // Keeps the pointer's low 32 bits, which stays consistent with equals.
    return (int)this.swigCPtr;
  }

  public VideoStreamModeVector listSupportedVideoStreamModes() {
    // true marks the returned vector as owning its native memory.
    return new VideoStreamModeVector(
WelvavexSsiVisionJNI.ICaptureParameterVideoStreamModeProxy_listSupportedVideoStreamModes(
      swigCPtr,
      this
    ),
    true
    );
  }

  public boolean isSupported(
    final VideoStreamModeProxy mode
  )
  {
    return WelvavexSsiVisionJNI.ICaptureParameterVideoStreamModeProxy_isSupported(
swigCPtr, this, mode.swigValue() );
  }

  public VideoStreamModeProxy getVideoStreamMode() {
    // Throws IllegalArgumentException if the native code matches no VideoStreamModeProxy constant.
    return VideoStreamModeProxy.swigToEnum(
WelvavexSsiVisionJNI.ICaptureParameterVideoStreamModeProxy_getVideoStreamMode(
swigCPtr, this ) );
  }

  public void setVideoStreamMode(
    final VideoStreamModeProxy mode
  )
  {
    WelvavexSsiVisionJNI.ICaptureParameterVideoStreamModeProxy_setVideoStreamMode(
swigCPtr, this, mode.swigValue() );
  }
}
