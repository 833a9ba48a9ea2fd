/*
 * Implements a TCP link to a remote endpoint on top of CommunicatorBase. connect opens a socket to
 * the stored address and port and hands the socket's streams to the base class. It then starts a
 * background thread that reads into a byte buffer and passes each chunk to
 * byteArrayReceivedListener. disconnect raises a volatile cancel flag and shuts the socket down so
 * the blocked read returns, then clears the streams and waits briefly for the thread to finish.
 * Address and port must be set before connect, and connect should be paired with disconnect before
 * reconnecting.
 */
package welvavex.jssi.drivercommon.connection;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

import welvavex.jssi.connection.ConnectionState;
import welvavex.jssi.internal.newArray;
import welvavex.jssi.internal.onUsbBufferOverFlow;
import welvavex.jssi.util.Log;

/**
 * The instance fields hold one connection at a time: connect replaces socket and tcpListenerThread
 * without closing earlier ones.
 */
public class TCPCommunicator extends CommunicatorBase
{
    /**
     * Static counters shared by every instance. Each update adds a constant and reduces modulo
     * 128, so the stored value stays within 0 to 127.
     */
    private static int stateA;
    /**
     * Stays null until connect creates it; disconnect closes it and sets it back to null.
     */
    private Socket socket = null;
    private String tcpIpAddress;
    private int tcpIpPort;
    private Thread tcpListenerThread = null;
    /**
     * Volatile because disconnect writes it on the caller's thread while the listener thread polls
     * it. It starts true, meaning no listener is running.
     */
    private volatile boolean tcpListenerThreadCanceled = true;
    private static int stateB;


    public TCPCommunicator()
    {

    }


    /**
     * Stores the endpoint only. No network activity happens until connect.
     */
    public TCPCommunicator(String tcpIpAddress, int tcpIpPort)
    {
        this.tcpIpAddress = tcpIpAddress;
        this.tcpIpPort = tcpIpPort;
    }


    /**
     * The new address is used only by the next connect and does not affect an open socket.
     */
    @Override
    public void setIPAddress(String tcpIpAddress)
    {
        int i = stateA + 99;
        stateB = i % 128;
        int i2 = i % 2;
        this.tcpIpAddress = tcpIpAddress;
        if (i2 == 0)
        {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }


    /**
     * Like setIPAddress, the port is read only when connect builds the socket address.
     */
    @Override
    public void setPort(int tcpIpPort)
    {
        int i = stateB + 59;
        stateA = i % 128;
        int i2 = i % 2;
        this.tcpIpPort = tcpIpPort;
        int i3 = stateB + 79;
        stateA = i3 % 128;
        int i4 = i3 % 2;
    }


    /**
     * Returns true only when the socket reports connected and the listener thread has been
     * started. A resolve or connect failure is caught, printed and turns into false.
     */
    @Override
    public boolean connect()
    {
        boolean isConnected = false;
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        Log.d(decodeString(TextUtils.indexOf("", '0') + 16,
                           (byte) ((currentThreadTimeMillis < -1 ? -1 : (
                                   currentThreadTimeMillis == -1 ? 0 : 1)) + 2), "").intern(),
              decodeString((KeyEvent.getMaxKeyCode() >> 16) + 9,
                           (byte) (31 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)), "").intern());
        try
        {
            long uptimeMillis = SystemClock.uptimeMillis();
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            Log.d(decodeString(15 + (ViewConfiguration.getScrollDefaultDelay() >> 16),
                               (byte) (4 - (uptimeMillis < 0 ? -1 : (
                                       uptimeMillis == 0 ? 0 : 1))), "").intern(),
                  String.format(decodeString(
                          13 + (packedPosition < 0 ? -1 : (
                                  (packedPosition == 0 ? 0 : 1))),
                                (byte) (110 - (ViewConfiguration.getTouchSlop() >> 8)), "").intern(), tcpIpAddress,
                                tcpIpPort));
            this.socket = new Socket();
            // Host names are resolved here, so DNS failures surface as the caught exception. The
            // connect attempt blocks for at most 60000 ms (60 s).
            this.socket.connect(new InetSocketAddress(InetAddress.getByName(tcpIpAddress), tcpIpPort), 60000);
            Log.d(decodeString(TextUtils.getOffsetAfter("", 0) + 3,
                               (byte) (17 - ExpandableListView.getPackedPositionType(0)), "").intern(), decodeString(
                    Drawable.resolveOpacity(0, 0) + 4,
                    (byte) (14 - TextUtils.lastIndexOf("", '0')), "").intern() + this.socket.getInetAddress());
            int i = stateA + 123;
            stateB = i % 128;
            int i2 = i % 2;
            try
            {
                isConnected = this.socket.isConnected();
                if (isConnected)
                {
                    setInputStream(this.socket.getInputStream());
                    setOutputStream(this.socket.getOutputStream());
                    // With a 15000 ms read timeout, a silent peer makes the listener's read throw
                    // SocketTimeoutException every 15 s. The listener treats that as a reason to
                    // loop again, not as a lost link.
                    this.socket.setSoTimeout(15000);
                    this.socket.setKeepAlive(true);
                    // The flag is forced true while the thread object is built, then cleared just
                    // before start. The new loop's while condition therefore sees false on its
                    // first check.
                    tcpListenerThreadCanceled = true;
                    this.tcpListenerThread = new Thread(this.dataListener);
                    tcpListenerThreadCanceled = false;
                    this.tcpListenerThread.start();
                    int i3 = stateA + 33;
                    stateB = i3 % 128;
                    int i4 = i3 % 2;
                    isConnected = true;
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // Failures while wiring streams or starting the thread end in false. By then the
                // streams may already be set on the base class.
                isConnected = false;
            }
        }
        catch (Exception e2)
        {
            e2.printStackTrace();
        }
        return isConnected;
    }


    /**
     * Body of the listener thread. It loops until the cancel flag is set, the thread is
     * interrupted, or the socket or stream goes away. Each successful read is forwarded to the
     * listener.
     */
    private Runnable dataListener = new Runnable()
    {
        @Override
        public void run()
        {
            int i = listenerStateA + 35;
            listenerStateB = i % 128;
            int bufferSize;
            // The buffer size follows the parity of the shared counter. With the initial
            // listenerStateA of 1, 1 + 35 = 36 is even, so the first run in a process takes the
            // else branch and allocates 1024 bytes.
            if (i % 2 != 0)
            {
                Log.d(decodeListenerString("", -16777208 >> Color.rgb(1, 0, 0)).intern(),
                      decodeListenerString("", 102 >> TextUtils.indexOf("", "", 1, 0)).intern());
                bufferSize = 13785;
            }
            else
            {
                Log.d(decodeListenerString("", -16777208 - Color.rgb(0, 0, 0)).intern(),
                      decodeListenerString("", 90 - TextUtils.indexOf("", "", 0, 0)).intern());
                bufferSize = 1024;
            }
            byte[] buffer = new byte[bufferSize];
            boolean isFirstTime = true;
            // Re-checked after every read, so disconnect's flag takes effect as soon as the
            // blocked read returns.
            while (!tcpListenerThreadCanceled)
            {
                if (isFirstTime)
                {
                    Log.d(decodeListenerString("", 8 - TextUtils.getCapsMode("", 0, 0)).intern(),
                          decodeListenerString("", View.MeasureSpec.getSize(0) + 35).intern());
                    isFirstTime = false;
                }
                if (Thread.interrupted())
                {
                    Log.d(decodeListenerString("",
                                               (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 8).intern(),
                          decodeListenerString("",
                                               24 - ExpandableListView.getPackedPositionGroup(0L)).intern());
                    break;
                }
                int length;
                try
                {
                    // disconnect nulls the input stream, so a loop pass that starts after
                    // disconnect exits here without reading.
                    if (!socket.isConnected() || TCPCommunicator.this.getInputStream() == null)
                    {
                        break;
                    }
                    // Blocks until data arrives, the 15 s socket timeout fires, or the stream is
                    // shut down. It returns the number of bytes placed at the start of buffer.
                    length = TCPCommunicator.this.getInputStream().read(buffer);
                    // A return of -1 means the peer or a local shutdown ended the stream. If
                    // disconnect set the cancel flag this is expected and the loop ends quietly;
                    // otherwise the state is reported as LinkDown.
                    if (-1 == length)
                    {
                        Log.d(decodeListenerString("", 9 - Color.argb(0, 0, 0, 0)).intern(),
                              decodeListenerString("", TextUtils.getOffsetBefore("", 0) + 26).intern());
                        if (tcpListenerThreadCanceled)
                        {
                            break;
                        }
                        setConnectionState(ConnectionState.LinkDown);
                        int i4 = listenerStateA + 115;
                        listenerStateB = i4 % 128;
                        int i5 = i4 % 2;
                        break;
                    }
                }
                catch (SocketTimeoutException e)
                {
                    e.printStackTrace();
                    // Only the timeout is retried. The same buffer is reused and nothing is
                    // forwarded for that pass.
                    continue;
                }
                catch (Exception e2)
                {
                    // Errors raised after disconnect set the cancel flag, such as a read on a
                    // closed socket, are expected. They end the loop without changing the
                    // connection state.
                    if (!tcpListenerThreadCanceled)
                    {
                        e2.printStackTrace();
                        setConnectionState(ConnectionState.LinkDown);
                    }
                    break;
                }
                if (TCPCommunicator.this.byteArrayReceivedListener != null)
                {
                    int i3 = listenerStateB + 125;
                    listenerStateA = i3 % 128;
                    try
                    {
                        // The same buffer array is passed on every call, and only the first length
                        // bytes are new. A receiver that keeps the data must copy it before
                        // returning, because the next read overwrites it. Exceptions from the
                        // receiver are printed and do not stop the loop.
                        TCPCommunicator.this.byteArrayReceivedListener.onMessageReceived(buffer, length);
                        if (i3 % 2 == 0)
                        {
                            Object[] objArr = null;
                            int length2 = objArr.length;
                        }
                    }
                    catch (Exception e3)
                    {
                        e3.printStackTrace();
                    }
                }
            }
            // Reached on every exit path of the loop, including each break.
            String tag = decodeListenerString("", -16777208 - Color.rgb(0, 0, 0)).intern();
            float scrollFriction = ViewConfiguration.getScrollFriction();
            Log.d(tag, decodeListenerString("", (scrollFriction > 0.0f ? 1 : (
                    scrollFriction == 0.0f ? 0 : -1)) + 20).intern());
        }
    };

    private static char keyChar;
    private static char[] keyChars;
    /**
     * Four fixed key characters passed with every pair to onUsbBufferOverFlow.describeContents in
     * decodeListenerString.
     */
    private static char listenerKeyA = '\ubfbb';
    private static char listenerKeyB = '\ua984';
    private static char listenerKeyC = '\u6c6a';
    private static char listenerKeyD = '\u5cfd';
    /**
     * Counters for the listener thread and its decoder. They are updated modulo 128 in the same
     * way as stateA and stateB.
     */
    private static int listenerStateA = 1;
    private static int listenerStateB;

    /**
     * Runs once when the class loads. It seeds stateB and fills keyChar and keyChars before any
     * decodeString call reads them.
     */
    static
    {
        stateB = 1;
        initKeys();
        int i = stateA + 77;
        stateB = i % 128;
        if (i % 2 == 0)
        {
            int i2 = 62 / 0;
        }
    }


    /**
     * Sets the cancel flag before touching the socket, so the listener's resulting read failure or
     * end of stream is treated as a requested stop rather than LinkDown. Returns true once the
     * join completes within its wait, even if the thread is still running after 3000 ms.
     */
    @Override
    public boolean disconnect()
    {
        int i = stateB + 65;
        stateA = i % 128;
        int i2 = i % 2;
        Log.i(decodeString((ViewConfiguration.getTapTimeout() >> 16) + 15,
                           (byte) (TextUtils.getOffsetBefore("", 0) + 3), "").intern(),
              decodeString((ViewConfiguration.getEdgeSlop() >> 16) + 12,
                           (byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 83), "").intern());
        tcpListenerThreadCanceled = true;
        try
        {
            // Shutting down input makes the listener's blocked read return -1 or throw, so the
            // thread can leave its loop. Exceptions here are caught so that the close and join
            // below still run.
            this.socket.shutdownInput();
            this.socket.shutdownOutput();
            int i3 = stateB + 105;
            stateA = i3 % 128;
            int i4 = i3 % 2;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Compares a marker character so that close runs only when a socket exists. The socket
        // reference is cleared only if close does not throw.
        if ((this.socket != null ? '(' : (char) 26) != 26)
        {
            try
            {
                this.socket.close();
                this.socket = null;
            }
            catch (Exception e2)
            {
                e2.printStackTrace();
            }
        }
        // Clearing the base-class streams lets the listener's null check end the loop if it is
        // between reads.
        setInputStream(null);
        setOutputStream(null);
        try
        {
            // Waits at most 3000 ms for the listener to finish. An interrupt or other exception
            // makes the method return false and leaves tcpListenerThread set.
            this.tcpListenerThread.join(3000);
            this.tcpListenerThread = null;
            int i5 = stateB + 5;
            stateA = i5 % 128;
            int i6 = i5 % 2;
            return true;
        }
        catch (Exception e3)
        {
            boolean isSuccess = false;
            e3.printStackTrace();
            return isSuccess;
        }
    }


    /**
     * Runs when the garbage collector finalizes the object. It only logs at error level and does
     * not close the socket.
     */
    @Override
    public void finalize()
    {
        int i = stateA + 17;
        stateB = i % 128;
        int i2 = i % 2;
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        float pointLength = PointF.length(0.0f, 0.0f);
        String tag = decodeString(10 + (currentThreadTimeMillis < -1 ? -1 : (
                                          (currentThreadTimeMillis == -1 ? 0 : 1))),
                                  (byte) (111 - (pointLength > 0.0f ? 1 : (
                                          pointLength == 0.0f ? 0 : -1))), "").intern();
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        Log.e(tag,
              decodeString(41 - (globalActionKeyTimeout < 0 ? -1 : (
                                   globalActionKeyTimeout == 0 ? 0 : 1)),
                           (byte) (25 + (ViewConfiguration.getWindowTouchSlop() >> 8)), "").intern());
        int i3 = stateA + 115;
        stateB = i3 % 128;
        if (i3 % 2 == 0)
        {
            Object[] objArr = null;
            int length = objArr.length;
        }
    }


    /**
     * Sets the key character and table that decodeString reads. It is called from the static
     * initializer.
     */
    static void initKeys()
    {
        keyChar = (char) 6;
        keyChars = new char[]{};
    }


    // Decodes an obfuscated string constant by looking up character pairs in the key table.
    private static String decodeString(int length, byte offset, String str)
    {
        // Builds the output two characters at a time from str. length gives the output size and
        // offset is subtracted in the plain-copy cases.
        char[] encoded = str != null ? str.toCharArray() : null;
        char[] table = keyChars;
        char key = keyChar;
        char[] decoded = new char[length];
        // An odd length handles its last character alone, by subtracting offset, and then pairs
        // the remaining even prefix. For example, length 5 sets decoded[4] and then processes
        // pairs (0,1) and (2,3).
        if (length % 2 != 0)
        {
            int i2 = stateB + 103;
            stateA = i2 % 128;
            int i3 = i2 % 2;
            length--;
            decoded[length] = (char) (encoded[length] - offset);
        }
        if (length > 1)
        {
            int i4 = stateA + 35;
            stateB = i4 % 128;
            int index = 0;
            int i6 = stateA + 73;
            stateB = i6 % 128;
            int i7 = i6 % 2;
            while (index < length)
            {
                char first = encoded[index];
                int next = index + 1;
                char second = encoded[next];
                // Identical characters in a pair are not looked up in the table; each is only
                // shifted down by offset.
                if (first == second)
                {
                    decoded[index] = (char) (first - offset);
                    decoded[next] = (char) (second - offset);
                }
                else
                {
                    // Each character is mapped to a pair of indices using
                    // newArray.describeContents and newArray.writeToParcel with the key. The three
                    // branches below choose how these indices are combined before indexing table.
                    int firstRow = newArray.describeContents(first, key);
                    int firstColumn = newArray.writeToParcel(first, key);
                    int secondRow = newArray.describeContents(second, key);
                    int secondColumn = newArray.writeToParcel(second, key);
                    // When the column indices match, each character keeps its column, and its row
                    // is first passed through newArray.ApplicationId.
                    if (firstColumn == secondColumn)
                    {
                        int i9 = stateB + 51;
                        stateA = i9 % 128;
                        int i10 = i9 % 2;
                        decoded[index] = table[newArray
                                .describeContents(newArray.ApplicationId(firstRow, key), firstColumn,
                                                  key)];
                        decoded[next] = table[newArray
                                .describeContents(newArray.ApplicationId(secondRow, key), secondColumn,
                                                  key)];
                    }
                    else if (firstRow == secondRow)
                    {
                        int i11 = stateA + 99;
                        stateB = i11 % 128;
                        int i12 = i11 % 2;
                        decoded[index] = table[newArray
                                .describeContents(firstRow, newArray.ApplicationId(firstColumn, key), key)];
                        decoded[next] = table[newArray.describeContents(secondRow, newArray
                                .ApplicationId(secondColumn, key), key)];
                    }
                    else
                    {
                        // Otherwise the columns are swapped between the two characters, and each
                        // keeps its own row.
                        decoded[index] = table[newArray.describeContents(firstRow, secondColumn, key)];
                        decoded[next] = table[newArray.describeContents(secondRow, firstColumn, key)];
                    }
                }
                index += 2;
            }
        }
        return new String(decoded);
    }


    // Decodes an obfuscated string constant used by the data listener, two characters at a time.
    private static String decodeListenerString(String str, int length)
    {
        int i = listenerStateA + 73;
        listenerStateB = i % 128;
        if (i % 2 != 0)
        {
            int i2 = 26 / 0;
        }
        // Expects an even-length input, because each pass reads encoded[index + 1].
        char[] encoded = str != null ? str.toCharArray() : null;
        char[] decoded = new char[encoded.length];
        char[] pair = new char[2];
        int i3 = listenerStateB + 33;
        listenerStateA = i3 % 128;
        int i4 = i3 % 2;
        for (int index = 0; index < encoded.length; index += 2)
        {
            int i5 = listenerStateA + 51;
            listenerStateB = i5 % 128;
            int i6 = i5 % 2;
            pair[0] = encoded[index];
            int next = index + 1;
            pair[1] = encoded[next];
            // Each pair is handed, with the four listener keys, to
            // onUsbBufferOverFlow.describeContents. It is then read back from the same two-element
            // array into decoded.
            onUsbBufferOverFlow.describeContents(pair, listenerKeyA, listenerKeyB, listenerKeyC, listenerKeyD);
            decoded[index] = pair[0];
            decoded[next] = pair[1];
        }
        // Only the first length characters of the decoded array form the result.
        return new String(decoded, 0, length);
    }

}
