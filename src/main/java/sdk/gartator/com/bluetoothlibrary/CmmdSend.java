/*
 * Sends commands and raw bytes over whichever Bluetooth link was last connected, choosing the
 * transport from the saved link mode. cmdSend appends CRLF and routes a string to one of two
 * low-energy paths or to the classic chat service, while the byte methods act only on a classic
 * link whose chat service reports connected. Every method swallows exceptions, so a send on a
 * failed or missing link does nothing and reports nothing.
 */
package sdk.gartator.com.bluetoothlibrary;

import java.io.DataOutputStream;

public class CmmdSend {
public static void cmdSend(String cmd){//直接争对最后一次蓝牙连接发送
	try{
		if(BlueToothField.linkState==BlueToothField.linkStates.连上蓝牙){
			if(BlueToothField.appset.lastConnect_blueTooth_mode
						==BTconfigure.blueToothModes.低功耗蓝牙1){
				if(MTBL.mBle.isConnected()){
					// MTBL.sendDatas splits the bytes into 20-byte writes, and nothing is sent
					// while that link reports disconnected.
					MTBL.sendDatas((cmd+"\r\n").getBytes());
				}
			}
			else if(BlueToothField.appset.lastConnect_blueTooth_mode
					==BTconfigure.blueToothModes.低功耗蓝牙2){
				AtvBLEconnect.mBLE.sendData(cmd+"\r\n");
			}
			else if(BlueToothField.appset.lastConnect_blueTooth_mode
					==BTconfigure.blueToothModes.普通蓝牙){
				BlueToothField.sendMessage(cmd+"\r\n");
			}
		}
	}catch(Exception e){}
}
public static void cmdSendByte(byte[]buf){
	try{
		if(BlueToothField.linkState==BlueToothField.linkStates.连上蓝牙
			&&BlueToothField.appset.lastConnect_blueTooth_mode==BTconfigure.blueToothModes.普通蓝牙){//普通蓝牙
			if(BlueToothField.mChatService.getState()!= BluetoothChatService.STATE_CONNECTED){
				return;
			}
			// An empty buffer is skipped, so no zero-length write reaches the service.
			if(buf.length>0){
				BlueToothField.mChatService.write(buf);
			}
		}
	}catch(Exception e){}
}
public static void sendByte(byte[] buf){
	try{
		if(BlueToothField.linkState==BlueToothField.linkStates.连上蓝牙
				&&BlueToothField.appset.lastConnect_blueTooth_mode==BTconfigure.blueToothModes.普通蓝牙){//普通蓝牙
			if(BlueToothField.mChatService.getState()!= BluetoothChatService.STATE_CONNECTED){
				return;
			}
			if(buf.length>0){
				// This writes straight to the service's stream instead of going through write(),
				// as cmdSendByte does.
				DataOutputStream out=BlueToothField.mChatService.getDOS();
				out.write(buf, 0, buf.length);
			}
		}
	}catch(Exception e){}
}
/**
 * Returns null unless linked over classic Bluetooth in the connected state.
 */
public static DataOutputStream getDataOutputStream(){
	// This stays null when a state check fails or a lookup throws.
	DataOutputStream out=null;
	try{
		if(BlueToothField.linkState==BlueToothField.linkStates.连上蓝牙
				&&BlueToothField.appset.lastConnect_blueTooth_mode==BTconfigure.blueToothModes.普通蓝牙){//普通蓝牙
			if(BlueToothField.mChatService.getState()!= BluetoothChatService.STATE_CONNECTED){
				return null;
			}
			out=BlueToothField.mChatService.getDOS();
		}
	}catch(Exception e){}
	return out;
}
}
