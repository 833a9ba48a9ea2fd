/*
 * Checked exception that carries a LicenseError and builds its message as "trackingId - message",
 * so tracking ID T1 with message Expired gives "T1 - Expired". getMessage reads from the stored
 * error, so it needs a non-null LicenseError.
 */
package welvavex.licensing.v2;

/**
 * License error
 */
public class LicenseException extends Exception
  {
    private LicenseError error;

    @Override
    public String getMessage()
      {
      	return new StringBuilder().append( error.getTrackingId() ).append( " - " ).append( error.getMessage() ).toString() ;

      }

    public LicenseError getLicenseError()
      {
        return error;
      }

    /**
     * Constructor
     *
     * @param licenseError - License Error Object
     */
    public LicenseException(LicenseError licenseError) {
    	this.error = licenseError ;
    }
  }
