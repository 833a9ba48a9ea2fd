/*
 * Drives the INS controls of an Activity: the tilt icon, which opens AtvINSinit, and the text
 * showing the vertical tilt angle. The constructor registers the object with EventBus, and
 * removeView must be called to undo that. Tilt-availability events repaint the icon, and SlopeData
 * events pass the angle in degrees through messageHandler, which sets the text. The static
 * showAntennaDialog checks the connection and the position state, then asks the user to confirm
 * the antenna setup and sends a phase height to the receiver through CmdOper. It opens a dialog
 * only while canShowDialog is true.
 */
package com.example.mygnss.GPS.INS;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.customview.ClearEditText.ClearEditTextNotBoder;
import com.example.customview.CustomRadioButton;
import com.example.customview.dialog.CustomViewDialog;
import com.example.customview.dialog.CustomViewDialogCallback;
import com.example.customview.dialog.IdialogCallback;
import com.example.customview.dialog.MyYesNoDialog;
import com.example.mygnss.GPS.AtvAntennaHeightSet;
import com.example.mygnss.GPS.Datatype;
import com.example.mygnss.GPS.DevicePack.BlueToothFun;
import com.example.mygnss.GPS.DevicePack.CmdOper;
import com.example.mygnss.GPS.MyGnssConfigure;
import com.example.mygnss.GPS.NMEA;
import com.example.mygnss.GPS.SlopeData;
import com.example.mygnss.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import utils.CommonUtils;

public class INSbuttonView {

    public ImageView insImage;
    public TextView tiltAngleText;

    /**
     * The activity's layout must contain igv_INS and tv_tilt_vertical_angle, or the later calls on
     * these views fail.
     */
    public INSbuttonView(Activity activity) {

        insImage = activity.findViewById(R.id.igv_INS);
        tiltAngleText = activity.findViewById(R.id.tv_tilt_vertical_angle);
        tiltAngleText.setText("");
        refreshTiltIcon();
        EventBus.getDefault().register(this);

        insImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, AtvINSinit.class);
                Bundle bundle = new Bundle();
                // The "open" flag is passed to AtvINSinit in the Intent extras.
                bundle.putBoolean("open",true);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Shared by every instance; it is cleared after showAntennaDialog opens a dialog, and this
     * class never sets it back to true.
     */
    public static boolean canShowDialog = true;

    /**
     * Returns true only when a dialog was opened. The early returns for no connection, no fix or
     * no data leave canShowDialog unchanged, so a later call can try again.
     */
    public static boolean showAntennaDialog(Activity activity) {
        if (canShowDialog) {
            if (!BlueToothFun.isConnect(false)) {
                CommonUtils.showToast(CommonUtils.getAppString(R.string.Measure_The_instrument_is_not_connected));
                return false;
            }
            // The state is compared as a string with the enum's toString and, on the next check,
            // with the literal "无数据".
            if (NMEA.getInstance().state.equals(NMEA.Solutions.未定位.toString())) {
                CommonUtils.showToast(NMEA.Solutions.未定位.toString());
                return false;
            }
            if (NMEA.getInstance().state.equals("无数据")) {
                CommonUtils.showToast(CommonUtils.getAppString(R.string.Measure_No_GPS_data));
                return false;
            }

            // A negative antenna radius selects the pole or no-pole dialog; otherwise the user
            // only confirms the current height or goes to AtvAntennaHeightSet.
            if (MyGnssConfigure.getInstance().getAntenna().getRadius() < 0) {
                LayoutInflater inflater = activity.getLayoutInflater();
                final View view = inflater.inflate(R.layout.dialog_height_set, null);
                final RadioGroup radioGroup = view.findViewById(R.id.radioGroup1);
                final CustomRadioButton rbtnUse = view.findViewById(R.id.rbtn_use_pole);
                CustomRadioButton rbtnNotUse = view.findViewById(R.id.rbtn_not_use_pole);
                final LinearLayout llayout_height = view.findViewById(R.id.llayout_height);
                TextView tv_type = view.findViewById(R.id.tv_type);
                final ClearEditTextNotBoder txt_ant = view.findViewById(R.id.txt_txg);
                TextView tvPhaseHeight = view.findViewById(R.id.tv_phaseHeight);


                txt_ant.setText(Datatype.formatDecimal(3, MyGnssConfigure.getInstance().getAntenna_height()));
                if (MyGnssConfigure.getInstance().isUsePole()) {
                    rbtnUse.setChecked(true);
                } else rbtnNotUse.setChecked(true);
                llayout_height.setVisibility(MyGnssConfigure.getInstance().isUsePole() ? View.VISIBLE : View.GONE);
                // Shows the height input only while the pole option is checked, which matches the
                // starting visibility set just above.
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        if (checkedId == R.id.rbtn_use_pole) {
                            llayout_height.setVisibility(View.VISIBLE);
                        } else if (checkedId == R.id.rbtn_not_use_pole) {
                            llayout_height.setVisibility(View.GONE);
                        }
                    }
                });
                CustomViewDialog customDialog = new CustomViewDialog(true, false);
                customDialog.openDialog(activity, view, "请确认当前的测量方式", "确定", "取消", new CustomViewDialogCallback() {

                    @Override
                    public void yesButtonClick(CloseDialogCallback closeDialogCallback) {
                        if (rbtnUse.isChecked()) {
                            if (!Datatype.checkValidInput(txt_ant, CommonUtils.getAppString(R.string.AtvAntennaHeightSet_High_antenna)))
                                return;

                            double dAntennaHeight = Datatype.readDouble(txt_ant);
                            if (dAntennaHeight < 0) {
                                CommonUtils.showToast(CommonUtils.getAppString(R.string.AtvAntennaHeightSet_Antenna_height_cannot_be_less_than_0));
                                return;
                            }

                            MyGnssConfigure.getInstance().setAntenna_height(dAntennaHeight);
                            MyGnssConfigure.getInstance().setUsePole(true);
                            MyGnssConfigure.saveAppSet();
                            double phaseHeight = AtvAntennaHeightSet.calc_phaseHeight(
                                    MyGnssConfigure.getInstance().getAntenna().getHeightType(),
                                    MyGnssConfigure.getInstance().getAntenna_height(), false);
                            CmdOper.set_INS_AntennaHeight(phaseHeight);
                            closeDialogCallback.closeDialog(true);
                        } else {
                            MyGnssConfigure.getInstance().setAntenna_height(0);
                            MyGnssConfigure.getInstance().setUsePole(false);
                            MyGnssConfigure.saveAppSet();
                            CmdOper.set_INS_AntennaHeight(0);
                            closeDialogCallback.closeDialog(true);
                        }
                    }

                    @Override
                    public void NoButtonClick() {
                    }
                });
            } else {
                MyYesNoDialog myYesNoDialogUtils = new MyYesNoDialog();
                myYesNoDialogUtils.openDialog(activity, CommonUtils.getAppString(R.string.Tips), CommonUtils.getAppString(R.string.INSbuttonView_To_enable_tilt_measurement_you_need_to_set_the_correct_antenna_height_Please_make_sure_that_the_antenna_height_is_correct) + "\r\n"
                        + CommonUtils.getAppString(R.string.INSbuttonView_Current_antenna_height) + ":\r\n" +
                        ""+AtvAntennaHeightSet.getAntennaHeight(), CommonUtils.getAppString(R.string.OK),
                        CommonUtils.getAppString(R.string.INSbuttonView_Set_antenna_height), new IdialogCallback() {

                    @Override
                    public void yesButtonClick() {
                        double phaseHeight = AtvAntennaHeightSet.calc_phaseHeight(MyGnssConfigure.getInstance().getAntenna().getHeightType(), MyGnssConfigure.getInstance().getAntenna_height(), false);
                        CmdOper.set_INS_AntennaHeight(phaseHeight);
                    }

                    @Override
                    public void NoButtonClick() {
                        Intent intent = new Intent();
                        Bundle bd = new Bundle();
                        bd.putBoolean("show",true);
                        intent.putExtras(bd);
                        intent.setClass(activity, AtvAntennaHeightSet.class);
                        activity.startActivity(intent);
                    }
                });
            }
            // Reached only after one of the two dialogs has opened, so no further dialog opens
            // from this method.
            canShowDialog = false;
            return true;
        }
        return false;
    }

    @Subscribe
    public void onRecieve(final Object data) {
        try {
            if (data instanceof InertialNavigation.TiltAvailableFlags) {
                refreshTiltIcon();
            } else if (data instanceof SlopeData) {
                SlopeData d = (SlopeData) data;
                if (tiltAngleText != null) {
                    double vAngle = d.slopeVangle * 180 / Math.PI;
                    Message msg = new Message();
                    msg.what = 1;
                    Bundle bld = new Bundle();
                    bld.putDouble("vAngle", vAngle);
                    msg.setData(bld);
                    messageHandler.sendMessage(msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches the register call in the constructor; the object keeps receiving events until this
     * is called.
     */
    public void removeView(){
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses one of three icons: a closed icon when tilt correction is off, and an enabled or
     * disabled icon when it is on, depending on whether TiltCompensationAvailable equals 倾斜测量可用.
     */
    public final void refreshTiltIcon() {
        if (MyGnssConfigure.getInstance().isTilt_correction()) {
            if (InertialNavigation.TiltCompensationAvailable == InertialNavigation.TiltAvailableFlags.倾斜测量可用)
                insImage.setImageResource(R.mipmap.ico_tilt_enable);
            else insImage.setImageResource(R.mipmap.ico_tilt_disable);
        } else {
            insImage.setImageResource(R.mipmap.ico_tilt_close);
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it works on the looper of the thread that
     * creates this object, which is where the text is updated.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Bundle bld = msg.getData();
                double vAngle = bld.getDouble("vAngle");
                // 60° is the colour threshold: for example, 1.2 rad is about 68.8°, which shows
                // red, while 57° shows green. The value is shown with no decimal places.
                if (vAngle >= 60) {
                    tiltAngleText.setTextColor(Color.RED);
                } else tiltAngleText.setTextColor(Color.GREEN);
                tiltAngleText.setText(Datatype.formatDecimal(0, vAngle) + "°");
            }
        }
    };

}
