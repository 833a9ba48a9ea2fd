/*
 * Wraps a low-energy Bluetooth SDK. MBTLinit must run first: it creates the manager, the link
 * object, the Handler and the scan lists, and it registers the callback. Connecting runs on a
 * worker thread that blocks on connect and posts the dialog, toast and saved-state updates through
 * handl. On success the thread records the link as the first low-energy mode, so CmmdSend routes
 * commands here. Received characteristic values are queued on Fun_read.readList for the reader
 * thread, and sendDatas writes outgoing bytes in 20-byte chunks with a 20 ms pause after each one.
 */
package sdk.gartator.com.bluetoothlibrary;

import utils.CommonUtils;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;

import com.mt.blesdk.MTBLEDevice;
import com.mt.blesdk.MTBLEManager;
import com.mt.blesdk.mble.MTBLEMBLE;

import java.util.ArrayList;
import java.util.List;

public class MTBL {
	public static MTBLEMBLE mBle;
	public static MTBLEManager mMTBLEManager;
	public static Handler handl;
	public static CfgInf mCfgInf;
	public static StaticDatas mStaticDatas;
	public static List<MTBLEDevice> scandevice_list;//扫描到的设备列表
	private static ProgressDialog pd;
	private static Context mContext;
	/**
	 * Returns false if any step throws, and fields assigned before the failure keep their values.
	 */
	public static boolean MBTLinit(Context context){
		try {
			mContext=context;
			mMTBLEManager=MTBLEManager.getInstance();
			mMTBLEManager.init(context);
			mStaticDatas=StaticDatas.getInstance();
			mBle=new MTBLEMBLE(context, mMTBLEManager.mBluetoothManager, mMTBLEManager.mBluetoothAdapter);
			handl=new Handler();
			// This fills the list on the StaticDatas singleton, while isContain reads the separate
			// static list created below.
			mStaticDatas.scandevice_list=new ArrayList<MTBLEDevice>();
			mBle.setCallback(blecallback);
			mCfgInf=CfgInf.getInstance();
			scandevice_list=new ArrayList<MTBLEDevice>();
		} catch (Exception e) {
			return false;
		}
		return true;
	}
	/**
	 * Matches devices by MAC string, and throws if MBTLinit has not created the list.
	 */
	public static boolean isContain(MTBLEDevice device){
		for(MTBLEDevice scandevice:scandevice_list){
			if(device.getMac().equals(scandevice.getMac()))
				return true;
		}
		return false;
	}
	/**
	 * Acts as a toggle: a connected link is disconnected with no reconnect, and otherwise a
	 * connect thread starts.
	 */
	public static void sub自动连接低功耗蓝牙(String address,Context context
			,boolean showProgressDialog){
		if(mBle.isConnected()){
			mBle.disConnect();
		}
		else{
			new connectThread(address, context, showProgressDialog).start();
		}
	}
	private static class connectThread extends Thread{
		String mac;
		Context mContext;
		boolean showProgressDialog;
		public connectThread(String mac,Context context
				,boolean showProgressDialog) {
			this.mac=mac;
			mContext=context;
			this.showProgressDialog=showProgressDialog;
		}

		@Override
		public void run() {
			super.run();
			try{
				handl.post(new Runnable() {
					
					@Override
					public void run() {
						if(showProgressDialog){
							// Posts to handl run in order, so this dialog exists before either
							// dismiss posted below runs.
							pd = ProgressDialog.show(mContext, "",CommonUtils.getAppString(R.string.on_connection)
									+BlueToothField.appset.lastBluetoothDriveName, true, false);
						}
					}
				});
				// This blocks the worker thread until the SDK returns, which is why connecting is
				// kept off the handler thread.
				boolean connmsg=mBle.connect(mac, 10000,2);
				if(connmsg==false){
					mBle.disConnect();
					handl.post(new Runnable() {
						@Override
						public void run() {
							BlueToothField.myToast(MTBL.mContext, CommonUtils.getAppString(R.string.connection_failed));
							if(showProgressDialog){
								pd.dismiss();
							}
						}
					});
					return;
				}
				handl.post(new Runnable() {
					
					@Override
					public void run() {
						if(showProgressDialog){
							pd.dismiss();
						}
						// An empty MAC keeps the previously saved address.
						if (!mac.equals("")) {
							BlueToothField.appset.lastBluetoothDriveAddress=mac;
						}
						BlueToothField.myToast(mContext, CommonUtils.getAppString(R.string.Bluetooth_is_already_connected));
						// The link state is set here on the handler thread, so CmmdSend treats the
						// link as connected only after this runnable runs.
						BlueToothField.linkState=BlueToothField.linkStates.连上蓝牙;
						BlueToothField.appset.lastConnectMode=BTconfigure.connectModes.蓝牙;
						BlueToothField.appset.lastConnect_blueTooth_mode
								=BTconfigure.blueToothModes.低功耗蓝牙1;
						BlueToothField.saveAppset();
						AppEvent.post(AppEvent.Message.蓝牙通知
								,BlueToothField.BroadcastTypes.连接仪器发送的指令.toString());
					}
				});
			}catch(Exception e){}
		}
	}
	private static MTBLEMBLE.CallBack blecallback = new MTBLEMBLE.CallBack(){
		@Override
		public void onReviceDatas(
				BluetoothGattCharacteristic bluetoothGattCharacteristic) {
			byte[] data_char_byte=bluetoothGattCharacteristic.getValue();
			if(data_char_byte!=null){
				// Values from this callback are queued only when useThreadToRead is set, and are
				// dropped otherwise.
				if(BlueToothField.useThreadToRead){
					Fun_read.readList.add(data_char_byte);
				}
			}
		}
		@Override
		public void onReviceCMD(
				BluetoothGattCharacteristic bluetoothGattCharacteristic) {
			// Command characteristics are queued unconditionally, but on the handler thread rather
			// than the callback thread.
			disDatas(bluetoothGattCharacteristic);
		}
		@Override
		public void onDisconnect() {
			handl.post(new Runnable() {
				@Override
				public void run() {
					BlueToothField.myToast(mContext,CommonUtils.getAppString(R.string.Bluetooth_disconnected));
					// Resetting the state stops CmmdSend from routing further commands to this
					// link.
					BlueToothField.linkState=BlueToothField.linkStates.未连接;
				}
			});
		}
	};
	static boolean record=false;
	static boolean isEnd=false;
	static String frame="";
	private static boolean disDatas(BluetoothGattCharacteristic characteristic){
		final byte data_char_byte[]=characteristic.getValue();
		handl.post(new Runnable() {
			
			@Override
			public void run() {
				if(data_char_byte!=null){
					Fun_read.readList.add(data_char_byte);
				}
			}
		});
		return true;
	}
	public static boolean sendDatas(byte[] data){
		if(data==null){
			return false;
		}
		// For 45 bytes the loop sends 0–20 and then 20–40; at start 40, end becomes 60, which is
		// more than 45, so len shrinks to 5, the last chunk is sent and the loop ends. An empty
		// array still sends one zero-length chunk.
		int len=20;
		boolean isend=true;
		int start=0;
		while(isend){
			int end=0;
			end=start+len;
			if(end>data.length){
				len=data.length-start;
			}
			byte[]temp=subBytes(data, start, len);
			mBle.sendData(temp);
			if(end>=data.length){
				isend=false;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			start=end;
		}
		return true;
	}
	/**
	 * There is no bounds check, so begin+count past the end of src throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static byte[] subBytes(byte src[], int begin, int count) { 
	    byte[] bs = new byte[count]; 
	    for (int i=begin; i<begin+count; i++) bs[i-begin] = src[i]; 
	    return bs; 
	 } 
}
