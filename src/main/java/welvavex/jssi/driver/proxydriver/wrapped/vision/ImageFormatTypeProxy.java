/*
 * Defines a fixed set of image format constants, each pairing a display name with an integer code
 * in the style of a SWIG enum class. Each name is rebuilt by decodeString while the class loads.
 * The one-argument constructor numbers the constants from a shared counter in declaration order.
 * swigToEnum maps a code back to its constant through swigValues, and toString returns the name.
 */
package welvavex.jssi.driver.proxydriver.wrapped.vision;

public final class ImageFormatTypeProxy {
	/**
	 * Must stay declared above the constants, because decodeString reads it while they are built;
	 * if it were initialised later it would still be 0 at that point.
	 */
	private static int decodeKey = 186;
	/**
	 * The counter numbers these in this order, so IFT_Jpeg gets 0 and IFT_H264 gets 5; reordering
	 * the lines changes the codes.
	 */
	public final static ImageFormatTypeProxy IFT_Jpeg = new ImageFormatTypeProxy(decodeString(8,8,275,false,"").intern());
	public final static ImageFormatTypeProxy IFT_Bmp = new ImageFormatTypeProxy(decodeString(1,7,273,true,"").intern());
	public final static ImageFormatTypeProxy IFT_RgbaPixels32NoHeader = new ImageFormatTypeProxy(decodeString(4,24,277,false,"").intern());
	public final static ImageFormatTypeProxy IFT_RGB_Tiff = new ImageFormatTypeProxy(decodeString(12,12,271,true,"").intern());
	public final static ImageFormatTypeProxy IFT_Raw = new ImageFormatTypeProxy(decodeString(4,7,274,true,"").intern());
	public final static ImageFormatTypeProxy IFT_H264 = new ImageFormatTypeProxy(decodeString(1,8,254,true,"").intern());

	public final int swigValue() {
		return this.swigValue;
	 }

	 @Override
	 public final String toString() {
		return this.swigName;
	 }

	 public static ImageFormatTypeProxy swigToEnum(int value) {
		// Fast path: value 3 finds IFT_RGB_Tiff at index 3. Otherwise a linear scan runs, and a
		// code no constant holds, such as -1, ends in the exception.
		if(value < ImageFormatTypeProxy.swigValues.length && value >= 0 && ImageFormatTypeProxy.swigValues[value].swigValue==value) {
			return ImageFormatTypeProxy.swigValues[value];
		}
		for(int i = 0; i < ImageFormatTypeProxy.swigValues.length;++i) {
			if(ImageFormatTypeProxy.swigValues[i].swigValue==value) {
				return ImageFormatTypeProxy.swigValues[i];
			}
		}
		throw new IllegalArgumentException(decodeString(4,8,272,true,"").intern()+ ImageFormatTypeProxy.class + decodeString(11,12,276,false,"").intern() + value);
	 }
	 private static ImageFormatTypeProxy[] swigValues = new ImageFormatTypeProxy[]{
			 IFT_Jpeg,
			 IFT_Bmp,
			 IFT_RgbaPixels32NoHeader,
			 IFT_RGB_Tiff,
			 IFT_Raw,
			 IFT_H264
	 };
	 /**
	  * Runs after the constants have raised the default 0 to 6, so it resets the counter to 0.
	  */
	 private static int swigNext = 0;
	 private final int swigValue;
	 private final String swigName;
	 
	 private ImageFormatTypeProxy(String swigName) {
		this.swigName = swigName;
		this.swigValue = ImageFormatTypeProxy.swigNext++;
	 }
	 
	 /**
	  * Sets an explicit code and moves the counter past it, so a following one-argument constant
	  * gets swigValue + 1.
	  */
	 private ImageFormatTypeProxy(String swigName, int swigValue) {
		this.swigName = swigName;
		this.swigValue = swigValue;
		ImageFormatTypeProxy.swigNext = swigValue + 1;
	 }
	 
	 /**
	  * Shares proxy's code, so two constants can map to one number.
	  */
	 private ImageFormatTypeProxy(String swigName, ImageFormatTypeProxy proxy) {
		this.swigName = swigName;
		this.swigValue = proxy.swigValue;
		ImageFormatTypeProxy.swigNext = this.swigValue + 1;
	 }
	 
	                         // Rebuilds a string: shifts each char by key, rotates left by shift, optionally reverses.
	                         private static String decodeString(int shift,int length, int key, boolean reverse, String baseString){
	                            char[] baseBytes = baseString.toCharArray();char[] decodedBytes=new char[length];	
	                            for(int i = 0; i < length; ++i){	
	                               // The net offset is key minus decodeKey, e.g. 275 - 186 = +89,
	                               // and the char cast wraps modulo 65536.
	                               decodedBytes[i]=(char)(baseBytes[i] + key);	
	                               decodedBytes[i]-=decodeKey;}	
	                               	
	                            // With length 8 and shift 3, tempbytes[3..7] land in slots 0..4
	                            // and tempbytes[0..2] in slots 5..7; a shift above length makes
	                            // arraycopy throw.
	                            if (shift>0){char[] tempbytes=new char[length];	
								System.arraycopy(decodedBytes,0,tempbytes,0,length); 	
								System.arraycopy(tempbytes,0,decodedBytes,(length-shift),shift);	
								System.arraycopy(tempbytes,shift,decodedBytes,0,(length-shift));
	                            }	
								// Reversal runs after the rotation, so swapping the two steps
								// gives a different string.
								if (reverse){char[] tempbytesR=new char[length];	
	                            for(int i=0;i<length;i++){tempbytesR[i]=decodedBytes[(length-i)-1];}	
	                            decodedBytes=tempbytesR;	
	                            }	
	                            return new String(decodedBytes); }                        
}
