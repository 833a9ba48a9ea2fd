/*
 * Settings screen with one switch per snap (catch) option used while drawing. Each switch starts
 * from the value stored in MapConfigure. Each change writes the new value to MapConfigure, passes
 * it to the drawing library through GsLibDraw.nsetCatchPoint with that option's catch type code,
 * then saves the app settings. The offset switch only updates and saves the configuration; it
 * sends nothing to GsLibDraw.
 */
package com.jalmebex.XiangCunHui.MySetting;

import android.os.Bundle;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.example.customview.Activity.BaseBackActivity;
import com.jalmebex.XiangCunHui.GsLibDraw;
import com.jalmebex.XiangCunHui2.R;

/**
 *  绘图捕捉设置
 */
public class AtvDrawCatchSet extends BaseBackActivity {

    /**
     * CatchCheckListener tells these switches apart only by view id, so each switch must keep the
     * id it is found by in findViews.
     */
    public Switch endPointSwitch, midSwitch, centerSwitch, nodeSwitch, footPointSwitch, nearestSwitch, crossingSwitch, quadrantalSwitch, axisSwitch,offsetSwitch;

    @Override
    public void findViews(Bundle savedInstanceState) {
        setContentView(R.layout.atv_draw_catch_set);
        endPointSwitch = findViewById(R.id.tbtn_endpoint);
        midSwitch = findViewById(R.id.tbtn_midpoint);
        centerSwitch = findViewById(R.id.tbtn_center);
        nodeSwitch = findViewById(R.id.tbtn_nodepoint);
        footPointSwitch = findViewById(R.id.tbtn_footPoint);
        nearestSwitch = findViewById(R.id.tbtn_nearestPoint);
        crossingSwitch = findViewById(R.id.tbtn_crossingPoint);
        quadrantalSwitch = findViewById(R.id.tbtn_QuadrantalPoint);
        axisSwitch=findViewById(R.id.tbtn_Axis);
        offsetSwitch=findViewById(R.id.tbtn_catch_offset);
    }

    @Override
    public void setListener(Bundle savedInstanceState) {
        // Each switch gets its own listener instance, but the listener holds no state, so the
        // result depends only on the id of the switch that changed.
        centerSwitch.setOnCheckedChangeListener(new CatchCheckListener());
        endPointSwitch.setOnCheckedChangeListener(new CatchCheckListener());
        midSwitch.setOnCheckedChangeListener(new CatchCheckListener());
        nodeSwitch.setOnCheckedChangeListener(new CatchCheckListener());
        footPointSwitch.setOnCheckedChangeListener(new CatchCheckListener());
        nearestSwitch.setOnCheckedChangeListener(new CatchCheckListener());
        crossingSwitch.setOnCheckedChangeListener(new CatchCheckListener());
        quadrantalSwitch.setOnCheckedChangeListener(new CatchCheckListener());
        axisSwitch.setOnCheckedChangeListener(new CatchCheckListener());
        offsetSwitch.setOnCheckedChangeListener(new CatchCheckListener());
        // The listeners are already attached, so any setChecked below that changes a switch from
        // its layout state runs onCheckedChanged. That writes the same value back to MapConfigure,
        // sends it to GsLibDraw and saves the settings. Moving these calls above the listener
        // setup would skip that step.
        centerSwitch.setChecked(MapConfigure.getInstance().isCatchCircleCenter());
        endPointSwitch.setChecked(MapConfigure.getInstance().isCatchEndPoint());
        midSwitch.setChecked(MapConfigure.getInstance().isCatchMidPoint());
        Log.d("ddd",MapConfigure.getInstance().isCatchMidPoint()?"TRUE":"FLASE");
        nodeSwitch.setChecked(MapConfigure.getInstance().isCatchNode());
        footPointSwitch.setChecked(MapConfigure.getInstance().isCatchFootPoint());
        nearestSwitch.setChecked(MapConfigure.getInstance().isCatchNearestPoint());
        crossingSwitch.setChecked(MapConfigure.getInstance().isCatchCrossingPoint());
        quadrantalSwitch.setChecked(MapConfigure.getInstance().isCatchCircleQuadrantalPoint());
        axisSwitch.setChecked(MapConfigure.getInstance().isCatchAxisPoint());
        offsetSwitch.setChecked(MapConfigure.getInstance().isCatch_offset());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvHead.setText("绘图捕捉设置");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Dispatches on the id of the changed switch to the matching MapConfigure setter and catch
     * type. An id that matches no branch changes nothing but still reaches the save at the end.
     */
    public class CatchCheckListener implements CompoundButton.OnCheckedChangeListener {

        public CatchCheckListener() {
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // For example, turning the center switch on stores true for circle centres and calls
            // nsetCatchPoint(true, CircleCenter's value), so the stored setting and the drawing
            // library stay in step.
            if (buttonView.getId() == R.id.tbtn_center) {
                MapConfigure.getInstance().setCatchCircleCenter(isChecked);
                GsLibDraw.nsetCatchPoint(isChecked,GsLibDraw.catchTypes.CircleCenter.getValue());
            } else if (buttonView.getId() == R.id.tbtn_midpoint) {
                MapConfigure.getInstance().setCatchMidPoint(isChecked);
                GsLibDraw.nsetCatchPoint(isChecked,GsLibDraw.catchTypes.MidPoint.getValue());
            } else if (buttonView.getId() == R.id.tbtn_endpoint) {
                MapConfigure.getInstance().setCatchEndPoint(isChecked);
                GsLibDraw.nsetCatchPoint(isChecked,GsLibDraw.catchTypes.EndPoint.getValue());
            } else if (buttonView.getId() == R.id.tbtn_nodepoint) {
                MapConfigure.getInstance().setCatchNode(isChecked);
                GsLibDraw.nsetCatchPoint(isChecked,GsLibDraw.catchTypes.NodePoint.getValue());
            } else if (buttonView.getId() == R.id.tbtn_footPoint) {
                MapConfigure.getInstance().setCatchFootPoint(isChecked);
                GsLibDraw.nsetCatchPoint(isChecked,GsLibDraw.catchTypes.FootPoint.getValue());
            } else if (buttonView.getId() == R.id.tbtn_nearestPoint) {
                MapConfigure.getInstance().setCatchNearestPoint(isChecked);
                GsLibDraw.nsetCatchPoint(isChecked,GsLibDraw.catchTypes.NearestPoint.getValue());
            } else if (buttonView.getId() == R.id.tbtn_QuadrantalPoint) {
                MapConfigure.getInstance().setCatchCircleQuadrantalPoint(isChecked);
                GsLibDraw.nsetCatchPoint(isChecked,GsLibDraw.catchTypes.QuadrantalPoint.getValue());
            } else if (buttonView.getId() == R.id.tbtn_crossingPoint) {
                MapConfigure.getInstance().setCatchCrossingPoint(isChecked);
                GsLibDraw.nsetCatchPoint(isChecked,GsLibDraw.catchTypes.CrossingPoint.getValue());
            }else if (buttonView.getId() == R.id.tbtn_Axis) {
                MapConfigure.getInstance().setCatchAxisPoint(isChecked);
                GsLibDraw.nsetCatchPoint(isChecked,GsLibDraw.catchTypes.AxisPoint.getValue());
            }else if (buttonView.getId() == R.id.tbtn_catch_offset) {
                MapConfigure.getInstance().setCatch_offset(isChecked);
            }
            // Called after every branch, including an unmatched id, so each toggle is saved at
            // once rather than when the screen closes.
            MapConfigure.saveAppSet();
        }
    }
}
