/*
 * Starts and stops the app's GNSS runtime, all through static state. init stores the storage
 * paths, registers the device event receiver on the EventBus, starts the sentence loop thread,
 * sets up a one-second fix-state timer, and initializes Bluetooth and the app settings. It then
 * loads the saved server list and appends the bundled default servers. destroy cancels the timer
 * and its task and stops the Bluetooth server. The paths must be stored first, because the server
 * list file path is built from them.
 */
package com.example.mygnss.GPS.Software;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.example.mygnss.GPS.CORS.ServerAdress;
import com.example.mygnss.GPS.CThread;
import com.example.mygnss.GPS.DevicePack.Manager.DeviceEventReceiver;
import com.example.mygnss.GPS.FixMonitor;
import com.example.mygnss.GPS.GpsLocationHelper;
import com.example.mygnss.GPS.MyGnssConfigure;
import com.example.mygnss.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

import sdk.gartator.com.bluetoothlibrary.BlueToothField;

import utils.FixCheckHandler;
import utils.FixStateTimerTask;

import storage.FileStore;

import callbacks.ServerListStore;

public class Initialization {
    public static Application sInstances;
    public static GpsLocationHelper insideGPS;
    public static void init(Activity activity, Context context, Application application, String rootPath, String appDirectory) {
        FileStore.rootPath = rootPath;
        FileStore.appDirectory = appDirectory;

        // The registered flag stops the same receiver from being registered twice when init runs
        // more than once.
        if (!DeviceEventReceiver.instance.registered) {
            EventBus.getDefault().register(DeviceEventReceiver.instance);
            DeviceEventReceiver.instance.registered = true;
        }
        new Thread(CThread.sentenceLoop).start();
        // A cancelled Timer cannot be reused, so any existing one is cancelled and replaced. Its
        // task is cancelled and cleared as well, because a cancelled TimerTask cannot be scheduled
        // again.
        if (FixMonitor.fixTimer != null) {
            FixMonitor.fixTimer.cancel();
            FixMonitor.fixTimer = null;
            if (FixMonitor.fixStateTask != null) {
                FixMonitor.fixStateTask.cancel();
                FixMonitor.fixStateTask = null;
            }
        }
        FixMonitor.fixTimer = new Timer();
        if (FixMonitor.fixStateTask == null) {
            FixMonitor.fixStateTask = new FixStateTimerTask();
        }
        if (!(FixMonitor.fixTimer == null || FixMonitor.fixStateTask == null)) {
            // The first run comes after 1000 ms, then one run every 1000 ms.
            FixMonitor.fixTimer.schedule(FixMonitor.fixStateTask, 1000, 1000);
        }
        FixMonitor.fixState = new FixCheckHandler();
        BlueToothField.initBlueTooth(activity,context);
        setsInstances(application);
        MyGnssConfigure.readAppSet();

        ServerListStore serverManager = ServerListStore.instance;
        // Load the saved server list, or start an empty one and save it
        try {
            String path = FileStore.rootPath + "/" + FileStore.appDirectory + "/set/serverList.set";
            if (new File(path).exists()) {
                // The file holds a list of stored objects, and element 0 is the server list. If
                // that list is null or empty, serverList is left unchanged.
                ArrayList list = FileStore.readObjectList(path);
                if (list != null && list.size() != 0) {
                    ArrayList savedList = (ArrayList) list.get(0);
                    if (savedList != null) {
                        ServerListStore.instance.serverList = savedList;
                    } else {
                        ServerListStore.instance.serverList = new ArrayList<>();
                        serverManager.saveServerList();
                    }
                }
            } else {
                ServerListStore.instance.serverList = new ArrayList<>();
                serverManager.saveServerList();
            }
        } catch (Exception e) {
            // Any read or cast failure replaces the list with an empty one and saves it, which
            // overwrites the file.
            ServerListStore.instance.serverList = new ArrayList<>();
            serverManager.saveServerList();
            e.printStackTrace();
        }
        ServerAdress defaultServer;
        try {
            // Drop default and unnamed entries before re-adding the bundled defaults
            int i = ServerListStore.instance.serverList.size() - 1;
            while (i >= 0) {
                if (ServerListStore.instance.serverList.get(i).isDefault() || ServerListStore.instance.serverList.get(i).getName() == null) {
                    ServerListStore.instance.serverList.remove(i);
                }
                i--;
            }

            // Resource lines are split on CRLF. Only lines with exactly three comma fields become
            // default servers, so "a,b,c" becomes ServerAdress(a,b,c,true), while blank lines (one
            // field) are skipped. The limit of -1 keeps trailing empty fields, so "a,b," still
            // counts as three.
            String[] split = FileStore.readRawResource(R.raw.servers).split("\r\n", -1);
            for (i = 0; i < split.length; i++) {
                String[] split2 = split[i].split(",", -1);
                if (split2.length == 3) {
                    defaultServer = new ServerAdress(split2[0], split2[1], split2[2], true);
                    ServerListStore.instance.serverList.add(defaultServer);//添加默认服务器
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both fields are set to null, so a later init creates a new timer and task instead of
     * cancelling stale ones.
     */
    public static void destroy(){
        if (FixMonitor.fixTimer != null) {
            FixMonitor.fixTimer.cancel();
            FixMonitor.fixTimer = null;
        }
        if (FixMonitor.fixStateTask != null) {
            FixMonitor.fixStateTask.cancel();
            FixMonitor.fixStateTask = null;
        }

        BlueToothField.stopBluetoothServer();
    }

    public static GpsLocationHelper getInsideGPS() {
        return insideGPS;
    }

    public static Application getsInstances() {
        return sInstances;
    }

    public static void setsInstances(Application sInstances) {
        Initialization.sInstances = sInstances;
    }
}
