package com.jalmebex.XiangCunHui.MyActivity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.example.customview.Activity.BaseBackActivity;
import com.jalmebex.XiangCunHui.CallbackAck.GetPointFromMapAck;
import com.jalmebex.XiangCunHui.DrawView.MapView;
import com.jalmebex.XiangCunHui.GPS.CEpoint;
import com.jalmebex.XiangCunHui.GsLibDraw;
import com.jalmebex.XiangCunHui2.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 从图上选择点
 **/
public class AtvGetPointFromMap extends BaseBackActivity {

    public MapView mapView;
    public FrameLayout frameLayout;
    /**
     * Static, so the picker reads whatever callback was set last. It is cleared in onDestroy once
     * the picker finishes; a recreation (e.g. rotation) keeps it.
     */
    public static GetPointFromMapCallback callback;
    /**
     * Holds the drawing command that was active before this screen. It is restored in onDestroy.
     */
    public MapView.CommandTypes previousCommand = MapView.CommandTypes.moveMap;

    public static void setGetPointFromMapCallback(GetPointFromMapCallback callback) {
        AtvGetPointFromMap.callback = callback;
    }

    @Override
    public void findViews(Bundle savedInstanceState) {
        setContentView(R.layout.atv_get_point_from_map);
    }

    @Override
    public void setListener(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvHead.setText("图上选点");
        frameLayout = findViewById(R.id.flayout_draw);
        mapView = new MapView(this, this);
        mapView.setTimeLimit(1);
        frameLayout.addView(mapView);
        // Needed for onEventGetPointFromMapAck to receive point acks. It is unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Stores the current command once, before this screen switches it, so onDestroy can restore it.
        previousCommand = GsLibDraw.getCommand();
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        GsLibDraw.setCommand(previousCommand);
        if (isFinishing()) {
            callback = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Switches to the point-picking command; the previous one was stored in onCreate.
        GsLibDraw.setCommand(MapView.CommandTypes.getPoint);
    }


    /**
     * Runs on the main thread, so the callback and finish() run on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGetPointFromMapAck(GetPointFromMapAck getPointFromMapAck) {
        if (callback != null) {
            CEpoint cEpoint = new CEpoint();
            cEpoint.x = getPointFromMapAck.getX();
            cEpoint.y = getPointFromMapAck.getY();
            cEpoint.altitude = getPointFromMapAck.getH();
            callback.getPoint(cEpoint);
        }
        // Closes the screen after any ack, even when no callback is set.
        finish();
    }

}
