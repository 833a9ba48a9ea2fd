/*
 * Drives a beacon over a BLE link as blocking request/reply calls. Each public operation gets a
 * request packet from MTBeacon4Protocol and records the expected reply type in work_witch through
 * initTimeFlag. It then sends the packet with MTLongDatasMBLE.sendLongData and polls in
 * startTimeOut until a reply or a timeout. Incoming data flows from the MTLongDatasMBLE callback
 * into MTBeacon4Protocol.reviceDatas, whose reply callback stores any result in a _tmp field and
 * raises work_ok_flag. The timeout is raised by a Handler message, so work_witch, the flags and
 * the _tmp results are shared between the waiting caller and the threads delivering callbacks and
 * messages.
 */
package com.mt.blesdk.mble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.mt.blesdk.MTBLEManager;
import com.mt.model.PrivateBeaconParams;
import com.mt.model.PublicBeaconParams;
import com.mt.protocol.MTBeacon4Protocol;

/**
 * Only one operation can be in flight at a time, because one work_witch and one pair of flags
 * describe the current request; concurrent calls would overwrite each other's expected reply type.
 */
public class MTBeacon4MBLE {
    private MTBeacon4Protocol mMTBeacon4Protocol;
    private MTBLEManager mMTBLEManager;
    private MTLongDatasMBLE mMTLongDatasMBLE;
    /**
     * Get results are cleared to null at the start of each get call, filled by the protocol
     * callback and returned to the waiting caller.
     */
    private PrivateBeaconParams mPrivateBeaconParams_tmp;
    private PublicBeaconParams mPublicBeaconParams_tmp;
    private String version_tmp;


    /**
     * Both callbacks are wired before any traffic is possible: link data goes to the protocol
     * parser, and parsed replies come back to mMTBeacon4ProtocolCallBack.
     */
    public MTBeacon4MBLE(Context con, MTBLEManager mMTBLEManager) {
        mMTLongDatasMBLE = new MTLongDatasMBLE(con, mMTBLEManager.mBluetoothManager,
                mMTBLEManager.mBluetoothAdapter);
        this.mMTBLEManager = mMTBLEManager;
        mMTLongDatasMBLE.setCallback(mMTLongDatasMBLECallBack);

        mMTBeacon4Protocol = new MTBeacon4Protocol();
        mMTBeacon4Protocol.setCallback(mMTBeacon4ProtocolCallBack);
    }

    /**
     * @param pwd_enable -true:需要验证密码;false-不验证
     * @return 0-连接成功;1-连接失败;2-打包失败;3-发送失败;4-回复超时.
     */
    public int connect(String address, boolean pwd_enable, String pwd_old) {

        // A failed link is reported as 1 without touching the protocol; with pwd_enable false a
        // successful link alone returns 0.
        if (mMTLongDatasMBLE.connect(address, 10000, 2) == false) {
            return 1;
        }
        if (pwd_enable) {//验证密码
            byte[] tmp = mMTBeacon4Protocol.verifyPwd(pwd_old);
            if (tmp == null) {
                return 2;
            }
            // The work type must be set before sending, or a fast reply would be discarded by the
            // callback's work_witch check.
            initTimeFlag(WORKTYPE.WORK_verifyPwd);//重置超时标识
            if (mMTLongDatasMBLE.sendLongData(tmp) == false) {
                return 3;
            }
            // A rejected password gives the same code 4 as silence, because onVerifyPwd raises
            // work_ok_flag only when ok is true.
            if (startTimeOut(1000)) {
                return 4;
            }
        }
        return 0;
    }

    public boolean disconnect() {

        // Always reports true; the return value says nothing about the link state.
        mMTLongDatasMBLE.disConnect();
        return true;
    }

    /**
     * Returns null when packing, sending or waiting fails; a non-null result comes only from
     * onGetPublicBeaconParams accepting a successful reply.
     */
    public PublicBeaconParams getPublicBeaconParams() {

        mPublicBeaconParams_tmp = null;
        byte[] tmp = mMTBeacon4Protocol.getPublicBeaconParams();
        if (tmp == null) {
            return mPublicBeaconParams_tmp;
        }
        initTimeFlag(WORKTYPE.WORK_getPublicBeaconParams);//重置超时标识
        if (mMTLongDatasMBLE.sendLongData(tmp) == false) {
            return mPublicBeaconParams_tmp;
        }
        if (startTimeOut(1000)) {
            return mPublicBeaconParams_tmp;
        }
        return mPublicBeaconParams_tmp;
    }

    public PrivateBeaconParams getPrivateBeaconParams(int index) {

        mPrivateBeaconParams_tmp = null;
        byte[] tmp = mMTBeacon4Protocol.getPrivateBeaconParams(index);
        if (tmp == null) {
            return mPrivateBeaconParams_tmp;
        }
        initTimeFlag(WORKTYPE.WORK_getPrivateBeaconParams);//重置超时标识
        if (mMTLongDatasMBLE.sendLongData(tmp) == false) {
            return mPrivateBeaconParams_tmp;
        }
        if (startTimeOut(1000)) {
            return mPrivateBeaconParams_tmp;
        }
        return mPrivateBeaconParams_tmp;
    }

    /**
     * Returns true only when the device acknowledged with ok; a negative reply and no reply both
     * end as false after the 1000 ms wait.
     */
    public boolean setDeverlop(int devID, String devName) {
        byte[] tmp = mMTBeacon4Protocol.setDeverlop(devID, devName);
        if (tmp == null) {
            return false;
        }
        initTimeFlag(WORKTYPE.WORK_setDeverlop);
        if (mMTLongDatasMBLE.sendLongData(tmp) == false) {
            return false;
        }
        if (startTimeOut(1000)) {
            return false;
        }
        return true;
    }

    /**
     * version_tmp is cleared, then filled by onGetVersion before work_ok_flag is raised, so null
     * means a packing or sending failure or no successful reply within 1000 ms.
     */
    public String getVersion() {

        version_tmp = null;
        byte[] tmp = mMTBeacon4Protocol.getVersion();
        if (tmp == null) {
            return version_tmp;
        }
        initTimeFlag(WORKTYPE.WORK_getVersion);//重置超时标识
        if (mMTLongDatasMBLE.sendLongData(tmp) == false) {
            return version_tmp;
        }
        if (startTimeOut(1000)) {
            return version_tmp;
        }
        return version_tmp;
    }

    public boolean setPublicBeaconParams(PublicBeaconParams mPublicBeaconParams) {

        byte[] tmp = mMTBeacon4Protocol.setPublicBeaconParams(mPublicBeaconParams);
        if (tmp == null) {
            return false;
        }
        initTimeFlag(WORKTYPE.WORK_setPublicBeaconParams);//重置超时标识
        if (mMTLongDatasMBLE.sendLongData(tmp) == false) {
            return false;
        }
        if (startTimeOut(1000)) {
            return false;
        }
        return true;
    }

    public boolean setPrivateBeaconParams(PrivateBeaconParams mPrivateBeaconParams) {

        byte[] tmp = mMTBeacon4Protocol.setPrivateBeaconParams(mPrivateBeaconParams);
        if (tmp == null) {
            return false;
        }
        initTimeFlag(WORKTYPE.WORK_setPrivateBeaconParams);//重置超时标识
        if (mMTLongDatasMBLE.sendLongData(tmp) == false) {
            return false;
        }
        if (startTimeOut(1000)) {
            return false;
        }
        return true;
    }

    /**
     * Names the reply the current call is waiting for; WORK_nop means none, so every protocol
     * callback is ignored until initTimeFlag sets a type.
     */
    private WORKTYPE work_witch = WORKTYPE.WORK_nop;
    //工作类型的枚举集合

    private enum WORKTYPE {
        WORK_nop, WORK_getPrivateBeaconParams, WORK_setPrivateBeaconParams, WORK_getPublicBeaconParams, WORK_setPublicBeaconParams, WORK_setDeverlop, WORK_verifyPwd, WORK_getVersion
    }


    private MTBeacon4Protocol.MTBeacon4ProtocolCallBack mMTBeacon4ProtocolCallBack = new MTBeacon4Protocol.MTBeacon4ProtocolCallBack() {

        @Override
        public void unKnowDatas(byte[] datas) {

        }

        // Each handler accepts a reply only if it matches work_witch, then resets it to WORK_nop
        // so a duplicate is ignored; a late getVersion reply arriving while setDeverlop is pending
        // is dropped. On ok == false nothing is flagged, so the caller polls until the timeout and
        // reports failure.
        @Override
        public void onSetPublicBeaconParams(boolean ok, int errorCode) {
            if (work_witch != WORKTYPE.WORK_setPublicBeaconParams) {
                return;
            }
            work_witch = WORKTYPE.WORK_nop;
            if (ok == false) {
                return;
            }

            work_ok_flag = true;//任务成功执行
        }

        @Override
        public void onSetPrivateBeaconParams(boolean ok, int errorCode) {

            if (work_witch != WORKTYPE.WORK_setPrivateBeaconParams) {
                return;
            }
            work_witch = WORKTYPE.WORK_nop;
            if (ok == false) {
                return;
            }

            work_ok_flag = true;//任务成功执行
        }

        @Override
        public void onSetDeverlop(boolean ok, int errorCode) {

            if (work_witch != WORKTYPE.WORK_setDeverlop) {
                return;
            }
            work_witch = WORKTYPE.WORK_nop;
            if (ok == false) {
                return;
            }

            work_ok_flag = true;//任务成功执行
        }

        @Override
        public void onGetPublicBeaconParams(PublicBeaconParams mPublicBeaconParams, boolean ok, int errorCode) {

            if (work_witch != WORKTYPE.WORK_getPublicBeaconParams) {
                return;
            }
            work_witch = WORKTYPE.WORK_nop;
            if (ok == false) {
                return;
            }

            // The result is stored before the volatile work_ok_flag is written, so the caller,
            // which returns right after seeing the flag, reads the new value.
            mPublicBeaconParams_tmp = mPublicBeaconParams;
            work_ok_flag = true;//任务成功执行
        }

        @Override
        public void onGetPrivateBeaconParams(PrivateBeaconParams mPrivateBeaconParams, boolean ok, int errorCode) {

            if (work_witch != WORKTYPE.WORK_getPrivateBeaconParams) {
                return;
            }
            work_witch = WORKTYPE.WORK_nop;
            if (ok == false) {
                return;
            }

            mPrivateBeaconParams_tmp = mPrivateBeaconParams;
            work_ok_flag = true;//任务成功执行
        }

        @Override
        public void onGetVersion(String version, boolean ok,
                                 int errorCode) {

            if (work_witch != WORKTYPE.WORK_getVersion) {
                return;
            }
            work_witch = WORKTYPE.WORK_nop;
            if (ok == false) {
                return;
            }

            version_tmp = version;
            work_ok_flag = true;//任务成功执行
        }

        @Override
        public void onVerifyPwd(boolean ok, int errorCode) {

            if (work_witch != WORKTYPE.WORK_verifyPwd) {
                return;
            }
            work_witch = WORKTYPE.WORK_nop;
            if (ok == false) {
                return;
            }

            work_ok_flag = true;//任务成功执行
        }

    };

    private MTLongDatasMBLE.MTLongDatasMBLECallBack mMTLongDatasMBLECallBack = new MTLongDatasMBLE.MTLongDatasMBLECallBack() {

        @Override
        public void onReviceDatas(BluetoothGattCharacteristic characteristic) {

            if (mMTBeacon4Protocol == null) {
                return;
            }
            mMTBeacon4Protocol.reviceDatas(characteristic.getValue());
            //将数据返回给协议分析容器
        }

        @Override
        public void onReviceCMD(BluetoothGattCharacteristic characteristic) {

        }

        @Override
        public void onDisconnect() {

        }

    };

    //超时处理
    private final int HANDLE_TIMEOUT = 2;
    /**
     * Both flags are volatile because the Handler and the protocol callbacks write them while the
     * polling loop in startTimeOut reads them.
     */
    private volatile boolean timeout_flag = false;//超时true
    private volatile boolean work_ok_flag = false;//工作完成后标志true

    /**
     * Built with no Looper argument, the Handler runs on the Looper of the thread that constructs
     * this object; the timeout only fires if that Looper keeps processing messages while a caller
     * sleeps in startTimeOut.
     */
    private Handler handl = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLE_TIMEOUT:
                    timeout_flag = true;
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 功能：初始化超时和成功执行flag<br>
     */
    private void initTimeFlag(WORKTYPE workType) {
        // Clearing both flags matters: a leftover work_ok_flag from an earlier reply would make
        // startTimeOut return at once.
        work_witch = workType;
        timeout_flag = false;
        work_ok_flag = false;
    }


    /**
     * 功能：开启超时计时并等待任务完成，直到超时<br>
     *
     * @param delay 超时延时，单位ms
     * @return true-超时;false-任务成功执行
     */

    private boolean startTimeOut(int delay) {
        // With delay 1000 and a 100 ms sleep, the loop checks work_ok_flag about ten times, so a
        // reply is noticed at most about 100 ms after it lands.
        handl.sendEmptyMessageDelayed(HANDLE_TIMEOUT, delay);

        do {
            if (work_ok_flag) {
                // Without removing it, the pending message could fire during the next request's
                // wait and end that wait early.
                handl.removeMessages(HANDLE_TIMEOUT);//任务完成，移除超时消息
                return false;
            }
            try {
                // An interruption is only logged; the loop keeps going until a reply or the
                // timeout message.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } while (timeout_flag == false);
        System.out.println("回复超时");
        return true;
    }


}
