/*
 * Opens an RFCOMM link to one Bluetooth device and hands its streams to CommunicatorBase. connect
 * tries three sockets in turn: insecure with the Serial Port Profile UUID, secure with the Base
 * UUID, then a channel-1 socket made by reflection. connectSocket then starts a listener thread
 * that forwards each read to byteArrayReceivedListener and reports LinkDown on end of stream or
 * error, unless the instance is cancelling. disconnect sets the cancel flag, closes the socket,
 * clears the streams and joins the listener. The no-argument constructor leaves bluetoothDevice
 * null, so each connect attempt throws, the exception is caught, and connect returns false.
 */
package welvavex.jssi.android.communicators;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.UUID;

import welvavex.jssi.connection.ConnectionState;
import welvavex.jssi.drivercommon.connection.CommunicatorBase;

public class BluetoothCommunicator extends CommunicatorBase {

    static final UUID BASE_UUID = UUID.fromString("00000000-0000-1000-8000-00805F9B34FB");
    static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private BluetoothAdapter bluetoothAdapter;
    private BluetoothDevice bluetoothDevice;
    private BluetoothSocket bluetoothSocket = null;
    private Thread blueToothListenerThread = null;
    /**
     * Per instance: a disconnect on one instance cancels only that instance's listener loop.
     */
    private volatile boolean blueToothListenerThreadCanceled = true;

    /**
     * Set by connectSocket; while it is false the listener loop exits on its first pass.
     */
    boolean isConnected = false;
    boolean disconnecting = false;

    private Runnable bluetoothListener = new Runnable() {
        @Override
        public void run() {
            // The buffer belongs to the thread and is refilled on each pass, so a listener must
            // copy the first read bytes before returning.
            byte[] buffer = new byte[1024];
            int read = 0;

            while (!blueToothListenerThreadCanceled) {
                if (Thread.interrupted())
                    break;
                try {
                    // The stream is fetched on every pass, so once disconnect sets it to null the
                    // loop leaves through the else branch.
                    if (isConnected && null != getInputStream()) {
                        read = getInputStream().read(buffer);
                        if (-1 != read){
                            if (byteArrayReceivedListener != null){
                                try {
                                    byteArrayReceivedListener.onMessageReceived(buffer, read);
                                } catch(Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }else{
                            Log.d("BLUETOOTH_COMM", "getInputStream().read = -1");
                            // LinkDown is reported only for an end of stream nobody asked for;
                            // after disconnect the flag is already true and the state is left
                            // alone.
                            if (!blueToothListenerThreadCanceled){
                                setConnectionState(ConnectionState.LinkDown);
                            }
                            break;
                        }
                    } else {
                        break;
                    }
                } catch (Exception e){
                    // A read that fails because disconnect closed the socket arrives here with the
                    // flag set, so it exits without printing or a state change.
                    if (!blueToothListenerThreadCanceled) {
                        e.printStackTrace();
                        setConnectionState(ConnectionState.LinkDown);
                    }
                    break;
                }
            }
            Log.d("BLUETOOTH_COMM", "Listener loop exited.");
        }
    };

    public BluetoothCommunicator() {
        Log.d("BluetoothCommunicator","welvavex.jssi.android.communicators.BluetoothCommunicator.BluetoothCommunicator()");
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    public BluetoothCommunicator(BluetoothDevice btDevice,Context context)
    {
        bluetoothDevice = btDevice;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        Log.d("BTSettings", "" + btDevice.getName());
    }

    /**
     * Any failure, including the IOException connectSocket throws, closes the socket and returns
     * false so that connect can try the next kind of socket.
     */
    private boolean connectInsecure() {
        try {
            bluetoothSocket = bluetoothDevice.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
            // Discovery is cancelled before every connect attempt in this class.
            bluetoothAdapter.cancelDiscovery();
            return connectSocket();

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        closeSocketQuietly();
        return false;
    }

    private void closeSocketQuietly() {
        if (bluetoothSocket != null) {
            try {
                bluetoothSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean connect() {
        if (connectInsecure()) {
            return true;
        }
        // Second attempt: a secure socket to the Bluetooth Base UUID.
        UUID uuid = BASE_UUID;
        try {
            Log.d("BTSettings", "Connecting with :" + uuid);
            bluetoothSocket = bluetoothDevice.createRfcommSocketToServiceRecord(uuid);
            bluetoothAdapter.cancelDiscovery();
            return connectSocket();
        } catch (IOException e) {
            e.printStackTrace();
            closeSocketQuietly();
            Log.d("BTSettings", "Retry");
            try {
                // Third attempt, reached only when the second throws IOException: calls
                // createRfcommSocket(int) by reflection with channel 1.
                Method m = bluetoothDevice.getClass().getMethod("createRfcommSocket", new Class[]{int.class});
                bluetoothSocket = (BluetoothSocket)m.invoke(bluetoothDevice, 1);
                bluetoothAdapter.cancelDiscovery();
                return connectSocket();

            }catch(Exception exp) {
                exp.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when all attempts fail; the field keeps a reference to the closed socket.
        closeSocketQuietly();
        return false;
    }

    /**
     * connect blocks until it links or throws; on IOException the flag, streams and thread stay as
     * they were. The cancel flag is cleared only just before start so the new loop runs.
     */
    private boolean connectSocket() throws IOException{
        bluetoothSocket.connect();
        isConnected = true;
        setInputStream(bluetoothSocket.getInputStream());
        setOutputStream(bluetoothSocket.getOutputStream());
        blueToothListenerThreadCanceled = true;
        blueToothListenerThread = new Thread(bluetoothListener);
        blueToothListenerThreadCanceled = false;
        blueToothListenerThread.start();
        return true;      
    }

    /**
     * Closes the Bluetooth Socket and exits the thread.  The socket is set to null.
     * 
     * @return true if the listener thread was joined normally.
     */
    @Override
    public boolean disconnect(){
        disconnecting = true;

        blueToothListenerThreadCanceled = true;

        if (bluetoothSocket != null){
            try {               
                // Closing the socket ends a read the listener is blocked in, which sends it to its
                // catch branch.
                bluetoothSocket.close();
                bluetoothSocket = null;                
            } catch(Exception e){
                e.printStackTrace();
            }
        }
        setInputStream(null);
        setOutputStream(null);

        try {            
            // join returns after 3000 ms even if the thread is still alive, so true means join
            // returned without throwing. If no thread was ever started, the null reference throws
            // and false is returned.
            blueToothListenerThread.join(3000);
            blueToothListenerThread = null;
        } catch(Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;        
    }

    @Override
    public void finalize() {
        // Only logs; it releases nothing.
        Log.e("BTSettings", "BluetoothCommunicator finalize is called now !");
    }

    public String getDeviceAddress(){
        // Needs the device constructor; with the no-argument one bluetoothDevice is null.
        return bluetoothDevice.getAddress();
    }
}
