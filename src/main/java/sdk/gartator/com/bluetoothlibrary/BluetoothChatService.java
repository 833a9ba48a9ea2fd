/*
 * Keeps at most one connecting and one connected thread. connect cancels both, then starts a
 * ConnectThread; on success it hands its socket to connected(), which starts the reading
 * ConnectedThread. mState and both thread fields are guarded by the service's monitor, and each
 * thread checks under it whether it is still current before reporting.
 */
package sdk.gartator.com.bluetoothlibrary;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Classic Bluetooth serial link (SPP over RFCOMM) to the receiver. It reports to the handler given
 * at construction: MESSAGE_STATE_CHANGE (arg1 = state), MESSAGE_READ (arg1 = length, obj = bytes),
 * MESSAGE_WRITE, MESSAGE_DEVICE_NAME (bundle "device_name") once connected, and MESSAGE_TOAST
 * (bundle "toast") when a connection fails or drops.
 */
public class BluetoothChatService {
    /**
     * The well-known Serial Port Profile service UUID; the RFCOMM socket is opened against this
     * record.
     */
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public static final int STATE_NONE = 0;
    public static final int STATE_LISTEN = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    /**
     * May be null; handler() then falls back to BlueToothField.readHandler at each send, so a
     * handler made later is still picked up.
     */
    private final Handler mHandler;
    private int mState = STATE_NONE;
    private ConnectThread mConnectThread;
    private ConnectedThread mConnectedThread;

    public BluetoothChatService(Context context, Handler handler) {
        mHandler = handler;
    }

    /** The handler given, or BlueToothField's when its read thread had not made it yet. */
    private Handler handler() {
        return mHandler != null ? mHandler : BlueToothField.readHandler;
    }

    private synchronized void setState(int state) {
        mState = state;
        Handler h = handler();
        // The new state goes in arg1; with no handler at all the state still changes, just
        // unreported.
        if (h != null) h.obtainMessage(BlueToothField.MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
    }

    public synchronized int getState() {
        return mState;
    }

    /** Drops any link in progress or up, then connects to the device on a new thread. */
    public synchronized void connect(BluetoothDevice device) {
        // connect holds the monitor through setState below, so even a fast ConnectThread cannot
        // enter connected() or its failure block first, and listeners see CONNECTING before
        // CONNECTED or NONE.
        cancelThreads();
        mConnectThread = new ConnectThread(device);
        mConnectThread.start();
        setState(STATE_CONNECTING);
    }

    private synchronized void connected(BluetoothSocket socket, BluetoothDevice device) {
        // Runs on the ConnectThread; clearing the field means a later cancelThreads cannot close
        // the socket that now belongs to the ConnectedThread.
        mConnectThread = null;
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
        }
        mConnectedThread = new ConnectedThread(socket);
        mConnectedThread.start();
        // The device name goes out before the CONNECTED state, so listeners have it when the state
        // changes.
        Message msg = handler().obtainMessage(BlueToothField.MESSAGE_DEVICE_NAME);
        Bundle bundle = new Bundle();
        bundle.putString(BlueToothField.DEVICE_NAME, device.getName());
        msg.setData(bundle);
        handler().sendMessage(msg);
        setState(STATE_CONNECTED);
    }

    public synchronized void stop() {
        cancelThreads();
        setState(STATE_NONE);
    }

    /**
     * Not synchronized itself; connect and stop call it while holding the monitor, which keeps the
     * thread fields consistent.
     */
    private void cancelThreads() {
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }
    }

    /** Writes unsynchronized to the connected link; does nothing when not connected. */
    public void write(byte[] out) {
        ConnectedThread r;
        // Only the reference is taken under the monitor; the write runs outside it, so a blocking
        // socket write does not hold up connect, stop or the threads' checks.
        synchronized (this) {
            if (mState != STATE_CONNECTED) return;
            r = mConnectedThread;
        }
        r.write(out);
    }

    /** A data stream over the link's output, for framed writes; null when not connected. */
    public DataOutputStream getDOS() {
        ConnectedThread r;
        synchronized (this) {
            if (mState != STATE_CONNECTED || mConnectedThread == null) return null;
            r = mConnectedThread;
        }
        // Each call wraps the same socket stream in a new DataOutputStream; writes through it skip
        // the MESSAGE_WRITE echo that write() sends.
        return new DataOutputStream(r.out);
    }

    private void toast(int resId) {
        Message msg = handler().obtainMessage(BlueToothField.MESSAGE_TOAST);
        Bundle bundle = new Bundle();
        bundle.putString(BlueToothField.TOAST, utils.CommonUtils.getAppString(resId));
        msg.setData(bundle);
        handler().sendMessage(msg);
    }

    private void connectionFailed() {
        // The state drops to NONE before the toast, so the state message reaches the handler
        // first.
        setState(STATE_NONE);
        toast(R.string.Unable_to_connect_instrument);
    }

    private void connectionLost() {
        setState(STATE_NONE);
        toast(R.string.connection_dropped);
    }

    private class ConnectThread extends Thread {
        private final BluetoothDevice device;
        private BluetoothSocket socket;

        ConnectThread(BluetoothDevice device) {
            this.device = device;
        }

        @Override
        public void run() {
            try {
                socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                // Discovery is stopped before connecting because an ongoing scan slows an RFCOMM
                // connection.
                if (BlueToothField.mBluetoothAdapter != null) BlueToothField.mBluetoothAdapter.cancelDiscovery();
                socket.connect();
            } catch (IOException | SecurityException e) {
                // Closes the socket if one was made before the failure.
                cancel();
                synchronized (BluetoothChatService.this) {
                    if (mConnectThread == this) connectionFailed(); // else stopped or replaced meanwhile
                }
                return;
            }
            synchronized (BluetoothChatService.this) {
                if (mConnectThread != this) { // stopped or replaced meanwhile
                    cancel();
                    return;
                }
            }
            connected(socket, device);
        }

        void cancel() {
            try {
                if (socket != null) socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private class ConnectedThread extends Thread {
        private final BluetoothSocket socket;
        private final InputStream in;
        final OutputStream out;
        private volatile boolean cancelled = false;

        ConnectedThread(BluetoothSocket socket) {
            this.socket = socket;
            InputStream i = null;
            OutputStream o = null;
            try {
                // The streams are fetched once; run reads from in and write sends to out for the
                // whole life of the socket.
                i = socket.getInputStream();
                o = socket.getOutputStream();
            } catch (IOException ignored) {
            }
            in = i;
            out = o;
        }

        @Override
        public void run() {
            byte[] buffer = new byte[1024];
            while (true) {
                try {
                    // Blocks until bytes arrive; cancel() closing the socket makes this throw, and
                    // that is how the loop ends.
                    int n = in.read(buffer);
                    if (n < 0) throw new IOException("end of stream");
                    if (n == 0) continue;
                    // A fresh array each time: the handler thread reads it after this loop goes on.
                    byte[] data = new byte[n];
                    System.arraycopy(buffer, 0, data, 0, n);
                    handler().obtainMessage(BlueToothField.MESSAGE_READ, n, -1, data).sendToTarget();
                } catch (IOException e) {
                    // cancel() sets cancelled before closing, so a deliberate stop ends quietly
                    // and only a real drop reports connectionLost.
                    if (!cancelled) connectionLost();
                    break;
                }
            }
        }

        void write(byte[] buffer) {
            try {
                out.write(buffer);
                out.flush();
                // The echo carries the caller's array and is sent only after the flush succeeded;
                // a failed write is dropped with no message.
                handler().obtainMessage(BlueToothField.MESSAGE_WRITE, -1, -1, buffer).sendToTarget();
            } catch (IOException ignored) {
            }
        }

        void cancel() {
            cancelled = true;
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
