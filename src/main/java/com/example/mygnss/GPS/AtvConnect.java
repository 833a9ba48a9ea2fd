/*
 * Lets the user pick an instrument type (GPS receiver or total station), a manufacturer and a
 * connection mode, then connect or disconnect it. onCreate fills the spinners from the shared
 * settings object appset and from MyGnssModuleUtil, restores the saved choices, and wires
 * listeners that write changes back through saveAppset. The connect button either tears down the
 * current link or starts a Bluetooth connection (through the device list or a prompt to reuse the
 * last device) or the handheld's own GPS. Progress from the Bluetooth library arrives as EventBus
 * events that update the static views through the static instance, so the static methods depend on
 * views assigned in onCreate.
 */
package com.example.mygnss.GPS;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.customview.dialog.IdialogCallback;
import com.example.customview.dialog.MyYesNoDialog;
import com.example.mygnss.GPS.DevicePack.callBackAck.GetDatalinkAck;
import com.example.mygnss.GPS.MyView.WindowTop;
import com.example.mygnss.GPS.Software.Initialization;
import com.example.mygnss.R;
import com.gartator.Language.LanguageManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sdk.gartator.com.bluetoothlibrary.AppEvent;
import sdk.gartator.com.bluetoothlibrary.AtvBLEconnect;
import sdk.gartator.com.bluetoothlibrary.AtvBlueToothList;
import sdk.gartator.com.bluetoothlibrary.BTconfigure.blueToothModes;
import sdk.gartator.com.bluetoothlibrary.BTconfigure.connectModes;
import sdk.gartator.com.bluetoothlibrary.BTconfigure.manufacturers;
import sdk.gartator.com.bluetoothlibrary.BlueToothField;
import sdk.gartator.com.bluetoothlibrary.BlueToothField.linkStates;
import sdk.gartator.com.bluetoothlibrary.CBLE;
import sdk.gartator.com.bluetoothlibrary.CmdSendTimer;
import sdk.gartator.com.bluetoothlibrary.MTBL;
import sdk.gartator.com.bluetoothlibrary.ReadConfigDialog;

import utils.CommonUtils;

import static sdk.gartator.com.bluetoothlibrary.BlueToothField.appset;
import static sdk.gartator.com.bluetoothlibrary.BlueToothField.isConnect;
import static sdk.gartator.com.bluetoothlibrary.BlueToothField.myToast;
import static sdk.gartator.com.bluetoothlibrary.BlueToothField.saveAppset;

/**
 * Most widgets that show link state are static so the static methods (updateConnectionState,
 * openBleListActivity, openDeviceList) can reach them without holding an Activity reference.
 */
public class AtvConnect extends Activity {
	
	public WindowTop windowTop;
	
	/**
	 * Its label doubles as state: the click handler treats the button as a disconnect button
	 * exactly when its text equals the disconnect string.
	 */
	public static Button connectButton;
	public CheckBox automaticConnectCheck;
	public static TextView connectStateText;
	public static TextView serialNumberText;
	public static TextView workModeText;
	public static TextView firmwareVersionText;
	public static TextView expirationTimeText;
	public static CheckBox connectLastOneCheck;
	public LinearLayout connectLastOneLayout;
	
	//得到所有手簿GPS的厂家列表
	public String[] manufacturerNames;
	//得到所有的手薄GPS连接模式
	public String[] connectModeNames = {connectModes.蓝牙.languageStr()};
	
	public RadioGroup instrumentTypeGroup;
	public RadioButton totalStationRadio;
	public RadioButton gpsRadio;
	
	//全站仪的manufacturerSpinner变量
	public Spinner totalStationSpinner;
	//全站仪的厂家名称
	public String[] totalStationItems;
	//全站仪视图容器
	public LinearLayout totalStationLayout;
	
	//手簿GPS的manufacturerSpinner变量
	public Spinner manufacturerSpinner;
	//连接模式
	public Spinner connectModeSpinner;
	//天线
	public TextView selectAntennaText;
	public TextView antennaTypeText;
	public TextView radiusText;
	public TextView antennaLText;
	public TextView antennaVText;
	//所选择的天线的容器
	public LinearLayout antennaLayout;
	public LinearLayout manufacturerLayout;
	public LinearLayout instrumentLayout;
	

	
	//软件的种类
	public enum SoftwareTypes{
		/**
		 * Chooses in onCreate which manufacturer names fill the manufacturer spinner: one entry
		 * for Spatria or GartaTor, six for All.
		 */
		GartaTor,
		All,
		Spatria,
	};
	
	//选择软件的种类 
	public static SoftwareTypes softwareType = SoftwareTypes.Spatria;
	/**
	 * Assigned in onCreate to the most recently created screen; static methods use it for
	 * resources, dialogs and starting activities.
	 */
	public static AtvConnect instance = null;
	/**
	 * Cleared on user disconnect and on the 不尝试重连 message; openBleListActivity does nothing while
	 * it is false.
	 */
	public static boolean tryConnect = true;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before setContentView so the layout is inflated only after the language has been
		// applied.
		LanguageManager.setLanguage (this);//设置语言	
		// Window features must be requested before setContentView, otherwise Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除该activity的标题栏
		setContentView(R.layout.atv_connect_device);
		setTitle("仪器连接");
		// Set before any view work because updateConnectionState, called near the end of onCreate,
		// reads resources through instance.
		instance = this;
		windowTop = new WindowTop(this, this.findViewById(R.id.window_top),
				CommonUtils.getAppString(R.string.connect), false);

		totalStationSpinner = findViewById(R.id.spi_totalStation);
		totalStationLayout = findViewById(R.id.llay_totalStationType);

		//*****************************接收仪器命令*******************************//
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("ReadCmd");
		// Registered here and unregistered in onDestroy; both must stay paired or Android reports
		// a leaked receiver.
		this.registerReceiver(readCmdReceiver, intentFilter);
		//**********************获取仪器组件****************************//
		serialNumberText = this.findViewById(R.id.txt_sn);
		workModeText = this.findViewById(R.id.txt_workmode);
		firmwareVersionText = this.findViewById(R.id.txt_firmware_version);
		expirationTimeText = this.findViewById(R.id.txt_expiration_time);
		connectModeSpinner = this.findViewById(R.id.spi_connect_mode);
		connectButton = this.findViewById(R.id.btn_connect);
		connectStateText = this.findViewById(R.id.txt_connect_state);
		automaticConnectCheck = this.findViewById(R.id.cbox_automatic);
		
		
		//从app设置读取是否自动连接
		automaticConnectCheck.setChecked(appset.automaticConnect);

		connectLastOneCheck = this.findViewById(R.id.cbox_connect_lastOne);
		connectLastOneLayout = this.findViewById(R.id.llay_connect_lastOne);
		antennaLayout = this.findViewById(R.id.llay_antenna);
		selectAntennaText = findViewById(R.id.tv_select_antenna);
		manufacturerLayout = this.findViewById(R.id.llay_manufacturer);
		manufacturerSpinner = this.findViewById(R.id.spi_manufacturer);
		totalStationRadio = findViewById(R.id.rbtn_totalStation);
		gpsRadio = findViewById(R.id.rbtn_GPS);
		 
		
		// If softwareType matches none of the three cases, manufacturerNames stays null: the
		// spinner loop below skips it and the manufacturer lookup throws, is caught, and falls
		// back to index 0.
		if((softwareType == SoftwareTypes.Spatria)){
			//生成厂家选项
			manufacturerNames = new String[1];
			manufacturerNames[0] = manufacturers.IMUBox300.languageStr();
		}else if((softwareType == SoftwareTypes.GartaTor)){
			manufacturerNames = new String[1];
			manufacturerNames[0] = manufacturers.好测.languageStr();
		}else if((softwareType == SoftwareTypes.All)){
			//生成厂家选项
			manufacturerNames = new String[6];
			manufacturerNames[0] = manufacturers.好测.languageStr();
			manufacturerNames[1] = manufacturers.中海达.languageStr();
			manufacturerNames[2] = manufacturers.南方.languageStr();
			manufacturerNames[3] = manufacturers.思拓力.languageStr();
			manufacturerNames[4] = manufacturers.司南.languageStr();
			manufacturerNames[5] = manufacturers.其他.languageStr();
		}
		
		
		
		LinearLayout antennaParamLayout = this.findViewById(R.id.llay_antenna_parameter);

		antennaTypeText = this.findViewById(R.id.tv_antennaType);

		radiusText = this.findViewById(R.id.tv_radius);
		antennaLText = this.findViewById(R.id.tv_antenna_L);
		antennaVText = this.findViewById(R.id.tv_antenna_V);
		instrumentLayout = this.findViewById(R.id.llayout_instrument);
		
		//去除无效的设置
		if(appset.connect_last_bluetooth){//如果设置的是上一次连接的设备
			//检查该设置是否存在无效的设置，也就是上次连接的设备地址为空																																										
			if(appset.lastBluetoothDriveAddress.equals("")){
				// Clears the last-device option when no address was stored, so the checkbox set
				// just below is not ticked for a device that cannot be reached.
				appset.connect_last_bluetooth = false;
				saveAppset();
			}
		}
		connectLastOneCheck.setChecked(appset.connect_last_bluetooth);
		instrumentTypeGroup = findViewById(R.id.group_instrumentType);
		 
		
		// Returning false leaves the touch unconsumed, so normal touch and click handling still
		// runs.
		selectAntennaText.setOnTouchListener((view, event) -> false);
				
		//设置Spinner
		Spinner spinners[] = {manufacturerSpinner};
		// Parallel arrays: index i pairs a spinner with its item list, and a null list leaves that
		// spinner without an adapter.
		String[][] strings = {manufacturerNames};
		for(int i = 0; i < spinners.length; i++){
			Spinner spinner = spinners[i];
			String[] string = strings[i];
			if(string != null){
				try{
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
							android.R.layout.simple_spinner_item, string);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner.setAdapter(adapter);
					// With a single choice, e.g. Spatria's one manufacturer, the spinner is
					// disabled so the user cannot open an empty choice.
					if(spinner.getCount() == 1){
						spinner.setEnabled(false);
					}else{
						spinner.setEnabled(true);
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
		manufacturerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				manufacturerSpinner.getSelectedItem().toString();
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
			
		});
		//设置天线
		selectAntennaText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		
		
		
		// Switches the visible sections: GPS shows manufacturer and antenna settings, total
		// station shows only the total-station type.
		instrumentTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch(group.getCheckedRadioButtonId()){
				case R.id.rbtn_GPS:
					
					connectModeSpinner.setEnabled(true);
					manufacturerLayout.setVisibility(android.view.View.VISIBLE);
					antennaLayout.setVisibility(android.view.View.VISIBLE);
					totalStationLayout.setVisibility(android.view.View.GONE);
					break;
				case R.id.rbtn_totalStation:
					// Total station forces the first connection mode, which is the Bluetooth entry
					// since connectModeNames holds only that, and locks the spinner.
					connectModeSpinner.setSelection(0);
					connectModeSpinner.setEnabled(false);
					manufacturerLayout.setVisibility(android.view.View.GONE);
					antennaLayout.setVisibility(android.view.View.GONE);
					totalStationLayout.setVisibility(android.view.View.VISIBLE);
					break;
				}
			}
		});
		
		connectLastOneCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// isPressed separates user taps from programmatic setChecked calls elsewhere in
				// this class, so only a real tap is saved to appset.
				if (buttonView.isPressed()){
					appset.connect_last_bluetooth = isChecked;
					BlueToothField.saveAppset();
				}
			}
		});
		
		automaticConnectCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (buttonView.isPressed()){
					appset.automaticConnect = isChecked;
					BlueToothField.saveAppset();
				}
			}
		});
		
		
		
		//读取全站仪的设置
		if(MyGnssModuleUtil.getMyGnssInterFacceImpl() == null){
			totalStationItems = null;
		}else{
			totalStationItems = MyGnssModuleUtil.getMyGnssInterFacceImpl().getSupportTotalStationItems();
		}
				
		//设置全站仪Spinner
		if((totalStationItems == null) || (totalStationItems.length == 0)){
			// With no supported total-station types, total-station mode is switched off in memory
			// and its radio button hidden, so the GPS branch below is taken.
			appset.isTotalStation = false;
			totalStationRadio.setVisibility(android.view.View.GONE);
		}else{
				try{
					ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
							android.R.layout.simple_spinner_item, totalStationItems);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					totalStationSpinner.setAdapter(adapter);
					if(totalStationSpinner.getCount() == 1){
						totalStationSpinner.setEnabled(false);
					}else{
						totalStationSpinner.setEnabled(true);
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			// Restores the saved total-station type by exact string match; an unknown or empty
			// type leaves the spinner on its default first item.
			String totalStationType = MyGnssModuleUtil.getMyGnssInterFacceImpl().getTotalStationType();
			if((totalStationType != null) && !totalStationType.equals("")){
				for(int i = 0; i < totalStationItems.length; i++){
					if(totalStationItems[i].equals(totalStationType)){
						totalStationSpinner.setSelection(i);
						break;
					}
				}
			}
			totalStationRadio.setVisibility(android.view.View.VISIBLE);
		}
		// The group listener is already registered, so these setChecked calls also run it and set
		// the sections' visibility; the adapter setup below then sets the connect-mode spinner's
		// enabled state again by its item count.
		if(appset.isTotalStation == true){
			totalStationRadio.setChecked(true);
			gpsRadio.setChecked(false);
			totalStationLayout.setVisibility(android.view.View.VISIBLE);
		}else{
			totalStationRadio.setChecked(false);
			gpsRadio.setChecked(true);
			totalStationLayout.setVisibility(android.view.View.GONE);
		}
		
		//设置Spinner
		if(connectModeNames != null){
			try{
				ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
						android.R.layout.simple_spinner_item, connectModeNames);
				adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				connectModeSpinner.setAdapter(adapter1);
				if(connectModeSpinner.getCount() == 1){
					connectModeSpinner.setEnabled(false);
				}else{
					connectModeSpinner.setEnabled(true);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		// Finds the saved mode by its language string, e.g. a saved WiFi mode is not in the
		// one-entry list, so k ends at 1, is reset to 0, and Bluetooth is selected.
		int k = 0;
		while(k < connectModeNames.length){
			if(appset.connectMode.languageStr().equals(connectModeNames[k]))
				break;
			k++;
		}
		//没有找到当前的连接模式时选择第一项
		if(k >= connectModeNames.length){
			k = 0;
		}
		connectModeSpinner.setSelection(k);
		
		// Writes the chosen total-station type back through the module interface each time a
		// selection event fires.
		totalStationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				
				String selectName = totalStationSpinner.getSelectedItem().toString();
				if(MyGnssModuleUtil.getMyGnssInterFacceImpl() != null){
					MyGnssModuleUtil.getMyGnssInterFacceImpl().setTotalStationType(selectName);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
			
			
			
		});
		
		// Matches the saved manufacturer's toString() against the names; no match selects index 0,
		// and any exception (null list or null manufacturer) also selects index 0.
		int r;
		try{
			for(r=0; r<manufacturerNames.length; r++){
				if(appset.GPS_manufacturer.toString().equals(manufacturerNames[r])){
					break;
				}
			}
			//没有找到当前的厂家时选择第一项
			if(r >= manufacturerNames.length){
				r = 0;
			}
		}catch(Exception e){
			r = 0;
		}
		manufacturerSpinner.setSelection(r);
		
		// Sets the initial button and status text from the library's connection check;
		// refreshGpsConnectUi may then override the button for handheld GPS mode.
		if(isConnect(false)){
			updateConnectionState(true);
		}else{
			updateConnectionState(false);
		}

		refreshGpsConnectUi();
		// Handheld GPS mode hides the instrument details and disables auto-connect; Bluetooth mode
		// shows the connect-last-device row.
		connectModeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				String selectName = connectModeSpinner.getSelectedItem().toString();

				if(selectName.equals(connectModes.手簿GPS.toString())){
					automaticConnectCheck.setEnabled(false);
					instrumentLayout.setVisibility(android.view.View.GONE);
				}else{
					automaticConnectCheck.setEnabled(true);
					instrumentLayout.setVisibility(android.view.View.VISIBLE);
				}

				if(selectName.equals(connectModes.蓝牙.toString())){
					connectLastOneLayout.setVisibility(android.view.View.VISIBLE);
				}else{
					connectLastOneLayout.setVisibility(android.view.View.GONE);
				}
			
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// Clears the device info fields first so stale values from an earlier link are not shown
		// during a new attempt.
		connectButton.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {

				serialNumberText.setText("");
				workModeText.setText("");
				expirationTimeText.setText("");
				
				try {
					String selectName = connectModeSpinner.getSelectedItem().toString();
					//读取当前选项的状态
					if(gpsRadio.isChecked()){
						appset.isTotalStation = false;
						BlueToothField.saveAppset();
					}else{
						appset.isTotalStation = true;
						BlueToothField.saveAppset();
					}
					if (connectButton.getText().equals(
							getResources().getString(R.string.disconnect))) {//执行断开
						// Reconnection is disabled in all three places before the link is dropped,
						// then the handler waits 200 ms on the UI thread before acting.
						tryConnect = false;
						BlueToothField.setTryConnect(tryConnect);
						CBLE.setTryConnect(tryConnect);
						Thread.sleep(200);
						// Disconnect chooses its branch from the saved appset.connectMode and
						// Bluetooth submode, not from the spinner.
						if (appset.connectMode == connectModes.蓝牙) {// 蓝牙断开
							if (appset.lastConnect_blueTooth_mode == blueToothModes.低功耗蓝牙1) {
								
							}else if (appset.lastConnect_blueTooth_mode == blueToothModes.低功耗蓝牙2) {
								// After disconnecting, the link state is marked unconnected and
								// the BLE helper is initialised again for a later connection.
								AtvBLEconnect.mBLE.disConnect();
								updateConnectionState(false);
								BlueToothField.linkState = linkStates.未连接;
								AtvBLEconnect.initBT4_0(AtvConnect.this);
							}else if (appset.lastConnect_blueTooth_mode == blueToothModes.普通蓝牙) {
								updateConnectionState(false);
								BlueToothField.mChatService.stop();// 蓝牙断开
							}
						} else if (appset.connectMode == connectModes.WiFi) {// WiFi断开
							
						} else if (appset.connectMode == connectModes.手簿GPS) {// GPS断开
							// Nulling insideGPS is what refreshGpsConnectUi checks, so the button
							// switches back to connect.
							if(Initialization.insideGPS != null){
								Initialization.insideGPS.stopUpdates();
								Initialization.insideGPS = null;
							}
							refreshGpsConnectUi();

						}
					} else {// 执行连接
						// Connect chooses its branch from the spinner's language string, unlike
						// disconnect, which uses the saved mode.
						BlueToothField.setTryConnect(true);
						SoftwareTypes type = AtvConnect.softwareType;
						String selectManufacture = manufacturerSpinner.getSelectedItem().toString();
						if (selectName.equals(connectModes.蓝牙.languageStr())) {// 如果蓝牙连接
							//********************如果设置自动连接上次设备*****************************//
							if (appset.connect_last_bluetooth&& !appset.lastBluetoothDriveAddress.equals("")) {// 如果设置自动连接上次蓝牙设备
								// No opens the device list and drops the last-device option in
								// memory; Yes reconnects the stored address with the stored
								// Bluetooth submode.
								final IdialogCallback dialogCallback = new IdialogCallback() {
									@Override
									public void NoButtonClick() {// 点击了"取消"按钮后打开设备列表
										openDeviceList(AtvConnect.this);
										appset.connect_last_bluetooth = false;
										connectLastOneCheck.setChecked(false);
									}
									@Override
									public void yesButtonClick() {// 点击了"确定"按钮后连接上次设备
										appset.GPS_manufacturer = manufacturers
												.getItem(manufacturerSpinner.getSelectedItem().toString());
										if (appset.lastConnect_blueTooth_mode == blueToothModes.低功耗蓝牙1) {
											MTBL.sub自动连接低功耗蓝牙(
													BlueToothField.appset.lastBluetoothDriveAddress,
													AtvConnect.this, true);
										} else if (appset.lastConnect_blueTooth_mode == blueToothModes.普通蓝牙) {
											AtvBLEconnect.sub普通蓝牙连接(
													BlueToothField.appset.lastBluetoothDriveName,
													BlueToothField.appset.lastBluetoothDriveAddress,
													AtvConnect.this, true);
										} else if (appset.lastConnect_blueTooth_mode == blueToothModes.低功耗蓝牙2) {
											// For this submode a CmdSendTimer with a timeout
											// message starts before connect; the 关闭等待对话框 event
											// stops it on success.
											tryConnect = true;
											CBLE.setTryConnect(true);
											String deviceName = appset.lastBluetoothDriveName;
											if(deviceName == null){
												deviceName = "";
											}
											String address = appset.lastBluetoothDriveAddress;
											try {
												tryConnect = true;
												CBLE.setTryConnect(tryConnect);
												cmdSendTimer = new CmdSendTimer(AtvConnect.this, 10);
												cmdSendTimer.startTimer("正在连接" + deviceName, false,
														"连接仪器超时！");
												AtvBLEconnect.mBLE.connect(address);
											} catch (Exception e) {
												e.printStackTrace();
											}											
										}
									}
								};
								MyYesNoDialog dialog = new MyYesNoDialog();
								dialog.openDialog(AtvConnect.this, CommonUtils.getAppString(R.string.Tips),
										CommonUtils.getAppString(R.string.AtvConnection_Connect_to_the_previous_device)
												+ "\r\n"
												+ BlueToothField.appset.lastBluetoothDriveName,
										getResources().getString(R.string.Yes),
										getResources().getString(R.string.No), dialogCallback);
							} else {// 如果没有设置自动连接上次蓝牙设备
								// 弹出设备列表
								openDeviceList(AtvConnect.this);
							}
							// The mode is saved as soon as the dialog or device list opens, before
							// the user answers or a connection succeeds.
							appset.connectMode = connectModes.蓝牙;
							appset.lastConnectMode = connectModes.蓝牙;
							BlueToothField.saveAppset();
						} else if (selectName.equals(connectModes.WiFi.languageStr())) {// Wifi连接
							
						} else if (selectName.equals(connectModes.手簿GPS.languageStr())) {// GPS连接
							LocationManager locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
							// If the GPS provider is off, the user is sent to location settings
							// and the handler returns without saving the mode; onActivityResult
							// ignores this request code 0.
							if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
								
							}else {//弹出提示框
								CommonUtils.showToast("请开启GPS");
								
							    Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivityForResult(i,0);
                                
							    return;
							}
							// The GPS helper is created only when the Initialization instance
							// exists; otherwise insideGPS stays null and the button stays on
							// connect.
							if(Initialization.getsInstances() != null){
								Initialization.insideGPS = new GpsLocationHelper(Initialization.getsInstances());
							}
							BlueToothField.appset.connectMode = connectModes.手簿GPS;
							BlueToothField.appset.lastConnectMode = connectModes.手簿GPS;
							BlueToothField.saveAppset();
							AtvConnect.this.refreshGpsConnectUi();

						} else if (selectName.equals(connectModes.模拟测量.languageStr())) {// 模拟软件连接

						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		EventBus.getDefault().register(this);
	}
	/**
	 * Only handles the ReadCmd action registered in onCreate.
	 */
	public BroadcastReceiver readCmdReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String source = intent.getAction();    
		    if (source.equals("ReadCmd")) {
		    	String cmd = intent.getStringExtra("cmd");
				String data = intent.getStringExtra("data")	;
		    }
		}
	};
	
	/**
	 * Static so library events can refresh the screen; it reaches resources through instance, and
	 * any exception, such as views not yet assigned, is caught and printed.
	 */
	public static void updateConnectionState(boolean connect){
		try{
		if(connect){
			connectButton.setText(instance.getResources().getString(R.string.disconnect));
		    connectStateText.setText(instance.getResources().getString(R.string.Instrument_connected));
		    connectStateText.setTextColor(Color.BLACK);
		    connectButton.setCompoundDrawablesWithIntrinsicBounds(instance.getResources().getDrawable(R.mipmap.delete), null, null, null);
		}else{
			connectButton.setText(instance.getResources().getString(R.string.connect));
			connectStateText.setText(instance.getResources().getString(R.string.Instrument_not_connected));
			connectStateText.setTextColor(Color.RED);
			connectButton.setCompoundDrawablesWithIntrinsicBounds(instance.getResources().getDrawable(R.mipmap.accept), null, null, null);
		}
		connectButton.invalidate();
		connectStateText.invalidate();
		workModeText.invalidate();
		serialNumberText.invalidate();
		firmwareVersionText.invalidate();
		expirationTimeText.invalidate();
		}catch(Exception localException){
			localException.printStackTrace();
		}
	} 
	
	/**
	 * Drops an enabled last-device option that has no stored address, then opens the Bluetooth
	 * device list; in GPS mode the chosen manufacturer is stored first.
	 */
	public static void openDeviceList(AtvConnect instance){
		String selectName = instance.manufacturerSpinner.getSelectedItem().toString();
		if((appset.connect_last_bluetooth == true) && (appset.lastBluetoothDriveAddress.equals(""))){
			myToast(AtvConnect.instance, "没有可连接的上一次设备，请重新选择");
			appset.connect_last_bluetooth = false;
			connectLastOneCheck.setChecked(false);
		}
		if(instance.totalStationRadio.isChecked()){
			//如果是全站仪则
			Intent intent = new Intent(instance, AtvBlueToothList.class);
			instance.startActivity(intent);
		}else{
			//如果是手簿GPS则
			appset.GPS_manufacturer = manufacturers.getItem(selectName);
			Intent intent = new Intent(instance, AtvBlueToothList.class);
			instance.startActivity(intent);
		}
		
	}
	
	//读取配置对话框
	public static ReadConfigDialog readConfigDialog = null;
	//命令发送计时器
	public static CmdSendTimer cmdSendTimer = null;

	/**
	 * Runs on the main thread; a successful data-link ack stops the configuration dialog's timer
	 * and closes this screen.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventGetDatalinkAck(GetDatalinkAck ack){
		//当成功设置连接设备的状态下，关闭仪器读取对话框，关闭界面
		if(ack.isOk()){
			if(readConfigDialog != null){
				readConfigDialog.stopTimer();
			}
			this.finish();
		}
	}

	/**
	 * Without a thread mode EventBus delivers on the posting thread; messages are told apart by
	 * comparing strings with enum names, and any exception, e.g. a non-String payload, is
	 * swallowed.
	 */
	@Subscribe
	public void onRecieve(AppEvent event){
		try {
			if(event.msg == AppEvent.Message.蓝牙通知){
				String message = (String)event.getData();
				// These three notifications are deliberately left without any action on this
				// screen.
				if(message.equals(BlueToothField.BroadcastTypes.连接仪器发送的指令.toString())
				|| message.equals(BlueToothField.BroadcastTypes.连接仪器超时.toString())
				|| message.equals(BlueToothField.BroadcastTypes.获取仪器配置.toString())){
				}else if(message.equals(BlueToothField.BroadcastTypes.打开低功耗蓝牙列表.toString())){//选择蓝牙设备
					openBleListActivity();
				}else if(message.equals(BlueToothField.BroadcastTypes.断开更新界面.toString())){// 蓝牙通知：断开连接更新界面
					updateConnectionState(false);
				}else if(message.equals(BlueToothField.BroadcastTypes.连接更新界面.toString())){// 蓝牙通知：连接连接更新界面
					updateConnectionState(true);
				}else if(message.equals(BlueToothField.BroadcastTypes.关闭等待对话框.toString())){//连接成功关闭等待对话框
					if(cmdSendTimer != null){
						cmdSendTimer.stopTimer();
					}
				}else if(message.equals(BlueToothField.BroadcastTypes.弹出低功耗蓝牙连接对话框.toString())){
					if(instance != null){
						cmdSendTimer = new CmdSendTimer(instance, 10);
						String addr = BlueToothField.appset.lastBluetoothDriveName;
						if(addr == null)
							addr = "";
						cmdSendTimer.startTimer("正在连接" + addr, false, "连接仪器超时！");
					}
				}else if(message.equals(BlueToothField.BroadcastTypes.不尝试重连.toString())){
					tryConnect = false;
				}else if(message.equals(BlueToothField.BroadcastTypes.打开获取配置对话框.toString())){
					// A configuration dialog opens only when none is open yet and the instrument
					// is a GPS receiver, not a total station.
					final int mReadDeviceId = 20;
					if(instance != null && readConfigDialog == null){
						if(!BlueToothField.appset.isTotalStation){
							readConfigDialog = new ReadConfigDialog(instance, mReadDeviceId);
							readConfigDialog.startTimer(CommonUtils.getAppString(R.string.AtvConnection_Getting_receiver_configurations__please_wait));
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Acts only while reconnection is allowed and the connect-last-device box is ticked; it clears
	 * that option and saves it, then opens the BLE connect screen.
	 */
	public static void openBleListActivity(){
		try{
			if(tryConnect){ 
				CBLE.setTryConnect(true);
				if((connectLastOneCheck != null && connectLastOneCheck.isChecked())){//如果是选择连接上一次蓝牙设备，则直接进入低功耗蓝牙设备列表
					BlueToothField.appset.connect_last_bluetooth = false;
					BlueToothField.saveAppset();
					connectLastOneCheck.setChecked(false);
					if(instance != null){
						Intent intent = new Intent(instance, AtvBLEconnect.class);
						instance.startActivity(intent);
					}
				}
			}
		}catch(Exception localException2){}
	}
	
	
	
	/**
	 * Null data returns at once; only request code 1 is handled, showing the antenna type,
	 * followed by the description in parentheses when it is not empty, e.g. type(description).
	 */
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data == null){//不是返回的结果
			return;
		}
		if (requestCode == 1) {//设置天线
			
			if (MyGnssConfigure.getInstance().getAntenna().getDescription().equals("")){	
				selectAntennaText.setText( MyGnssConfigure.getInstance().getAntenna().getType());
			}else{
				selectAntennaText.setText(MyGnssConfigure.getInstance().getAntenna().getType() + 
						"("+ MyGnssConfigure.getInstance().getAntenna().getDescription() +")");
			}
			
		}
	}
	
	
	/**
	 * Changes nothing unless handheld GPS is the saved mode; a non-null insideGPS means GPS
	 * updates are running, so the button offers disconnect and auto-connect is locked.
	 */
	public final void refreshGpsConnectUi() {
		if(appset.connectMode == connectModes.手簿GPS){//如果当前选择手簿GPS
			if(Initialization.insideGPS != null){
				connectButton.setText(CommonUtils.getAppString(R.string.disconnect));
				connectButton.setCompoundDrawablesWithIntrinsicBounds(Initialization.getsInstances().getResources().getDrawable(R.mipmap.delete), null, null, null);
				automaticConnectCheck.setEnabled(false);
			}else{
				connectButton.setText(CommonUtils.getAppString(R.string.connect));
				connectButton.setCompoundDrawablesWithIntrinsicBounds(Initialization.getsInstances().getResources().getDrawable(R.mipmap.accept), null, null, null);
				automaticConnectCheck.setEnabled(true);
			}
		}
	}

	/**
	 * Refreshes the last-device label and antenna parameters on every return to this screen, so
	 * changes made on other screens are shown.
	 */
	@Override
	public final void onResume() {
		super.onResume();
		connectLastOneCheck.setText(getResources().getString(R.string.connection_Last_one) + ":" + BlueToothField.appset.lastBluetoothDriveName);
		
		antennaTypeText.setText(MyGnssConfigure.getInstance().getAntenna().getType());
		radiusText.setText(MyGnssConfigure.getInstance().getAntenna().getRadius()+"");
		antennaLText.setText(MyGnssConfigure.getInstance().getAntenna().getL1phase()+"");
		antennaVText.setText(MyGnssConfigure.getInstance().getAntenna().getDiff()+"");

		
	}
	
	/**
	 * Reverses the registrations made in onCreate and stops any running configuration dialog
	 * timer.
	 */
	@Override
	public final void onDestroy() {
		super.onDestroy();
		this.unregisterReceiver(readCmdReceiver);// 解绑广播
		if (null != windowTop) {
			windowTop.removeView();
		}
		
		if (readConfigDialog != null){
			readConfigDialog.stopTimer();
		}

		EventBus.getDefault().unregister(this);
	}
}
