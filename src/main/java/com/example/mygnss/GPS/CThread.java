/*
 * Reassembles text sentences from raw byte chunks on a dedicated Looper thread, checks their XOR
 * checksums and routes each valid one. Once sentenceLoop runs on its own thread, a producer sends
 * sentenceHandler a Message with what 2, obj a byte buffer and arg1 the number of bytes filled.
 * The handler gathers text between a "$" or "#" and the next newline in static fields, so a
 * sentence split across chunks is joined before parse sees it. parse posts EventBus
 * acknowledgements for known reply headers and feeds the NMEA decoder; on a GGA fix it notifies
 * FixMonitor, refreshes GnssPointHolder.sharedPoint and sends a broadcast.
 */
package com.example.mygnss.GPS;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.example.mygnss.GPS.DevicePack.callBackAck.GetAntennaAck_GS;
import com.example.mygnss.GPS.DevicePack.callBackAck.GetCameraAck;
import com.example.mygnss.GPS.DevicePack.callBackAck.GetCameraOffsetAck;
import com.example.mygnss.GPS.DevicePack.callBackAck.GetDatalinkAck;
import com.example.mygnss.GPS.DevicePack.callBackAck.GetDeviceInforAck;
import com.example.mygnss.GPS.DevicePack.callBackAck.GetFeaturesAck_GS;
import com.example.mygnss.GPS.DevicePack.callBackAck.GetInsCalAck;
import com.example.mygnss.GPS.DevicePack.callBackAck.GetInsNaviAck;
import com.example.mygnss.GPS.DevicePack.callBackAck.GetLaserDistanceAck_GS;
import com.example.mygnss.GPS.DevicePack.callBackAck.SetCameraAck;
import com.example.mygnss.GPS.DevicePack.callBackAck.SetCameraOffsetAck;
import com.example.mygnss.GPS.DevicePack.callBackAck.SetHandbookDiffAck;
import com.example.mygnss.GPS.DevicePack.callBackAck.SetRoverModeAck;
import com.example.mygnss.GPS.Software.Initialization;

import java.io.UnsupportedEncodingException;

import org.greenrobot.eventbus.EventBus;

import checksum.ChecksumCorrection;
import sdk.gartator.com.bluetoothlibrary.BlueToothField;
import utils.ObjectCopier;

public class CThread   {
	static {
		new NMEA();
	}
	public static Handler sentenceHandler;	
	public static Message msg=new Message();
	/**
	 * Must run on its own thread: it prepares a Looper there, binds sentenceHandler to it and then
	 * blocks in Looper.loop(). sentenceHandler stays null until this has started.
	 */
	public static Runnable sentenceLoop=new Runnable() {
		
		@Override
		public void run() {
			// 实现初始化Handler，绑定子线程的消息队列
			try{
			Looper.prepare( );
			sentenceHandler= new Handler(){

				@Override
				public void handleMessage(Message msg) {

					// Only what 2 is handled, and incoming text is dropped while
					// BlueToothField.appset.isTotalStation is true.
					if (msg.what == 2&&!BlueToothField.appset.isTotalStation) {
						String Msg = "";
						byte[] readBuf = (byte[]) msg.obj;
						// 构造字符串的时候，一定要及时的指明长度
						try {
							// arg1 limits the decode to the bytes received, so anything in obj
							// past arg1 is ignored.
							Msg = new String(readBuf, 0, msg.arg1,"UTF-8");
						} catch (UnsupportedEncodingException e1) {
							e1.printStackTrace();
						}
						try {
							// State survives between calls: chunk "$GPGGA,1" leaves "$GPGGA,1"
							// buffered, and a following chunk "23*5A\r\n" completes it, calling
							// parse with "$GPGGA,123*5A".
							for (int i = 0; i < Msg.length(); i++) {
								String s = Msg.substring(i, i + 1);

								// A start character discards any unfinished text, so a sentence
								// with no newline is lost when the next begins; the start
								// character itself is then appended below.
								if (s.equals("$")||s.equals("#")) {
									isSentence = true;
									rightsentence = false;
									right_sentence = "";
								}
								if (s.equals("\n")) {
									rightsentence = true;
								}
								if (s.equals("\n")) {
									rightsentence = true;
								}
								// After a completed sentence, characters before the next "$" or
								// "#" are skipped; isSentence starts true, so text before the very
								// first start character is collected too, and parse ignores it
								// unless it holds both "$" and "*".
								if (isSentence) {
									if (rightsentence) {
										// The newline is never appended, and trim strips the
										// carriage return a CRLF ending leaves behind.
										parse(ObjectCopier
												.deepCopy(right_sentence).trim());
										right_sentence = "";
										rightsentence = false;
										isSentence = false;
									} else {
										right_sentence += Msg.substring(i,i + 1);
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}	
			
			};
			Looper.loop();
			}
			catch(Exception e){
				try{
				e.printStackTrace();	
				}
				catch(Exception e1){
					
				}
			}

		}
	};
	// 解析句子
	public static ChecksumCorrection checker = new ChecksumCorrection();
	/**
	 * isSentence means a start character was seen, rightsentence means a newline closed the
	 * sentence, right_sentence holds the text so far including the start character.
	 */
	public static boolean isSentence = true;
	public static boolean rightsentence = false;
	public static String right_sentence = "";
	/**
	 * The parameter shadows the static buffer of the same name. A sentence is handled only if it
	 * contains "$" and "*", does not start with "$ssv" and its checksum matches.
	 */
	public static void parse(String right_sentence) {
		boolean valid = false;
		if (right_sentence.indexOf("$") != -1
				&& right_sentence.indexOf("*") != -1) {
			if(!right_sentence.startsWith("$ssv")){
		if (checksumValid(right_sentence.trim()))
			valid = true;
		else {
			String sentence_split;
			String[] sentence_;
			sentence_split = right_sentence.replace("*", ",");
			sentence_ = sentence_split.split(",", -1);
			valid = false;

		}
		}
			}
		if (valid) {
			String sentence_split;
			// The checksum after "*" is cut off, and limit -1 keeps trailing empty fields, e.g.
			// "$Chain,a,," gives four fields.
			sentence_split =right_sentence.substring(0,right_sentence.indexOf("*"));
		
			String[] sentence_;
			sentence_ = sentence_split.split(",", -1);
			// The first field minus "$" picks the acknowledgement event, which carries the header
			// and the pre-checksum text; unknown headers post nothing.
			String head = sentence_[0].trim().replace("$", "");
			switch (head){
				case "SBCF":
					EventBus.getDefault().post(new SetHandbookDiffAck(head,sentence_split));
					break;
				case "rtk_rover":
					EventBus.getDefault().post(new SetRoverModeAck(head,sentence_split));
					break;
				case "Chain":
					EventBus.getDefault().post(new GetDatalinkAck(head,sentence_split));
					break;
				case "YQPZ":
					EventBus.getDefault().post(new GetDeviceInforAck(head,sentence_split));
					break;
				case "INS.NAVI":
					EventBus.getDefault().post(new GetInsNaviAck(head,sentence_split));
					break;
				case "INS_calibrate":
					EventBus.getDefault().post(new GetInsCalAck(head,sentence_split));
					break;
				case "set_camera_offset":
					EventBus.getDefault().post(new SetCameraOffsetAck(head,sentence_split));
					break;
				case "get_camera_offset":
					EventBus.getDefault().post(new GetCameraOffsetAck(head,sentence_split));
					break;
				case "camera":
					// The second field picks set or get; any other value posts nothing.
					if(sentence_[1].equals("set")){
						EventBus.getDefault().post(new SetCameraAck(head,sentence_split));
					}
					else if(sentence_[1].equals("get")){
						EventBus.getDefault().post(new GetCameraAck(head,sentence_split));
					}
					break;
				case "get_features":
					EventBus.getDefault().post(new GetFeaturesAck_GS(head,sentence_split));
					break;
				case "laser":
					EventBus.getDefault().post(new GetLaserDistanceAck_GS(head,sentence_split));
					break;
				case "get_antenna":
					EventBus.getDefault().post(new GetAntennaAck_GS(head,sentence_split));
					break;
			}

			// Every valid sentence, acknowledgement or not, also reaches the decoder with its
			// checksum attached.
			NMEA.getInstance().nmea_decomposition(right_sentence);
			// 快速接收到GPGGA句子
			if (NMEA.getInstance().isGGA) {
				// 显示测量结果
				msg = new Message();
				// Each send needs its own Message, because Android refuses to enqueue one that is
				// still in use.
				msg.what = 2;
				FixMonitor.fixHandler.sendMessage(msg);

				msg = new Message();
				msg.what = 1;
				FixMonitor.fixHandler.sendMessage(msg);



				//发送广播更新数据
				Intent intent = new Intent("发送广播");

				// The broadcast at the end goes out only after all fix values, antenna settings
				// and cal_antenna are applied to sharedPoint.
				GnssPointHolder.sharedPoint.PDOP = NMEA.getInstance().gpgsa.PDOP;
				GnssPointHolder.sharedPoint.B = NMEA.getInstance().gpgga.B;
				GnssPointHolder.sharedPoint.L = NMEA.getInstance().gpgga.L;
				GnssPointHolder.sharedPoint.H = NMEA.getInstance().gpgga.height;
				if (!GnssPointHolder.sharedPoint.state.equals("无数据")&&!GnssPointHolder.sharedPoint.state.equals(NMEA.Solutions.未定位.toString())) {
					double longitude = GnssPointHolder.sharedPoint.L;
				}

				GnssPointHolder.sharedPoint.roE = NMEA.getInstance().gngst.residual_L;
				GnssPointHolder.sharedPoint.roN = NMEA.getInstance().gngst.residual_B;
				GnssPointHolder.sharedPoint.roH = NMEA.getInstance().gngst.residual_H;

				GnssPointHolder.sharedPoint.state = NMEA.getInstance().state;

				GnssPointHolder.sharedPoint.difference_age = NMEA.getInstance().gpgga.difference_age;
				GnssPointHolder.sharedPoint.satelliteNumber = NMEA.getInstance().gpgga.useSatelliteNum;
				GnssPointHolder.sharedPoint.time = NMEA.getInstance().utctime;
				GnssPointHolder.sharedPoint.visualableSatelliteNumber = NMEA.getInstance().gpgsv.visualableSatelliteNumber;
				//生成名字
				GnssPointHolder.sharedPoint.isSlopeMeasrue=false;
				GnssPointHolder.sharedPoint.text = "name";
				GnssPointHolder.sharedPoint.antenna = MyGnssConfigure.getInstance().getAntenna();
				GnssPointHolder.sharedPoint.antennaMeasureHeight = MyGnssConfigure.getInstance().getAntenna_height();
				GnssPointHolder.sharedPoint.cal_antenna();

				Initialization.getsInstances().sendBroadcast(intent);
			}
		}
	}

	/**
	 * 校验和验证
	 * 
	 * @param sentence
	 *            完整句子（含$与*）
	 * @return boolean
	 */
	public static boolean checksumValid(String sentence) {
		boolean flag = false;
		String sentence_split_checksum;
		String sentence_split;
		
		try {
			// The payload lies between the first "$" and first "*", the expected checksum is the
			// next two characters; a "*" before "$" or fewer than two trailing characters makes
			// substring throw, giving false.
			sentence_split = sentence.substring(sentence.indexOf("$") + 1,
					sentence.indexOf("*"));
			sentence_split_checksum = sentence.substring(
					sentence.indexOf("*") + 1, sentence.indexOf("*") + 3);
		} catch (Exception e) {
			return false;
		}
		try {
			String correctchecksum = calcChecksum(sentence_split);
			// Case-insensitive, so "5a" matches the uppercase result of calcChecksum.
			flag = correctchecksum.equalsIgnoreCase(sentence_split_checksum);
		} catch (Exception e) {

		}
		return flag;
	}

	/**
	 * 计算校验和
	 * 
	 * @param sentence
	 *            需要计算校验和的字符
	 * @return 校验和
	 */
	public static String calcChecksum(String sentence) {
		try {
			// XORs the UTF-8 bytes: "AB" gives 0x41 ^ 0x42 = 0x03, returned as "03".
			byte[] values = sentence.getBytes("UTF-8");
			int read_num = 0;
			for (int i = 0; i < values.length - 1; i++) {
				if (i == 0) {
					read_num = values[i];
					read_num ^= values[i + 1];

				} else {
					read_num ^= values[i + 1];
				}
			}

			// The mask drops sign extension from negative bytes of multibyte characters, keeping
			// 0..255; padding makes the result two characters.
			String hex = Integer.toHexString(read_num & 0xff);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			return hex.toUpperCase();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "";
	}
}
