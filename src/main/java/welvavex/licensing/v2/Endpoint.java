/*
 * Lists the licensing service endpoints, each tied to a fixed integer code. toEndpoint maps a code
 * back by scanning values() in declaration order, and returns null when no constant matches, so
 * callers must check for null.
 */
package welvavex.licensing.v2;

/**
 * Available licensing service endpoints
 */
public enum Endpoint
  {
    /**
     * Production
     */
    Production(0x50524F44),
    /**
     * Pre-production
     */
    PreProduction(0x51414644),
    /**
     * Staging
     */
    Staging(0x53544147),
    /**
     * Development
     */
    Development(0x54241FAF);

    private int code;

    Endpoint(int endpointCode)
      {
        this.code = endpointCode;
      }

    public static Endpoint toEndpoint(int endpointCode)
      {
        for (Endpoint endpoint : Endpoint.values()) {
          if (endpoint.code == endpointCode) {
            return endpoint;
          }
        }
        return null;
      }

    public final int getEndpointCode()
      {
        return code;
      }
  }
