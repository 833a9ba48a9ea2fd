/*
 * Stand-in for the rxsocketclient library (no registry serves it): the heartbeat sent while
 * connected. Only the members the app calls.
 */
package moe.codeest.rxsocketclient.meta;

public final class SocketOption {
  private final byte[] heartBeat;
  private final long heartBeatInterval;

  private SocketOption(Builder b) {
    heartBeat = b.heartBeat;
    heartBeatInterval = b.heartBeatInterval;
  }

  public byte[] getHeartBeat() {
    return heartBeat;
  }

  /** Milliseconds between heartbeats. */
  public long getHeartBeatInterval() {
    return heartBeatInterval;
  }

  public static final class Builder {
    private byte[] heartBeat;
    private long heartBeatInterval;

    public Builder setHeartBeat(byte[] heartBeat, long intervalMillis) {
      this.heartBeat = heartBeat;
      this.heartBeatInterval = intervalMillis;
      return this;
    }

    public SocketOption build() {
      return new SocketOption(this);
    }
  }
}
