/*
 * Wraps the native library "ASerialPort" around a single integer handle, where -1 means no port is
 * open. read and write return -1 instead of calling native code while the handle is -1, and
 * closePort resets it. openPort stores whatever open returns, so opening again without closing
 * replaces the handle. writecfg and readcfg are static and work on a node path, with no handle
 * needed.
 */
package welvavex.jssi.android.communicators;

public final class ASerialPort{

    private int handle = -1;

    public boolean openPort(String portDevicePath, int rate){
        handle = open(portDevicePath, rate);
        return (handle !=-1);
    }

    public void closePort(){
        if(handle!=-1){
            close(handle);
            handle=-1;
        }
    }

    public int readPort(byte []readBuffer){
        if(handle ==-1)
            return -1;
        
        return read(handle,readBuffer);
    }

    public int writePort(byte []writeBuffer, int writeCharCount){
        if(handle == -1)
            return -1;
        
        return write(handle, writeBuffer, writeCharCount);
    }


    private static native int open(String portDevicePath, int rate);
    private static native void close(int handle);
    private static native int write(int handle, byte[] buffer, int count);
    private static native int read(int handle, byte[] buffer);

    public static native boolean writecfg(String node, byte[] value);
    public static native boolean readcfg(String node, byte[] value);
    static{
        System.loadLibrary("ASerialPort");
    }
}
