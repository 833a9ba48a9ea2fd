/*
 * Shows the drawing in a MapView added to the layout's frame. While the screen is resumed, the
 * drawing library's shared command is set to map panning. When the screen is destroyed, the
 * command saved at creation is set back. initData uses frameLayout, so it relies on findViews
 * having found the frame first.
 */
package com.jalmebex.XiangCunHui.MyActivity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.example.customview.Activity.BaseBackActivity;
import com.jalmebex.XiangCunHui.DrawView.MapView;
import com.jalmebex.XiangCunHui.GsLibDraw;
import com.jalmebex.XiangCunHui2.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 图形浏览
 */
public class AtvShowEntity extends BaseBackActivity {


    public MapView mapView;
    public FrameLayout frameLayout;


    /**
     * Default kept only if onCreate never reads the current command from GsLibDraw.
     */
    public MapView.CommandTypes previousCommand = MapView.CommandTypes.moveMap;

    @Override
    public void findViews(Bundle savedInstanceState) {
        setContentView(R.layout.software_atv_show_entity);
        // Looked up here rather than in initData, because initData adds the MapView to this frame
        // and needs it already set.
        frameLayout = findViewById(R.id.flayout_draw);
    }

    @Override
    public void setListener(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvHead.setText("图形浏览");
        mapView = new MapView(this, this);
        mapView.setTimeLimit(1);
        frameLayout.addView(mapView);
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved once, so a pause and resume keeps the command found here. onDestroy restores it.
        previousCommand = GsLibDraw.getCommand();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        GsLibDraw.setCommand(previousCommand);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on each resume, because a screen opened on top may have changed the shared
        // command while this one was paused.
        GsLibDraw.setCommand(MapView.CommandTypes.moveMap);
    }
}
