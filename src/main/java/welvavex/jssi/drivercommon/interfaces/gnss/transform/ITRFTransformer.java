package welvavex.jssi.drivercommon.interfaces.gnss.transform;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import welvavex.jssi.interfaces.gnss.TectonicPlate;
import welvavex.jssi.interfaces.gnss.rtk.TectonicPlateInfo;

/**
 * Apply ITRF time-dependent conversion
 * <P>
 * This class performs the time-dependent transformation of coordinates between frames and epochs.
 * Coordinates at another epoch are obtained by propagation through time.
 */
public final class ITRFTransformer {
  private long handle = newTimeDependentTransformer();

  /**
   * Get name of a frame at a position.
   * @param latitude geodetic latitude in radian
   * @param longitude geodetic longitude in radian
   * @param altitude ellipsoidal altitude in meter
   * @return the name of the frame
   */
  public String getFrameName(double latitude, double longitude, double altitude)
  {
	  return getFrameNameFromPosition(handle, latitude, longitude, altitude);
  }
  
  /**
   * Get frame reference epoch
   * @param frameName the frame name
   * @return the frame reference epoch as decimal year
   */
  public double getFrameEpoch(String frameName)
  {
	  return getFrameReferenceEpoch(handle, frameName);
  }
  
  /**
   * Transform coordinates at reference epoch to observation epoch.
   * 
   * @param fromFrameSource the source frame name
   * @param toFrameName the target frame name
   * @param fromX the x coordinate at source epoch in source frame at fromEpochSource
   * @param fromY the y coordinate at source epoch in source frame at fromEpochSource
   * @param fromZ the z coordinate at source epoch in source frame at fromEpochSource
   * @param fromEpochSource the source reference epoch
   * @param toSource the source frame to propagate
   * @param toEpochSource the reference epoch in source frame
   * @param toX the x coordinate at target epoch in target frame
   * @param toY the y coordinate at target epoch in target frame
   * @param toZ the z coordinate at target epoch in target frame
   * @return true if transformation succeed, false otherwise
   */
  public  boolean transformCoordinates(String fromFrameSource, String toFrameName,
		 double fromX, double fromY, double fromZ, double fromEpochSource, String toSource, double toEpochSource,
	  double[] toX, double[] toY, double[] toZ) {
	    return transform(
		  handle, 
		  fromFrameSource, toFrameName,
		  fromX, fromY, fromZ, fromEpochSource,
		  toSource, toEpochSource,
		  toX, toY, toZ
		  );
  }

  /**
   * Releases the native transformer.
   */
  @Override
  protected final void finalize()
  {
    deleteTimeDependentTransformer(handle);
  }

  /**
   * Calculate decimal year from date.
   * This method is used to calculate epoch that is parameter of {@link ITRFTransformer#transformCoordinates}
   * @param date the date to convert
   * @return decimal year: year plus day of year divided by the number of days in that year
   */
  public static double decimalYear(Date date)
  {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(date.getTime());
    Calendar calendar2 = new GregorianCalendar(TimeZone.getTimeZone(decodeString("", 8501).intern())); 
    calendar2.set(calendar.get(Calendar.YEAR), Calendar.DECEMBER, 31);
    
    return(calendar.get(Calendar.YEAR) + (double)calendar.get(Calendar.DAY_OF_YEAR) / calendar2.get(Calendar.DAY_OF_YEAR));
  }

  /**
   * Transform geodetic coordinates to Cartesian XYZ
   * @param latitude in radian
   * @param longitude in radian
   * @param altitude in meter
   * @param posX the x coordinate in meter
   * @param posY the y coordinate in meter
   * @param posZ the z coordinate in meter
   */
  public static native void geoToXyz(double latitude, double longitude, double altitude, double[] posX, double[] posY, double[] posZ);
  
  /**
   * Get a list of neighbours of a position.
   * Returns the tectonic plate motion models that are impacted at the position given in parameters.
   * 
   * @param latitude geodetic latitude in radian
   * @param longitude geodetic longitude in radian
   * @param altitude ellipsoidal altitude in meter
   * @return the list of impacted tectonic plate motion models
   */  
  public static List<TectonicPlateInfo> getNeighbourPlates(double latitude, double longitude, double altitude)
  {
	  List<TectonicPlateInfo> neighbours = new ArrayList<TectonicPlateInfo>();
	  
	  String[] nFrames = getNeighboursTectonicPlate(latitude, longitude, altitude);

	  if (nFrames != null)
	  {
		  for (int i=0; i<nFrames.length; i++)
		  {					  
			  String[] data = nFrames[i].split(decodeString("", 54269));

			  if (data.length == 3)
			  {
				  try
				  {
					  TectonicPlate plate = TectonicPlate.Unknown;
					  plate = (Integer.parseInt(data[0]) < (TectonicPlate.values().length)) ? TectonicPlate.values()[ Integer.parseInt(data[0]) ] : TectonicPlate.Unknown;
					  boolean isHorizontal = (Integer.parseInt(data[1]) == 0) ? false : true;
					  double age = Double.parseDouble(data[2]);
					  
					  neighbours.add(new TectonicPlateInfo(plate, isHorizontal, age));
					  
			  	  } catch (Exception e) { }
					  
				  }
			  }
		  }
	  
	  return neighbours;
  	}
	


  // XOR-decodes a string with its position times j and KEY
  private static String decodeString(String s, int j)
  {	  
	  char[] in = s.toCharArray();
	  char[] out = new char[in.length];

	  for(int i=0; i<in.length; ++i)
	    out[i] = (char)( (int)in[i] ^ (int)(i*j ^ KEY) );

	  return new String(out);
  }
  
  /* Private stuff */
  
  private static native long newTimeDependentTransformer();

  private static native void deleteTimeDependentTransformer(long context);

  private static native boolean transform(
		  long context, 
		  String fromFrameSource, String toFrameName,
		  double fromX, double fromY, double fromZ, double fromEpochSource,
		  String toSource, double toEpochSource,
		  double[] toX, double[] toY, double[] toZ
		  );
  
  public static native String[] getNeighboursTectonicPlate(double latitude, double longitude, double altitude);
  
  private static native String getFrameNameFromPosition(long context, double latitude, double longitude, double altitude);

  private static native double getFrameReferenceEpoch(long context, String frameName);


  private static long KEY =  -7412098854751059585L;
}
