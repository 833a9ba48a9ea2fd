/*
 * Wraps a native string vector held by a numeric JNI handle, reading its size and elements; the
 * no-argument constructor allocates the vector and finalization frees it.
 */
package welvavex.licensing.v2.wrapper;

public  class ITIMLicenseServiceConnector {
	 private transient long handle;
	 private transient boolean ownsHandle = true;

	  public ITIMLicenseServiceConnector(final long handle){
		  this.handle = handle;
		  
	    }
	  
	  @Override
	  protected void finalize(){
		  releaseHandle();
	  }
	  
	  /**
	   * Synchronized so concurrent calls free the vector at most once; clearing ownsHandle and
	   * zeroing the handle make any later call a no-op.
	   */
	  private synchronized void releaseHandle(){
		  if (this.handle != 0){
			  if (ownsHandle){
				  ownsHandle = false;
				  WelvavexLicensingJNI.delete_StringVector(handle);
			  }
			  this.handle = 0;
		  }
	  }

	  // Number of elements in the native string vector.
	public final long createV1Licensing() {
	    return WelvavexLicensingJNI.StringVector_size(this.handle,this);
	  }

	  // Element at the given index of the native string vector.
	  public final String createV1Licensing(int index) {
	    return WelvavexLicensingJNI.StringVector_get(this.handle,this, index);
	  }

	public ITIMLicenseServiceConnector() {
	    this(WelvavexLicensingJNI.new_StringVector());
	  }

}
