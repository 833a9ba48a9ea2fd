/*
 * Builds framed command packets for a beacon device and turns its framed replies into listener
 * calls. Each builder lays out a command byte, its payload and a trailing LRC byte, then hands the
 * array to TransferprotocolHelp.packgeDatas for framing. Received bytes go through reviceDatas
 * into the static TransferprotocolHelp decoder. Its callback checks the LRC and passes each
 * payload to analysisReviceCmd, which switches on the command byte and calls the listener set with
 * setCallback. The decoder and its callback are static, so the most recently constructed instance
 * receives all decoded replies.
 */
package com.mt.protocol;

import com.mt.blesdk.help.Helpful;
import com.mt.model.PrivateBeaconParams;
import com.mt.model.PublicBeaconParams;

public class MTBeacon4Protocol{
	
	private MTBeacon4ProtocolCallBack mProtocolCallBack;

	/**
	 * The field initializer for callback runs before this body, so a non-null handler is
	 * registered here, and it replaces any handler an earlier instance set.
	 */
	public MTBeacon4Protocol(){
		TransferprotocolHelp.setCallback(callback);
	}
	
	private TransferprotocolHelp.CallBack callback=new TransferprotocolHelp.CallBack() {
		
		@Override
		public void onGetcmd(byte[] buf) {
			// checkErro sums every byte including the trailing LRC; a well-formed payload sums to
			// zero modulo 256, and any other payload is dropped before parsing.
			if(!TransferprotocolHelp.checkErro(buf)){
				System.out.println("校验错误");
				return;
			}
			
			System.out.println("解包数据->"+Helpful.MYBytearrayToString(buf));
			
			analysisReviceCmd(buf);
		}
	};

	/**MTBeacon4private**/
	/**
	 * 获取私有广播参数
	 * @param type 类型
	 */
	public byte[] getPrivateBeaconParams(int type){
		// Layout is command 0x0e, the low byte of type, then the LRC over the first two bytes.
		byte[] datas_buffer=new byte[3];
		datas_buffer[0]=0x0e;
		datas_buffer[1]=(byte) ((type>>0)&0xFF);
		datas_buffer[2]=TransferprotocolHelp.getLRCCheckByte(datas_buffer, datas_buffer.length-1);
		
		return TransferprotocolHelp.packgeDatas(datas_buffer);
	}
	
	/**
	 * 设置私有广播参数
	 */
	public byte[] setPrivateBeaconParams(PrivateBeaconParams params){
		int position = 0;
		int tempint;
		// The 29 bytes hold command, id, weight, four fixed bytes, a 16-byte UUID, two-byte major
		// and minor, tx power and LRC, assuming the UUID string converts to 16 bytes.
		byte[] datas_buffer=new byte[29];
		datas_buffer[position++]=0x0f;
		
		tempint=params.getId();
		datas_buffer[position++]=(byte) ((tempint>>0)&0xFF);
		
		tempint=params.getSendweight();
		datas_buffer[position++]=(byte) ((tempint>>0)&0xFF);
		
		datas_buffer[position++]=(byte) 0x4c;
		datas_buffer[position++]=(byte) 0x00;
		datas_buffer[position++]=(byte) 0x02;
		datas_buffer[position++]=(byte) 0x15;
		
		String uuid=params.getUuid();
		byte[] uuidBytes=Helpful.MYConvertStringToByteArray(uuid);
		
		// The converted UUID's length sets how many bytes are copied, and so where major lands.
		System.arraycopy(uuidBytes, 0, datas_buffer, position, uuidBytes.length);
		position+=uuidBytes.length;
		
		tempint=params.getMajor();
		// Major and minor are written high byte first; for example, 10001 (0x2711) becomes 0x27,
		// 0x11.
		datas_buffer[position++]=(byte) ((tempint>>8)&0xFF);
		datas_buffer[position++]=(byte) ((tempint>>0)&0xFF);
		
		tempint=params.getMinor();
		datas_buffer[position++]=(byte) ((tempint>>8)&0xFF);
		datas_buffer[position++]=(byte) ((tempint>>0)&0xFF);
		
		tempint=params.getTxpower();
		// Tx power is sent negated in one byte: -59 is stored as 59, and analysisReviceCmd negates
		// it back.
		datas_buffer[position++]=(byte) (-tempint);
		
		// The LRC covers bytes 0 to 27 and fills the last slot, so the whole payload sums to zero
		// modulo 256.
		datas_buffer[datas_buffer.length-1]=TransferprotocolHelp.getLRCCheckByte(datas_buffer, datas_buffer.length-1);
		
		return TransferprotocolHelp.packgeDatas(datas_buffer);
	}
	
	/**MTBeacon4public**/
	/**
	 * 获取共有广播参数
	 */
	public byte[] getPublicBeaconParams(){
		byte[] datas_buffer=new byte[2];
		datas_buffer[0]=0x09;
		datas_buffer[datas_buffer.length-1]=TransferprotocolHelp.getLRCCheckByte(datas_buffer, datas_buffer.length-1);
		
		return TransferprotocolHelp.packgeDatas(datas_buffer);
	}

	/**
	 * 设置共有广播参数
	 */
	public byte[] setPublicBeaconParams(PublicBeaconParams params){
		int position = 0;
		int tempint=0;
		byte[] datas_buffer=new byte[4];
		datas_buffer[position++]=0x0a;
		
		// The value is sent divided by 100 in one byte: 500 becomes 5, and only the low 8 bits of
		// the quotient are kept.
		tempint=params.getSendhz()/100;
		datas_buffer[position++]=(byte) (((tempint)>>0)&0xFF);
		
		tempint=params.getSendpower();
		datas_buffer[position++]=(byte) (((tempint)>>0)&0xFF);
		
		datas_buffer[datas_buffer.length-1]=TransferprotocolHelp.getLRCCheckByte(datas_buffer, datas_buffer.length-1);
		
		return TransferprotocolHelp.packgeDatas(datas_buffer);
	}
	
	/**
	 * 设置开发者账户或者关闭开发者模式
	 * @param cmd 子命令
	 * @param name 当子命令为0x42时name参数不可以为null 其他情况下可以为null
	 */
	public byte[] setDeverlop(int cmd,String name){
		byte[] datas_buffer;
		// Only subcommand 0x42 carries a name, and the method returns null without one; every
		// other subcommand sends just the command, the subcommand and the LRC.
		if(cmd==0x42){
			if(name==null){
				return null;
			}
			// getBytes uses the platform default charset, so the bytes sent depend on the device's
			// encoding; verifyPwd encodes the password the same way.
			byte[] nameBytes=name.getBytes();
			
			datas_buffer=new byte[3+nameBytes.length];
			datas_buffer[0]=(byte) 0x10;
			
			datas_buffer[1]=(byte) ((cmd>>0)&0xFF);
			
			System.arraycopy(nameBytes, 0, datas_buffer, 2, nameBytes.length);
		}else{
			datas_buffer=new byte[3];
			datas_buffer[0]=(byte) 0x10;
			datas_buffer[1]=(byte) ((cmd>>0)&0xFF);
		}
		
		datas_buffer[datas_buffer.length-1]=TransferprotocolHelp.getLRCCheckByte(datas_buffer, datas_buffer.length-1);
		
		return TransferprotocolHelp.packgeDatas(datas_buffer);
	}
	
	/**
	 * 验证密码
	 * @param password 密码
	 */
	public byte[] verifyPwd(String password){
		if(password==null){
			return null;
		}
		byte[] passwordBytes=password.getBytes();
		
		// Layout is 0x0d, the password bytes, then the LRC; an empty password yields just the
		// command and the LRC.
		byte[] datas_buffer=new byte[2+passwordBytes.length];
		datas_buffer[0]=0x0d;
		System.arraycopy(passwordBytes, 0, datas_buffer, 1, passwordBytes.length);
		
		datas_buffer[datas_buffer.length-1]=TransferprotocolHelp.getLRCCheckByte(datas_buffer, datas_buffer.length-1);
		
		return TransferprotocolHelp.packgeDatas(datas_buffer);
	}
	
	/**
	 * 获取版本号
	 */
	public byte[] getVersion(){
		byte[] datas_buffer=new byte[2];
		datas_buffer[0]=0x06;
		datas_buffer[datas_buffer.length-1]=TransferprotocolHelp.getLRCCheckByte(datas_buffer, datas_buffer.length-1);
		
		return TransferprotocolHelp.packgeDatas(datas_buffer);
	}
	
	/**数据包接收处理**/
	/**
	 * 蓝牙数据接收数据处理
	 */
	public void reviceDatas(byte[] datas){
		// A chunk may hold part of a frame; the decoder keeps its state between calls and fires
		// the callback only when an end marker completes a frame.
		TransferprotocolHelp.putDatas(datas);
	}

	public interface MTBeacon4ProtocolCallBack {
		public void unKnowDatas(byte[] buf);
		
		/**MTBeacon4private**/
		/**
		 * 获取私有参数结果
		 * @param params 获取到的参数
		 * @param isSuccess 状态
		 * @param err_code 错误码
		 */
		public void onGetPrivateBeaconParams(PrivateBeaconParams params,boolean isSuccess,int err_code);
		/**
		 * 设置私有参数结果
		 * @param isSuccess 状态
		 * @param err_code 错误码
		 */
		public void onSetPrivateBeaconParams(boolean isSuccess,int err_code);
		
		/**MTBeacon4public**/
		/**
		 * 获取公有参数结果
		 * @param params 获取到的参数
		 * @param isSuccess 状态
		 * @param err_code 错误码
		 */
		public void onGetPublicBeaconParams(PublicBeaconParams params,boolean isSuccess,int err_code);
		/**
		 * 设置公有参数结果
		 * @param isSuccess 状态
		 * @param err_code 错误码
		 */
		public void onSetPublicBeaconParams(boolean isSuccess,int err_code);
		/**
		 * 设置开发者账户和关闭开发者模式返回结果
		 * @param isSuccess 状态
		 * @param err_code 错误码
		 */
		public void onSetDeverlop(boolean isSuccess,int err_code);
		/**
		 * 验证密码结果
		 * @param isSuccess 状态
		 * @param err_code 错误码
		 */
		public void onVerifyPwd(boolean isSuccess,int err_code);
		/**
		 * 获取版本号结果
		 * @param version 获取到的版本号
		 * @param isSuccess 状态
		 * @param err_code 错误码
		 */
		public void onGetVersion(String version,boolean isSuccess,int err_code);
	}
	
	public void setCallback(MTBeacon4ProtocolCallBack callback){
		mProtocolCallBack=callback;
	}
	
	private void analysisReviceCmd(byte[] datas){
		// The listener is read once into a local, so every branch uses the same one; with no
		// listener set, the reply is discarded.
		MTBeacon4ProtocolCallBack callback=mProtocolCallBack;
		if(callback==null){
			return;
		}
		// The payload here has its markers and escapes removed but still ends with the LRC byte.
		int cmd=datas[0];
		if(cmd==0x0e){/**MTBeacon4private**/
			// 29 matches the layout setPrivateBeaconParams writes: command, id, weight, four fixed
			// bytes, 16 UUID bytes, major, minor, tx power and LRC.
			if(datas.length!=29){
				System.out.println("数据长度不对->"+datas.length);
				return;
			}
			int position = 1;
			int tempint;
			
			PrivateBeaconParams params=new PrivateBeaconParams();
			
			
			tempint=datas[position++];
			tempint>>=0;
			// Masking turns the sign-extended byte into 0–255; for example, 0xC8 reads as 200, not
			// -56.
			tempint=tempint&0xFF;
			params.setId(tempint);
			
			tempint=datas[position++];
			tempint>>=0;
			tempint=tempint&0xFF;
			params.setSendweight(tempint);
			
			// 跳过固定字节 0x4c 0x00 0x02 0x15
			position+=4;
			
			// The 16 UUID bytes are written out in groups of 4, 2, 2, 2 and 6 bytes, separated by
			// hyphens.
			String uuid=
			Helpful.MYConvertHexByteToString(datas[position++])+
			Helpful.MYConvertHexByteToString(datas[position++])+
			Helpful.MYConvertHexByteToString(datas[position++])+
			Helpful.MYConvertHexByteToString(datas[position++])+
			"-"+
			Helpful.MYConvertHexByteToString(datas[position++])+
			Helpful.MYConvertHexByteToString(datas[position++])+
			"-"+
			Helpful.MYConvertHexByteToString(datas[position++])+
			Helpful.MYConvertHexByteToString(datas[position++])+
			"-"+
			Helpful.MYConvertHexByteToString(datas[position++])+
			Helpful.MYConvertHexByteToString(datas[position++])+
			"-"+
			Helpful.MYConvertHexByteToString(datas[position++])+
			Helpful.MYConvertHexByteToString(datas[position++])+
			Helpful.MYConvertHexByteToString(datas[position++])+
			Helpful.MYConvertHexByteToString(datas[position++])+
			Helpful.MYConvertHexByteToString(datas[position++])+
			Helpful.MYConvertHexByteToString(datas[position++]);
			params.setUuid(uuid);
			
			// Java evaluates the arguments left to right, so the first position++ supplies the
			// high byte, mirroring the encoder.
			params.setMajor(Helpful.getUint16(datas[position++], datas[position++]));
			
			params.setMinor(Helpful.getUint16(datas[position++], datas[position++]));
			
			// The byte is read signed and then negated: 59 gives -59.
			tempint=datas[position++];
			params.setTxpower(-tempint);
			
			callback.onGetPrivateBeaconParams(params, true, 0);
		}else if(cmd==0x0f){//设置私有广播
			// Acknowledgement replies are matched on the command byte alone; their payload is
			// ignored, and success with error code 0 is always reported.
			callback.onSetPrivateBeaconParams(true, 0);
		}else if(cmd==0x09){//获取共有广播
			// The expected payload is command, value divided by 100, power, then LRC.
			if(datas.length!=4){
				return;
			}
			int position = 1;
			PublicBeaconParams params = new PublicBeaconParams();
			// A zero high byte turns each single byte into an unsigned value; the first is
			// multiplied by 100, so 5 gives 500.
			params.setSendhz(Helpful.getUint16((byte) 0x00, datas[position++])*100);
			params.setSendpower(Helpful.getUint16((byte) 0x00, datas[position++]));
			callback.onGetPublicBeaconParams(params, true, 0);
		}else if(cmd==0x0a){//设置共有广播
			callback.onSetPublicBeaconParams(true, 0);
		}else if(cmd==0x10){//开发者账户,关闭开发者模式
			callback.onSetDeverlop(true, 0);
		}else if(cmd==0x0d){//验证密码
			callback.onVerifyPwd(true, 0);
		}else if(cmd==0x06){//获取版本号
			if(datas.length<2){
				return;
			}
			int position = 1;
			// Subtracting two drops the command byte and the trailing LRC; for example, 06 '1' '.'
			// '0' LRC gives "1.0", and a two-byte payload gives an empty string.
			byte[] versionBytes=new byte[datas.length-2];
			System.arraycopy(datas, position, versionBytes, 0, versionBytes.length);
			String version=new String(versionBytes);
			callback.onGetVersion(version, true, 0);
		}else{
			// Any other command byte goes to unKnowDatas with the full payload.
			callback.unKnowDatas(datas);
		}
	}
}
