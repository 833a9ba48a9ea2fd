/*
 * Shows an Android screen listing bonded Bluetooth devices and devices found by a discovery scan,
 * and starts pairing or a connection when a row is tapped. findViews builds two SimpleAdapters
 * over lists of row maps and registers one receiver for found, discovery-finished, bond-change and
 * pairing-request broadcasts. It then loads the bonded set and orders it. The receiver records
 * signal strength in rssiMap and fills the new-device lists. It then calls updatePairedDevicesList
 * and updateNewDevicesList, which rebuild the row maps and notify the adapters. An unbonded device
 * is bonded through reflection, and the bond-state broadcast then opens the connection through
 * BlueToothField.mChatService. Static mContext and atv let other code close the screen.
 */
package sdk.gartator.com.bluetoothlibrary;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.SimpleAdapter.ViewBinder;
import android.widget.TextView;

import com.example.customview.Activity.BaseBackActivity;
import com.example.customview.dialog.IdialogCallback;
import com.example.customview.dialog.IdialogCallback3button;
import com.example.customview.dialog.MyYesNoDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import sdk.gartator.com.bluetoothlibrary.Dialog.WaitingDialog;

public class AtvBlueToothList extends BaseBackActivity {
	/**
	 * Key name for an intent extra; nothing in this class reads or writes it.
	 */
	public static String EXTRA_DEVICE_ADDRESS = "device_address";

	private BluetoothAdapter mBtAdapter;

	private final static String TAG = "DeviceListActivity";
	/**
	 * Constant gate for debug logging; since it is true, every guarded Log.d call runs.
	 */
	private final static boolean D = true;

	/**
	 * Set to this instance in findViews and not cleared in this class, so the static
	 * finishDeviceList and finishBluetoothWindow can close the screen from outside.
	 */
	public static Context mContext = null;
	public static Activity atv = null;

	/**
	 * Shared waiting dialog; connectDiag replaces it with a new one each time, and onPause closes
	 * whichever one is current.
	 */
	public static WaitingDialog waitDialog = new WaitingDialog();
	ImageView igv_close;
	ProgressBar pbar_scanningStatus;
	LinearLayout llayout_new_devices;
	Button scanButton;
	ListView pairedListView;
	/**
	 * Rows come from pairedDeviceslist, but getItem returns the BLdevice at the same index in
	 * pairedDevicesAddress, so both lists must keep the same length and order;
	 * updatePairedDevicesList rebuilds the first from the second.
	 */
	private SimpleAdapter mPairedDevicesArrayAdapter;
	ArrayList<HashMap<String, Object>> pairedDeviceslist = new ArrayList<HashMap<String, Object>>();
	private LayoutInflater mInflater;// 得到一个LayoutInfalter对象用来导入布局
	private SimpleAdapter adapter = null;
	ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
	/**
	 * Bonded devices in display order; the long-click and click listeners index it by row
	 * position.
	 */
	ArrayList<BLdevice> pairedDevicesAddress = new ArrayList<BLdevice>();
	/**
	 * Parallel to newDevicesNameList: entries are appended and cleared together, and
	 * updateNewDevicesList and the click listener read both at the same index.
	 */
	ArrayList<String> newDevicesAddress = new ArrayList<String>();
	ArrayList<String> newDevicesNameList = new ArrayList<String>();
	/**
	 * True only while a user-started scan runs; the discovery-finished branch shows its found/none
	 * summary only when it is still set, so a scan stopped by the button or by a row click ends
	 * without a message.
	 */
	boolean isDiscovering = false;
	// 掃描到的裝置MAC對應的信號強度
	public Map<String, Integer> rssiMap = new HashMap<String, Integer>();
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void findViews(Bundle savedInstanceState) {
		setContentView(R.layout.instrument_atv_connect_bluetooth_device);
		mContext = this;
		atv = this;
		// The result stays cancelled unless later code sets another one.
		setResult(Activity.RESULT_CANCELED);
		llayout_new_devices = findViewById(R.id.llayout_new_devices);
		llayout_new_devices.setVisibility(View.GONE);
		pbar_scanningStatus = findViewById(R.id.pbar_scanningStatus);
		pbar_scanningStatus.setVisibility(View.GONE);
		igv_close = findViewById(R.id.igv_close);
		igv_close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Only hides the new-devices panel; discovery keeps running.
				llayout_new_devices.setVisibility(View.GONE);
			}
		});
		scanButton = findViewById(R.id.button_scan);
		scanButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The button text doubles as scan state: the "scanning devices" text means
					// idle, so a click starts a scan, while "Stop scanning" means a scan is
					// running, so a click stops it.
					if (scanButton.getText().equals(
							getString(R.string.scanning_devices))) {
						// On API 29 and later, the scan starts only when the GPS provider is
						// enabled; otherwise a dialog offers the location settings screen and the
						// button stays idle.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
							LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
							if (!locationManager
									.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
								MyYesNoDialog openDialog = new MyYesNoDialog();
								openDialog.openDialog(AtvBlueToothList.this,
										getString(R.string.Tips),
										getString(R.string.AtvBlueToothList_Scanning_Bluetooth_requires_location_information_to_be_turned_on),
										getString(R.string.Yes),
										getString(R.string.AtvBlueToothList_cancel),
										new IdialogCallback() {

											@Override
											public void yesButtonClick() {
												Intent gpsOptionsIntent = new Intent(
														Settings.ACTION_LOCATION_SOURCE_SETTINGS);
												startActivityForResult(
														gpsOptionsIntent, 0);
											}

											@Override
											public void NoButtonClick() {

											}
										});
							} else {
								scanButton.setText(getString(R.string.Stop_scanning));
								doDiscovery();
							}
						} else {
							scanButton.setText(getString(R.string.Stop_scanning));
							doDiscovery();
						}
					} else if (scanButton.getText().equals(
							getString(R.string.Stop_scanning))) {
						// Stopping redraws the paired list with the readings gathered so far and
						// clears isDiscovering before cancelDiscovery, so the finished broadcast
						// that follows shows no summary.
						pbar_scanningStatus.setVisibility(View.GONE);
						updatePairedDevicesList();
						isDiscovering = false;
						mBtAdapter.cancelDiscovery();
						scanButton.setText(getString(R.string.scanning_devices));
					}
				} catch (Exception e) {
				}
			}
		});
		// Initialize array adapters. One for already paired devices and
		// one for newly discovered devices
		mPairedDevicesArrayAdapter = new SimpleAdapter(AtvBlueToothList.this,
				pairedDeviceslist, R.layout.bluetooth_device_item,
				new String[] { "txt", "last", "mac", "signal" },
				new int[] { R.id.device_name_txt, R.id.txt_last_connect,
						R.id.device_mac_txt, R.id.igv_signal }) {
			// Lets SimpleAdapter bind the row first, then hides an empty "last" label and shows it
			// for the device whose MAC equals appset.lastBluetoothDriveAddress.
			public View getView(int position, View convertView, ViewGroup parent) {
				View myView = super.getView(position, convertView, parent);
				if (convertView == null) {
					convertView = mInflater.inflate(
							R.layout.bluetooth_device_item, null);
				}
				TextView txt = myView
						.findViewById(R.id.device_name_txt);
				TextView txt_last = myView
						.findViewById(R.id.txt_last_connect);
				if (txt_last.getText().toString().trim().equals("")) { // 如果前面txt為空，則先隱藏，再設置可見就無效了
					txt_last.setVisibility(View.GONE);
				}

				if (BlueToothField.appset.lastBluetoothDriveAddress != null) {
					// The cast works because getItem below is overridden to return the BLdevice
					// rather than the row map.
					BLdevice aBLdevice = (BLdevice) this.getItem(position);
					if (BlueToothField.appset.lastBluetoothDriveAddress
							.equals(aBLdevice.mac)) {
						txt_last.setText(getString(R.string.Previous_connection));
						txt_last.setVisibility(View.VISIBLE);
					}
				}

				return myView;
			}

			@Override
			public Object getItem(int position) {
				return pairedDevicesAddress.get(position);
			}

		};
		// Needed so the Bitmap values that showSignal puts under "signal" reach the ImageView.
		SimpleAdapterSetViewBinder(mPairedDevicesArrayAdapter);

		// Also used by the paired adapter's getView, which runs only once the list is drawn, after
		// this assignment.
		mInflater = LayoutInflater.from(AtvBlueToothList.this);// 得到一个LayoutInfalter对象用来导入布局
		adapter = new SimpleAdapter(this, list,
				R.layout.bluetooth_new_find_list_item, new String[] { "txt",
						"mac", "signal" }, new int[] { R.id.tv_deviceName,
						R.id.device_mac_txt, R.id.igv_signal }) {
			public View getView(int position, View convertView,
					ViewGroup parent) {
				return super.getView(position, convertView, parent);
			}
		};
		SimpleAdapterSetViewBinder(adapter);

		ListView newDevicesListView = findViewById(R.id.new_devices);
		// Both lists share one click listener, which tells them apart by parent.getId().
		newDevicesListView.setOnItemClickListener(mDeviceClickListener);
		newDevicesListView.setAdapter(adapter);

		pairedListView = findViewById(R.id.paired_devices);
		pairedListView.setAdapter(mPairedDevicesArrayAdapter);
		pairedListView.setOnItemClickListener(mDeviceClickListener);

		// 長按去配對
		pairedListView
				.setOnItemLongClickListener(new OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {
						// Position indexes pairedDevicesAddress, which matches the displayed row
						// order.
						String pairMac = pairedDevicesAddress.get(position).mac;

						BluetoothDevice device = BlueToothField.mBluetoothAdapter
								.getRemoteDevice(pairMac);
						String deviceName = device.getName();

						// 確認對話框：取消此配對、清除全部配對、取消
						MyYesNoDialog cd = new MyYesNoDialog(true, true, true);
						cd.setCanceledOnTouchOutside(false);
						cd.openDialog3(
								AtvBlueToothList.this,
								getString(R.string.AtvBlueToothList_prompt),
								getString(R.string.AtvBlueToothList_Are_you_sure_to_unpair)
										+ " \"" + deviceName + "\" "
										+ getString(R.string.AtvBlueToothList_device),
								getString(R.string.AtvBlueToothList_determine),
								getString(R.string.AtvBlueToothList_Clear_all),
								getString(R.string.AtvBlueToothList_cancel),

								new IdialogCallback3button() {
									@Override
									public void yesButtonClick() {
										unpairDevice(device);
									}

									@Override
									public void NoButtonClick() {
										// 一次取消所有藍牙
										removeAllPairDevice();
									}

									@Override
									public void NeutralButtonClick() {

									}
								});
						return true;
					}
				});

		// Register for broadcasts when a device is discovered
		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		// One receiver is registered under four filters; the single unregisterReceiver in
		// onDestroy removes all of them.
		this.registerReceiver(mReceiver, filter);

		// Register for broadcasts when discovery has finished
		filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		this.registerReceiver(mReceiver, filter);

		filter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		this.registerReceiver(mReceiver, filter);

		// 自動配對設置
		filter = new IntentFilter();
		// Pairing-request action registered by its string name with system-high priority.
		filter.addAction("android.bluetooth.device.action.PAIRING_REQUEST");
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		this.registerReceiver(mReceiver, filter);

		// Discovery and the bonded set go through this adapter, while getRemoteDevice and
		// unpairing use BlueToothField.mBluetoothAdapter.
		mBtAdapter = BluetoothAdapter.getDefaultAdapter();
		this.findViewById(R.id.title_paired_devices).setVisibility(
				View.VISIBLE);
		// Order matters: updateDevice fills pairedDevicesAddress, clear_useless_bluetooth then
		// works on that list, and only then are rows built from it.
		updateDevice();

		BlueToothFun.clear_useless_bluetooth(pairedDevicesAddress);// 清除無用的藍牙裝置
		updatePairedDevicesList();// 更新配對的藍牙裝置
	}
	@Override
	protected void initData(Bundle savedInstanceState) {
		tvHead.setText(getString(R.string.Bluetooth_connection));
	}
	@Override
	protected void setListener(Bundle savedInstanceState) {
	}

	/**
	 * Returns true only for an ImageView with a Bitmap; anything else returns false and falls back
	 * to SimpleAdapter's default binding, which covers the text fields and the empty signal value.
	 */
	private void SimpleAdapterSetViewBinder(SimpleAdapter sa) {
		sa.setViewBinder(new ViewBinder() {
			public boolean setViewValue(View view, Object data,
					String textRepresentation) {

				if ((view instanceof ImageView) && (data instanceof Bitmap)) {
					ImageView iv = (ImageView) view;
					Bitmap bm = (Bitmap) data;
					iv.setImageBitmap(bm);
					return true;
				}

				return false;
			}
		});
	}

	/**
	 * Rebuilds pairedDevicesAddress from the bonded set in the set's iteration order, dropping any
	 * earlier reordering; callers run updatePairedDevicesList afterwards to redraw.
	 */
	private void updateDevice() {// 更新配對裝置
		try {
			@SuppressWarnings("deprecation")
			Set<BluetoothDevice> pairedDevices = mBtAdapter.getBondedDevices();
			pairedDevicesAddress.clear();
			if (pairedDevices.size() > 0) {
				for (BluetoothDevice device : pairedDevices) {
					BLdevice tmpBLdevice = new BLdevice();
					tmpBLdevice.name = device.getName();
					tmpBLdevice.mac = device.getAddress();
					pairedDevicesAddress.add(tmpBLdevice);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// Exceptions are ignored, so a failed cancel or unregister does not stop the destroy.
		super.onDestroy();
		// Make sure we're not doing discovery anymore
		try {
			if (mBtAdapter != null) {
				mBtAdapter.cancelDiscovery();
			}
			// Unregister broadcast listeners
			this.unregisterReceiver(mReceiver);
		} catch (Exception e) {
		}
	}

	/**
	 * If the adapter is already discovering, this call only cancels the scan and does not restart
	 * it. Otherwise it empties the new-device lists and panel, sets isDiscovering and starts
	 * discovery. rssiMap is emptied in both cases.
	 */
	private void doDiscovery() {
		try {
			pbar_scanningStatus.setVisibility(View.VISIBLE);
			if (D)
				Log.d(TAG, "doDiscovery()");
			rssiMap.clear();

			// 清空rssiMap,需接下來的蓝牙扫描中查看这次rssi的强度
			Log.d("ddd", "rssiMap.clear()");
			// Indicate scanning in the title
			setProgressBarIndeterminateVisibility(true);
			setTitle(R.string.scanning);
			llayout_new_devices.setVisibility(View.VISIBLE);
			// If we're already discovering, stop it
			if (mBtAdapter.isDiscovering()) {
				mBtAdapter.cancelDiscovery();
			} else {
				newDevicesNameList.clear();
				newDevicesAddress.clear();
				updateNewDevicesList();
				isDiscovering = true;
				mBtAdapter.startDiscovery();
			}
		} catch (Exception e) {
			// On failure, restores the idle state (flag, progress bar, title, button text) and
			// shows the exception message.
			Log.e(TAG, "doDiscovery failed", e);
			isDiscovering = false;
			pbar_scanningStatus.setVisibility(View.GONE);
			setProgressBarIndeterminateVisibility(false);
			setTitle(R.string.select_device);
			scanButton.setText(getString(R.string.scanning_devices));
			BlueToothField.myAlertDialog(AtvBlueToothList.this,
					getString(R.string.Tips), String.valueOf(e.getMessage()));
		}
	}

	// 關閉裝置清單頁
	public static void finishDeviceList() {
		// Does nothing until findViews has stored an instance.
		if (mContext != null) {
			((Activity) mContext).finish();
		}

	}

	/**
	 * Replaces the shared waitDialog so that onPause closes the most recent one.
	 */
	private void connectDiag(String _name) {
		try {
			waitDialog = new WaitingDialog();
			waitDialog.showDialog(this, AtvBlueToothList.this,
					getString(R.string.Connecting_bluetooth),
					getString(R.string.Connecting) + _name, 10);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 當使用者最近有用某個藍牙裝置時幫他提到最前面
	public void updatePairedDevicesList() {
		// Orders bonded devices in two passes. Example: paired [A,B,C] and recentList [C,A]: the
		// recent pass moves C then A to the front, giving [A,C,B], so the last recent entry ends
		// up first. If rssiMap then holds B and C, the backward pass collects [B,C] and leaves
		// [A]. Inserting each at index 0 gives [C,B,A], so devices seen in the scan lead and keep
		// their relative order.
		pairedDeviceslist.clear();
		HashMap<String, Object> map = new HashMap<String, Object>();
		// 最近有使用此藍牙裝置的，幫他提升到第0個位置
		if (BlueToothFun.recentList != null) {
			if (BlueToothFun.recentList.size() != 0) {
				for (int i = 0; i < BlueToothFun.recentList.size(); i++) {
					boolean macIsExist = false;
					String address = "";
					String name = "";
					int j = 0;

					for (j = 0; j < pairedDevicesAddress.size(); j++) {
						BLdevice tmp = pairedDevicesAddress.get(j);
						if (BlueToothFun.recentList.get(i).mac
								.equals(tmp.mac)) {
							macIsExist = true;
							address = tmp.mac;
							name = tmp.name;
							break;
						}
					}

					if (macIsExist) {
						// j still points at the match because of the break; a recent MAC that is
						// not bonded leaves the list unchanged.
						pairedDevicesAddress.remove(j);
						pairedDevicesAddress.add(0, new BLdevice(name, address));
					}
				}
			}
		}

		// 搜尋到的有信號排前面
		ArrayList<BLdevice> searchDevices = new ArrayList<BLdevice>();
		// Walks backwards so removing index i does not shift entries not yet visited.
		for (int i = pairedDevicesAddress.size() - 1; i >= 0; i--) {
			if (rssiMap.containsKey(pairedDevicesAddress.get(i).mac)) {
				searchDevices.add(pairedDevicesAddress.get(i));
				pairedDevicesAddress.remove(i);
			}
		}

		for (int j = 0; j < searchDevices.size(); j++) {
			pairedDevicesAddress.add(0, searchDevices.get(j));
		}

		for (int i = 0; i < pairedDevicesAddress.size(); i++) {
			map = new HashMap<String, Object>();
			map.put("txt", pairedDevicesAddress.get(i).name);

			if (BlueToothField.appset.lastBluetoothDriveAddress != null) {
				BLdevice aBLdevice = pairedDevicesAddress.get(i);
				if (BlueToothField.appset.lastBluetoothDriveAddress
						.equals(aBLdevice.mac)) {
					// Gives the label text that getView later makes visible or hides.
					map.put("last", getString(R.string.Previous_connection));
				} else {
					map.put("last", "");
				}
			} else {
				map.put("last", "");
			}
			// Display text only; clicks read the MAC from pairedDevicesAddress, not from this map.
			map.put("mac", "mac：" + pairedDevicesAddress.get(i).mac);

			if (rssiMap.containsKey(pairedDevicesAddress.get(i).mac)) {
				showSignal(map,
						rssiMap.get(pairedDevicesAddress.get(i).mac));
			} else {
				// An empty value when the device was not seen; the ViewBinder declines it and the
				// default binding applies.
				map.put("signal", "");
			}

			pairedDeviceslist.add(map);
		}
		mPairedDevicesArrayAdapter.notifyDataSetChanged();
	}

	/**
	 * Maps RSSI in dBm to five icons using strict greater-than bounds: -55 fails >-30 and >-40,
	 * passes >-60 and gets signal_3; exactly -80 fails >-80 and gets signal_1.
	 */
	private void showSignal(HashMap<String, Object> map, int rssi) {
		if (rssi > -30) {
			map.put("signal", BitmapFactory.decodeResource(getResources(),
					R.mipmap.stat_signal_5));
		} else if (rssi > -40) {
			map.put("signal", BitmapFactory.decodeResource(getResources(),
					R.mipmap.stat_signal_4));
		} else if (rssi > -60) {
			map.put("signal", BitmapFactory.decodeResource(getResources(),
					R.mipmap.stat_signal_3));
		} else if (rssi > -80) {
			map.put("signal", BitmapFactory.decodeResource(getResources(),
					R.mipmap.stat_signal_2));
		} else {
			map.put("signal", BitmapFactory.decodeResource(getResources(),
					R.mipmap.stat_signal_1));
		}
	}

	// 更新掃描到的新裝置
	public void updateNewDevicesList() {
		// Rows are built from the two parallel lists at the same index, with a signal icon only
		// for addresses present in rssiMap.
		list.clear();
		HashMap<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < newDevicesNameList.size(); i++) {
			map = new HashMap<String, Object>();
			map.put("txt", newDevicesNameList.get(i));
			map.put("mac", "mac：" + newDevicesAddress.get(i));
			if (rssiMap.containsKey(newDevicesAddress.get(i))) {
				showSignal(map, rssiMap.get(newDevicesAddress.get(i)));
			} else {
				map.put("signal", "");
			}
			list.add(map);
		}
		adapter.notifyDataSetChanged();
	}

	// 選擇清單內的裝置後進行配對或連線
	private OnItemClickListener mDeviceClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View arg1, int arg2,
				long arg3) {
			// Cleared before cancelling so the discovery-finished broadcast skips its summary.
			isDiscovering = false;
			if (mBtAdapter.isDiscovering()) {
				mBtAdapter.cancelDiscovery();
			}
			// Get the device MAC address from the clicked list
			String address = "";
			// The parent id decides which list the position indexes; a tap elsewhere would leave
			// the address empty.
			if (parent.getId() == R.id.paired_devices) {
				address = pairedDevicesAddress.get(arg2).mac;
			} else if (parent.getId() == R.id.new_devices) {
				address = newDevicesAddress.get(arg2);
			}
			BluetoothDevice device = BlueToothField.mBluetoothAdapter
					.getRemoteDevice(address);

			// The chosen device's address and name are stored in static fields of AtvBLEconnect.
			AtvBLEconnect.tempDeviceAdress = device.getAddress();
			AtvBLEconnect.tempDeviceName = device.getName();

			if (parent.getId() == R.id.new_devices) {
				BlueToothField.myToast(
						AtvBlueToothList.this,
						getString(R.string.Connecting) + device.getName());
			}

			// Without a chat service, the tap only stores the device and, for new devices, shows
			// the toast.
			if (BlueToothField.mChatService != null) {
				if (parent.getId() == R.id.paired_devices) {// 若點選已配對裝置，顯示連線中視窗
					connectDiag(device.getName());
				}

				try {
					// Unbonded devices get createBond through reflection; its result is not used,
					// and the connection starts later from the BOND_BONDED branch of mReceiver.
					// Bonded devices connect at once.
					if (device.getBondState() == BluetoothDevice.BOND_NONE) { // 取得其配對狀態，若無配對才進行配對動作
						Method creMethod = BluetoothDevice.class.getMethod("createBond");
						if (D)
							Log.d("BlueToothTestActivity", getString(R.string.Pairing));
						boolean createResult = (Boolean) creMethod.invoke(device);// 建立配对
					} else
						// 若裝置已配對則重新進行連接動作
						BlueToothField.mChatService.connect(device);
				} 
				catch (Exception e) {
				}
			}
		}
	};

	// The BroadcastReceiver that listens for discovered devices and
	// changes the title when discovery is finished配對動作
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			try {
				// When discovery finds a device
				if (BluetoothDevice.ACTION_FOUND.equals(action)) {
					// Get the BluetoothDevice object from the Intent
					BluetoothDevice device = intent
							.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
					// Only named devices record a reading, and only the first reading per address
					// is kept until doDiscovery clears the map.
					if (device.getName() != null) {
						short rssi = intent.getExtras().getShort(
								BluetoothDevice.EXTRA_RSSI);
						if (!rssiMap.containsKey(device.getAddress())) {
							rssiMap.put(device.getAddress(), (int) rssi);
							Log.d("ddd", "device.getAddress="
									+ device.getAddress() + " rssi=" + rssi);
						}
					}
					// Runs on every found event, so bonded devices seen in range move up with a
					// signal icon while the scan is still running.
					updatePairedDevicesList();

					if ((device.getBondState() != BluetoothDevice.BOND_BONDED)
							&& device.getName() != null) { // 若藍牙裝置尚未配對，將其加入至新裝置清單中

						// 若尚未加入，則新增裝置MAC至清單中
						if (!newDevicesAddress.contains(device.getAddress())) { // 需判斷，同一裝置可能收到多次訊息，不能重複加入
							newDevicesNameList.add(device.getName());
							newDevicesAddress.add(device.getAddress());
						}
						updateNewDevicesList();
					}

					// When discovery is finished, change the Activity title
				} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED
						.equals(action)) {
					setProgressBarIndeterminateVisibility(false);
					setTitle(R.string.select_device);
					// The summary is shown only for a scan that the button or a row click did not
					// stop.
					if (isDiscovering) {
						if (newDevicesNameList.size() == 0) {
							String noDevices = getResources().getText(
									R.string.none_found).toString();
							BlueToothField
									.myAlertDialog(AtvBlueToothList.this,
											getString(R.string.Tips), noDevices);
						} else {
							BlueToothField.myToast(AtvBlueToothList.this,
									getString(R.string.Found)
											+ newDevicesNameList.size()
											+ getString(R.string.Bluetooth_devices));
						}

					}
					// Returns to the idle state: flag cleared, paired list reordered with the
					// final readings, and button text reset so the next click starts a scan.
					isDiscovering = false;
					updatePairedDevicesList();
					pbar_scanningStatus.setVisibility(View.GONE);
					scanButton.setText(getString(R.string.scanning_devices));
				} else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED
						.equals(action)) {
					// 在配對變更狀態時顯示這個
					BluetoothDevice device = intent
							.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
					// BOND_NONE reloads the bonded set and redraws. BOND_BONDED shows the waiting
					// dialog and connects through mChatService, then falls into default, which
					// only breaks.
					switch (device.getBondState()) {
						case BluetoothDevice.BOND_NONE: // 當無配對
							if (D)
								Log.d("BlueToothTestActivity", getString(R.string.Unpair));
							updateDevice();
							updatePairedDevicesList();
							break;
						case BluetoothDevice.BOND_BONDING: // 當配對中
							if (D)
								Log.d("BlueToothTestActivity", getString(R.string.Pairing));
							break;
						case BluetoothDevice.BOND_BONDED: // 當已配對
							if (D)
								Log.d("BlueToothTestActivity", getString(R.string.Paired));
							connectDiag(device.getName()); // 藍牙彈窗
							BlueToothField.mChatService.connect(device); // 開始進行連線
						default:
							break;
					}
				}
			}
			catch (Exception e) {
			}
		}
	};
/**
 * Calls the device's setPin through reflection with strPin's bytes in the platform default charset
 * and returns its boolean result; not called in this class.
 */
public static boolean autoBond(Class btClass, BluetoothDevice device,
			String strPin) throws Exception {
		Method autoBondMethod = btClass.getMethod("setPin",
				new Class[] { byte[].class });
		return ((Boolean) autoBondMethod.invoke(device, new Object[] { strPin
				.getBytes() })).booleanValue();
	}

/**
 * Reflective createBond returning its boolean result; the click listener makes the same call
 * inline instead.
 */
public static boolean createBond(Class btClass, BluetoothDevice device)
			throws Exception{
		Method createBondMethod = btClass.getMethod("createBond");
		return ((Boolean) createBondMethod.invoke(device)).booleanValue();
	}

/**
 * Sets a cancelled result with an empty intent and finishes the stored instance; does nothing if
 * none was stored.
 */
public static void finishBluetoothWindow() {

		if (atv != null) {
			// 设置RESULT_CANCELED并且关闭此页
			Intent data = new Intent();
			atv.setResult(Activity.RESULT_CANCELED, data);
			atv.finish();
		}
	}
@Override
protected void onPause() {
	super.onPause();

	try {
		waitDialog.close();
	} catch (Exception e) {

	}

}
/**
 * Unpairs each bonded device in turn; each removal raises a BOND_NONE broadcast, and that
 * broadcast refreshes the list.
 */
public void removeAllPairDevice() {
		// 刪除之前的配對
		if (BlueToothField.mBluetoothAdapter != null) { // 判断设备是否支持蓝牙功能
			@SuppressWarnings("deprecation")
			Set<BluetoothDevice> devices = BlueToothField.mBluetoothAdapter
					.getBondedDevices();
			for (BluetoothDevice tempDevice : devices) {
				unpairDevice(tempDevice);

			}
		}
	}
/**
 * Calls removeBond through reflection; a failure is only logged.
 */
private void unpairDevice(BluetoothDevice device) {
		try {
			Method m = device.getClass().getMethod("removeBond",
					(Class[]) null);
			m.invoke(device, (Object[]) null);
		} catch (Exception e) {
			Log.e(TAG, e.getMessage());
		}
	}
}
