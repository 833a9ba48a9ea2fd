package welvavex.licensing.v2;

/**
 * Contains HRESULT values
 */

public enum Status
  {
    /**
     * Success value.
     */
    S_OK(0x00000000),

    /**
     * Unexpected error
     */
    E_FAIL(0x80004005),

    /**
     * Invalid argument
     */
    E_INVALIDARG(0x80070057),

    /**
     * License file not found
     */
    E_LICENSEFILE_NOTFOUND(0x80040201),

    /**
     * Invalid license file
     */
    E_LICENSEFILE_INVALID(0x80040202),

    /**
     * Invalid signature
     */
    E_LICENSEFILE_INVALIDSIGNATURE(0x80040203),

    /**
     * Invalid serial number
     */
    E_LICENSEFILE_INVALIDSERIALNUMBER(0x80040204);

    private int code;

    Status(int code)
      {
        this.code = code;
      }

    public static Status toStatus(int statusCode)
      {
        for (Status endpoint : Status.values()) {
          if (endpoint.code == statusCode) {
            return endpoint;
          }
        }
        return null;
      }

    public final int getStatusCode()
      {
        return code;
      }
  }
