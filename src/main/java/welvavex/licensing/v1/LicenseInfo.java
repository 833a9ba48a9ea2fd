/*
 * Pairs a license string with its Status; both values are set once in the constructor and only
 * read afterwards.
 */
package welvavex.licensing.v1;

/**
 * Represents a license structure of the licensing system
 */

public class LicenseInfo
  {
    private Status status;
    private String license;

    public LicenseInfo(String license, Status status)
      {
        this.status = status;
        this.license = license;
      }

    public Status getStatus()
      {
        return status;
      }

    public String getLicense()
      {
        return license;
      }
  }
