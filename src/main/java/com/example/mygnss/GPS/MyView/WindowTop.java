/*
 * Drives a screen's header strip. The constructor looks up the header views, sets the title and
 * logo visibility, wires the click handlers and registers a receiver for the "发送广播" action on the
 * given activity. Each matching broadcast calls showState, which reads GnssPointHolder.sharedPoint
 * and GpsLocationHelper.currentPoint to fill in the age, solution label, icon, PDOP and satellite
 * count. The receiver stays registered until removeView is called, so each construction should be
 * paired with one removeView before the activity goes away.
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
import android.widget.TextView;

import com.example.mygnss.GPS.GnssPoint;
import com.example.mygnss.GPS.GnssPointHolder;
import com.example.mygnss.GPS.GpsLocationHelper;
import com.example.mygnss.GPS.NMEA;
import com.example.mygnss.R;

import utils.CommonUtils;

/**
 * Top status bar: binds the header views once and refreshes them from GnssPointHolder.sharedPoint each
 * time the "发送广播" broadcast arrives.
 */
public class WindowTop {
	private boolean showPopupWindow=false;
	public ImageView igv_logo;
	public ImageView igv_solution;
	public TextView tv_solution;
	public TextView tv_age;
	public TextView tv_sate_num;
	public TextView tv_sate_pdop;
	public TextView tv_title;
	public LinearLayout btn_satellite;
	public LinearLayout btn_solution;
	
	public Activity mactivity;
	
	/**
	 * Every id looked up here must exist in rootView, because showState and the listeners use
	 * these fields directly.
	 */
	public WindowTop(Activity activity,View rootView,final String title,boolean showLogo) 
	{
		mactivity=activity;
		
		tv_title=rootView.findViewById(R.id.tv_title);
		tv_title.setText(title);
		btn_solution=rootView.findViewById(R.id.btn_solution);
		
		igv_logo=rootView.findViewById(R.id.igv_logo);
		// GONE rather than INVISIBLE, so a hidden logo takes no space in the layout.
		igv_logo.setVisibility(showLogo?View.VISIBLE:View.GONE);
		tv_title.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {

			}
		});
		igv_logo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonUtils.isRapidCall();
			}
		});
		igv_solution=rootView.findViewById(R.id.igv_solution);
		tv_solution=rootView.findViewById(R.id.tv_solution);
		tv_age=rootView.findViewById(R.id.tv_age);
		tv_sate_num=rootView.findViewById(R.id.tv_sate_num);
		tv_sate_pdop=rootView.findViewById(R.id.tv_sate_pdop);
		btn_satellite=rootView.findViewById(R.id.btn_satellite);
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("发送广播");
		// Every view that showState writes to is bound above this line, so keep the lookups ahead
		// of the registration.
		activity.registerReceiver(mBroadcastReceiver, mFilter);
		btn_satellite.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				CommonUtils.isRapidCall();
			}
		});
		
		btn_solution.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				CommonUtils.isRapidCall();
			}
		});		
    }
	
	/**
	 * Works in three passes over the same state: it first sets the texts from the state, then
	 * overrides them for the no-data or unpositioned case, then sets the text color and icon.
	 * Later passes overwrite earlier ones.
	 */
	private void showState() {
		String state=GnssPointHolder.sharedPoint.state;
		tv_age.setText(CommonUtils.getAppString(R.string.TopGpsInfor_delay)+
				GnssPointHolder.sharedPoint.difference_age);
		// An age of 6 or more is shown in red: for example, 6 turns red and 5 stays white.
		if(GnssPointHolder.sharedPoint.difference_age>=6){
			tv_age.setTextColor(Color.RED);
		}else{
			tv_age.setTextColor(Color.WHITE);
		}
		// Any state the chain does not match, and the simulation-mode branch, ends up labelled as
		// unpositioned.
		String solutionState=GnssPointHolder.sharedPoint.state;
		String solutionText;
		if(solutionState=="未定位"){
			solutionText=CommonUtils.getAppString(R.string.Unpositioned);
		}else if(solutionState.equals("单点解")){
			solutionText=CommonUtils.getAppString(R.string.Single);
		}else if(solutionState.equals("码差分")){
			solutionText=CommonUtils.getAppString(R.string.PseudoRange);
		}else if(solutionState.equals("无效PPS")){
			solutionText=CommonUtils.getAppString(R.string.Invalid_PPS);
		}else if(solutionState.equals("固定解")){
			solutionText=CommonUtils.getAppString(R.string.Fixed);
		}else if(solutionState.equals("浮动解")){
			solutionText=CommonUtils.getAppString(R.string.Float);
		}else if(solutionState.equals("正在估算")){
			solutionText=CommonUtils.getAppString(R.string.Estimate);
		}else if(solutionState.equals("人工输入固定值")){
			solutionText=CommonUtils.getAppString(R.string.Manual);
		}else if(solutionState.equals("模拟模式")){
			// 模拟模式按未定位显示
			CommonUtils.getAppString(R.string.Analog);
			solutionText=CommonUtils.getAppString(R.string.Unpositioned);
		}else if(solutionState.equals("广域差分")){
			solutionText=CommonUtils.getAppString(R.string.diff);
		}else{
			solutionText=CommonUtils.getAppString(R.string.Unpositioned);
		}
		tv_solution.setText(solutionText);
		tv_sate_pdop.setText(new StringBuilder().append(" PDOP:").append(GnssPointHolder.sharedPoint.PDOP).toString());
		tv_sate_num.setText(""+GnssPointHolder.sharedPoint.satelliteNumber);
		btn_satellite.setVisibility(View.VISIBLE);
		// 无数据或未定位
		if(state.equals("无数据")||state.equals(NMEA.Solutions.未定位.toString()))
		{
			tv_age.setText("0");
			tv_sate_num.setText("00");
			tv_sate_pdop.setText("0");
			igv_solution.setImageResource(R.mipmap.ico_state_none);
			GnssPoint point=GpsLocationHelper.currentPoint;
			// Only a current point with nonzero B and nonzero L counts as a position: for example,
			// B=0 with any L keeps the none icon.
			if(point.B!=0&&point.L!=0)
			{
				igv_solution.setImageResource(R.mipmap.ico_state_single);
				tv_solution.setText("已定位");
			}
		}
		
		// Only the fixed solution is drawn in white; every other state, including the "已定位" text,
		// is drawn in red.
		if (state.equals(NMEA.Solutions.固定解.toString())) {// 固定解
			tv_solution.setTextColor(Color.WHITE);

		} else {
			tv_solution.setTextColor(Color.RED);
		}

		// States outside this chain, such as estimating or manual input, leave igv_solution
		// showing whatever image the previous update set.
		if (state.equals(NMEA.Solutions.单点解.toString())) {// 单点解
			igv_solution.setImageResource(R.mipmap.ico_state_single);
		} else if (state.equals(NMEA.Solutions.固定解.toString())) {// 固定解
			igv_solution.setImageResource(R.mipmap.ico_state_fix);
		} else if (state.equals(NMEA.Solutions.浮动解.toString())) {// 浮动解
			igv_solution.setImageResource(R.mipmap.ico_state_float);
		} else if (state.equals(NMEA.Solutions.广域差分.toString())) {// 广域差分
			igv_solution.setImageResource(R.mipmap.ico_state_sbas);
		}
		else if(state.equals(NMEA.Solutions.码差分.toString()))
		{
			igv_solution.setImageResource(R.mipmap.ico_state_rtd);
		}
	}
	
	/**
	 * 创建广播接收器
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() 
	{
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// A receiver registered without a handler runs on the main thread, so showState can
			// update the views directly.
			if (action.equals("发送广播")) 
			{
				showState();
			}
		}
	};
	
	public boolean isShowPopupWindow() {
		return showPopupWindow;
	}
	public void setShowPopupWindow(boolean showPopupWindow) {
		this.showPopupWindow = showPopupWindow;
	}
	
	public void removeView()
	{
		try {
			// Unregistering a receiver that is not registered throws, so the catch lets removeView
			// be called more than once without crashing.
			mactivity.unregisterReceiver(mBroadcastReceiver);	
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
