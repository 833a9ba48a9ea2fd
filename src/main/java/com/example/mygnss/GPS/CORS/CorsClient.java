/*
 * Runs an NTRIP client that opens a TCP socket to host:port on a background thread and does one of
 * two jobs: it downloads the caster's source table, or it logs in to a mount point and forwards
 * the differential correction stream to a receiver linked over Bluetooth. clientRunnable does all
 * the socket I/O and reports each outcome as a what code to resultHandler, which updates the
 * screens on the looper thread that built the client. After a successful login a HeartbeatTask
 * runs every 2 seconds, and heartbeatHandler sends the current NMEA GGA sentence back to the
 * caster on what == 1. For data connections startConnection also schedules a ReconnectTask every
 * second, and watchdogHandler counts ticks to restart the connection when reads stop or the fix
 * loses its corrections. writeData wraps each chunk of correction bytes in the framing that the
 * configured receiver manufacturer expects.
 */
package com.example.mygnss.GPS.CORS;

import packet.CrcPacketWriter;
import packet.VdFrameWriter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.example.mygnss.GPS.DevicePack.BlueToothFun;
import com.example.mygnss.GPS.DevicePack.callBackAck.GetDiffDatAck;
import com.example.mygnss.GPS.GnssPointHolder;
import com.example.mygnss.GPS.GnssPoint;
import com.example.mygnss.GPS.NMEA;
import com.example.mygnss.R;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

import sdk.gartator.com.bluetoothlibrary.BTconfigure;
import sdk.gartator.com.bluetoothlibrary.BlueToothField;
import sdk.gartator.com.bluetoothlibrary.CmmdSend;

import utils.CommonUtils;

import cors.NtripRequestBuilder;
import cors.HeartbeatTask;
import cors.ReconnectTask;
import callbacks.CorsWriteRunnable;

/**
 * 功    能：cors客户端
 */

public final class CorsClient {
    /**
     * Toast texts that resultHandler shows for a login answer of 200 and for any other login
     * answer.
     */
    public static final String LOGIN_SUCCESS_MSG = CommonUtils.getAppString(R.string.CorsClient_Login_to_the_server_succeeded);
    public static final String UNAUTHORIZED_MSG = CommonUtils.getAppString(R.string.CorsClient_The_user_is_not_authorized_please_reconfirm);
    /**
     * One writer shared by every call of the static writeData for the 思拓力 manufacturer.
     */
    public static CrcPacketWriter crcWriter = new CrcPacketWriter();
    /**
     * what codes that clientRunnable posts to resultHandler; each value selects one case in its
     * switch, and the case for connectDisconnected does nothing.
     */
    private final static int connectFailed = 0;//提示
    private final static int connectSucceed = 1;//连接成功
    private final static int serverDisconnected = 2;//服务器断开连接
    private final static int connectDisconnected = 3;//连接断开
    private final static int sourceFetchSuccess = 4;//挂载点列表获取成功
    private final static int sourceFetchFail = 5;//挂载点列表获取失败
    private final static int loginResult = 6;//登录结果
    private final static int loginRequest = 7;//登录请求
    private final static int mountPointAbsent = 8;//挂载点不存在
    /**
     * Posted after each chunk of correction data has been forwarded, which makes resultHandler
     * post a GetDiffDatAck on the EventBus.
     */
    private final static int beginDifferentialCorrection = 9;
    /**
     * Replaced on every startConnection. The read loop exits once its own thread is no longer this
     * one, so an older thread stops after its current read returns.
     */
    public Thread clientThread = null;// NTRIP客户端线程
    /**
     * Opened after the socket connects and closed by closeConnection.
     */
    public DataOutputStream serverOut;// 向服务器输出
    public String password = "";// 服务器上的用户密码
    /**
     * Read by clientRunnable and watchdogHandler. startConnection sets it before the thread
     * starts, so the request sent and the parsing used follow the latest call.
     */
    public connectTypes connectType = connectTypes.UpdateSourceTable;// 请求类型
    public Runnable clientRunnable = new Runnable()// 连接网络访问数据
    {
        @Override
        public void run() {


            // Opening the streams and setting socketReady only after connect succeeds keeps
            // isConnectedNow false while the attempt is still running.
            try {
                socket = new Socket();

                InetSocketAddress socketAddress = new InetSocketAddress(host, port);
                // Gives up after 3 seconds. Any failure here posts connectFailed and ends the thread
                // before a request is sent.
                socket.connect(socketAddress, 3 * 1000);

                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                serverOut = new DataOutputStream(socket.getOutputStream());
                Message msg = new Message();
                msg.what = connectSucceed;
                resultHandler.sendMessage(msg);
                socketReady = true;
            } catch (Exception e) {
                e.printStackTrace();
                Message msg = new Message();
                msg.what = connectFailed;
                resultHandler.sendMessage(msg);
                return;
            }
            // Sends one of two requests: a plain source table GET, or the login request for
            // mountPoint built from userName and password. A failed write is only logged, and the
            // loop below then reads whatever reply arrives.
            if (connectType == connectTypes.UpdateSourceTable) {
                try {
                    // Connection: close makes the caster end the stream after sending the table,
                    // which gives the reader below the end-of-stream it waits for.
                    serverOut.write("GET / HTTP/1.0\r\nUser-Agent: NTRIP GNSSInternetRadio/1.4.11\r\nAccept: */*\r\nConnection: close\r\n\r\n".getBytes());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (connectType == connectTypes.AcquireData) {
                try {
                    serverOut.write(NtripRequestBuilder.buildRequest(mountPoint, userName, password).getBytes());

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Reused for every data read in AcquireData mode, so at most 1024 bytes are handled on
            // each pass.
            byte[] byteBuffer = new byte[1024];
            DataInputStream in = null;
            try {
                in = new DataInputStream(socket.getInputStream());
            } catch (IOException e) {

                e.printStackTrace();
            }

            // Runs until closeConnection clears running or startConnection replaces clientThread.
            while (running && Thread.currentThread() == clientThread) {
                try {
                    if (socket.isClosed())
                        return;
                    // In source table mode the branch reads until the server closes the stream,
                    // parses the text once, reports the result and closes the connection, so it
                    // runs only once per connection.
                    if (connectType == connectTypes.UpdateSourceTable) {
                        byte[] buffer = new byte[1024];
                        int chars_read;
                        StringBuilder sb = new StringBuilder();

                        while ((chars_read = in.read(buffer, 0, 1024)) != -1)
                            sb.append(new String(buffer, 0, chars_read));

                        String sourceTable = sb.toString();

                        if (sourceTable.startsWith("SOURCETABLE 200 OK")) {
                            ArrayList<MountPoint> mountPointList = new ArrayList<MountPoint>();
                            MountPoint mountPoint;
                            // Each STR line is split on semicolons; field 1 becomes the mount
                            // point name and field 3 its format. For example, STR;A;B;C gives the
                            // name A and the format C.
                            for (String string : sourceTable.split("\r\n")) {
                                if (string.startsWith("STR")) {

                                    mountPoint = new MountPoint();
                                    String[] mountPointInfo = string.trim().split(";");
                                    mountPoint.name = mountPointInfo[1];
                                    mountPoint.format = mountPointInfo[3];

                                    mountPointList.add(mountPoint);
                                }
                            }
                            // The list goes to resultHandler as msg.obj and may be empty. A reply
                            // that does not start with the 200 status is sent as raw text instead.
                            resultHandler.obtainMessage(sourceFetchSuccess, mountPointList).sendToTarget();
                        } else {
                            resultHandler.obtainMessage(sourceFetchFail, sourceTable).sendToTarget();
                        }
                        // Clears running, so the outer loop ends after this pass.
                        closeConnection();

                    } else if (connectType == connectTypes.AcquireData) {
                        // Blocks for the next chunk of up to 1024 bytes. A result of -1 means the
                        // server closed the stream, which ends this thread.
                        int bytesRead = in.read(byteBuffer, 0, 1024);
                        if (bytesRead == -1) {
                            closeConnection();
                            return;
                        }
                        // Zeroed after every read returns, so in watchdogHandler retryCount counts
                        // ticks since the last read.
                        retryCount = 0;
                        if (bytesRead >= 1) {
                            // 判断数据头部信息
                            String headerData = new String(byteBuffer);
                            String dateInfo = "";
                            if (headerData.startsWith("ICY 200 OK") || headerData.startsWith("$Server,1*38")) // 登录成功
                            {

                                // Cancelling also nulls heartbeatTask, so a fresh HeartbeatTask is
                                // built below. A cancelled TimerTask cannot be scheduled again.
                                if (heartbeatTimer != null)
                                    cancelTimers();

                                // The heartbeat starts 1 second after login and then repeats every
                                // 2 seconds on its own Timer thread.
                                heartbeatTimer = new Timer();

                                if (heartbeatTask == null) {
                                    heartbeatTask = new HeartbeatTask(CorsClient.this);
                                }
                                if (heartbeatTimer != null && heartbeatTask != null)
                                    heartbeatTimer.schedule(heartbeatTask, 1000, 2000);

                                // Splitting with limit -1 keeps empty lines, so headerLines[1] is
                                // always the line right after the status line. A second line such
                                // as DueDate: X has exactly one colon, which gives two parts and
                                // sets dateInfo to X. A value that contains another colon leaves
                                // dateInfo empty.
                                String[] headerLines = headerData.split("\r\n", -1);
                                // 获取密码到期时间
                                if (headerLines.length > 1) {
                                    if (headerLines[1].contains("DueDate")) {
                                        String[] lineLine = headerLines[1].split(":", -1);
                                        if (lineLine.length == 2)
                                            dateInfo = lineLine[1].trim();
                                    }
                                }
                                // arg1 set to loginRequest marks this as a login answer, arg2
                                // carries 200, and obj carries the due date text or an empty
                                // string.
                                resultHandler.obtainMessage(loginResult, loginRequest, 200, dateInfo).sendToTarget();

                            } else {
                                int status401Detection; // test if a  401 was received
                                // A 401 anywhere in the chunk reports a failed login, which makes
                                // resultHandler retry through connectToCors.
                                if (headerData.contains("401 Unauthorized")) {
                                    String[] statusMessages = headerData.split("\r\n", -1);
                                    status401Detection = statusMessages.length;
                                    resultHandler.obtainMessage(loginResult, loginRequest, 401).sendToTarget();
                                } else {
                                    if (headerData.startsWith("SOURCETABLE 200 OK")) {
                                        // 返回源列表说明挂载点不存在
                                        resultHandler.obtainMessage(mountPointAbsent, 0, 0).sendToTarget();
                                    } else {
                                        // 将差分数据转发给接收机
                                        writeData(byteBuffer, bytesRead);
                                        // Posted once for every forwarded chunk, so GetDiffDatAck
                                        // events arrive at the rate of the reads.
                                        resultHandler.obtainMessage(beginDifferentialCorrection, 0, 0).sendToTarget();
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    // Only a connection reset is reported. Any other exception is logged, and the
                    // loop tries the next read while running stays true.
                    if (e.getMessage().indexOf("ECONNRESET") != -1) {
                        Message msg = new Message();
                        msg.what = serverDisconnected;
                        resultHandler.sendMessage(msg);
                    }

                }
            }
        }
    };
    /**
     * While this is true, watchdogHandler never restarts the connection. Only startConnection in
     * AcquireData mode sets it back to false.
     */
    public boolean reconnectPaused = false;
    /**
     * Holds the ReconnectTask timer scheduled by startConnection. closeConnection does not cancel
     * it.
     */
    public Timer watchdogTimer = null;// 定时器
    /**
     * Set to this by the constructor, used by watchdogHandler and passed to each new
     * ReconnectTask.
     */
    public CorsClient self = null;// 客户端实例
    /**
     * Read only in the connectSucceed case. When it is false, a plain socket connect already stops
     * the CorsPanel timer and shows the disconnect label.
     */
    public boolean authRequired = true;// 上报网络开关
    /**
     * True from a successful connect until closeConnection closes the socket. isConnectedNow
     * requires it.
     */
    public boolean socketReady = false;// 网络状态
    /**
     * Set by startConnection and cleared by closeConnection. Besides ending the read loop, it
     * decides whether heartbeat sends happen.
     */
    public boolean running = false;// 接收数据标志
    /**
     * Runs on the looper thread that built this client. On what == 1 it sends the latest GGA
     * sentence, skipping a blank sentence or a stopped client. The socket write goes to a new
     * CorsWriteRunnable thread, so the looper thread never blocks on the network.
     */
    public Handler heartbeatHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    if (!NMEA.GGAMsg.trim().equals("")) {
                        byte[] bs = NMEA.GGAMsg.getBytes();
                        if (running && socket != null) {
                            new Thread(new CorsWriteRunnable(CorsClient.this, bs)).start();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Read when clientRunnable opens the socket, so a changed host or port takes effect from the
     * next startConnection.
     */
    public String host = "203.0.113.10";// 服务器地址
    public int port = 8885;// 端口号
    public String mountPoint = "";// 挂载点名称
    public String userName = "";// 服务器上的用户名
    public Socket socket = null;// 客户端套接字
    /**
     * Receives every what code posted by clientRunnable and applies it to the screens on the
     * looper thread that built this client. Any exception inside a case is logged and that message
     * is dropped.
     */
    public Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {

                switch (msg.what) {
                    case connectFailed: // 连接失败
                        // Stops only the heartbeat. The watchdog keeps ticking, so a data
                        // connection can still be retried later.
                        cancelTimers();
                        CommonUtils.showToast(CommonUtils.getAppString(R.string.CorsClient_Server_connection_failed));

                        if (CorsPanel.timer != null) {
                            CorsPanel.timer.stopTimer();
                        }

                        break;
                    case connectSucceed:// 开始连接网络
                        if (authRequired == false) {

                            if (Atv_cors_handbook.connector != null) {
                                if (CorsPanel.timer != null) {
                                    CorsPanel.timer.stopTimer();
                                }
                            }

                            if (Atv_cors_handbook.btnConnect != null)
                                Atv_cors_handbook.btnConnect.setText(CommonUtils.getAppString(R.string.CorsClient_disconnect));
                        }

                        break;
                    case serverDisconnected: // 服务器断开连接
                        if (Atv_cors_handbook.btnConnect != null)
                            Atv_cors_handbook.btnConnect.setText(CommonUtils.getAppString(R.string.CorsClient_connection));
                        CommonUtils.showToast(CommonUtils.getAppString(R.string.CorsClient_Server_connection_disconnected));
                        // Closes the socket and the heartbeat after a reset. The watchdog timer
                        // stays scheduled.
                        closeConnection();
                        break;

                    case connectDisconnected:

                        break;
                    case sourceFetchSuccess: // 挂载点列表获取成功

                        if (CorsPanel.timer != null) {
                            CorsPanel.timer.stopTimer();
                        }

                        // The cast matches the ArrayList that clientRunnable sends as obj for
                        // sourceFetchSuccess.
                        ArrayList<MountPoint> mountPointList = (ArrayList<MountPoint>) msg.obj;
                        if (mountPointList.size() == 0) {
                            CommonUtils.showToast(CommonUtils.getAppString(R.string.CorsClient_Get_the_source_list_empty));
                        } else {

                            // Stored statically so that AtvMountPoint and the connector's
                            // mountPointInput share one list. The names are copied into the picker
                            // items in list order, and any failure there is ignored.
                            AtvMountPoint.mountPoints = mountPointList;

                            if (Atv_cors_handbook.connector != null) {
                                try {
                                    if (AtvMountPoint.mountPoints != null && Atv_cors_handbook.connector.mountPointInput != null) {
                                        String[] items = new String[AtvMountPoint.mountPoints.size()];
                                        int i = 0;
                                        for (MountPoint mp : AtvMountPoint.mountPoints) {
                                            items[i] = mp.name;
                                            i = i + 1;
                                        }
                                        Atv_cors_handbook.connector.mountPointInput.setItems(items);
                                    }
                                } catch (Exception e) {

                                }
                            }

                            CommonUtils.showToast(CommonUtils.getAppString(R.string.CorsClient_Get_the_source_list_successfully));
                            // Opens the picker in select mode, with request code 1, only when the
                            // connect screen is visible.
                            if (Atv_cors_handbook.isVisible) {
                                Intent intent = new Intent();
                                intent.setClass(Atv_cors_handbook.activity, AtvMountPoint.class);
                                AtvMountPoint.selectMode = true;
                                Atv_cors_handbook.activity.startActivityForResult(intent, 1);
                            }
                        }
                        break;
                    case sourceFetchFail:
                        CommonUtils.showToast(CommonUtils.getAppString(R.string.CorsClient_Failed_to_get_the_source_list));

                        if (CorsPanel.timer != null) {
                            CorsPanel.timer.stopTimer();
                        }

                        break;
                    case mountPointAbsent:
                        if (CorsPanel.timer != null) {
                            CorsPanel.timer.stopTimer();
                        }

                        CommonUtils.showToast(CommonUtils.getAppString(R.string.CorsClient_The_mount_point_of_the_connection_does_not_exist));

                        // A missing mount point starts another connection attempt through the
                        // connector.
                        Atv_cors_handbook.connector.connectToCors();

                        break;

                    case beginDifferentialCorrection:
                        EventBus.getDefault().post(new GetDiffDatAck());
                        break;
                    case loginResult:// 判断是否登录成功
                        if (msg.arg1 == loginRequest) {
                            if (CorsPanel.timer != null) {

                                CorsPanel.timer.stopTimer();
                            }
                            // A 200 login also zeroes ticksSinceReconnect and retryCount, so the
                            // watchdog's 60-tick and 30-tick limits count from this login.
                            if (msg.arg2 == 200) {
                                CommonUtils.showToast(LOGIN_SUCCESS_MSG);

                                if (Atv_cors_handbook.btnConnect != null)
                                    Atv_cors_handbook.btnConnect.setText(CommonUtils.getAppString(R.string.CorsClient_disconnect));
                                ticksSinceReconnect = 0;
                                retryCount = 0;
                            } else {
                                CommonUtils.showToast(UNAUTHORIZED_MSG);

                                // Any login answer other than 200 triggers another attempt through
                                // connectToCors.
                                Atv_cors_handbook.connector.connectToCors();

                            }
                        }
                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    public Timer heartbeatTimer = null;// 定时器
    public HeartbeatTask heartbeatTask = null;// 定时器任务

    /**
     * Keeps a self reference for watchdogHandler and for each ReconnectTask.
     */
    public CorsClient() {
        self = this;
    }

    /**
     * 连接客户端
     *
     * @param type 请求类型
     */
    public final void startConnection(connectTypes type) {
        // The type is set before the thread starts because clientRunnable reads it right after
        // connecting.
        connectType = type;
        running = true;
        clientThread = new Thread(clientRunnable);
        clientThread.start();

        // Only data connections get a watchdog. Any running timer and its task are cancelled
        // first, because a cancelled TimerTask cannot be scheduled again. A fresh ReconnectTask
        // then runs every 1000 ms after a first delay of 1000 ms.
        if (connectType == connectTypes.AcquireData) {
            if (watchdogTimer != null) {
                watchdogTimer.cancel();
                watchdogTimer = null;
                if (pollTask != null) {
                    pollTask.cancel();
                    pollTask = null;
                }

            }
            watchdogTimer = new Timer();

            if (pollTask == null) {
                pollTask = new ReconnectTask(self);
            }
            if (watchdogTimer != null && pollTask != null) {
                watchdogTimer.schedule(pollTask, 1000, 1000);
            }

            // Each new data connection clears a pause on the automatic reconnects in
            // watchdogHandler.
            reconnectPaused = false;
        }
    }

    /**
     * 结束客户端连接
     */
    public final void closeConnection() {
        // Clearing running first ends the read loop at its next check. Closing the socket also
        // makes a thread blocked in read throw and return to that check.
        running = false;
        try {
            if (socket != null) {
                socket.close();
                socket = null;
                socketReady = false;
            }

            if (serverOut != null) {
                serverOut.close();
            }
            if (clientThread != null) {
                clientThread.interrupt();
            }
            // Only the heartbeat is cancelled; watchdogTimer and pollTask keep running. An
            // IOException from either close skips the steps after it.
            cancelTimers();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 关闭定时器及其任务
     */
    public final void cancelTimers() {
        // 停止 heartbeatTimer
        if (heartbeatTimer != null) {
            // Both fields are nulled so that the next login builds a new Timer and a new
            // HeartbeatTask.
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
        // 停止发送
        if (heartbeatTask != null) {
            heartbeatTask.cancel();
            heartbeatTask = null;
        }
    }

    /**
     * Watchdog counters; watchdogHandler advances each of them by one on every tick.
     */
    public int retryCount = 0;
    public int ticksSinceReconnect = 0;
    public int staleCount = 0;
    /**
     * Set when a reconnect was caused by stale corrections, and cleared once the differential age
     * drops under 10.
     */
    public boolean correctionsStale = false;
    /**
     * Set to true before each watchdog reconnect; no code here ever clears it.
     */
    public boolean autoReconnecting = false;
    public ReconnectTask pollTask = null;

    /**
     * Watchdog driven by what == 1 ticks. ticksSinceReconnect counts ticks since the last reconnect or
     * login, staleCount counts ticks since the differential age was under 10, and retryCount
     * counts ticks since the last socket read.
     */
    public Handler watchdogHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {

                retryCount++;
                ticksSinceReconnect++;
                staleCount++;

                // Read on every tick; its differential age and solution state decide whether the
                // reconnect below happens.
                GnssPoint point = GnssPointHolder.sharedPoint;
                //差分年龄小于10，则算快，正常
                if (point.difference_age < 10) {
                    staleCount = 0;
                    correctionsStale = false;
                }

                //特殊情况下的automaticReconnect
                if (ticksSinceReconnect > 60) {
                    //恢复成单点or差分延迟过大
                    if (point.state == NMEA.Solutions.单点解.toString() || staleCount > 20) {

                        // A retryCount under 4 means a socket read returned within the last three
                        // ticks. So data is still flowing, yet the solution is single-point or the
                        // corrections have been stale for over 20 ticks. For example,
                        // ticksSinceReconnect 61, staleCount 25 and retryCount 2 restart the
                        // connection and set correctionsStale.
                        if (retryCount < 4) {
                            if (staleCount > 20) {
                                correctionsStale = true;
                            }
                            // Both counters restart even when the reconnect below is skipped
                            // because of the connect type or a pause, so this check waits another
                            // 60 ticks.
                            ticksSinceReconnect = 0;
                            staleCount = 0;

                            //采集数据类型reconnect的时候进行retry
                            if (self.connectType == connectTypes.AcquireData) {
                                if (reconnectPaused == false) {
                                    retryCount = 0;
                                    Log.d("reConnect", "111111111111");
                                    autoReconnecting = true;

                                    // isConnectedNow also closes the connection when the network
                                    // is down, so the else branch then only starts a new one.
                                    if (self.isConnectedNow()) {
                                        self.closeConnection();
                                        self.startConnection(connectTypes.AcquireData);
                                    } else {
                                        self.startConnection(connectTypes.AcquireData);
                                    }
                                }
                            }
                        }

                    }
                }

                //计数清零
                if (retryCount > 30) {
                    // Reached after 31 ticks in which no read returned. The counter is reset even
                    // when Bluetooth is not linked, so the next try waits another 31 ticks.
                    retryCount = 0;

                    //已连上蓝牙才尝试
                    if (BlueToothField.linkState == BlueToothField.linkStates.连上蓝牙) {
                        //采集数据类型reconnect的时候进行retry
                        if (self.connectType == connectTypes.AcquireData) {

                            if (reconnectPaused == false) {
                                Log.d("reConnect", "22222222222222222");
                                autoReconnecting = true;

                                if (self.isConnectedNow()) {
                                    self.closeConnection();
                                    self.startConnection(connectTypes.AcquireData);
                                } else {
                                    self.startConnection(connectTypes.AcquireData);
                                }
                            }
                        }
                    }

                }
            }

            super.handleMessage(msg);
        }
    };


    /**
     * Returns true only when the network is up, the socket is non-null, socketReady is set and the
     * socket is connected. With no network it calls closeConnection as a side effect and returns
     * false.
     */
    public final boolean isConnectedNow() {
        boolean networkConnected = CommonUtils.isNetworkConnected();
        boolean connected = false;
        if (networkConnected) {
            if ((socket != null) && (socketReady) && (socket.isConnected()))
                connected = true;
        } else {
            // 无网络时关闭连接
            closeConnection();
        }
        return connected;
    }

    /**
     * Forwards correction bytes to the receiver over Bluetooth. It returns without writing when
     * the link is down or no output stream exists. A write error is logged and the rest of that
     * frame is dropped.
     */
    public static void writeData(byte[] buffer, int numBytes) {
        try {

            if (BlueToothFun.linkState != BlueToothField.linkStates.连上蓝牙)
                return;

            DataOutputStream outputStream = null;//定义一个写出到蓝牙的输出流
            outputStream = CmmdSend.getDataOutputStream();
            if (outputStream == null)
                return;

            // The frame is $$GI, then a 2-byte length covering the payload plus the 1-byte message
            // ID, then message ID 2, the payload, an XOR checksum of every byte before it, and
            // CRLF.
            if (BTconfigure.isGartaTorCommand(BlueToothField.appset.GPS_manufacturer) || (BlueToothField.appset.GPS_manufacturer == BTconfigure.manufacturers.中海达)) {
                byte[] src = "$$GI".getBytes();
                byte[] ln = new byte[2];
                // For example, 300 payload bytes give lens 301, which is 0x012D.
                short lens = (short) (1 + numBytes);// 数据长度加上1字节消息ID
                // Offsets 8 and then 0 put the high byte first, so ln is [0x01, 0x2D] for 301.
                for (int i = 0; i < 2; i++) {
                    int offset = (2 - 1 - i) * 8;
                    ln[i] = (byte) ((lens >>> offset) & 0xFF);
                }
                //数据需要倒序
                List<Byte> ln_list = new ArrayList<Byte>();
                for (int i = 0; i < 2; i++)
                    ln_list.add(ln[i]);
                // Reversing puts the low byte first, so 301 is sent as 0x2D, 0x01.
                Collections.reverse(ln_list);
                for (int i = 0; i < 2; i++)
                    ln[i] = ln_list.get(i);

                byte[] mesID = new byte[1];
                mesID[0] = 2;
                byte[] checkSum = new byte[1];
                //异或校验和
                int checkValue = 0;
                // 通过校验和效验数据
                for (int i = 0; i < src.length; i++) {
                    checkValue = checkValue ^ (src[i] & 0xFF);
                }
                // XOR does not depend on order, so the byte swap above does not change the
                // checksum.
                checkValue = checkValue ^ (ln[0] & 0xFF) ^ (ln[1] & 0xFF) ^ (mesID[0] & 0xFF);
                for (int i = 0; i < numBytes; i++) {
                    checkValue = checkValue ^ (buffer[i] & 0xFF);
                }
                // Only the low 8 bits are kept, though every XORed term already fits in one byte.
                checkSum[0] = (byte) checkValue;
                byte[] endLables = "\r\n".getBytes();
                outputStream.write(src);
                outputStream.write(ln);
                outputStream.write(mesID);
                outputStream.write(buffer, 0, numBytes);
                outputStream.write(checkSum[0]);
                outputStream.write(endLables);

            } else if (BlueToothField.appset.GPS_manufacturer == BTconfigure.manufacturers.南方) {
                // Raw bytes, with no framing.
                outputStream.write(buffer, 0, numBytes);
            } else if (BlueToothField.appset.GPS_manufacturer == BTconfigure.manufacturers.司南) {
                // The payload is cut into chunks of 55 bytes, and each chunk is written as its own
                // frame. For 120 bytes the chunks are 55, 55 and 10. For 110 bytes they are 55 and
                // 55, with no empty tail. A length of zero yields one empty chunk.
                VdFrameWriter frameWriter = new VdFrameWriter();
                try {
                    int i = 0;
                    boolean finished = false;
                    List<byte[]> packets = new ArrayList<>();
                    // 按55字节分包发送
                    int packetSize = 55;
                    while (!finished) {
                        int end = i + packetSize;
                        // Only the final chunk is shortened, to the bytes that are left.
                        if (end > numBytes) {
                            packetSize = numBytes - i;
                        }
                        byte[] packet = new byte[packetSize];
                        System.arraycopy(buffer, i, packet, 0, packetSize);
                        packets.add(packet);
                        if (end >= numBytes) {
                            finished = true;
                        }
                        i = end;
                    }
                    for (int j = 0; j < packets.size(); j++) {
                        frameWriter.writeFrame(packets.get(j), outputStream);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (BlueToothField.appset.GPS_manufacturer == BTconfigure.manufacturers.思拓力) {

                // The shared crcWriter frames this payload.
                crcWriter.writeCrcPacket(buffer, outputStream, numBytes);
            } else
                outputStream.write(buffer, 0, numBytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * UpdateSourceTable fetches the mount point list; AcquireData logs in and streams corrections.
     */
    public enum connectTypes {
        UpdateSourceTable, AcquireData
    }
}
