/*
 * Runs a screen that guides tilt-compensation (inertial) initialization. While tilt compensation
 * is not yet available, it shows a looping calibration animation. Once it is available, it shows
 * heading, pitch, roll, tilt angles and a bubble drawing instead. Two broadcast actions drive it:
 * one makes updateState re-read the static InertialNavigation status and the NMEA solution state,
 * and the other redraws the angle texts and the bubble from GnssPointHolder.sharedPoint.slopeData.
 * The window closes itself when tilt becomes available, unless it was opened with the "open" extra
 * set to true, and it also closes when the user turns the tilt switch off.
 */
package com.example.mygnss.GPS.INS;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.customview.Activity.BaseBackActivity;
import com.example.customview.CustomSwitch;
import com.example.mygnss.GPS.Datatype;
import com.example.mygnss.GPS.GnssPointHolder;
import com.example.mygnss.GPS.MyGnssConfigure;
import com.example.mygnss.GPS.NMEA;
import com.example.mygnss.R;

import utils.CommonUtils;

public class AtvINSinit extends BaseBackActivity {

    public TextView stateText; //状态视图
    public ImageView calibrationImage;//校准图像
    public AnimationDrawable animation;//校准动画
    public CustomSwitch tiltSwitch;//倾斜开关
    public LinearLayout animationLayout;//校准布局

    public LinearLayout tiltInfoLayout;//倾斜信息布局

    public TextView diffAgeText; //差分延迟
    public ImageView bubbleImage;//气泡图像
    public ImageView solutionImage;//解状态图像
    public TextView waitFixText;//等待固定解
    public TextView azimuthText;//航向视图
    public TextView pitchText; //俯仰视图
    public TextView rollText;//横滚视图
    public TextView tiltAzimuthText;//倾斜方位角
    public TextView verticalInclinationText;//垂直倾角
    public TextView solutionText;//解状态视图
    public CheckBox notAutoShowCheckBox;//不自动显示倾斜初始化窗
    /**
     * When true, updateState leaves the window open after tilt compensation becomes available; it
     * is read from the boolean "open" extra and stays false when there are no extras.
     */
    public boolean keepOpen=false;//保持开启

    @Override
    public final void findViews(Bundle savedInstanceState) {
        setContentView(R.layout.atv_ins_init);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
             keepOpen = bundle.getBoolean("open");//保持开启标志
        }
        //显示天线对话框
        INSbuttonView.showAntennaDialog(this);

        animationLayout=findViewById(R.id.llayout_animation);//校准布局
        notAutoShowCheckBox=findViewById(R.id.cbox_not_auto_show);//不自动显示倾斜初始化窗
        solutionImage=findViewById(R.id.igv_solution);//解
        solutionText=findViewById(R.id.gps_location_solution);//解状态
        diffAgeText=findViewById(R.id.gps_location_diffage);//差分延时
        stateText = findViewById(R.id.tv_state);
        calibrationImage=findViewById(R.id.igv_ins_calibration);
        tiltSwitch=findViewById(R.id.tbtn_tilt);//倾斜开关
        waitFixText =findViewById(R.id.igv_wait_fix);
        waitFixText.setVisibility(View.GONE);
        azimuthText = findViewById(R.id.tv_azimuth);
        pitchText = findViewById(R.id.tv_pitching);
        rollText = findViewById(R.id.tv_roll);
        tiltAzimuthText = findViewById(R.id.tv_slopeAzimuth);
        verticalInclinationText = findViewById(R.id.tv_slopeVangle);
        bubbleImage=findViewById(R.id.igv_bubble);
        tiltInfoLayout=findViewById(R.id.llayout_tilt_infor);

        //绑定倾斜开关事件
        tiltSwitch.setOnCheckedChangeListener(new TiltSwitchListener());
        // The listener is attached before this call, so the switch starts in the stored
        // tilt-correction setting, and any change later persists that setting.
        tiltSwitch.setChecked(MyGnssConfigure.getInstance().isTilt_correction());

        //注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("发送广播");
        // The same receiver is registered under two separate filters, one per action, and
        // onReceive tells them apart by action name.
        registerReceiver(receiver, intentFilter);
        intentFilter = new IntentFilter();
        intentFilter.addAction("广播倾斜数据");
        registerReceiver(receiver, intentFilter);
        //设置动画资源
        calibrationImage.setBackgroundResource(R.drawable.animation_ins_init);
        // The background set just above is an animation-list drawable, so the cast succeeds;
        // setOneShot(false) makes the frames loop until updateState stops them.
        animation=(AnimationDrawable)calibrationImage.getBackground();
        animation.setOneShot(false);
        // AnimationDrawable.start has no effect while the animation is running, so stopping first
        // makes it restart from the first frame.
        if(animation.isRunning()) {
            animation.stop();
        }
        animation.start();
        //更新状态
        updateState();
        // Created after registration, but broadcasts are delivered on the main thread, so the
        // tilt-data branch cannot run before this field is set.
        bubbleView = new CdrawView(this, CdrawView.drawTypes.气泡);
        bubbleView.drawTiltMarks();
        bubbleImage.setImageBitmap(bubbleView.bitmap);

        //显示收敛中布局
        if(InertialNavigation.TiltCompensationAvailable== InertialNavigation.TiltAvailableFlags.倾斜测量可用){
            tiltInfoLayout.setVisibility(LinearLayout.VISIBLE);
            animationLayout.setVisibility(LinearLayout.GONE);

        }else {
            tiltInfoLayout.setVisibility(LinearLayout.GONE);
            animationLayout.setVisibility(LinearLayout.VISIBLE);
        }
        // The checkbox stores the inverse of the auto-show flag: if auto-show is true, the box
        // starts unchecked, and checking it saves auto-show as false.
        notAutoShowCheckBox.setChecked(!MyGnssConfigure.getInstance().isTilt_auto_show_window());//不自动显示倾斜初始化窗口
        notAutoShowCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //保存自动显示倾斜初始化窗口选项
                MyGnssConfigure.getInstance().setTilt_auto_show_window(!isChecked);
                MyGnssConfigure.saveAppSet();
            }
        });

    }

    /**
     * Holds the bitmap that drawTiltMarks redraws on each tilt-data broadcast; it is null until
     * findViews reaches its creation.
     */
    public CdrawView bubbleView=null;//气泡视图

    @Override
    public final void setListener(Bundle savedInstanceState) {

    }

    @Override
    public final void initData(Bundle savedInstanceState) {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This removes every filter registered for the receiver, so the one call undoes both
        // registerReceiver calls made in findViews.
        unregisterReceiver(receiver); // 取消广播注册
    }

    //广播接收器
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The first action only refreshes status and solution; the angle texts change only
            // through the tilt-data action.
            if (action.equals("发送广播")) {
                //更新状态
                updateState();

            }else if(action.equals("广播倾斜数据")){
                //方位角
                azimuthText.setText(CommonUtils.getAppString(R.string.AtvINSinit_Heading) + "：" + Datatype.formatDms(GnssPointHolder.sharedPoint.slopeData.courseAngle));
                //俯仰
                pitchText.setText(CommonUtils.getAppString(R.string.AtvINSinit_Pitch) + ":" + Datatype.formatDms(GnssPointHolder.sharedPoint.slopeData.pitching));
                //横滚
                rollText.setText(CommonUtils.getAppString(R.string.AtvINSinit_Roll) + ":" + Datatype.formatDms(GnssPointHolder.sharedPoint.slopeData.roll));
                //倾斜方位角
                tiltAzimuthText.setText(CommonUtils.getAppString(R.string.AtvINSinit_Tilt_azimuth) + ":" + Datatype.formatDms(GnssPointHolder.sharedPoint.slopeData.slopeAzimuth));
                //垂直倾角
                verticalInclinationText.setText(CommonUtils.getAppString(R.string.AtvINSinit_Vertical_inclination) + ":" + Datatype.formatDms(GnssPointHolder.sharedPoint.slopeData.slopeVangle));
                // The vertical inclination turns red above this fixed threshold, which is compared
                // in the same units as slopeVangle, and turns back to black at or below it.
                if (GnssPointHolder.sharedPoint.slopeData.slopeVangle > 0.4886921905584123) {
                    verticalInclinationText.setTextColor(Color.RED);
                } else {
                    verticalInclinationText.setTextColor(Color.BLACK);
                }
                bubbleView.drawTiltMarks();
                bubbleImage.setImageBitmap(bubbleView.bitmap);
            }
        }
    };


    /**
     * 倾斜开关监听器
     */
    public final class TiltSwitchListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The switch background is swapped by hand to match its checked state, because the
            // checked/unchecked images are not tied to the state automatically.
            buttonView.setBackgroundResource(isChecked ? R.mipmap.img_cheked : R.mipmap.img_uncheked);
            switch (buttonView.getId()) {
                // Only the tilt switch is handled. Turning it off saves the setting and then
                // closes the window, while turning it on just saves it.
                case R.id.tbtn_tilt:
                    //设置倾斜补偿
                    MyGnssConfigure.getInstance().setTilt_correction(isChecked);
                    //保存App设置
                    MyGnssConfigure.saveAppSet();
                    //关闭初始化窗口
                    if(!isChecked) finish();
                    break;
            }
        }
    }

    /**
     * 函数功能：更新状态
     */
    public final void updateState() {
        // Everything below runs inside one try block, so an exception from any step skips all
        // later UI updates for this call.
        try {
            //如果可以倾斜补偿，显示绿色状态并关闭窗口
            if (InertialNavigation.TiltCompensationAvailable== InertialNavigation.TiltAvailableFlags.倾斜测量可用) {
                stateText.setText(InertialNavigation.statusText);
                stateText.setTextColor(getResources().getColor(R.color.darkgreen));
                // This is the auto-close path: as soon as a status broadcast reports tilt
                // available, the window finishes unless keepOpen was requested.
                if(!keepOpen) finish();//关闭窗口
            } else {
                stateText.setText(InertialNavigation.statusText);
                stateText.setTextColor(Color.RED);
            }

            //更新界面
            if (InertialNavigation.TiltCompensationAvailable== InertialNavigation.TiltAvailableFlags.倾斜测量可用) {
                tiltInfoLayout.setVisibility(LinearLayout.VISIBLE);
                animationLayout.setVisibility(LinearLayout.GONE);
            }else {
                tiltInfoLayout.setVisibility(LinearLayout.GONE);
                animationLayout.setVisibility(LinearLayout.VISIBLE);
            }

            //解状态
            solutionText.setText(translateSolution(NMEA.getInstance().state));
            // The state is compared with the enum constant's toString, so NMEA.state must hold the
            // exact constant name. For example, "浮动解" gives red text, a stopped animation, a
            // visible waiting label and the float icon.
            if (NMEA.getInstance().state.equals(NMEA.Solutions.固定解.toString())) {
                solutionText.setTextColor(Color.BLACK);
            } else {
                solutionText.setTextColor(Color.RED);
            }

            //判断是否在收敛
            if (NMEA.getInstance().state.equals(NMEA.Solutions.固定解.toString())) {
                //如果是固定解，隐藏标签,启动动画
                animation.start();
                waitFixText.setVisibility(View.GONE);
            } else {
                //如果不是固定解，显示标签，停止动画
                animation.stop();
                waitFixText.setVisibility(View.VISIBLE);
            }

            //更新解图标
            if (NMEA.getInstance().state.equals("无数据") || NMEA.getInstance().state.equals(NMEA.Solutions.未定位.toString())) {
                solutionImage.setImageResource(R.mipmap.ico_state_none);
            } else if (NMEA.getInstance().state.equals(NMEA.Solutions.单点解.toString())) {
                solutionImage.setImageResource(R.mipmap.ico_state_single);
            } else if (NMEA.getInstance().state.equals(NMEA.Solutions.固定解.toString())) {
                solutionImage.setImageResource(R.mipmap.ico_state_fix);
            } else if (NMEA.getInstance().state.equals(NMEA.Solutions.浮动解.toString())) {
                solutionImage.setImageResource(R.mipmap.ico_state_float);
            } else if (NMEA.getInstance().state.equals(NMEA.Solutions.广域差分.toString())) {
                solutionImage.setImageResource(R.mipmap.ico_state_sbas);
            } else if (NMEA.getInstance().state.equals(NMEA.Solutions.码差分.toString())) {
                solutionImage.setImageResource(R.mipmap.ico_state_rtd);
            } else if (NMEA.getInstance().state.equals(NMEA.Solutions.人工输入固定值.toString())) {
                solutionImage.setImageResource(R.mipmap.ico_state_known_point);
            }

            //差分延迟
            diffAgeText.setText(NMEA.getInstance().gpgga.difference_age + "");

        } catch (Exception e) {
            // The exception is only printed, so the screen keeps the values it last showed.
            e.printStackTrace();
        }

    }
    /**
     * 函数功能：翻译解状态
     *
     * @param solution 解
     * @return 解
     */
    public static String translateSolution(String solution) {
        // Maps a solution-state string to a localized label, and any unmatched string falls back
        // to the Unpositioned text. A null argument throws NullPointerException at the first
        // equals call; in updateState that exception is caught.
        if (solution == "未定位") return CommonUtils.getAppString(R.string.Unpositioned);
        else if (solution.equals("单点解")) return CommonUtils.getAppString(R.string.Single);
        else if (solution.equals("码差分")) return CommonUtils.getAppString(R.string.PseudoRange);
        else if (solution.equals("无效PPS")) return CommonUtils.getAppString(R.string.Invalid_PPS);
        else if (solution.equals("固定解")) return CommonUtils.getAppString(R.string.Fixed);
        else if (solution.equals("浮动解")) return CommonUtils.getAppString(R.string.Float);
        else if (solution.equals("正在估算")) return CommonUtils.getAppString(R.string.Estimate);
        else if (solution.equals("人工输入固定值")) return CommonUtils.getAppString(R.string.Manual);
        else if (solution.equals("模拟模式")) {
            CommonUtils.getAppString(R.string.Analog);
            // Simulation mode is shown with the same Unpositioned label as an unknown state.
            return CommonUtils.getAppString(R.string.Unpositioned);
        }
        else if (solution.equals("广域差分")) return CommonUtils.getAppString(R.string.diff);
        else return CommonUtils.getAppString(R.string.Unpositioned);
    }
}
