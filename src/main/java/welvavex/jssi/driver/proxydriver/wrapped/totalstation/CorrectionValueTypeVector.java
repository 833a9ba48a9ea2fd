/*
 * Holds a native vector of correction value types through its pointer and an ownership flag.
 * Constants go in as ints through swigValue and come back as constants through swigToEnum.
 */
package welvavex.jssi.driver.proxydriver.wrapped.totalstation;

public class CorrectionValueTypeVector {
   private long swigCPtr;
   protected boolean swigCMemOwn;

   protected CorrectionValueTypeVector(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   protected static long getCPtr(CorrectionValueTypeVector obj) {
      return obj == null ? 0L : obj.swigCPtr;
   }

   @Override
   protected void finalize() {
      this.delete();
   }

   /**
    * Clears ownership before the native delete and zeroes the pointer, so repeated calls,
    * including the one from finalize, free the native vector at most once.
    */
   public synchronized void delete() {
      if (this.swigCPtr != 0L) {
         if (this.swigCMemOwn) {
            this.swigCMemOwn = false;
            WelvavexSsiTotalStationJNI.delete_CorrectionValueTypeVector(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   @Override
   public boolean equals(Object obj) {
      // Equality and hashCode both follow the pointer, so two wrappers of one native vector are
      // equal.
      return obj instanceof CorrectionValueTypeVector && ((CorrectionValueTypeVector)obj).swigCPtr == this.swigCPtr;
   }

   @Override
   public int hashCode() {
      return (int)this.swigCPtr;
   }

   public long size() {
      return WelvavexSsiTotalStationJNI.CorrectionValueTypeVector_size(this.swigCPtr, this);
   }

   public void add(CorrectionValueTypeProxy value) {
      WelvavexSsiTotalStationJNI.CorrectionValueTypeVector_add(this.swigCPtr, this, value.swigValue());
   }

   /**
    * An int from the native side with no matching constant makes swigToEnum throw
    * IllegalArgumentException.
    */
   public CorrectionValueTypeProxy get(int i) {
      return CorrectionValueTypeProxy.swigToEnum(WelvavexSsiTotalStationJNI.CorrectionValueTypeVector_get(this.swigCPtr, this, i));
   }

   public CorrectionValueTypeVector() {
      this(WelvavexSsiTotalStationJNI.new_CorrectionValueTypeVector(), true);
   }
}
