/*
 * Defines the imaging property constants as named integer codes in the same SWIG-style enum
 * pattern: 22 of them, numbered 0 to 21 in declaration order. decodeString reads their names and
 * the swigToEnum error message out of the shared encodedChars table, each as a slice given by an
 * offset and a length. swigToEnum turns a code back into its constant through the swigValues
 * array. It tries the matching index first, then a linear scan, and throws if neither finds the
 * code.
 */
package welvavex.jssi.driver.proxydriver.wrapped.vision;

public final class ImagingPropertyTypeProxy {
   /**
    * Multiplied by the character position, so position 0 gets nothing from it. The long product
    * may overflow and wrap, and only its low 16 bits survive the char cast.
    */
   private static long xorKey =-6481720234220481940L;
	 /**
	  * Slices sit back to back. The error message uses 0-7 and 8-19, then IPT_SerialNumber takes
	  * 16 chars from 20, IPT_CameraID starts at 36, and so on up to 377 plus 19.
	  */
	 private static char encodedChars[] = {
	 };
   /**
    * These are initialised before swigValues and swigNext and count up from the counter's default
    * 0, so IPT_SerialNumber is 0 and IPT_OpticalZoomStep is 21.
    */
   public final static ImagingPropertyTypeProxy IPT_SerialNumber = new ImagingPropertyTypeProxy(decodeString(20,16,(char)0).intern());
   public final static ImagingPropertyTypeProxy IPT_CameraID = new ImagingPropertyTypeProxy(decodeString(36,12,(char)0).intern());
   public final static ImagingPropertyTypeProxy IPT_Orientation = new ImagingPropertyTypeProxy(decodeString(48,15,(char)0).intern());
   public final static ImagingPropertyTypeProxy IPT_CalibrationDate = new ImagingPropertyTypeProxy(decodeString(63,19,(char)0).intern());
   public final static ImagingPropertyTypeProxy IPT_Calibration = new ImagingPropertyTypeProxy(decodeString(82,15,(char)0).intern());
   public final static ImagingPropertyTypeProxy IPT_Lens = new ImagingPropertyTypeProxy(decodeString(97,8,(char)0).intern());
   public final static ImagingPropertyTypeProxy IPT_JpegSettings = new ImagingPropertyTypeProxy(decodeString(105,16,(char)0).intern());
   public final static ImagingPropertyTypeProxy IPT_Aperture = new ImagingPropertyTypeProxy(decodeString(121,12,(char)0).intern());
   public final static ImagingPropertyTypeProxy IPT_Exposure = new ImagingPropertyTypeProxy(decodeString(133,12,(char)0).intern());
   public final static ImagingPropertyTypeProxy IPT_Flip = new ImagingPropertyTypeProxy(decodeString(145,8,(char)0).intern());
   public final static ImagingPropertyTypeProxy IPT_WhiteBalance = new ImagingPropertyTypeProxy(decodeString(153,16,(char)0).intern());
   public final static ImagingPropertyTypeProxy IPT_ExposureCompensation = new ImagingPropertyTypeProxy(decodeString(169,24,(char)0).intern());
   /**
    * One of three constants that pass a nonzero per-call key, which is XORed into every char of
    * its slice on top of the position key.
    */
   public final static ImagingPropertyTypeProxy IPT_Intrinsic = new ImagingPropertyTypeProxy(decodeString(193,13,'\ud079').intern());
   public final static ImagingPropertyTypeProxy IPT_Distortion = new ImagingPropertyTypeProxy(decodeString(206,14,(char)0).intern());
   public final static ImagingPropertyTypeProxy IPT_IntrinsicImage = new ImagingPropertyTypeProxy(decodeString(220,18,'\ue77b').intern());
   public final static ImagingPropertyTypeProxy IPT_CameraSpecs = new ImagingPropertyTypeProxy(decodeString(238,15,(char)0).intern());
   public final static ImagingPropertyTypeProxy IPT_CameraRelativeToTelescope = new ImagingPropertyTypeProxy(decodeString(253,29,'\u642d').intern());
   public final static ImagingPropertyTypeProxy IPT_TelescopeRelativeToInstrument = new ImagingPropertyTypeProxy(decodeString(282,33,(char)0).intern());
   public final static ImagingPropertyTypeProxy IPT_EdmRelativeToTelescope = new ImagingPropertyTypeProxy(decodeString(315,26,(char)0).intern());
   public final static ImagingPropertyTypeProxy IPT_SlopeDistance = new ImagingPropertyTypeProxy(decodeString(341,17,(char)0).intern());
   public final static ImagingPropertyTypeProxy IPT_DigitalZoomStep = new ImagingPropertyTypeProxy(decodeString(358,19,(char)0).intern());
   public final static ImagingPropertyTypeProxy IPT_OpticalZoomStep = new ImagingPropertyTypeProxy(decodeString(377,19,(char)0).intern());

   public final int swigValue() {
      return this.swigValue;
   }

   @Override
   public final String toString() {
      return this.swigName;
   }

   public static ImagingPropertyTypeProxy swigToEnum(int value) {
      // Value 12 hits swigValues[12], IPT_Intrinsic, whose code is 12, so no scan is needed; this
      // holds only while the array order matches the declaration order.
      if(value < ImagingPropertyTypeProxy.swigValues.length && value >= 0 && ImagingPropertyTypeProxy.swigValues[value].swigValue==value) {
			return ImagingPropertyTypeProxy.swigValues[value];
			}
      for(int i = 0; i < ImagingPropertyTypeProxy.swigValues.length;++i) {
         if(ImagingPropertyTypeProxy.swigValues[i].swigValue==value) {
            return ImagingPropertyTypeProxy.swigValues[i];
         }
      }

      // The message joins two table slices with the class and the rejected value.
      throw new IllegalArgumentException(decodeString(0,8,(char)0).intern()+ ImagingPropertyTypeProxy.class + decodeString(8,12,(char)0).intern() + value);
   }

   /**
    * Must list the constants in declaration order so each index equals that constant's code and
    * the fast path in swigToEnum hits.
    */
   private static ImagingPropertyTypeProxy[] swigValues = new ImagingPropertyTypeProxy[]{
      IPT_SerialNumber, 
      IPT_CameraID, 
      IPT_Orientation, 
      IPT_CalibrationDate, 
      IPT_Calibration, 
      IPT_Lens, 
      IPT_JpegSettings, 
      IPT_Aperture, 
      IPT_Exposure, 
      IPT_Flip, 
      IPT_WhiteBalance, 
      IPT_ExposureCompensation, 
      IPT_Intrinsic, 
      IPT_Distortion, 
      IPT_IntrinsicImage, 
      IPT_CameraSpecs, 
      IPT_CameraRelativeToTelescope, 
      IPT_TelescopeRelativeToInstrument, 
      IPT_EdmRelativeToTelescope, 
      IPT_SlopeDistance, 
      IPT_DigitalZoomStep, 
      IPT_OpticalZoomStep
   };
   /**
    * Runs after the 22 constants have already pushed the counter to 22 and resets it to 0; it
    * affects only constants created later.
    */
   private static int swigNext = 0;

   private final int swigValue;

   private final String swigName;

   /**
    * Takes the current counter as the code, then advances it.
    */
   private ImagingPropertyTypeProxy(String swigName) {
      this.swigName = swigName;
      this.swigValue =swigNext++;
   }

   /**
    * Uses an explicit code and moves the counter, so a following one-argument constant continues
    * at swigValue + 1.
    */
   private ImagingPropertyTypeProxy(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue + 1;
   }

   /**
    * Reuses proxy's code, so two constants can share one number.
    */
   private ImagingPropertyTypeProxy(String swigName, ImagingPropertyTypeProxy proxy) {
      this.swigName = swigName;
      this.swigValue = proxy.swigValue;
      swigNext = this.swigValue + 1;
   }
		// Decodes length chars from the encoded table starting at offset, XORed with a position-dependent key.
		private static String decodeString(int offset, int length, char decodeKey){
			char[] decodedChars= new char[length];
			for (int i=0; i<length; i++) {	
				// The offset selects where in the table this string starts; the position key
				// changes with i, so equal table chars at different positions decode differently.
				long j= encodedChars[(i+offset)]^(i * xorKey);
				// The per-call key is applied last; with (char)0 this step leaves the char
				// unchanged.
				decodedChars[i]=(char)(j^decodeKey);}	
			return new String(decodedChars);
		}
}
