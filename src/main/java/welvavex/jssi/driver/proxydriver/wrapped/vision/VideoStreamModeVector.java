/*
 * Wraps a native vector of video stream modes through a raw pointer and an ownership flag. Element
 * operations pass the pointer to WelvavexSsiVisionJNI, converting constants to integers with
 * swigValue() and back with swigToEnum. delete frees the native vector at most once, and only when
 * this wrapper owns it.
 */
package welvavex.jssi.driver.proxydriver.wrapped.vision;

public class VideoStreamModeVector
{
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected VideoStreamModeVector(long cPtr, boolean cMemoryOwn)
  {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  protected static long getCPtr(VideoStreamModeVector obj)
  {
    // A null wrapper maps to pointer 0.
    return obj == null ? 0L : obj.swigCPtr;
  }

  @Override
  protected void finalize()
  {
    delete();
  }

  /**
   * Clears the ownership flag before freeing and zeroes the pointer, so a second call, or finalize
   * after an explicit delete, frees nothing. Synchronisation keeps concurrent calls from both
   * freeing.
   */
  public synchronized void delete()
  {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        WelvavexSsiVisionJNI.delete_VideoStreamModeVector(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
  }

  @Override
  public boolean equals(Object obj) {
    boolean const_r = false;

    // Equality is by native pointer, so two wrappers around the same vector are equal; hashCode
    // keeps the low 32 bits of that same pointer.
    if ((obj instanceof VideoStreamModeVector)) {
      const_r = ((VideoStreamModeVector)obj).swigCPtr == this.swigCPtr;
    }
    return const_r;
  }

  @Override
  public int hashCode() {
    return (int) this.swigCPtr;
  }

  public long size() {
    return WelvavexSsiVisionJNI.VideoStreamModeVector_size(this.swigCPtr, this);
  }

  public void add(VideoStreamModeProxy value) {
    // A null value fails on the swigValue() call before reaching native code.
    WelvavexSsiVisionJNI.VideoStreamModeVector_add(this.swigCPtr, this, value.swigValue()); } 

  /**
   * The native integer is mapped back via swigToEnum, which throws IllegalArgumentException if no
   * constant has that value.
   */
  public VideoStreamModeProxy get(int index) { return VideoStreamModeProxy.swigToEnum(WelvavexSsiVisionJNI.VideoStreamModeVector_get(this.swigCPtr, this, index)); } 

  public VideoStreamModeVector()
  {
    // Allocates a new native vector and takes ownership, so delete will free it.
    this(WelvavexSsiVisionJNI.new_VideoStreamModeVector(), true);
  }
}
