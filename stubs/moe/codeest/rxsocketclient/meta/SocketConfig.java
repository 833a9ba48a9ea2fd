/*
 * Stand-in for the rxsocketclient library (no registry serves it): where and how SocketClient
 * connects. Only the members the app calls.
 */
package moe.codeest.rxsocketclient.meta;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class SocketConfig {
  final String ip;
  final int port;
  final Charset charset;
  final int threadStrategy;
  final int timeout;

  private SocketConfig(Builder b) {
    ip = b.ip;
    port = b.port;
    charset = b.charset;
    threadStrategy = b.threadStrategy;
    timeout = b.timeout;
  }

  public String getIp() {
    return ip;
  }

  public int getPort() {
    return port;
  }

  public Charset getCharset() {
    return charset;
  }

  /** Connect timeout in milliseconds. */
  public int getTimeout() {
    return timeout;
  }

  public static final class Builder {
    private String ip;
    private int port;
    private Charset charset = StandardCharsets.UTF_8;
    private int threadStrategy;
    private int timeout;

    public Builder setIp(String ip) {
      this.ip = ip;
      return this;
    }

    public Builder setPort(int port) {
      this.port = port;
      return this;
    }

    public Builder setCharset(Charset charset) {
      this.charset = charset;
      return this;
    }

    public Builder setThreadStrategy(int threadStrategy) {
      this.threadStrategy = threadStrategy;
      return this;
    }

    public Builder setTimeout(int timeout) {
      this.timeout = timeout;
      return this;
    }

    public SocketConfig build() {
      return new SocketConfig(this);
    }
  }
}
