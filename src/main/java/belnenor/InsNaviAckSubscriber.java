/*
 * Turns the navigation check bitmask in each GetInsNaviAck event into status text, waiting-layout
 * visibility and button state on the INS check activity, and sends the tilt calibration command.
 * Bits 0, 1, 2 and 5 are tested in that order, and only the first one set is handled. The ready
 * branch (bit 1) further checks the completion bit and tilt-stage bits. The tiltPending and
 * calibrationSent flags carry state from one event to the next, so a tilt-stage event must come
 * before the ready event that sends calibration.
 */
package belnenor;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.example.mygnss.GPS.DevicePack.CmdOper;
import com.example.mygnss.GPS.DevicePack.callBackAck.GetInsNaviAck;
import com.example.mygnss.GPS.INS.AtvCheckINS;
import com.example.mygnss.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import navi.NaviStatus;
import utils.CommonUtils;
import utils.StringBuilderFactory;

/**
 * Updates the INS check screen from navigation acks.
 */
public final class InsNaviAckSubscriber {
    public boolean enabled = false;
    public AtvCheckINS activity;
    public boolean tiltPending = false; // 收到就绪后是否需要发送校准指令
    /**
     * Limits the calibration command to one send per tilt cycle; cleared together with tiltPending
     * when bit 10 reports completion.
     */
    public boolean calibrationSent = false;

    /**
     * Every handled status bit dereferences this activity, so it must be non-null before the first
     * event arrives.
     */
    public InsNaviAckSubscriber(AtvCheckINS act) {
        new Handler(Looper.getMainLooper());
        activity = act;
    }

    /**
     * Main-thread delivery is required because every branch updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetInsNaviAck(GetInsNaviAck event) {
        event.toString();

        int m_eNaviStatus = NaviStatus.current;
        int checkStatus = event.getCheckStatus();

        // Earlier bits win: for example 0x3 shows only the initialization text, because bit 0 is
        // tested before bit 1.
        if ((checkStatus & 0x00000001) != 0) {
            // 初始化中
            activity.insStatusText.setText(CommonUtils.getAppString(R.string.CheckInsActivity_Inertial_navigation_initialization_please_shake_));  // 惯导初始化中(请摇晃)
        } else if ((checkStatus & 0x00000002) != 0) {  // Bit1=1
            // 初始化完成
            AtvCheckINS ins = activity;
            // Once set, this keeps the convergence branch from showing the waiting layout again.
            ins.waitingSkipped = true;
            ins.insStatusText.setText(CommonUtils.getAppString(R.string.CheckInsActivity_INS_is_ready));   // 惯导已就绪
            if (ins.waitingLayout.getVisibility() != View.GONE) {
                ins.waitingLayout.setVisibility(View.GONE);
            }
            // 需要时发送一次校准指令
            if (tiltPending && !calibrationSent) {
                calibrationSent = true;
                CmdOper.set_INS_calibrate(true);
            }

            // 结果更新
            if ((checkStatus & 0x00000400) != 0) {  // 安装角更新完毕
                if (ins.ackReceived) {
                    ins.insStatusText.setText(CommonUtils.getAppString(R.string.CheckInsActivity_Tilt_measurement_installation_angle_estimation_completed));   // 倾斜测量安装角估计完成
                    ins.startCheckButton.setEnabled(true);

                    ins.startCheckButton.setText(CommonUtils.getAppString(R.string.CheckInsActivity_Close)); // 关闭
                    ins.calibrationDone = true;
                }
                tiltPending = false;
                calibrationSent = false;
            } else if ((checkStatus & 0x00000040) != 0) {
                tiltPending = true;
                ins.showTiltStage(1);  // 第一阶段倾斜
            } else if ((checkStatus & 0x00000080) != 0) {
                tiltPending = true;
                ins.showTiltStage(2);  // 第二阶段倾斜
            } else if ((checkStatus & 0x00000100) != 0) {
                tiltPending = true;
                ins.showTiltStage(3);  // 第三阶段倾斜
            } else if ((checkStatus & 0x00000200) != 0) {
                tiltPending = true;
                ins.showTiltStage(4);  // 第四阶段倾斜
            }
        } else if ((checkStatus & 0x00000004) != 0) {  // Bit2=1
            // 导航过程收敛中
            boolean enable_fault_Star = (checkStatus & 0x00000008) != 0;
            // Direction 1 takes precedence over direction 2 in the text. Bit 3 adds an inclination
            // line, and bit 14 also adds a GNSS line: 0x4004 gives the convergence text plus
            // direction 2 plus the GNSS line.
            boolean likely_initial_motion_x = (checkStatus & 0x00002000) != 0;
            boolean likely_initial_motion_y = (checkStatus & 0x00004000) != 0;
            AtvCheckINS ins = activity;
            String text = CommonUtils.getAppString(R.string.CheckInsActivity_Inertial_navigation_is_in_the_process_of_convergence);
            if (likely_initial_motion_x) {
                text = StringBuilderFactory.newStringBuilder(text)
                        .append(CommonUtils.getAppString(R.string.CheckInsActivity__Initial_shaking_direction_1_))
                        .toString();
            } else if (likely_initial_motion_y) {
                text = StringBuilderFactory.newStringBuilder(text)
                        .append(CommonUtils.getAppString(R.string.CheckInsActivity__Initial_shaking_direction_2_))
                        .toString();
            }
            if (enable_fault_Star) {
                text = text + "\n"
                        + CommonUtils.getAppString(R.string.CheckInsActivity_Error_too_large_inclination);
            }
            String shownText = likely_initial_motion_y
                    ? text + "\n"
                    + CommonUtils.getAppString(R.string.CheckInsActivity_Error_GNSS_positioning_data_is_poor)
                    : text;
            ins.insStatusText.setText(shownText);
            // The waiting layout reappears only when waiting is not skipped; the ready branch hides it.
            if (!ins.waitingSkipped && ins.waitingLayout.getVisibility() != View.VISIBLE) {
                ins.waitingLayout.setVisibility(View.VISIBLE);
            }

        } else if ((checkStatus & 0x00000020) != 0) {  // Bit5=1
            // 惯导已重置
            activity.insStatusText.setText(CommonUtils.getAppString(R.string.CheckInsActivity_INS_reset));   // 惯导已重置
        }
    }

}
