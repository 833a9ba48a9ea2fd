/*
 * Turns device answers and Bluetooth events, delivered through EventBus, into updates of shared
 * singleton and static state, and sends device commands in reply. When a connect notification
 * arrives, the second onRecieve either queries the device through CmdOper and restarts the fix
 * timer, or writes text commands with CmmdSend, depending on the manufacturer setting. The answer
 * objects are handled by the onEvent methods on the main thread, which write into
 * DeviceInfoManager, DeviceDefaults, MyGnssConfigure, NMEA and InertialNavigation. A datalink
 * answer also puts the device into rover mode and opens a CORS client, and an inertial answer
 * computes tilt and announces it by EventBus and broadcast. Raw Bluetooth packets are passed to
 * CThread's handler and parsed as handheld rangefinder frames.
 */
package com.example.mygnss.GPS.DevicePack.Manager;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.example.mygnss.GPS.Antenna;
import com.example.mygnss.GPS.CORS.Atv_cors_handbook;
import com.example.mygnss.GPS.CORS.CorsClient;
import com.example.mygnss.GPS.CORS.CorsPanel;
import com.example.mygnss.GPS.CThread;
import com.example.mygnss.GPS.DevicePack.BlueToothFun;
import com.example.mygnss.GPS.DevicePack.CmdOper;
import com.example.mygnss.GPS.DevicePack.EnumDefinition;
import common.DeviceSettings;
import device.DeviceDefaults;
import com.example.mygnss.GPS.DevicePack.callBackAck.GetAntennaAck_GS;
import com.example.mygnss.GPS.DevicePack.callBackAck.GetCameraAck;
import com.example.mygnss.GPS.DevicePack.callBackAck.GetCameraOffsetAck;
import com.example.mygnss.GPS.DevicePack.callBackAck.GetDatalinkAck;
import com.example.mygnss.GPS.DevicePack.callBackAck.GetDeviceInforAck;
import com.example.mygnss.GPS.DevicePack.callBackAck.GetFeaturesAck_GS;
import com.example.mygnss.GPS.DevicePack.callBackAck.GetInsNaviAck;
import com.example.mygnss.GPS.DevicePack.callBackAck.SetCameraAck;
import com.example.mygnss.GPS.DevicePack.callBackAck.SetCameraOffsetAck;
import com.example.mygnss.GPS.FixMonitor;
import com.example.mygnss.GPS.INS.InertialNavigation;
import com.example.mygnss.GPS.MyGnssConfigure;
import com.example.mygnss.GPS.NMEA;
import com.example.mygnss.GPS.GnssPointHolder;
import com.example.mygnss.GPS.SlopeData;
import com.example.mygnss.GPS.Software.Initialization;
import com.example.mygnss.R;

import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sdk.gartator.com.bluetoothlibrary.AppEvent;
import sdk.gartator.com.bluetoothlibrary.BTconfigure;
import sdk.gartator.com.bluetoothlibrary.BlueToothField;
import sdk.gartator.com.bluetoothlibrary.CmmdSend;

import utils.CommonUtils;
import utils.SignalTimerTask;
import utils.FixTimerHandler;

/**
 * 处理设备应答与蓝牙事件
 */
public final class DeviceEventReceiver {

    /**
     * Shared instance. The handlers keep no per-object state and act only on static and singleton
     * state, so one registered object is enough.
     */
    public static DeviceEventReceiver instance = new DeviceEventReceiver();

    public boolean registered = false;

    /**
     * All three numbers are parsed before saveAntennaSettings is called, so one malformed string
     * throws NumberFormatException and nothing is saved.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetAntennaAck(GetAntennaAck_GS getAntennaAck) {
        try {
            saveAntennaSettings(getAntennaAck.getAntennaType(), Double.parseDouble(getAntennaAck.getR()),
                    Double.parseDouble(getAntennaAck.gethL1()),
                    Double.parseDouble(getAntennaAck.getV()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetCameraAck(GetCameraAck getCameraAck) {
        // Only a successful answer changes the stored camera state; a failed one leaves the
        // previous value.
        if (getCameraAck.isOk()) {
            DeviceInfoManager.getInstance().setCameraOpen(getCameraAck.isOpen());
            Log.d("ddd", "摄像头:" + (getCameraAck.isOpen() ? "开" : "关"));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetCameraOffsetAck(GetCameraOffsetAck getCameraOffsetAck) {
        if (getCameraOffsetAck.isOk()) {

            // X and Y offsets are taken from the answer and stored as given.
            DeviceInfoManager.getInstance().setCamera_offsetX(getCameraOffsetAck.getCamera_offsetX());
            DeviceInfoManager.getInstance().setCamera_offsetY(getCameraOffsetAck.getCamera_offsetY());

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetDatalinkAck(GetDatalinkAck getDatalinkAck) {

        if (getDatalinkAck.isOk()) {

            getDatalinkAck.getBase_dataChain();

            // The rover chain is stored in DeviceDefaults first, and the lines below read it back
            // from there. The base chain and the work mode are not stored.
            DeviceDefaults.INSTANCE.roverDataChain = getDatalinkAck.getRover_dataChain();

            getDatalinkAck.getWorkMode();

            DeviceSettings roverChain = DeviceDefaults.INSTANCE.roverDataChain;

            final String rtk_server_ip = roverChain.serverIp;     //获取服务器IP
            final String rtk_server_port = roverChain.serverPort;   //获取服务器端口
            final String account = roverChain.userName;               //获取账号
            final String password = roverChain.password;               //获取密码
            final String source_table = roverChain.mountPoint;          //获取挂载点

            // Order: the device is set to rover mode, then given the network differential
            // settings, then the app opens its own CORS connection with the same credentials.
            CmdOper.setRoverMode(EnumDefinition.onOff.开, EnumDefinition.onOff.开, 10, 4, EnumDefinition.onOff.关);

            // The argument order differs from connectToCors: here the mount point comes before
            // account and password.
            CmdOper.setBlueToothDiff(rtk_server_ip, rtk_server_port, source_table, account,
                    password);

            connectToCors(rtk_server_ip, rtk_server_port, account, password, source_table);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetDeviceInforAck(GetDeviceInforAck getDeviceInforAck) {

        if (getDeviceInforAck.isOk()) {

            getDeviceInforAck.getWorkMode();

        }
    }


    /**
     * 规范的设备属性
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetFeaturesAck(GetFeaturesAck_GS getFeaturesAckmd) {

        // Unlike the other handlers there is no isOk check, so every flag is copied from any
        // features answer.
        DeviceInfoManager.getInstance().getFeatures().setSupportBluetooth(getFeaturesAckmd.isSupportBluetooth());
        DeviceInfoManager.getInstance().getFeatures().setSupportIns(getFeaturesAckmd.isSupportIns());
        DeviceInfoManager.getInstance().getFeatures().setSupportMobile(getFeaturesAckmd.isSupportMobile());
        DeviceInfoManager.getInstance().getFeatures().setSupportRadio(getFeaturesAckmd.isSupportRadio());
        DeviceInfoManager.getInstance().getFeatures().setSupportStorage(getFeaturesAckmd.isSupportStorage());
        DeviceInfoManager.getInstance().getFeatures().setSupportVoice(getFeaturesAckmd.isSupportVoice());
        DeviceInfoManager.getInstance().getFeatures().setSupportWifi(getFeaturesAckmd.isSupportWifi());
        DeviceInfoManager.getInstance().getFeatures().setSupportExsereal(getFeaturesAckmd.isSupportExserial());
        DeviceInfoManager.getInstance().getFeatures().setSupportLaser(getFeaturesAckmd.isSupportLaser());

        // Marked as read only after all flags are set. The disconnect branch clears this through
        // DeviceInfoManager.destory.
        DeviceInfoManager.getInstance().getFeatures().setReadFeatures(true);
            Log.d("ddd", getFeaturesAckmd.toString());

        boolean isSupportLaser=    DeviceInfoManager.getInstance().getFeatures().isSupportLaser();

    }


    /**
     * 惯导应答: 更新惯导状态和倾斜数据
     *
     * @param getInsNaviAck
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetInsNaviAck(GetInsNaviAck getInsNaviAck) {

        // The fix counter is reset on every inertial answer, whatever fields it carries.
        FixMonitor.fixCount = 0;


        // The previous pitch and roll are kept in tempSlopeData before being overwritten. The
        // course angle is not kept.
        NMEA.tempSlopeData.pitching = NMEA.getInstance().slopeData.pitching;
        NMEA.tempSlopeData.roll = NMEA.getInstance().slopeData.roll;


        // Empty fields leave the previous value. Roll and pitch are negated. All three angles are
        // used as radians below.
        if (!getInsNaviAck.getRoll().equals(""))
            NMEA.getInstance().slopeData.roll = -Double.parseDouble(getInsNaviAck.getRoll().trim());

        if (!getInsNaviAck.getPitch().equals(""))
            NMEA.getInstance().slopeData.pitching = -Double.parseDouble(getInsNaviAck.getPitch());

        if (!getInsNaviAck.getYaw().equals("")) {
            NMEA.getInstance().slopeData.courseAngle = Double.parseDouble(getInsNaviAck.getYaw().trim());

            // Yaw is wrapped into 0..2π, e.g. -0.5 becomes -0.5 + 6.2832 = 5.7832.
            if (NMEA.getInstance().slopeData.courseAngle < 0) {
                NMEA.getInstance().slopeData.courseAngle = NMEA.getInstance().slopeData.courseAngle + 2 * Math.PI;
            }

        }

        // Latitude and longitude arrive in degrees and are kept in radians, e.g. 30 becomes
        // 0.5236.
        if (!getInsNaviAck.getLatitude().equals(""))

            InertialNavigation.B = Double.parseDouble(getInsNaviAck.getLatitude())
                    * Math.PI / 180.0;


        if (!getInsNaviAck.getLongtitude().equals(""))
            InertialNavigation.L = Double.parseDouble(getInsNaviAck.getLongtitude())
                    * Math.PI / 180.0;

        // Altitude is stored unconverted.
        if (!getInsNaviAck.getAltitude().equals(""))
            InertialNavigation.H = Double.parseDouble(getInsNaviAck.getAltitude());

        //更新状态
        final int nState = getInsNaviAck.getCheckStatus();

        // The bits are tested in priority order, and the first match decides. For example, nState
        // 0x0003 is treated as initializing because bit 0 is tested before bit 1. Only bit 1 makes
        // tilt measurement available.
        if ((nState & 0x0001) != 0) {
            InertialNavigation.TiltCompensationAvailable = InertialNavigation.TiltAvailableFlags.倾斜测量不可用;
            InertialNavigation.statusText = CommonUtils.getAppString(R.string.AppServiceImpl_initializing);
        } else if ((nState & 0x0002) != 0) {
            InertialNavigation.TiltCompensationAvailable = InertialNavigation.TiltAvailableFlags.倾斜测量可用;
            InertialNavigation.statusText = CommonUtils.getAppString(R.string.AppServiceImpl_Initialization_finished);
        } else if ((nState & 0x0004) != 0) // Alignment, 对准
        {
            // These three sub-flags are read only while aligning.
            boolean bAngle = (nState & 0x0008) != 0;   // bit3
            boolean bLight = (nState & 0x2000) != 0;  // bit13
            boolean bVehicle = (nState & 0x4000) != 0; // bit14
            String initText = CommonUtils.getAppString(R.string.CheckInsActivity_Inertial_navigation_is_in_the_process_of_convergence);


            // Only one direction hint is added, and bit 13 wins over bit 14. Bit 14 also adds the
            // GNSS-quality line. For example, 0x4004 gives the convergence text, hint 2, then a
            // new line with the poor-GNSS message.
            if (bLight)
                initText += CommonUtils.getAppString(R.string.CheckInsActivity__Initial_shaking_direction_1_);
            else if (bVehicle)
                initText += CommonUtils.getAppString(R.string.CheckInsActivity__Initial_shaking_direction_2_);

            if (bAngle)
                initText += "\n" + CommonUtils.getAppString(R.string.CheckInsActivity_Error_too_large_inclination);
            if (bVehicle)
                initText += "\n" + CommonUtils.getAppString(R.string.CheckInsActivity_Error_GNSS_positioning_data_is_poor);

            InertialNavigation.statusText = initText;

            InertialNavigation.TiltCompensationAvailable = InertialNavigation.TiltAvailableFlags.倾斜测量不可用;
        } else if ((nState & 0x0020) != 0) {
            InertialNavigation.TiltCompensationAvailable = InertialNavigation.TiltAvailableFlags.倾斜测量不可用;
            InertialNavigation.statusText = CommonUtils.getAppString(R.string.AppServiceImpl_Filter_reset);
        } else {
            InertialNavigation.TiltCompensationAvailable = InertialNavigation.TiltAvailableFlags.倾斜测量不可用;
            InertialNavigation.statusText = CommonUtils.getAppString(R.string.AppServiceImpl_initializing);
        }


        //发送倾斜可用状态
        EventBus.getDefault().post(InertialNavigation.TiltCompensationAvailable);

        //向窗口发送倾斜数据
        // The intent carries no extras. Receivers must read the shared slope data, which is filled
        // before the broadcast goes out.
        Intent intent = new Intent("广播倾斜数据");
        // sd is the shared object itself, so these writes are seen by every holder of
        // GnssPointHolder.sharedPoint.slopeData.
        SlopeData sd = GnssPointHolder.sharedPoint.slopeData;

        // The shared slope data takes the latest NMEA angles. The magnetic declination is copied
        // as NMEA holds it; this handler does not change it.
        sd.courseAngle = NMEA.getInstance().slopeData.courseAngle;
        sd.pitching = NMEA.getInstance().slopeData.pitching;
        sd.roll = NMEA.getInstance().slopeData.roll;
        sd.magneticDeclination = NMEA.getInstance().slopeData.magneticDeclination;

        // With r = roll, p = pitch and c = course angle, these are the horizontal components of
        // the tilt rotated by heading, and z is the vertical one. When level (r = p = 0), tiltX =
        // tiltY = 0 and z = -1.
        final double tiltY =  -Math.sin(sd.roll)*Math.cos(sd.courseAngle) + Math.cos(sd.roll)*Math.sin(sd.pitching)*Math.sin(sd.courseAngle);
        final double tiltX =  Math.sin(sd.roll)*Math.sin(sd.courseAngle) + Math.cos(sd.roll)*Math.sin(sd.pitching)*Math.cos(sd.courseAngle);
        double z =  - Math.cos(sd.roll) * Math.cos(sd.pitching);


        // asin(z) is shifted by π/2 so that level gives 0. For example, roll 0.1 with pitch 0
        // gives z = -0.995, asin = -1.4708, and the result is 0.1, the tilt from vertical.
        sd.slopeVangle = Math.asin(z);
        if (sd.slopeVangle < 0) {
            sd.slopeVangle = Math.PI / 2 + sd.slopeVangle;
        }


        // The origin (0, 0) is passed as the first point, with the tilt components as the second,
        // to get the tilt azimuth.
        double P2D_1 = 0;
        double P2D_2 = 0;


        sd.slopeAzimuth = CommonUtils.computeBearing(P2D_1, P2D_2, tiltX, tiltY);

        // EventBus subscribers get the updated slope object before the broadcast below is sent.
        EventBus.getDefault().post(GnssPointHolder.sharedPoint.slopeData);


        Initialization.getsInstances().sendBroadcast(intent);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSetCameraAck(SetCameraAck setCameraAck) {
        // Handled the same way as the camera query answer.
        if (setCameraAck.isOk()) {

            DeviceInfoManager.getInstance().setCameraOpen(setCameraAck.isOpen());
            Log.d("ddd", "摄像头:" + (setCameraAck.isOpen() ? "开" : "关"));

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSetCameraOffsetAck(SetCameraOffsetAck setCameraOffsetAck) {
        if (setCameraOffsetAck.isOk()) {
            DeviceInfoManager.getInstance().setCamera_offsetX(setCameraOffsetAck.getCamera_offsetX());
            DeviceInfoManager.getInstance().setCamera_offsetY(setCameraOffsetAck.getCamera_offsetY());

            // The toast shows only when the device confirms the offset.
            CommonUtils.showToast(CommonUtils.getAppString(R.string.Atv_forward_intersection_set_Successful_setup));

        }
    }

    /**
     * It has no thread mode, so it runs on the posting thread, unlike the answer handlers.
     */
    @Subscribe
    public void onRecieve(AppEvent evt) {
        if (evt.msg == AppEvent.Message.蓝牙数据更新) {
            byte[] data = (byte[]) evt.getData();
            //监听广播发送数据定义
            // Every data packet goes to the handler as message 2 with arg1 = length, before any
            // rangefinder parsing. This happens even when the parsing below is skipped.
            CThread.sentenceHandler.obtainMessage(2, data.length, -1, data).sendToTarget();

            //监听手持测距仪数据
            if (Initialization.sInstances == null)
                return;

            // A 17-byte rangefinder frame: 3 header bytes, distance in bytes 3–6, elevation in
            // 7–10, a third field in 11–14, checksum in byte 15 and a last byte 16. Other lengths,
            // except 7, are ignored here.
            if (data.length == 17) {
                double dist, elevationDeg;
                if (data[0] == 0x41 && data[1] == 0x54 && data[2] == 0x44) {
                    int sum = 0;
                    byte check_sum;

                    // The sum covers bytes 0 to 14 (i ≤ 17 − 3). Bytes are signed, so the sum can
                    // be negative. The % keeps the sign, but the byte cast still gives the low 8
                    // bits. For example, 300 becomes 44, and -10 becomes the byte -10.
                    for (int i = 0; i <= data.length - 3; i++) {
                        sum += data[i];
                    }
                    check_sum = (byte) (sum % 256);

                    // On a checksum mismatch nothing is broadcast.
                    if (data[data.length - 2] == check_sum) {
                        byte byte1[] = CommonUtils.copyFourBytes(data, 3);
                        byte byte2[] = CommonUtils.copyFourBytes(data, 7);
                        byte byte3[] = CommonUtils.copyFourBytes(data, 11);

                        // The distance is in units of 1/10000, e.g. raw 123456 gives 12.3456. The
                        // elevation is in tenths of a degree, e.g. 305 gives 30.5.
                        dist = CommonUtils.bytesToInt(byte1) / 10000.0;

                        elevationDeg = CommonUtils.bytesToInt(byte2) / 10.0;

                        CommonUtils.bytesToInt(byte3);

                        // Slope distance is split by elevation. For example, 10 at 30° gives
                        // horizontal 8.660 and height 5.0.
                        double h_distance = dist * Math.cos(elevationDeg * Math.PI / 180), v_distance = dist * Math.sin(elevationDeg * Math.PI / 180);
                        Intent intent = new Intent("手持测距仪");
                        Bundle bundle = new Bundle();
                        bundle.putDouble("horizontal_distance", h_distance);
                        bundle.putDouble("slope_distance", dist);
                        bundle.putDouble("height_difference", v_distance);
                        bundle.putBoolean("ranging_ok", true);
                        intent.putExtras(bundle);
                        Initialization.sInstances.sendBroadcast(intent);

                    }
                }
            } else if (data.length == 7) {
                // This exact 7-byte frame reports a failed measurement. Only ranging_ok=false is
                // sent, with no distances.
                if (data[0] == 0x41 && data[1] == 0x54 && data[2] == 0x4B &&
                        data[3] == 0x30 && data[4] == 0x30 && data[5] == 0x31 && data[6] == 0x23) {
                    Intent intent = new Intent("手持测距仪");
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("ranging_ok", false);
                    intent.putExtras(bundle);
                    Initialization.sInstances.sendBroadcast(intent);

                }
            }
        } else if (evt.msg == AppEvent.Message.蓝牙通知) {
            String data = (String) evt.getData();
            // Total stations get no commands. Manufacturers recognised by isGartaTorCommand are
            // queried through CmdOper; the listed others get raw text commands.
            if (data.equals(BlueToothField.BroadcastTypes.连接仪器发送的指令.toString())) {

                if (!BlueToothField.appset.isTotalStation) {
                    if ((BTconfigure.isGartaTorCommand(BlueToothField.appset.GPS_manufacturer))) {

                        CmdOper.getDeviceInfor();
                        CmdOper.get_camera_offset();

                        int fixCheckInterval =  FixMonitor.fixCheckInterval;

                        //取消所有定时器并重新启动
                        try {
                            // On each connect a new handler and a new Timer are created, and any
                            // old timers are cancelled first. An existing fixTask is reused rather
                            // than recreated.
                            FixMonitor.signalHandler = new FixTimerHandler();
                            if (FixMonitor.fixTimer != null) {
                                FixMonitor.cancelTimers();
                            }
                            FixMonitor.fixTimer = new Timer();
                            if (FixMonitor.fixTask == null) {
                                FixMonitor.fixTask = new SignalTimerTask();
                            }
                            if (FixMonitor.fixTimer != null && FixMonitor.fixTask != null) {
                                // The first run comes after 1000 ms, then one every 1000 ms. Any
                                // exception is only printed, and the queries below still go out.
                                FixMonitor.fixTimer.schedule(FixMonitor.fixTask, 1000, 1000);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        //查询状态信息;
                        CmdOper.get_features();
                        CmdOper.get_antenna();

                        //打开获取配置对话框
                        AppEvent.post(AppEvent.Message.蓝牙通知, BlueToothField.BroadcastTypes.打开获取配置对话框.toString());

                    }// 中海达接收机发送参数;
                    else if (BlueToothField.appset.GPS_manufacturer == BTconfigure.manufacturers.中海达) {

                        // Each command in this branch is written as its own line ending in CR LF.
                        CmmdSend.cmdSend("$$SV" + "\r\n");
                        CmmdSend.cmdSend("nmeatalkergp" + "\r\n");
                        CmmdSend.cmdSend("#sic,,log,gga,ontime,1" + "\r\n");
                        CmmdSend.cmdSend("SET,DEVICE.LOGLIST,GGA:1000|GSA:1000|GSV:1000|ZDA:1000|GST:1000|GLL:0|RMC:1000|VTG:1000|GEDOP:0|GEREF:5000|GESNR:1000|GEVCV:1000" + "\r\n");

                        CmmdSend.cmdSend("log com3 GPGGA ontime 1.0" + "\r\n");
                        CmmdSend.cmdSend("log com3 GPZDA ontime 1.0" + "\r\n");
                        CmmdSend.cmdSend("log com3 GPGSA ontime 1.0" + "\r\n");
                        CmmdSend.cmdSend("log com3 GPGSV ontime 1.0" + "\r\n");
                        CmmdSend.cmdSend("log com3 GPGST ontime 1.0" + "\r\n");

                    } else if (BlueToothField.appset.GPS_manufacturer == BTconfigure.manufacturers.南方) {
                        // In this branch no line ending is appended to the commands.
                        CmmdSend.cmdSend("#sic,,log,gpxxx");


                        CmmdSend.cmdSend("#sic,,get,radio.cur_channel");

                        CmmdSend.cmdSend("#sic,,unlog,rawdata");

                        CmmdSend.cmdSend("#sic,,unlog,rawdata");

                        CmmdSend.cmdSend("#sic,,log,gga,ontime,1");

                        CmmdSend.cmdSend("#sic,,log,gsa,ontime,1");

                        CmmdSend.cmdSend("#sic,,log,zda,ontime,1");

                        CmmdSend.cmdSend("#sic,,log,gst,ontime,1");

                        CmmdSend.cmdSend("#sic,,log,gsv,ontime,5");

                        CmmdSend.cmdSend("#sic,,log,bpq,ontime,10");

                        CmmdSend.cmdSend("#sic,,log,bestsatsa,ontime,1");

                        CmmdSend.cmdSend("#sic,,set,gnss.psic.sicaat,onchanged");

                        CmmdSend.cmdSend("#sic,,set,device.sic_version,sic_1.2");

                        CmmdSend.cmdSend("#sic,,set,gnss.base.cutangle,10");

                        CmmdSend.cmdSend("#sic,,set,gnss.rover.cutangle,10");

                        CmmdSend.cmdSend("#sic,,set,gnss.static.cutangle,10");
                    } else if (BlueToothField.appset.GPS_manufacturer == BTconfigure.manufacturers.思拓力) {
                        // Two commands: a power-level query and a log list setting, each ending in
                        // CR LF.
                        CmmdSend.cmdSend("GET,DEVICE.POWER_LEVEL\r\n");
                        CmmdSend.cmdSend("SET,DEVICE.LOGLIST,GGA:1000|GSA:1000|GSV:1000|ZDA:1000|GST:1000|GLL:0|RMC:1000|VTG:1000|GEDOP:0|GEREF:5000|GESNR:1000|GEVCV:1000\r\n");
                    } else if (BlueToothField.appset.GPS_manufacturer == BTconfigure.manufacturers.司南) {

                        // Six NMEA log requests, each at a 1.0 interval.
                        CmmdSend.cmdSend("log com3 GPGGA ontime 1.0" + "\r\n");
                        CmmdSend.cmdSend("log com3 GPRMC ontime 1.0" + "\r\n");
                        CmmdSend.cmdSend("log com3 GPZDA ontime 1.0" + "\r\n");
                        CmmdSend.cmdSend("log com3 GPGSA ontime 1.0" + "\r\n");
                        CmmdSend.cmdSend("log com3 GPGSV ontime 1.0" + "\r\n");
                        CmmdSend.cmdSend("log com3 GPGST ontime 1.0" + "\r\n");

                    }
                }
            } else if (data.equals(BlueToothField.BroadcastTypes.连接更新界面.toString())) {
                // Only the link state changes. The device queries come from the connect-command
                // branch above.
                BlueToothFun.linkState = BlueToothField.linkStates.连上蓝牙;
            } else if (data.equals(BlueToothField.BroadcastTypes.断开更新界面.toString())) {
                // The timers are stopped and device properties cleared, so features, camera and
                // offsets must be read again on the next connect.
                BlueToothFun.linkState = BlueToothField.linkStates.未连接;
                FixMonitor.cancelTimers();

                //清除设备属性
                DeviceInfoManager.getInstance().destory();

            }


        }
    }

    /**
     * EventBus hands every posted object to an Object subscriber, so each AppEvent reaches both
     * onRecieve methods, and the answer objects arrive here too and are ignored. This overload
     * only shows the connected toast.
     */
    @Subscribe
    public void onRecieve(Object obj) {

        if (obj instanceof AppEvent) {

            AppEvent evt = (AppEvent) obj;
            if (evt.msg == AppEvent.Message.蓝牙数据更新) {
                byte[] data = (byte[]) evt.getData();


            } else if (evt.msg == AppEvent.Message.蓝牙通知) {

                String data = (String) evt.getData();
                if (data.equals(BlueToothField.BroadcastTypes.连接仪器发送的指令.toString())) {


                } else if (data.equals(BlueToothField.BroadcastTypes.连接更新界面.toString())) {

                    CommonUtils.showToast(CommonUtils.getAppString(R.string.Instrument_connected));  //设备已连接

                } else if (data.equals(BlueToothField.BroadcastTypes.断开更新界面.toString())) {


                }
            }
        }
    }


    /**
     * A null type throws NullPointerException, which the RuntimeException catch absorbs, so
     * nothing is saved. An empty type also returns without saving.
     */
    public final void saveAntennaSettings(String type, double radius, double l1phase, double diff) {
        try {
            if (type.isEmpty())
                return;
            boolean listAdd = true;
            int id = 0;
            // Linear search for the first list entry with the same type.
            for (int i = 0; i < MyGnssConfigure.getInstance().antennaList.size(); i++) {

                if (MyGnssConfigure.getInstance().antennaList.get(i).getType().equals(type)) {
                    id = i;
                    listAdd = false;
                    break;
                }

            }
            if (!listAdd)
            {
                // For a known type the stored entry is copied into the current antenna, and the
                // radius, l1phase and diff passed in are not used. For example, a listed type with
                // radius 0.1 stays 0.1 even if the device reports 0.2.
                Antenna.copyData(MyGnssConfigure.getInstance().antennaList.get(id), MyGnssConfigure.getInstance().getAntenna());

            } else {
                // For an unknown type a new entry is made from the device values, set as current,
                // and appended, so the next answer for this type takes the branch above.
                Antenna antenna = new Antenna();
                antenna.setType(type);
                antenna.setRadius(radius);
                antenna.setL1phase(l1phase);
                antenna.setDiff(diff);

                Antenna.copyData(antenna, MyGnssConfigure.getInstance().getAntenna());
                MyGnssConfigure.getInstance().antennaList.add(antenna);
            }


            //修改成功保存文件
            MyGnssConfigure.saveAppSet();

        } catch (RuntimeException e) {

            e.printStackTrace();
        }
    }


    /**
     * Without a network nothing happens and any existing client is left as it is.
     */
    private void connectToCors(String rtk_server_ip, String rtk_server_port, String account, String password,
                               String source_table) {

        CorsPanel connector = Atv_cors_handbook.connector;

        try {
            if (CommonUtils.isNetworkConnected()) {

                // The old client is closed before the checks below, so an invalid IP, a bad port
                // or a blank account leaves no connection open. If the client is null, the call
                // throws and the catch ends the method.
                CorsPanel.client.closeConnection();   //移除服务器

                // 检查IP是否有效
                if (!Atv_cors_handbook.isValidIp(rtk_server_ip)) {

                    return;
                }
                // A non-numeric port throws NumberFormatException, caught below.
                int port = Integer.parseInt(rtk_server_port);

                if (account.trim().equals("")) {

                    return;
                }

                // Authentication is dropped only when both password and mount point are blank.
                // This is written to the shared connector even when no client starts.
                connector.authRequired = !(password.trim().equals("") && source_table.trim().equals(""));

                // Cases: blank password and blank mount point connects without auth. Password with
                // blank mount point starts nothing. A mount point, with or without password,
                // connects with auth.
                if (password.trim().equals("") || !source_table.trim().equals("")) {
                    CorsClient client = new CorsClient();
                    // The new client is published before its fields are set and the connection
                    // starts.
                    CorsPanel.client = client;

                    client.host = rtk_server_ip;
                    client.port = port;
                    client.userName = account;
                    client.password = password;
                    client.mountPoint = source_table;
                    client.authRequired = connector.authRequired;
                    client.startConnection(CorsClient.connectTypes.AcquireData);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }


}
