/*
 * Shows a device picker that lists paired classic Bluetooth devices next to low-energy devices
 * found by scanning, and connects to the one the user taps. findViews loads the paired devices,
 * wires the scan button and list taps, and rebinds the low-energy service through initBT4_0;
 * onResume and onPause start and stop scanning when haveMTBL is set. Scan results reach
 * lescancallback and are merged on MTBL.handl into MTBL.scandevice_list; getAllDevice then
 * rebuilds allDevice_list, which the adapter draws and tap positions index into. A tap sends
 * classic devices to sub普通蓝牙连接, TYPE_MBLE devices to a blocking connectThread, and other
 * low-energy devices to mBLE.connect guarded by a CmdSendTimer. Several fields are public static
 * and shared with other screens.
 */
package sdk.gartator.com.bluetoothlibrary;

import utils.CommonUtils;
import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.customview.Activity.BaseBackActivity;
import com.mt.blesdk.MTBLEDevice;
import com.mt.blesdk.MTBLEManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import sdk.gartator.com.bluetoothlibrary.Dialog.WaitingDialog;

/**
 * Screen setup is done in the findViews override; onCreate adds nothing beyond the base class.
 */
public class AtvBLEconnect  extends BaseBackActivity {
	/**
	 * Static and replaced by initBT4_0, so code reading AtvBLEconnect.mBLE gets the instance bound
	 * to the current service; a reference kept from before a rebind points at the unbound one.
	 */
	public static CBLE mBLE = new CBLE();
	/**
	 * Gates the MTBL scanner: when false, mMTBLEManager stays null, scanning is never started and
	 * the list shows only paired classic devices.
	 */
	public static boolean haveMTBL = false;
	ListView list_device;
	Button btn_scan;
	
	private BluetoothAdapter mBtAdapter;	
	private LayoutInflater mInflater;	
	/**
	 * Set in findViews to the latest instance; finishBluetoothWindow and the tap handlers use it.
	 */
	public static Context mcContext;
	private MTBLEManager mMTBLEManager;
	/**
	 * Filled once from the bonded devices in findViews and not refreshed by scans.
	 */
	ArrayList<BLdevice> generalDevice_list = new ArrayList<BLdevice>();
 
	TextView scancount_txt;

	/**
	 * Replaced on each tap of a non-TYPE_MBLE low-energy device; public static, so it is reachable
	 * outside this activity.
	 */
	public static CmdSendTimer mcsTimer;
	/**
	 * Record the last attempted target; the address is only set on the classic path.
	 */
	public static String tempDeviceName = "";
	public static String tempDeviceAdress = "";

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void findViews(Bundle savedInstanceState) {

		setContentView(R.layout.bluetooth_atv_connect);

		mcContext = this;
		mBtAdapter = BluetoothAdapter.getDefaultAdapter();
		// Paired devices are listed before any scan, each as a BLdevice holding only name and MAC.
		Set<BluetoothDevice> pairedDevices = mBtAdapter.getBondedDevices();
		// If there are paired devices
		if (pairedDevices.size() > 0) {
			for (BluetoothDevice device : pairedDevices) {
				BLdevice btdevice = new BLdevice();
				btdevice.name = device.getName();
				btdevice.mac = device.getAddress();
				generalDevice_list.add(btdevice);
			}
		}
		// Fills allDevice_list before the adapter is attached, so the first draw shows paired
		// devices plus any named entries already in MTBL.scandevice_list.
		getAllDevice();

		if (haveMTBL)
			mMTBLEManager = MTBLEManager.getInstance();

		
		mInflater = LayoutInflater.from(this);
		// 初始化设备列表界面
		list_device = findViewById(R.id.list_device);
		list_device.setAdapter(list_adapter);
		btn_scan = findViewById(R.id.btn_scan);
		scancount_txt = findViewById(R.id.scancount_txt);		
		btn_scan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (haveMTBL) {
					MTBL.scandevice_list.clear();
					getAllDevice();

					// stopScan clears scaning first; without it startScan would return at its
					// already-scanning check and no new scan would begin.
					stopScan();

					btn_scan.setEnabled(false);
					scancount_txt.setText(CommonUtils
							.getAppString(R.string.Search_results)
							+ MTBL.scandevice_list.size());
					list_adapter.notifyDataSetChanged();

					startScan();
					scaning = true;
					// The button is disabled for 1000 ms so repeated taps cannot restart the scan
					// back to back.
					MTBL.handl.postDelayed(new Runnable() {

						@Override
						public void run() {
							btn_scan.setEnabled(true);
						}
					}, 1000);
				} else {
					// Without the MTBL scanner the button only shows a toast.
					BlueToothField
							.myToast(
									AtvBLEconnect.this,
									CommonUtils.getAppString(R.string.The_current_notebook_does_not_support_low_power_Bluetooth_Please_use_the_system_s_Bluetooth_function_to_scan_Bluetooth));
				}
			}
		});
		list_device.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// Taps are debounced with the static lastClickTime: with an accepted tap at 10 000 ms,
			// a tap at 10 800 ms is ignored (800 is not above 1000) and one at 11 001 ms is
			// accepted.
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Calendar类 以日历的形式展现
				Calendar calendar = Calendar.getInstance();
				// 先获取当前时间
				long currentLong = calendar.getTimeInMillis();
				//判断自己点击时间是不是大于1s
				if (currentLong - lastClickTime > MIN_CLICK_DELAY_TIME) {
					lastClickTime = currentLong;
					if (haveMTBL)
						stopScan();
					// position indexes allDevice_list, the list the adapter draws, so the list
					// must only change through getAllDevice followed by notifyDataSetChanged.
					Object selectDevice = allDevice_list.get(position);
					if (selectDevice instanceof BLdevice) {
						BLdevice btdevice = (BLdevice) selectDevice;
						mac = btdevice.mac;
						// Classic devices go through the chat-service connect with a waiting
						// dialog.
						sub普通蓝牙连接(btdevice.name, mac, mcContext, true);
					} else if (selectDevice instanceof MTBLEDevice) {
						// 选中设备
						MTBLEDevice selected_device = (MTBLEDevice) selectDevice;
						mac = selected_device.getMac();
						deviceName = selected_device.getName();
						// The maker's own modules (TYPE_MBLE) use the MTBL blocking connect on a worker thread. Tapping
						// one while connected disconnects instead of connecting.
						if (selected_device.getDevicetype() == MTBLEManager.TYPE_MBLE) {
							stopScan();
							if (MTBL.mBle.isConnected()) {
								MTBL.mBle.disConnect();
							} else {
								Thread thread = new connectThread(mac,
										AtvBLEconnect.this, true);
								thread.start();
							}
						} else {
							// Other low-energy devices: flag the connect attempt, post a sticky
							// event asking for the connect dialog, start a timeout timer showing
							// the device label, then ask mBLE to connect.
							CBLE.setTryConnect(true);
							AppEvent.post(AppEvent.Message.蓝牙通知,BlueToothField.BroadcastTypes.弹出低功耗蓝牙连接对话框.toString());
							mcsTimer = new CmdSendTimer(AtvBLEconnect.this, 10);
							String labelName;
							// A null name would concatenate as the text null, so the label becomes
							// empty instead.
							if (deviceName == null) {
								labelName = "";
							} else {
								labelName = deviceName;
							}
							mcsTimer.startTimer(
									CommonUtils.getAppString(R.string.on_connection)
											+ labelName, false, CommonUtils
											.getAppString(R.string.Connection_to_instrument_timed_out));
							mBLE.connect(mac);
							tempDeviceName = deviceName;							
						}
					}
				}
			}
		});
		// Runs on every screen build, tearing down and rebinding the low-energy service.
		initBT4_0(this);

	}
	@Override
	protected void initData(Bundle savedInstanceState) {
		tvHead.setText(CommonUtils.getAppString(R.string.Bluetooth_search));		
	}
	@Override
	protected void setListener(Bundle savedInstanceState) {
		
	}

	/*****************End UI********************************/
	
	private static long lastClickTime = 0;
	/**
	 * Milliseconds, compared against Calendar time in the tap handler.
	 */
	public static final int MIN_CLICK_DELAY_TIME = 1000;

	/**
	 * Needs API 18 (JELLY_BEAN_MR2), where Android's low-energy API begins; earlier versions do
	 * nothing. Each teardown step has its own try, so a receiver that was never registered or a
	 * service never bound does not skip the later steps before the fresh CBLE is bound.
	 */
	public static void initBT4_0(Activity activity) {
		if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			try {
				// The old receiver is unregistered first so it stops getting GATT broadcasts once
				// mBLE is replaced.
				try {
					BlueToothField.mContext
							.unregisterReceiver(mBLE.mGattUpdateReceiver);
				} catch (Exception e) {
				}
				try {
					Intent gattServiceIntent = new Intent(
							BlueToothField.mContext, BluetoothLeService.class);
					try {
						if (mBLE != null && mBLE.mBluetoothLeService != null)
							mBLE.mBluetoothLeService.close();
					} catch (Exception e) {
					}
					try {
						BlueToothField.mContext.unbindService(mBLE.mServiceConnection);
					} catch (Exception e) {
					}
					BlueToothField.mContext.stopService(gattServiceIntent);
					// The new CBLE is created only after the old service is closed, unbound and
					// stopped; BIND_AUTO_CREATE starts the service again if needed.
					mBLE = new CBLE();
					Boolean value = BlueToothField.mContext.bindService(
							gattServiceIntent, mBLE.mServiceConnection,
							Context.BIND_AUTO_CREATE);
					BlueToothField.mContext.registerReceiver(
							mBLE.mGattUpdateReceiver,
							mBLE.makeGattUpdateIntentFilter());
				} catch (Exception e) {
					e.printStackTrace();
				}
			} finally {
				if (mBLE == null) {
					BlueToothField
							.myAlertDialog(
									activity,
									CommonUtils.getAppString(R.string.prompt),
									CommonUtils.getAppString(R.string.Bluetooth_initialization_failed_please_restart_the_software));
				}
			}
		}
	}
	/**
	 * Does nothing when mChatService is null. context must be an Activity when a dialog is
	 * requested, since it is cast; getRemoteDevice throws IllegalArgumentException for a malformed
	 * address, which is printed and swallowed here.
	 */
	public static void sub普通蓝牙连接(String _deviceName, String _deviceAdress,final Context context, boolean needProgressDialog) {
		try {
			if (BlueToothField.mChatService != null) {
				tempDeviceName = _deviceName;
				tempDeviceAdress = _deviceAdress;
				if (needProgressDialog)
					sub普通蓝牙连接对话框(_deviceName, (Activity) context);
				BluetoothDevice device = BlueToothField.mBluetoothAdapter
						.getRemoteDevice(_deviceAdress);
	
				BlueToothField.mChatService.connect(device);
			}
		} catch (Exception ee) {
			ee.printStackTrace();
		}
	};
	
	/**
	 * Same toggle as tapping a TYPE_MBLE device: disconnect when connected, otherwise connect on a
	 * connectThread.
	 */
	public void sub自动连接低功耗蓝牙(String mac, Context context,
			boolean needProgressDialog) {
		try {
			if (MTBL.mBle.isConnected()) {
				MTBL.mBle.disConnect();
			} else {
				Thread thread = new connectThread(mac, context, needProgressDialog);
				thread.start();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Stored in the static AtvBlueToothList.waitDialog so code outside this method can reach it.
	 */
	private static void sub普通蓝牙连接对话框(String deviceName, Activity activity) {
		try {
			AtvBlueToothList.waitDialog = new WaitingDialog();
			AtvBlueToothList.waitDialog.showDialog(activity, activity,
					CommonUtils.getAppString(R.string.Connecting_Bluetooth), CommonUtils
							.getAppString(R.string.on_connection)
							+ deviceName, 10);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set by taps; connectThread has its own mac field, which shadows this one inside it.
	 */
	private String mac;

	/**
	 * Inner class, so it reads the activity's deviceName and pd and can finish the activity. The
	 * connect call blocks on this thread, while every UI step is posted to MTBL.handl.
	 */
	private class connectThread extends Thread {
		String mac = "";
		Context mContext;
		boolean showProgressDialog;

		public connectThread(String mac, Context context,
				boolean showProgressDialog) {
			this.mac = mac;
			this.mContext = context;
			this.showProgressDialog = showProgressDialog;
		}

		@Override
		public void run() {
			super.run();
			try {
				MTBL.handl.post(new Runnable() {
					@Override
					public void run() {
						// pd is assigned in a runnable posted to the same handler as the later
						// dismiss, so the show runs first in that queue.
						if (showProgressDialog)
							pd = ProgressDialog.show(mContext, "", CommonUtils
									.getAppString(R.string.on_connection)
									+ deviceName, true, false);
					}
				});
				// 阻塞连接
				boolean success = MTBL.mBle.connect(mac, 10000, 2);
				if (!success) {
					// On failure the link is disconnected, then the toast and dismiss are posted,
					// and the thread returns without changing any saved state.
					MTBL.mBle.disConnect();
					MTBL.handl.post(new Runnable() {
						@Override
						public void run() {
							BlueToothField.myToast(mContext, CommonUtils
									.getAppString(R.string.connection_failed));
							if (showProgressDialog)
								pd.dismiss();
						}
					});
					return;
				}
				MTBL.handl.post(new Runnable() {

					@Override
					public void run() {
						if (showProgressDialog)
							pd.dismiss();
						// 设置上次连接的蓝牙地址和名称
						if (!mac.equals("")) {
							BlueToothField.appset.lastBluetoothDriveAddress = mac;
							BlueToothField.appset.lastBluetoothDriveName = deviceName;
						}

						BlueToothField
								.myToast(mContext, CommonUtils
										.getAppString(R.string.Bluetooth_is_already_connected));
						BlueToothField.linkState = BlueToothField.linkStates.连上蓝牙;
						BlueToothField.appset.lastConnectMode = BTconfigure.connectModes.蓝牙;
						BlueToothField.appset.lastConnect_blueTooth_mode = BTconfigure.blueToothModes.低功耗蓝牙1;
						// Persists the last device and connection mode set just above.
						BlueToothField.saveAppset();

						AppEvent.post(AppEvent.Message.蓝牙通知,BlueToothField.BroadcastTypes.连接仪器发送的指令
								.toString());
						// Closes the picker once connected.
						AtvBLEconnect.this.finish();
					}
				});

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private ProgressDialog pd;
	private String deviceName = "";

	/*****************Begin Methods****************************/
	ArrayList allDevice_list = new ArrayList();
	private BaseAdapter list_adapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return allDevice_list.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			try {
				String getmac = "";
				Object device = getItem(position);
				// Rows are recycled, so every field is reset in both branches; the last-connection
				// label is cleared first.
				if (convertView == null) {
					convertView = mInflater.inflate(
							R.layout.bluetooth_device_item, null);
				}

				TextView name = convertView
						.findViewById(R.id.device_name_txt);
				
				name.getPaint().setFakeBoldText(true);
				TextView rssi = convertView
						.findViewById(R.id.device_rssi_txt);
				TextView mac = convertView
						.findViewById(R.id.device_mac_txt);
				TextView power = convertView
						.findViewById(R.id.battery_txt);
				TextView stxt = convertView
						.findViewById(R.id.txt_last_connect);
				stxt.setText("");
				ImageView igv = convertView
						.findViewById(R.id.igv_signal);

				if (device instanceof BLdevice) {
					BLdevice btdevice = (BLdevice) device;
					name.setText(btdevice.name);
					rssi.setText("");
					mac.setText("Mac: " + btdevice.mac);
					getmac = btdevice.mac;
					power.setText("");
					// Classic rows hide the signal icon and low-energy rows show it, so a recycled
					// row never keeps the wrong state.
					igv.setVisibility(View.GONE);
				} else if (device instanceof MTBLEDevice) {
					MTBLEDevice mtbledevice = (MTBLEDevice) device;
					name.setText(mtbledevice.getName());
					rssi.setText("Rssi: " + mtbledevice.getCurrent_rssi());
					mac.setText("Mac: " + mtbledevice.getMac());
					getmac = mtbledevice.getMac();
					power.setText(CommonUtils
							.getAppString(R.string.Electricity_level)
							+ mtbledevice.getBattery() + "%");
					igv.setVisibility(View.VISIBLE);
					// Strict comparisons: -35 falls to stat_signal_4, exactly -30 also gets
					// stat_signal_4, and -85 gets stat_signal_1.
					if (mtbledevice.getCurrent_rssi() > -30) {
						igv.setImageResource(R.drawable.stat_signal_5);
					} else if (mtbledevice.getCurrent_rssi() > -40) {
						igv.setImageResource(R.drawable.stat_signal_4);
					} else if (mtbledevice.getCurrent_rssi() > -60) {
						igv.setImageResource(R.drawable.stat_signal_3);

					} else if (mtbledevice.getCurrent_rssi() > -80) {
						igv.setImageResource(R.drawable.stat_signal_2);
					} else {
						igv.setImageResource(R.drawable.stat_signal_1);
					}
				}
				// Marks the row whose MAC matches the last saved device.
				if (BlueToothField.appset.lastBluetoothDriveAddress != null
						&& BlueToothField.appset.lastBluetoothDriveAddress
								.equals(getmac))
					stxt.setText(CommonUtils.getAppString(R.string.Last_Connection));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return allDevice_list.get(position);
		}
	};
	private MTBLEManager.ScanCallback lescancallback = new MTBLEManager.ScanCallback() {

		@Override
		public void onScan(final MTBLEDevice device) {
			// Devices whose type isFilter rejects are dropped before anything is posted.
			if (!MTBL.mCfgInf.isFilter(device.getDevicetype())) {
				return;
			}

			// A known MAC only refreshes its data and resets its miss count, so each device
			// appears once. The list is only read and changed on the handler thread.
			MTBL.handl.post(new Runnable() {
				public void run() {
					try {
						for (final MTBLEDevice mdevice : MTBL.scandevice_list) {
							if (mdevice.getMac().equals(device.getMac())) {
								mdevice.reflashInf(device);
								mdevice.setNoscancount(0);
								list_adapter.notifyDataSetChanged();
								return;
							}
						}
						// Added only when the MAC is not listed yet.
						if (!MTBL.isContain(device)) {
							MTBL.scandevice_list.add(device);
							// getAllDevice runs before notifyDataSetChanged so adapter positions
							// match the rebuilt list.
							getAllDevice();
							scancount_txt.setText(CommonUtils
									.getAppString(R.string.Search_results)
									+ MTBL.scandevice_list.size());
							list_adapter.notifyDataSetChanged();
						}
					} catch (Exception ee) {
						ee.printStackTrace();
					}
				}
			});
		}
	};
	/**
	 * Guards startScan and stopScan against double calls; cleared whenever the adapter is found
	 * disabled.
	 */
	private boolean scaning = false;
	/**
	 * Together with DynamicStopScan, forms a cycle on MTBL.handl: scan for dynamicscantime, stop,
	 * pause for dynamicstopscantime, repeat. The cycle ends when the manager is disabled or
	 * stopScan removes both runnables.
	 */
	private Runnable DynamicStartScan = new Runnable() {

		@Override
		public void run() {
			try {
				if (!mMTBLEManager.isEnable()) {
					scaning = false;
					return;
				}
				System.out.println(CommonUtils.getAppString(R.string.Dynamic_start_scanning));
				mMTBLEManager.startScan(lescancallback);
				MTBL.handl.postDelayed(DynamicStopScan,
						MTBL.mCfgInf.dynamicscantime);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	};
	private Runnable DynamicStopScan = new Runnable() {

		@Override
		public void run() {
			try {
				if (!mMTBLEManager.isEnable()) {
					scaning = false;
					return;
				}

				System.out.println(CommonUtils.getAppString(R.string.Dynamic_stop_scanning));
				mMTBLEManager.stopScan();

				// Each stop adds one miss and onScan resets it to 0. With dynamicmisstimes 2, a
				// device seen in one window ends at 1, then 2 and 3 after two empty windows, and
				// is removed at 3.
				for (int i = 0; i < MTBL.scandevice_list.size(); i++) {
					MTBLEDevice mtbledevice = MTBL.scandevice_list.get(i);
					mtbledevice.setNoscancount(mtbledevice.getNoscancount() + 1);
					if (mtbledevice.getNoscancount() > MTBL.mCfgInf.dynamicmisstimes) {
						MTBL.scandevice_list.remove(i);
						// Steps back so the element shifted into the removed slot is not skipped.
						i--;
					}
				}
				getAllDevice();
				list_adapter.notifyDataSetChanged();
				MTBL.handl.postDelayed(DynamicStartScan,
						MTBL.mCfgInf.dynamicstopscantime);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	};

	private static Timer mTimer = null;
	private static TimerTask mTimerTask = null;
	/**
	 * Created in startTimer on the calling thread's looper; a what of 1 stops the timer, so the
	 * first tick after timerPeriod (20000 ms) also ends it.
	 */
	private static Handler timerHandler;
	static int timerPeriod = 20000;

	private static void InitimerHandler() {
		timerHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					try {
						stopTimer();
					} catch (Exception e) {
						stopTimer();
						e.printStackTrace();
					}
				}
				super.handleMessage(msg);
			}
		};
	}

	private static void startTimer() {
		InitimerHandler();
		if (mTimer != null) {
			stopTimer();
		}
		mTimer = new Timer();
		if (mTimerTask == null) {
			mTimerTask = new TimerTask() {
				@Override
				public void run() {
					Message message = new Message();
					message.what = 1;
					timerHandler.sendMessage(message);
				}
			};
		}
		if (mTimer != null && mTimerTask != null)
			mTimer.schedule(mTimerTask, timerPeriod, timerPeriod);
	}

	private static void stopTimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer.purge();
			mTimer = null;
		}

		// A cancelled TimerTask cannot be scheduled again, so it is nulled and startTimer builds a
		// new one.
		if (mTimerTask != null) {
			mTimerTask.cancel();
			mTimerTask = null;
		}

	}

	/**
	 * Builds the list as named scan results, strongest first, followed by paired devices whose MAC
	 * was not scanned. The MAC check uses the whole scan list, so an unnamed scan result still
	 * hides its paired entry. The sort compares negated RSSI: -40 becomes 40 and -70 becomes 70,
	 * so -40 comes first.
	 */
	private void getAllDevice() {
		allDevice_list.clear();
		if (haveMTBL) {
			ArrayList<MTBLEDevice> yesnamelist = new ArrayList<MTBLEDevice>();
			for (int i = 0; i < MTBL.scandevice_list.size(); i++) {
				MTBLEDevice mtbledevice = MTBL.scandevice_list.get(i);
				if (mtbledevice.getName() == null || mtbledevice.getName().trim().equals("")) {
					
				} else {
					yesnamelist.add(mtbledevice);
				}
			}
			Collections.sort(yesnamelist, new Comparator<MTBLEDevice>() {
				@Override
				public int compare(MTBLEDevice arg0, MTBLEDevice arg1) {
					return new Double(-arg0.getCurrent_rssi())
							.compareTo(new Double(-arg1.getCurrent_rssi()));
				}
			});
			allDevice_list.addAll(yesnamelist);
			for (BLdevice item : generalDevice_list) {
				boolean replace = false;
				for (int n = 0; n < MTBL.scandevice_list.size(); n++) {
					if (MTBL.scandevice_list.get(n).getMac()
							.equals(item.mac)){
						replace = true;
						break;
					}					
				}
				if (!replace)
					allDevice_list.add(item);
			}
		}else{
			allDevice_list.addAll(generalDevice_list);
		}
	}

	/**
	 * The list is cleared before each scan. ScanType 0 scans continuously; any other value runs
	 * the dynamic start/stop cycle.
	 */
	private void startScan() {
		try {
			if (!mMTBLEManager.isEnable()) {
				scaning = false;
				return;
			}
			if (scaning) {
				return;
			}
			scaning = true;
			MTBL.scandevice_list.clear();
			getAllDevice();
			MTBL.handl.post(new Runnable() {
				@Override
				public void run() {
					scancount_txt.setText(CommonUtils
							.getAppString(R.string.Search_results)
							+ MTBL.scandevice_list.size());
					list_adapter.notifyDataSetChanged();
				}
			});
			if (MTBL.mCfgInf.ScanType == 0) {
				mMTBLEManager.startScan(lescancallback);
			} else {
				MTBL.handl.post(DynamicStartScan);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void stopScan() {
		try {
			if (!mMTBLEManager.isEnable()) {
				scaning = false;
				return;
			}
			if (!scaning) {
				return;
			}
			scaning = false;
			if (MTBL.mCfgInf.ScanType == 0) {
				mMTBLEManager.stopScan();
			} else {
				// Both pending runnables are removed so the dynamic cycle does not start another
				// scan after this stop.
				MTBL.handl.removeCallbacks(DynamicStartScan);
				MTBL.handl.removeCallbacks(DynamicStopScan);
				mMTBLEManager.stopScan();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*****************End Methods****************************/

	public static void finishBluetoothWindow() {
		// Finishes the instance that most recently ran findViews.
		if (mcContext != null) {
			((Activity) mcContext).finish();
		}
	}
	
	

	@Override
	public void onResume() {
		super.onResume();
		// Scanning runs only while the screen is in the foreground and is stopped in onPause.
		if (haveMTBL)
			startScan();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (haveMTBL)
			stopScan();
	}

	

}
