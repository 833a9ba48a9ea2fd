/*
 * Stand-in for the rxsocketclient library (no registry serves it): entry point that makes a TCP
 * client from a SocketConfig.
 */
package moe.codeest.rxsocketclient;

import moe.codeest.rxsocketclient.meta.SocketConfig;

public final class RxSocketClient {
  private RxSocketClient() {
  }

  public static SocketClient create(SocketConfig config) {
    return new SocketClient(config);
  }
}
