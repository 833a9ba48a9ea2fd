/*
 * Links a native serial port to the CommunicatorBase listener model. connect writes '1' to the
 * GPS_DEVICE config node, sends the fixed UBLOX_POWERSAVE bytes to a second device at 9600 baud,
 * then opens the main device at 115200 and starts a reader thread; disconnect undoes these steps
 * in reverse. The reader thread fills one shared 65535-byte buffer and hands it to the listener
 * with the count of valid bytes. pushMessage writes through the same port, so it needs a
 * successful connect first.
 */
package welvavex.jssi.android.communicators;

import android.util.Log;

import welvavex.jssi.drivercommon.connection.CommunicatorBase;

public class ASerialCommunicator extends CommunicatorBase {

    private static final String GPS_DEVICE="/sys/class/bd_gps/bd_gps/bd_enable";
    private static final String UBLOX_DEVICE="/dev/ttyHSL1";
    private static final String DEVICE="/dev/ttyHSL3";
    private static final int DEVICE_BAUDRATE=115200;

    private static final byte[] CFG_ON = {'1'};
    private static final byte[] CFG_OFF = {'0'};
    private static final byte[] UBLOX_POWERSAVE = {(byte) 0xB5, 0x62, 0x06, 0x04, 0x04, 0x00, 0x00, 0x00, 0x08, 0x00,0x16, 0x74};

    private ASerialPort serialPort = null;
    private Thread readThread = null;
    private byte []buffer ;

    /**
     * Starts true so no loop runs before connect; volatile so the reader thread sees the value
     * disconnect writes.
     */
    private volatile boolean readThreadCanceled = true;

    private Runnable dataListener = new Runnable() {
        @Override
        public void run() {
            while (!readThreadCanceled) {
                // A negative count ends the loop, including the -1 that ASerialPort returns once
                // closePort has reset the handle.
                int len = serialPort.readPort(buffer);
                if(len<0)
                    break;
                if(byteArrayReceivedListener != null) {
                    try{
                        // The same buffer is refilled on the next read, so a listener must use or
                        // copy the first len bytes before returning.
                        byteArrayReceivedListener.onMessageReceived(buffer, len);
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    public ASerialCommunicator() {
        serialPort = new ASerialPort();
        buffer = new byte[65535];
    }

    @Override
    public boolean connect() {
        if(!ASerialPort.writecfg(GPS_DEVICE, CFG_ON))
            return false;

        // Waits one second after enabling the node before opening the second device; an
        // interruption is ignored.
        try{ Thread.sleep(1000);  }catch(Exception ex){}
        ASerialPort port = new ASerialPort();
        // Failing to open this device does not stop connect; it goes on to the main port.
        if (port.openPort(UBLOX_DEVICE, 9600)) {
            port.writePort(UBLOX_POWERSAVE, UBLOX_POWERSAVE.length);
            port.closePort();
        }

        // If the main port does not open, connect returns false with the config node still set to
        // '1'.
        if(!serialPort.openPort(DEVICE, DEVICE_BAUDRATE))
            return false;
        readThreadCanceled =true;
        readThread = new Thread(dataListener);
        // The flag is cleared only just before start, so the new loop runs from its first check.
        readThreadCanceled = false;
        readThread.start();
        return true;
    }

    @Override
    public boolean disconnect() {
        readThreadCanceled = true;
        serialPort.closePort();
        ASerialPort.writecfg(GPS_DEVICE, CFG_OFF);
        try {
            // Waits with no time limit; if connect never created a thread, the null reference
            // throws, the exception is printed and true is still returned.
            readThread.join();
            readThread= null;
        } catch(Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void pushMessage(byte[] message){
        int rc = serialPort.writePort(message, message.length);
        // A short write, or -1 from a closed port, is only logged.
        if(rc!=message.length)
            Log.d("ASerialCommunicator", "pushMessage failed");
    }

}
