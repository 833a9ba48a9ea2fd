/*
 * Pairs a serial string with its Status; both values are set once in the constructor and only read
 * afterwards.
 */
package welvavex.licensing.v2;

/**
 * Represents a serial structure of the licensing system
 */

public class SerialInfo
  {
    private Status status;
    private String serial;

    public SerialInfo(String serial, Status status)
      {
        this.status = status;
        this.serial = serial;
      }

    public Status getStatus()
      {
        return status;
      }

    public String getSerial()
      {
        return serial;
      }
  }
