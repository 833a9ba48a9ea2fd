/*
 * Stand-in for the rxsocketclient library (no registry serves it): a plain TCP client. connect()
 * opens the socket on an io thread and emits connected, every chunk read, and disconnected; while
 * connected the heartbeat of the SocketOption is written at its interval.
 */
package moe.codeest.rxsocketclient;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

import moe.codeest.rxsocketclient.meta.DataWrapper;
import moe.codeest.rxsocketclient.meta.SocketConfig;
import moe.codeest.rxsocketclient.meta.SocketOption;

public class SocketClient {
  private final SocketConfig config;
  private SocketOption option;
  private volatile Socket socket;
  private Timer heartBeatTimer;

  SocketClient(SocketConfig config) {
    this.config = config;
  }

  public SocketClient option(SocketOption option) {
    this.option = option;
    return this;
  }

  public Observable<DataWrapper> connect() {
    return Observable.<DataWrapper>create(e -> {
      Socket s = new Socket();
      socket = s;
      e.setCancellable(this::close);
      try {
        s.connect(new InetSocketAddress(config.getIp(), config.getPort()), config.getTimeout());
      } catch (IOException ex) {
        close();
        if (!e.isDisposed()) {
          e.tryOnError(ex);
        }
        return;
      }
      e.onNext(new DataWrapper(DataWrapper.STATE_CONNECTED, new byte[0]));
      startHeartBeat();
      byte[] buffer = new byte[4096];
      try {
        InputStream in = s.getInputStream();
        int n;
        while ((n = in.read(buffer)) > 0) {
          e.onNext(new DataWrapper(DataWrapper.STATE_RESPONSE, Arrays.copyOf(buffer, n)));
        }
      } catch (IOException ignored) {
        // closed by disconnect() or by the peer
      }
      close();
      if (!e.isDisposed()) {
        e.onNext(new DataWrapper(DataWrapper.STATE_DISCONNECTED, new byte[0]));
        e.onComplete();
      }
    }).subscribeOn(Schedulers.io());
  }

  /** True from the start of a connection attempt until it is closed. */
  public boolean isConnecting() {
    Socket s = socket;
    return s != null && !s.isClosed();
  }

  public void disconnect() {
    close();
  }

  public void sendData(String text) {
    sendData(text.getBytes(config.getCharset()));
  }

  public void sendData(byte[] data) {
    Socket s = socket;
    if (s == null || !s.isConnected() || s.isClosed()) {
      return;
    }
    try {
      OutputStream out = s.getOutputStream();
      synchronized (this) {
        out.write(data);
        out.flush();
      }
    } catch (IOException e) {
      close();
    }
  }

  private void startHeartBeat() {
    if (option == null || option.getHeartBeat() == null || option.getHeartBeatInterval() <= 0) {
      return;
    }
    heartBeatTimer = new Timer("socket-heartbeat", true);
    heartBeatTimer.schedule(new TimerTask() {
      @Override
      public void run() {
        sendData(option.getHeartBeat());
      }
    }, option.getHeartBeatInterval(), option.getHeartBeatInterval());
  }

  private synchronized void close() {
    if (heartBeatTimer != null) {
      heartBeatTimer.cancel();
      heartBeatTimer = null;
    }
    Socket s = socket;
    if (s != null) {
      try {
        s.close();
      } catch (IOException ignored) {
        // already closed
      }
    }
  }
}
