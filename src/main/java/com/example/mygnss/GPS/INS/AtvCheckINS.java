/*
 * Runs the INS sensor calibration screen. initData registers the activity and an
 * InsNaviAckSubscriber with EventBus and sends a calibrate-off command through CmdOper. The start
 * button sets the helper's tiltPending flag and shows a waiting panel, and each GetInsCalAck event
 * hides that panel and displays the target, current and installation-angle headings. onDestroy
 * undoes both registrations and sends calibrate-off again. The antenna-height row opens
 * AtvAntennaHeightSet, and onResume reloads the height so an edit made there appears on return.
 */
package com.example.mygnss.GPS.INS;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import belnenor.InsNaviAckSubscriber;

import com.example.customview.Activity.BaseBackActivity;
import com.example.mygnss.GPS.AtvAntennaHeightSet;
import com.example.mygnss.GPS.DevicePack.CmdOper;
import com.example.mygnss.GPS.DevicePack.callBackAck.GetInsCalAck;
import com.example.mygnss.GPS.MyView.WindowTop;
import com.example.mygnss.R;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.CommonUtils;

public class AtvCheckINS extends BaseBackActivity {
    /**
     * 控件
     */
    public WindowTop windowTop;

    /**
     * 天线高度界面 跳转。
     */
    public RelativeLayout antennaHeightLayout;
    /**
     * 等待进度界面
     */
    public LinearLayout waitingLayout;

    public TextView antennaHeightText, insStatusText, targetHeadingText, stepIdText, curHeadingText, curInsAngleText;

    public Button startCheckButton;

    /**
     * 数据
     */
    /**
     * 保证只跳出一次
     */
    public static boolean antennaDialogShown;
    /**
     * 格式化显示。保留三位小数。
     */
    public DecimalFormat decimalFormat = new DecimalFormat("0.000");

    /**
     * 跳过等待，进入校准
     */
    public boolean waitingSkipped = false,

    /**
     * 是否做校准检查流程
     */
    proofreadRequested = false,
    /**
     * 校准完成标志
     */
    calibrationDone = false,
    /**
     * 已收到校准回复
     */
    ackReceived = false;
    /**
     * 校准，倾斜阶段
     */
    public InsNaviAckSubscriber calibrationHelper;

    @Override
    public final void findViews(Bundle savedInstanceState) {
        setContentView(R.layout.atv_check_ins);
        View include_Head = findViewById(R.id.include_Head);
        windowTop = new WindowTop(this, include_Head, getString(R.string.CheckInsActivity_Calibrate_sensor), false);
        antennaHeightLayout = findViewById(R.id.layout_Antenna_High);
        waitingLayout = findViewById(R.id.layout_Waitting);
        antennaHeightText = findViewById(R.id.tv_Antenna_High);
        insStatusText = findViewById(R.id.tv_INS);
        targetHeadingText = findViewById(R.id.tv_Target_Heading);
        stepIdText = findViewById(R.id.tv_Check_Step_Id);
        curHeadingText = findViewById(R.id.tv_Cur_Heading);
        curInsAngleText = findViewById(R.id.tv_Cur_Ins_Angle);
        startCheckButton = findViewById(R.id.btn_Start_Check);
    }


    @Override
    public final void initData(Bundle savedInstanceState) {
        //注册EventBus
        EventBus.getDefault().register(this);
        //校准辅助对象，注册到EventBus
        calibrationHelper = new InsNaviAckSubscriber(this);
        // The enabled flag keeps the helper from being registered with EventBus twice, since
        // EventBus throws on a second registration of the same subscriber.
        if (!calibrationHelper.enabled) {
            EventBus.getDefault().register(calibrationHelper);
            calibrationHelper.enabled = true;
        }
        //关闭校准
        CmdOper.set_INS_calibrate(false);
        // antennaDialogShown is static, so the antenna dialog appears only once per process, not once per
        // activity instance. It stays true after this screen is closed and reopened.
        if (!antennaDialogShown) {
            INSbuttonView.showAntennaDialog(this);
            antennaDialogShown = true;
        }
    }


    /**
     * 只会调用一次。
     *
     * @param savedInstanceState
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // onDestroy reads calibrationHelper without a null check, so it relies on initData having
        // run and created it.
        if (calibrationHelper.enabled) {
            EventBus.getDefault().unregister(calibrationHelper);
            calibrationHelper.enabled = false;
        }
        // Calibration is switched off on every destroy, so the device is left with it disabled
        // even when the screen closes mid-calibration.
        CmdOper.set_INS_calibrate(false);
        EventBus.getDefault().unregister(this);
        if (windowTop != null)
            windowTop.removeView();
    }


    //EventBus框架
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetInsCalAck(GetInsCalAck getInsCalAck) {
        // The first acknowledgement ends the wait started by the start button, and the visibility
        // check skips redundant setVisibility calls on later acknowledgements.
        if (waitingLayout.getVisibility() != View.GONE) {
            waitingLayout.setVisibility(View.GONE);
        }
        ackReceived = true;

        float target = getInsCalAck.getTargetHeading();
        float cur = getInsCalAck.getCurHeading();
        float ins = getInsCalAck.getCurInsAngle();
        // Negative angles are moved into the 0 to 360 range by a single addition of 360, so -30
        // becomes 330. Only values from -360 up to 0 end up inside that range.
        if (target < 0) {
            target = 360 + target;
        }
        if (cur < 0) {
            cur = 360 + cur;
        }
        if (ins < 0) {
            ins = 360 + ins;
        }

        // The target heading uses the float's default string form, while the current and INS
        // angles go through the three-decimal format, so 12.5 shows as 12.500.
        targetHeadingText.setText(target + "");
        stepIdText.setText(getInsCalAck.getStepId() + "");
        curHeadingText.setText(decimalFormat.format(cur));
        curInsAngleText.setText(decimalFormat.format(ins));
    }

    /**
     * 天线高度，从天线高度界面返回，重新设置。
     */
    @Override
    public final void onResume() {
        super.onResume();
        antennaHeightText.setText(AtvAntennaHeightSet.getAntennaHeight());
    }


    @Override
    public final void setListener(Bundle savedInstanceState) {

        //天线高度界面。
        antennaHeightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(AtvCheckINS.this, AtvAntennaHeightSet.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("show", true);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


        //开始校准
        startCheckButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once calibrationDone is true, the button closes the screen instead of starting
                // calibration again.
                if (calibrationDone) {
                    AtvCheckINS.this.finish();
                    return;
                }

                proofreadRequested = true;
                // The press is recorded both in this activity and in the helper's tiltPending
                // flag. The button is disabled so repeated presses do nothing until other code
                // re-enables it.
                calibrationHelper.tiltPending = true;
                startCheckButton.setEnabled(false);
                startCheckButton.setText(CommonUtils.getAppString(R.string.CheckInsActivity_Proofreading_));
                // The waiting panel is shown only when waiting has not been skipped and the panel
                // is not already visible. An incoming acknowledgement hides it again.
                if (!AtvCheckINS.this.waitingSkipped && AtvCheckINS.this.waitingLayout.getVisibility() != View.VISIBLE) {
                    AtvCheckINS.this.waitingLayout.setVisibility(View.VISIBLE);// 显示进度
                }
            }
        });
    }

    /**
     * 校准步骤显示
     */
    public final void showTiltStage(int step) {
        // The step number is appended directly after the stage label, so step 2 shows the label
        // text followed by 2. The button is held disabled with the proofreading text, the same
        // state the start button sets.
        insStatusText.setText(CommonUtils.getAppString(R.string.CheckInsActivity_Tilt_measurement_installation_angle_estimation_stage) + step);
        startCheckButton.setEnabled(false);
        startCheckButton.setText(CommonUtils.getAppString(R.string.CheckInsActivity_Proofreading_));
    }
}
