/*
 * Keeps the recently connected devices, saved to GS/bluetooth.set through BlueToothField's
 * serializer, and a timer that retries the last saved device. addBlueTooth and
 * clear_useless_bluetooth change the list and save it, and readData loads it at start.
 * startTimer_autoConnect works on the singleton: a Timer thread posts message 1 to
 * timerHandler_autoConnect, which calls AtvBLEconnect.sub普通蓝牙连接 with the saved name and address.
 * This repeats until stopTimer_autoConnect is called, for instance when a connection succeeds.
 */
package sdk.gartator.com.bluetoothlibrary;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class BlueToothFun {

    /**
     * Single instance holding the timer state; the static list and its methods do not depend on
     * it.
     */
    private static BlueToothFun myBlueToothFun=new BlueToothFun();

    public static BlueToothFun getInstance() {
        return myBlueToothFun;
    }

    public static ArrayList<BLdevice> recentList = new ArrayList<BLdevice>();    // 历史查询的蓝牙设备集合

    /**
     * 加入一个新的蓝牙设备连接记录
     *
     * @param name
     * @param address
     */

    public static void addBlueTooth(String name, String address) {
        // An existing address is moved to the end with the new name, so the newest entry is always
        // last; for example, [A, B, C] plus B gives [A, C, B]. The list is saved on every call.
        int find = 0;
        int index = 0;
        for (int i = 0; i < recentList.size(); i++) {
            BLdevice bt = recentList.get(i);
            if (bt.mac.equals(address)) {
                find = 1;
                index = i;
                break;
            }
        }
        if (find == 0) {
            recentList.add(new BLdevice(name, address));
            saveData();
        } else {
            recentList.remove(index);
            recentList.add(new BLdevice(name, address));
            saveData();
        }
    }

    /**
     * 清除已连接设备列表中，有但是已配对列表中没有的蓝牙设备
     *
     * @param pairedDevices paired_link_list
     */
    public static void clear_useless_bluetooth(ArrayList<BLdevice> pairedDevices) {
        try {
            boolean changed = false;
            // Walks backwards so removing an entry does not shift those not yet checked. A null
            // pairedDevices throws on the first entry, so nothing is removed.
            for (int i = recentList.size() - 1; i >= 0; i--) {
                boolean find = false;
                for (int j = 0; j < pairedDevices.size(); j++) {
                    BLdevice bleinfo = pairedDevices.get(j);
                    if (recentList.get(i).mac.equals(bleinfo.mac)) {
                        find = true;
                        break;
                    }
                }
                if (!find) {
                    recentList.remove(i);
                    changed = true;
                }
            }

            if (changed) {
                saveData();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The whole list is serialized each time; concurrent writes are serialized by writeSerialize's
     * lock on BlueToothField.
     */
    public static synchronized void saveData() {
        //将所有数据保存
        File f = new File(BlueToothField.SDPATH + "/GS");
        if (!f.exists()) {
            f.mkdir();
        }
        BlueToothField.writeSerialize(BlueToothField.SDPATH + "/GS/bluetooth.set", recentList);
    }


    public static void readData() {
        try {
            String f1 = BlueToothField.SDPATH + "/GS/bluetooth.set";
            File f = new File(f1);
            // With no file, the list already in memory is kept; an unreadable file yields the
            // empty list from readSerialize.
            if (f.exists()) {

                try {
                    recentList = BlueToothField.readSerialize(f1);
                    if (recentList == null) {
                        recentList = new ArrayList<BLdevice>();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Timer mTimer_autoConnect = null;
    private TimerTask mTimerTask_autoConnect = null;

    /**
     * 启动定时器自动连接
     *
     */
    public void startTimer_autoConnect() {
        // Restarting cancels the old timer and nulls the task; a cancelled TimerTask cannot be
        // scheduled again, so a new one is built below.
        if (mTimer_autoConnect != null) {
            stopTimer_autoConnect();
        }
        mTimer_autoConnect = new Timer();

        if (mTimerTask_autoConnect == null) { // 新建定时器任务

            mTimerTask_autoConnect = new TimerTask() {
                @Override
                public void run() {
                    // 定时器捕获到时间后，把该消息发送到接受UI上
                    Message message = new Message();
                    message.what = 1;
                    timerHandler_autoConnect.sendMessage(message);
                }
            };
        }

        // The first retry comes after 5 s, then one every 30 s until the timer is stopped.
        if (mTimer_autoConnect != null && mTimerTask_autoConnect != null)
            mTimer_autoConnect.schedule(mTimerTask_autoConnect, 5 * 1000, 30 * 1000);

    }
    public void stopTimer_autoConnect() {
        if (mTimer_autoConnect != null) {
            mTimer_autoConnect.cancel();
            mTimer_autoConnect = null;
        }
        if (mTimerTask_autoConnect != null) {
            mTimerTask_autoConnect.cancel();
            mTimerTask_autoConnect = null;
        }
    }
    /* 自动连接定时器UI 接收程序 */
    private Handler timerHandler_autoConnect = new Handler() {
        // Built with the no-argument Handler constructor when the singleton is created, so retries
        // run on that thread's Looper, not on the Timer thread.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // A retry is made only when both the saved name and address are non-null and
                    // non-empty; otherwise the tick does nothing and the timer keeps running.
                    if ((BlueToothField.appset.lastBluetoothDriveName!=null)&&(!BlueToothField.appset.lastBluetoothDriveName.equals(""))
                            &&(BlueToothField.appset.lastBluetoothDriveAddress!=null)&&(!BlueToothField.appset.lastBluetoothDriveAddress.equals(""))
                        ) {

                        AtvBLEconnect.sub普通蓝牙连接(BlueToothField.appset.lastBluetoothDriveName, BlueToothField.appset.lastBluetoothDriveAddress,
                                BlueToothField.mContext, false);
                    }


                    break;
                }

            }
            super.handleMessage(msg);
        }
    };
}
