/*
 * Frames byte arrays with a 0xAA start marker, a 0x55 end marker and 0xA5 escapes, decodes an
 * incoming byte stream back into payloads, and computes and checks the LRC byte. packgeDatas
 * escapes and wraps outgoing commands. putDatas feeds received bytes to putByte, a state machine
 * over static fields, which hands each completed payload to the single static CallBack. All
 * decoder state is static, so only one stream can be decoded at a time.
 */
package com.mt.protocol;

public class TransferprotocolHelp {
	private static final byte START_BYTE = (byte) 0xAA;
	private static final byte MID_BYTE = (byte) 0xA5;
	private static final byte END_BYTE = (byte) 0x55;

	private static final int BUFFER_SIZE = 1024;
	private static byte[] recive_buffer = new byte[BUFFER_SIZE];
	private static int recive_buffer_end = 0;
	private static boolean hasstart = false;
	private static boolean hasmid = false;

	private static CallBack callback;

	public static void setCallback(CallBack callback1) {
		callback = callback1;
	}

	public static void putDatas(byte[] datas) {
		for (int i = 0; i < datas.length; i++) {
			putByte(datas[i]);
		}
	}

	public static void putByte(byte data) {
		// An escaped byte is stored as-is before any marker test, so an escaped 0xAA or 0x55
		// counts as data.
		if (hasmid) {
			recive_buffer[recive_buffer_end] = data;
			// The index wraps modulo 1024, so a payload longer than that overwrites its own
			// beginning.
			recive_buffer_end = (recive_buffer_end + 1)
					% recive_buffer.length;
			hasmid = false;
			return;
		}

		// A start marker resets the buffer, so a partial frame is discarded when the next one
		// begins.
		if (START_BYTE == data) {
			hasstart = true;
			recive_buffer_end = 0;
			return;
		}
		// Bytes that arrive before any start marker are ignored.
		if (!hasstart) {
			return;
		}
		if (MID_BYTE == data) {
			hasmid = true;
			return;
		}
		if (END_BYTE == data) {
			hasstart = false;
			hasmid = false;
			// The payload is copied out so the shared buffer can take the next frame.
			byte[] midbuffer = new byte[recive_buffer_end];

			for (int i = 0; i < recive_buffer_end; i++) {
				midbuffer[i] = recive_buffer[i];
			}

			if (callback != null) {
				callback.onGetcmd(midbuffer);
			}
			return;
		}
		recive_buffer[recive_buffer_end] = data;
		recive_buffer_end = (recive_buffer_end + 1)
				% recive_buffer.length;
	}

	public static byte[] packgeDatas(byte[] datas){
		if(datas==null||datas.length<1){
			return null;
		}
		
		System.out.println("实际长度->"+datas.length);
		
		int len=0;
		for (int i = 0; i < datas.length; i++) {
			byte temp=datas[i];
			if(START_BYTE==temp||MID_BYTE==temp||END_BYTE==temp){
				len++;
			}
		}
		
		int position = 0;
		// Example: {0x10, 0x55} has one marker byte, giving AA 10 A5 55 55, which is the input
		// length plus one per escape plus the two markers.
		byte[] backBytes = new byte[datas.length + len + 2];
		backBytes[position++] = START_BYTE;
		for (int i = 0; i < datas.length; i++) {
			byte temp=datas[i];
			if(START_BYTE==temp||MID_BYTE==temp||END_BYTE==temp){
				backBytes[position++] = MID_BYTE;
			}
			backBytes[position++] = datas[i];
		}
		backBytes[position++] = END_BYTE;
		return backBytes;
	}
	
	public static byte[] unpackgeDatas(byte[] datas){
		if(datas==null||datas.length<2){
			return null;
		}
		if(datas[0]!=START_BYTE||datas[datas.length-1]!=END_BYTE){
			return null;
		}
		int len = datas.length;
		// Each escape byte is skipped together with the byte after it, so the count drops by one
		// per escape; AA 10 A5 55 55 yields 5-1-2 = 2 bytes, {10, 55}.
		for (int i = 0; i < datas.length; i++) {
			byte temp = datas[i];
			if (MID_BYTE == temp) {
				len--;
				i++;
			}
		}
		if(len<1){
			return null;
		}
		/**START_BYTE END_BYTE**/
		len=len-2;
		
		int position = 0;
		byte[] backBytes = new byte[len];
		for (int i = 1; i < datas.length-1; i++) {
			byte temp=datas[i];
			if(temp==MID_BYTE){
				i++;
			}
			backBytes[position++] = datas[i];
		}
		return backBytes;
	}
	
	/**
	 * 校验
	 * @return true--校验成功
	 * 		   false--校验失败
	 */
	public static boolean checkErro(byte[] datas){
		if(datas==null){
			return false;
		}
		byte checkCode=0;
		// Byte addition wraps modulo 256; an empty array sums to zero and so passes.
		for (int i = 0; i < datas.length; i++) {
			checkCode+=datas[i];
		}
		
		if(checkCode==0){
			return true;
		}
		return false;
	}
	
	/**
	 * LRC和校验
	 */
	public static byte getLRCCheckByte(byte[] datas,int len){
		byte result = 0;
		int templen=datas.length;
		if(len>templen){
			len=templen;
		}

		// len is clamped to the array length; negating the sum makes those bytes plus the check
		// byte total zero modulo 256, so {0x06} gives 0xFA.
		for (int i = 0; i < len; i++) {
			result+=datas[i];
		}
		
		result = (byte) -result;

		return result;
	}

	public interface CallBack {
		public void onGetcmd(byte[] buf);
	}

}
