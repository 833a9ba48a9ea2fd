package welvavex.licensing.v2;

/**
 * License error info
 */

public class LicenseError
  {
    private String trackingId;
    private String message;

    /**
     * Constructor
     *
     * @param trackingId - License error tracking ID
     * @param message    - License error message
     */
    public LicenseError(String trackingId, String message) {
    	this.trackingId = trackingId ;
    	this.message = message ;
    }
    
    public String getTrackingId()
      {
        return trackingId;
      }

    public String getMessage()
      {
        return message;
      }
  }
