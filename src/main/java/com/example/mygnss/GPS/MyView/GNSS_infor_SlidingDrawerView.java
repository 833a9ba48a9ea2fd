/*
 * Builds a bottom sliding-drawer panel with two swipeable pages: a latitude/longitude/height page
 * and a solution page with coordinates and fix quality. The constructor finds the widgets,
 * inflates both pages into a ViewPager, opens the drawer and registers a broadcast receiver. Each
 * broadcast refreshes both pages from the shared GnssPointHolder.sharedPoint and the NMEA
 * singleton. Coordinates come from the UpdateCoordinate callback; when the shared point has no
 * fix, the panel falls back to the phone's location. destroy() must be called to unregister the
 * receiver.
 */
package com.example.mygnss.GPS.MyView;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.mygnss.GPS.Datatype;
import com.example.mygnss.GPS.GnssPoint;
import com.example.mygnss.GPS.NMEA;
import com.example.mygnss.GPS.GnssPointHolder;
import ui.CurrentPositionView;
import ui.SolutionPanel;
import utils.ObjectCopier;
import com.example.mygnss.R;

import java.util.ArrayList;
import java.util.List;

public class GNSS_infor_SlidingDrawerView{
    private Activity activity;
    /**
     * Page order fixes the pager index: 0 is the latitude/longitude/height page and 1 is the
     * coordinate page, matching the indicator switch in onPageSelected.
     */
    private List< View > viewList = new ArrayList< View >();
    public CurrentPositionView inforPageBL;
    public SolutionPanel inforPageCoordinate;
    private ViewListAdapter adapter;                //PagerAdapter适配器
    private View myView = null;

    public UpdateCoordinate updateCoordinate;       //更新坐标的接口

    public SlidingDrawer slidingdrawer;
    public ImageView igv_drawerhandle;
    public LinearLayout llayout_drawer_content;


    public ImageView igv1, igv2;
    public ViewPager viewPager;

    public GNSS_infor_SlidingDrawerView(Activity activity, int View_id, UpdateCoordinate updateCoordinate){
        this.activity = activity;
        this.updateCoordinate=updateCoordinate;

        // All setup, including receiver registration, runs only when this id exists in the
        // activity's current layout, so activities without the drawer get an inert object.
        myView = activity.findViewById(View_id);

        //判断是否为特定页面的UI
        if(myView != null){
            slidingdrawer=myView.findViewById(R.id.slidingdrawer);
            igv_drawerhandle=myView.findViewById(R.id.igv_drawerhandle);
            llayout_drawer_content=myView.findViewById(R.id.llayout_drawer_content);

            igv1=myView.findViewById(R.id.igv1);
            igv2=myView.findViewById(R.id.igv2);
            viewPager=myView.findViewById(R.id.viewPager);

            // Both listeners are attached before open() so that opening can apply the open-state
            // handle image and backgrounds.
            slidingdrawer.setOnDrawerOpenListener(new DrawerOpenListener(igv_drawerhandle));
            slidingdrawer.setOnDrawerCloseListener(new DrawerCloseListener(igv_drawerhandle));
            slidingdrawer.open();

            View viewBL = activity.getLayoutInflater().inflate(R.layout.viewpager_blh, null);
            View viewCoordinate = activity.getLayoutInflater().inflate(R.layout.viewpage_coordinate, null);
            viewList.add(viewBL);
            viewList.add(viewCoordinate);

            inforPageBL = new CurrentPositionView(viewBL);
            inforPageCoordinate = new SolutionPanel(viewCoordinate);

            adapter = new ViewListAdapter(viewList);
            viewPager.setAdapter(adapter);                            //设置适配器
            // The listener is registered before setCurrentItem(1), so the jump to page 1 moves the
            // indicator from igv1 to igv2.
            viewPager.setOnPageChangeListener(new PageChangeListener());//注册页面变化事件监听器
            igv1.setImageResource(R.mipmap.bg_guide_on);
            viewPager.setCurrentItem(1);
            // 创建IntentFilter对象
            IntentFilter filter = new IntentFilter();
            // 添加接收广播的类型
            filter.addAction("发送广播");
            // 注册一个BroadcastReceiver
            activity.registerReceiver(mBroadcastReceiver, filter);
        }
    }

    //解注册广播，需要在app的生命周期中调用destroy()
    public void destroy(){
        // Pairs with the registerReceiver call in the constructor; this object has no other path
        // that unregisters the receiver.
        activity.unregisterReceiver(mBroadcastReceiver);    //解注册广播
    }

    //当前页面监听
    public final class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // Both dots are cleared first so exactly one is lit after the switch; an index other
            // than 0 or 1 leaves both off.
            igv1.setImageResource(R.mipmap.bg_guide_off);
            igv2.setImageResource(R.mipmap.bg_guide_off);

            switch(arg0){
                case 0:
                    igv1.setImageResource(R.mipmap.bg_guide_on);
                    break;
                case 1:
                    igv2.setImageResource(R.mipmap.bg_guide_on);
                    break;
            }
        }
    }

    //自定义Adapter类
    public final class ViewListAdapter extends PagerAdapter{
        public List< View > pages;//界面列表

        public ViewListAdapter(List< View > list){
            pages = list;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1){
            // instantiateItem returns the page View itself as the key, so identity comparison is
            // enough.
            return arg0 == arg1;
        }

        @Override
        public int getCount(){
            return pages.size();
        }

        @Override
        public Object instantiateItem(View arg0, int arg1){
            ((ViewPager)arg0).addView(pages.get(arg1), 0);
            return pages.get(arg1);
        }

        @Override
        public void destroyItem(View arg0, int arg1, Object arg2){
            ((ViewPager)arg0).removeView(pages.get(arg1));
        }
    }

    //抽屉合起来监听
    public final class DrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
        public ImageView handleImage;

        public DrawerCloseListener(ImageView imageView){
            handleImage = imageView;
        }

        @Override
        public void onDrawerClosed(){
            // Closed state moves the border drawable from the drawer onto the content layout; the
            // open listener does the reverse.
            handleImage.setImageResource(R.mipmap.ic_slidingopen2);
            slidingdrawer.setBackground(null);
            llayout_drawer_content.setBackground(activity.getResources().getDrawable(R.drawable.boder_zj2));
        }
    }

    //抽屉打开监听
    public final class DrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
        public ImageView handleImage;

        public DrawerOpenListener(ImageView imageView){
            handleImage = imageView;
        }

        @Override
        public void onDrawerOpened(){
            handleImage.setImageResource(R.mipmap.ic_slidingclose2);
            // Open state moves the border onto the drawer and clears it from the content, so only
            // one of the two carries it.
            slidingdrawer.setBackground(activity.getResources().getDrawable(R.drawable.boder_zj2));
            llayout_drawer_content.setBackground(null);
        }
    }

    //设置广播监听器
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent){
            // Only the action string registered in the constructor is handled; other intents are
            // ignored.
            if(intent.getAction().equals("发送广播")){

                {
                    GnssPoint point = ObjectCopier.deepCopy(GnssPointHolder.sharedPoint);
                    if(GnssPointHolder.sharedPoint.state.equals(NMEA.Solutions.未定位.toString()))
                        point = new GnssPoint();

                    // Horizontal accuracy combines the north and east values as a root sum of
                    // squares: roN 3 and roE 4 give σH 5.
                    double sigH = Math.sqrt(Math.pow(GnssPointHolder.sharedPoint.roN, 2) + Math.pow(GnssPointHolder.sharedPoint.roE, 2));
                    inforPageCoordinate.residualNView.setText("σH:" + Datatype.formatDecimal(3, sigH));
                    inforPageCoordinate.residualEView.setText("σV:" + Datatype.formatDecimal(3, GnssPointHolder.sharedPoint.roH));

                    inforPageCoordinate.residualZView.setVisibility(View.INVISIBLE);
                    inforPageCoordinate.showSolution(NMEA.getInstance().state);

                    inforPageCoordinate.pdopView.setText(" PDOP:" + NMEA.getInstance().gpgsa.PDOP);
                    inforPageCoordinate.solutionView.setText(NMEA.getInstance().state);
                    inforPageCoordinate.ageView.setText("延迟:" + NMEA.getInstance().gpgga.difference_age);

                    // A differential age of 6 or more turns the text red; 5 stays black.
                    if(NMEA.getInstance().gpgga.difference_age >= 6){
                        inforPageCoordinate.ageView.setTextColor(Color.RED);
                    }
                    else
                        inforPageCoordinate.ageView.setTextColor(Color.BLACK);
                    if(NMEA.getInstance().gpgsv.visualableSatelliteNumber != 0){
                        // The used count is capped at the visible count: 12 used with 10 visible
                        // shows "10/10", while 8 used shows "8/10". With no visible count, only
                        // the used number is shown.
                        if(GnssPointHolder.sharedPoint.satelliteNumber > NMEA.getInstance().gpgsv.visualableSatelliteNumber){
                            inforPageCoordinate.satelliteNumView.setText(NMEA.getInstance().gpgsv.visualableSatelliteNumber + "/" + NMEA.getInstance().gpgsv.visualableSatelliteNumber);
                        }
                        else
                            inforPageCoordinate.satelliteNumView.setText(GnssPointHolder.sharedPoint.satelliteNumber + "/" + NMEA.getInstance().gpgsv.visualableSatelliteNumber);
                    }
                    else
                        inforPageCoordinate.satelliteNumView.setText(GnssPointHolder.sharedPoint.satelliteNumber + "");


                    // Only the fixed-solution state is shown in black; every other state,
                    // including float and single, is red.
                    if(NMEA.getInstance().state.equals(NMEA.Solutions.固定解.toString())){
                        inforPageCoordinate.solutionView.setTextColor(Color.BLACK);
                    }
                    else
                        inforPageCoordinate.solutionView.setTextColor(Color.RED);
                }


                // Position source selection: without a fix, the phone's location is used;
                // otherwise the UpdateCoordinate results are shown and the panels are made
                // visible.
                if(GnssPointHolder.sharedPoint.state.equals(NMEA.Solutions.未定位.toString())){
                    double[] MobileBLH = updateCoordinate.getMobilePhoneLocationBLH();
                    double[] MobileXYZ = updateCoordinate.getMobilePhoneLocationXYH();
                    // A zero latitude or longitude is treated as no phone location: [0, 116, 50]
                    // displays all zeros instead.
                    if(MobileBLH[0] != 0 && MobileBLH[1] != 0){
                        inforPageCoordinate.solutionView.setText("手机定位");
                        inforPageCoordinate.showSolution("手机定位");
                        inforPageCoordinate.setPanelVisibility(false, false, false);
                        inforPageBL.showPosition(MobileBLH[0], MobileBLH[1], MobileBLH[2]);
                        inforPageCoordinate.showEnu(MobileXYZ[0], MobileXYZ[1], MobileXYZ[2]);
                        inforPageCoordinate.ageView.setVisibility(View.GONE);
                    }
                    else{
                        inforPageCoordinate.showEnu(0, 0, 0);
                        inforPageBL.showPosition(0, 0, 0);
                    }

                }
                else{
                    // Each array is read by index 0–2, so implementations must return at least
                    // three values.
                    double[] xyzArray = updateCoordinate.updateXYZ();
                    double[] blhArray = updateCoordinate.updateBLH();

                    inforPageCoordinate.showEnu(xyzArray[0], xyzArray[1], xyzArray[2]);
                    inforPageBL.showPosition(blhArray[0], blhArray[1], blhArray[2]);
                    inforPageCoordinate.setPanelVisibility(true, true, true);
                }
            }
        }
    };
}
