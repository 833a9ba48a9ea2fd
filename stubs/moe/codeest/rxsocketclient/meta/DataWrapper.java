/*
 * Stand-in for the rxsocketclient library (no registry serves it): one event of a connection
 * (connected, disconnected, or bytes received).
 */
package moe.codeest.rxsocketclient.meta;

public final class DataWrapper {
  public static final int STATE_CONNECTED = 1;
  public static final int STATE_DISCONNECTED = 2;
  public static final int STATE_RESPONSE = 3;

  private final int state;
  private final byte[] data;

  public DataWrapper(int state, byte[] data) {
    this.state = state;
    this.data = data;
  }

  public int getState() {
    return state;
  }

  public byte[] getData() {
    return data;
  }
}
