/*
 * Stand-in for the rxsocketclient library (no registry serves it): receives the events of
 * SocketClient.connect() as callbacks.
 */
package moe.codeest.rxsocketclient;

import io.reactivex.functions.Consumer;

import moe.codeest.rxsocketclient.meta.DataWrapper;

public abstract class SocketSubscriber implements Consumer<DataWrapper> {
  @Override
  public void accept(DataWrapper wrapper) {
    switch (wrapper.getState()) {
      case DataWrapper.STATE_CONNECTED:
        onConnected();
        break;
      case DataWrapper.STATE_DISCONNECTED:
        onDisconnected();
        break;
      default:
        onResponse(wrapper.getData());
        break;
    }
  }

  public abstract void onConnected();

  public abstract void onDisconnected();

  public abstract void onResponse(byte[] data);
}
