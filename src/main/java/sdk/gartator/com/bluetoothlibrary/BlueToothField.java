/*
 * Holds and drives the shared static state of a Bluetooth link to an instrument. It loads and
 * saves settings, runs a reader thread with its own Looper, and reacts to the chat service's
 * messages. initBlueTooth must run first: it loads settings and starts the reader thread so
 * readHandler exists, then startBluetooth may create BluetoothChatService with that handler and
 * auto-connect to the last device. Bytes read arrive on readHandler and go to EventBus and
 * AppEvent subscribers. Connect and drop notices reach myMessageHandler, which updates linkState,
 * the saved settings and the reconnect timer in BlueToothFun.
 */
package sdk.gartator.com.bluetoothlibrary;

import utils.CommonUtils;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.example.customview.dialog.IdialogCallback;
import com.example.customview.dialog.MyYesNoDialog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import sdk.gartator.com.bluetoothlibrary.Permission.MyPermissions;

public class BlueToothField {
    /**
     * Kept in linkState: 连上蓝牙 is set when the reader sees MESSAGE_DEVICE_NAME, and 未连接 is set on a
     * dropped connection.
     */
    public enum linkStates {
        未连接, 连上蓝牙, 连上WiFi
    }

    // Message types sent from the BluetoothChatService Handler
    public static final int MESSAGE_STATE_CHANGE = 1;
    /**
     * readHandler acts only on MESSAGE_READ, MESSAGE_DEVICE_NAME and MESSAGE_TOAST; other codes
     * fall through the switch.
     */
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;

    // Key names received from the BluetoothChatService Handler
    public static final String DEVICE_NAME = "device_name";
    public static final String TOAST = "toast";

    /**
     * Root of the GS folder holding BTconfig.set and bluetooth.set; it is read once, when the
     * class loads.
     */
    public static String SDPATH = Environment.getExternalStorageDirectory().getPath();
    public static String lastBluetoothDriveName = "";
    public static String lastBluetoothDriveAddress = "";

    public static boolean isTryConnect;//是否尝试重连(主要看用户是否主动关闭过蓝牙连接，如果是，那么这里是false)

    public static void setTryConnect(boolean b) {
        isTryConnect = b;
    }
    /**
     * Any failure from showing the toast is swallowed, for example a null context before
     * setContext or readThread has run.
     */
    public static void myToast(Context cont,String str){
        try {
            Toast.makeText(cont, str, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    /**
     * Reader thread running readRunnable's Looper; readThread reuses it while it is alive.
     */
    static Thread myThread;
    // Local Bluetooth adapter	定义本地蓝牙适配器
    public static BluetoothAdapter mBluetoothAdapter = null;

    // Member object for the chat services
    public static BluetoothChatService mChatService = null;
    /**
     * Live settings; readAppSet may replace the whole object with the copy loaded from disk, so
     * other code should not keep a long-lived reference to it.
     */
    public static BTconfigure appset = new BTconfigure();

    public static StringBuffer mOutStringBuffer;
    public static Context mContext;
    /**
     * Created on myThread by readRunnable and handed to BluetoothChatService in setupChat; it
     * stays null until readThread has waited for it.
     */
    public static Handler readHandler;

    public static linkStates linkState = linkStates.未连接;

    public static boolean useThreadToRead = false;

    /**
     * Posted through AppEvent as the constant's name string, so renaming a constant changes what
     * receivers get.
     */
    public enum BroadcastTypes {
        重发一条指令,
        连接仪器超时,
        连接仪器发送的指令,
        获取仪器配置,
        打开获取配置对话框,
        关闭获取配置对话框,
        打开低功耗蓝牙列表,
        断开更新界面,
        连接更新界面,
        关闭等待对话框,
        弹出低功耗蓝牙连接对话框,
        不尝试重连
    }

    // 在子线程中建立接收 BluetoothChatService 消息的 Handler
    private static Runnable readRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Must come before the Handler is created so that the Handler binds to this
                // thread's Looper; without it, the Handler constructor throws.
                Looper.prepare();
                readHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            case MESSAGE_READ: {
                                byte[] readBuf = (byte[]) msg.obj;
                                int length = msg.arg1;
                                // Copies only the first arg1 bytes; for example, a 1024-byte
                                // buffer with arg1 = 12 gives subscribers a 12-byte array.
                                byte[] data = new byte[length];
                                for (int i = 0; i < length; i++) {
                                    data[i] = readBuf[i];
                                }
                                sendBroadcastReceiveData(data);
                                break;
                            }
                            case MESSAGE_DEVICE_NAME: {
                                try {
                                    String deviceName = msg.getData().getString(DEVICE_NAME);
                                    myToast(mContext, CommonUtils.getAppString(R.string.Connected) + deviceName);
                                    if (AtvBlueToothList.waitDialog != null) {
                                        AtvBlueToothList.waitDialog.close();
                                    }
                                    // Marks the link connected here on the reader thread, then
                                    // leaves the settings save and window closing to
                                    // myMessageHandler.
                                    linkState = linkStates.连上蓝牙;
                                    Message m = new Message();
                                    m.what = msgWhat.connectSucceed;
                                    myMessageHandler.sendMessage(m);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            }
                            case MESSAGE_TOAST: {
                                try {
                                    Toast.makeText(mContext, msg.getData().getString(TOAST), Toast.LENGTH_SHORT).show();
                                    // Branches by comparing the toast text with string resources.
                                    // Unable-to-connect text only closes the wait dialog;
                                    // dropped-connection text posts connectFailure and may start
                                    // reconnecting; any other text is only shown.
                                    if (msg.getData().getString(TOAST).equals(CommonUtils.getAppString(R.string.Unable_to_connect_instrument))) {
                                        if (AtvBlueToothList.waitDialog != null) {
                                            AtvBlueToothList.waitDialog.close();
                                        }
                                    } else if (msg.getData().getString(TOAST).equals(CommonUtils.getAppString(R.string.connection_dropped))) {
                                        Message m = new Message();
                                        m.what = msgWhat.connectFailure;
                                        myMessageHandler.sendMessage(m);
                                        linkState = linkStates.未连接;
                                        // stopBluetoothServer clears isTryConnect, so a drop after
                                        // a deliberate stop does not start the retry timer.
                                        if (isTryConnect && appset.automaticConnect) {
                                            BlueToothFun.getInstance().startTimer_autoConnect();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            }
                        }
                    }
                };
                // Wakes readThread, which waits on this same class monitor for readHandler to
                // become non-null.
                synchronized (BlueToothField.class) {
                    BlueToothField.class.notifyAll();
                }
                // Blocks for the life of this thread, dispatching messages to readHandler.
                Looper.loop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that first
     * initializes BlueToothField, and that thread must have a Looper.
     */
    public static Handler myMessageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            msg.getData();
            switch (msg.what) {
                case msgWhat.connectSucceed:
                    AppEvent.post(AppEvent.Message.蓝牙通知, BroadcastTypes.连接更新界面.toString());
                    // The device is recorded only when both the AtvBLEconnect temp name and
                    // address are non-empty; addBlueTooth moves it to the end of the recent list
                    // and saves that list.
                    if (!AtvBLEconnect.tempDeviceAdress.equals("") && !AtvBLEconnect.tempDeviceName.equals("")) {
                        appset.lastBluetoothDriveAddress = AtvBLEconnect.tempDeviceAdress;
                        appset.lastBluetoothDriveName = AtvBLEconnect.tempDeviceName;
                        appset.lastConnectMode = BTconfigure.connectModes.蓝牙;
                        BlueToothFun.addBlueTooth(appset.lastBluetoothDriveName, appset.lastBluetoothDriveAddress);
                    }
                    AppEvent.post(AppEvent.Message.蓝牙通知, BroadcastTypes.连接仪器发送的指令.toString());
                    BlueToothFun.getInstance().stopTimer_autoConnect();
                    // Set before saveAppset so the stored mode passes startAutoConnect's check on
                    // the next start.
                    appset.lastConnect_blueTooth_mode = BTconfigure.blueToothModes.普通蓝牙;
                    saveAppset();
                    AtvBLEconnect.finishBluetoothWindow();
                    AtvBlueToothList.finishBluetoothWindow();
                    break;
                case msgWhat.connectFailure:
                    // Only notifies the UI and resets the state; any reconnect timer is started by
                    // the reader thread's toast branch.
                    AppEvent.post(AppEvent.Message.蓝牙通知, BroadcastTypes.断开更新界面.toString());
                    linkState = linkStates.未连接;
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Wraps appset in a one-element list and writes it to GS/BTconfig.set, creating GS first;
     * failures are only printed.
     */
    public static synchronized void saveAppset() {

        try {
            File f = new File(SDPATH + "/GS");
            if (!f.exists()) {
                f.mkdir();
            }
            String f1 = SDPATH + "/GS/BTconfig.set";
            ArrayList<BTconfigure> list = new ArrayList<BTconfigure>();
            list.add(appset);
            writeSerialize(f1, list);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads the first entry of BTconfig.set. A missing, empty or unreadable file is replaced by
     * the current in-memory settings.
     */
    public static void readAppSet() {

        try {
            String f1 = SDPATH + "/GS/BTconfig.set";
            File f = new File(f1);
            if (f.exists()) {
                try {
                    ArrayList<BTconfigure> tmpS = new ArrayList<BTconfigure>();

                    tmpS = readSerialize(f1);
                    if (tmpS.size() != 0) {
                        BTconfigure tmpAppset = new BTconfigure();
                        tmpAppset = tmpS.get(0);
                        // For example, a stored updateNO of 5 against the default 6 causes a
                        // rewrite, while a stored 6 or more replaces appset.
                        if (appset.updateNO > tmpAppset.updateNO) {
                            saveAppset();
                        } else {
                            appset = tmpS.get(0);
                        }
                    } else {
                        saveAppset();
                    }
                } catch (Exception e) {
                    saveAppset();
                    e.printStackTrace();
                }
            } else {
                saveAppset();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Closing out flushes the buffered stream; fos is closed again in finally so the file handle
     * is released even when setup or the write throws.
     */
    public static synchronized void writeSerialize(String f, ArrayList list) {
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(f);
            ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(fos));
            out.writeObject(list);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }

    }

    /**
     * Returns a new empty list when the file is missing or unreadable or holds a class outside the
     * allowed set, so callers see these the same as an empty file. A top-level object that is not
     * an ArrayList raises ClassCastException to the caller.
     */
    public static ArrayList readSerialize(String f) {
        ArrayList list = new ArrayList();
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(f);
            ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(fis)) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    // Each class is checked before it is loaded; InvalidClassException is an
                    // IOException, so the catch below turns a rejection into an empty result.
                    if (!isStoredType(desc.getName())) {
                        throw new InvalidClassException(desc.getName(), "Unexpected class in settings file");
                    }
                    return super.resolveClass(desc);
                }
            };
            list = (ArrayList) in.readObject();
            in.close();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
        return list;
    }

    private static boolean isStoredType(String name) {
        // Any class in this package passes, which covers BTconfigure, its enums and BLdevice;
        // outside it, only ArrayList, Enum, Number, String and the boxed primitives are allowed.
        if (name.startsWith("sdk.gartator.com.bluetoothlibrary.")) {
            return true;
        }
        switch (name) {
            case "java.util.ArrayList":
            case "java.lang.Enum":
            case "java.lang.Number":
            case "java.lang.String":
            case "java.lang.Boolean":
            case "java.lang.Byte":
            case "java.lang.Character":
            case "java.lang.Short":
            case "java.lang.Integer":
            case "java.lang.Long":
            case "java.lang.Float":
            case "java.lang.Double":
                return true;
            default:
                return false;
        }
    }

    /**
     * 提示对话框
     *
     * @param a
     * @param title
     * @param message
     */
    public static void myAlertDialog(Activity a, String title, String message) {
        MyYesNoDialog dlg=new MyYesNoDialog(true,false);
        dlg.openDialog(a,CommonUtils.getAppString(R.string.prompt),message,CommonUtils.getAppString(R.string.confirm),"",new IdialogCallback() {
            @Override
            public void yesButtonClick() {

            }

            @Override
            public void NoButtonClick() {

            }
        });

    }

    public static void setupChat(Context context) {
        // Needs readHandler already created by readThread, because the chat service is given the
        // handler at construction.
        mChatService = new BluetoothChatService(context, readHandler);
        mOutStringBuffer = new StringBuffer("");
    }

    public static void initBlueTooth(Activity activity, Context context) {
        readAppSet();
        BlueToothFun.readData();
        // Started before startBluetooth because setupChat hands readHandler, which this thread
        // creates, to BluetoothChatService.
        readThread(context);
        startBluetooth(activity, context);
        // Build.VERSION.SDK holds the API level as a string; on API 18 and up this also prepares
        // MTBL and binds BluetoothLeService.
        if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (MTBL.MBTLinit(context)) {
                AtvBLEconnect.haveMTBL = true;
            }
            context.bindService(new Intent(context, BluetoothLeService.class), AtvBLEconnect.mBLE.mServiceConnection,
                    Context.BIND_AUTO_CREATE);
        }
    }

    public static void startBluetooth(Activity activity, Context context) {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            Toast.makeText(context, "Bluetooth is not available", Toast.LENGTH_LONG).show();
            return;
        }
        // With Bluetooth off, mChatService stays null, so the later auto-connect in sub自动连接 does
        // nothing.
        if (mBluetoothAdapter.isEnabled() && mChatService == null) {
            setupChat(context);
        }
        // On API 31 and up, auto-connect runs only if the Bluetooth permission check passes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (new MyPermissions().checkPermissions(MyPermissions.permissionTypes.BLUETOOTH, activity, context)) {
                startAutoConnect();
            }
        } else {
            startAutoConnect();
        }
    }

    public static void stopBluetoothServer() {
        try {
            // Cleared first so a dropped-connection toast caused by this stop does not restart the
            // reconnect timer.
            setTryConnect(false);
            if (mChatService != null) {
                mChatService.stop();
                myThread.interrupt();
            }
        } catch (Exception e) {
        }
        AtvBLEconnect.mBLE.mBluetoothLeService = null;
    }

    public static void setContext(Context context) {
        mContext = context;
    }

    public static void readThread(Context context) {
        // linkState and isTryConnect are reset on every call, even when the thread is already
        // running and the method returns early.
        mContext = context;
        linkState = linkStates.未连接;
        isTryConnect = true;
        if (myThread != null && myThread.isAlive()) {
            return;
        }
        // Nulled before the start so the wait loop below exits only once the new thread has made
        // its handler or has died.
        readHandler = null;
        myThread = new Thread(readRunnable);
        myThread.start();
        synchronized (BlueToothField.class) {
            while (readHandler == null && myThread.isAlive()) {
                try {
                    // wait releases the class monitor so the reader's notifyAll can take it; the
                    // 100 ms timeout rechecks the condition in case the notify came first.
                    BlueToothField.class.wait(100);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
    }

    public static void startAutoConnect() {
        // Reconnects only a saved classic link: automatic connect on, last mode 蓝牙, an address
        // stored and mode 普通蓝牙.
        if (appset.automaticConnect && appset.lastConnectMode == BTconfigure.connectModes.蓝牙
                && !appset.lastBluetoothDriveAddress.equals("")
                && appset.lastConnect_blueTooth_mode != BTconfigure.blueToothModes.低功耗蓝牙1
                && appset.lastConnect_blueTooth_mode == BTconfigure.blueToothModes.普通蓝牙) {
            sub自动连接();
        }
    }

    public static void sub自动连接() {
        try {
            if (!appset.lastBluetoothDriveName.equals("") && !appset.lastBluetoothDriveAddress.equals("")
                    && mChatService != null) {
                // getRemoteDevice throws IllegalArgumentException for a malformed address; the
                // catch drops it and no connection is tried.
                BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(appset.lastBluetoothDriveAddress);
                mChatService.connect(device);
            }
        } catch (Exception e) {
        }
    }

    public static boolean isConnect(boolean b) {
        return linkState == linkStates.连上蓝牙 || linkState == linkStates.连上WiFi;
    }

    public static void sendMessage(String message) {
        // Writes only while the chat service reports the connected state. Otherwise the message is dropped
        // silently.
        if (mChatService == null || mChatService.getState() != BluetoothChatService.STATE_CONNECTED) {
            return;
        }
        // An empty message is skipped; getBytes uses the platform default charset, which is UTF-8
        // on Android.
        if (message.length() > 0) {
            byte[] send = message.getBytes();
            mChatService.write(send);
        }
    }

    public static void sendBroadcastReceiveData(byte[] data) {
        // The same array instance goes to both EventBus and AppEvent subscribers.
        EventBus.getDefault().post(data);
        AppEvent.post(AppEvent.Message.蓝牙数据更新, data);
    }

    /**
     * 定义 msgWhat即线程之间的message.what,便于记忆
     */
    public static class msgWhat {
        static final public int updateCoordinateUI = 1;
        static final public int drawRoverStation = 2;

        static final public int openDXFfileStart = 3;

        static final public int openDXFfileEnd = 4;
        /**
         * connectSucceed and connectFailure drive myMessageHandler; they share numbers with the
         * MESSAGE_* codes but go to a different Handler.
         */
        static final public int connectSucceed = 6;
        static final public int connectFailure = 7;
        static final public int update连接按钮_连上 = 8;
        static final public int update数据调试 = 9;
        static final public int update静态数据 = 10;
        static final public int update工作模式图标 = 11;
    }

}
