/*
 * Holds the Bluetooth link settings, which are serialized to a settings file as one object, along
 * with enums for instrument makers, Bluetooth modes and connection modes. languageStr on the
 * makers and on the connection modes maps each constant to display text, partly from app string
 * resources. The lookups map that text back and fall back to a default constant when nothing
 * matches. The last* fields keep the most recent link so it can be reconnected automatically.
 */
package sdk.gartator.com.bluetoothlibrary;

import utils.CommonUtils;
import java.io.Serializable;

public class BTconfigure implements Serializable {
	/**
	 * Fixed, so a settings file written by one build still deserializes in another as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 123456L;


	/**
	 * Compared in readAppSet: a stored copy with a lower value than this default is overwritten
	 * with current settings instead of being loaded.
	 */
	public int updateNO = 6;			// 版本升级好，要覆盖原有配置文件

	public connectModes connectMode=connectModes.蓝牙;// 启动时的连接方式

	public boolean isTotalStation=false;			//是否用全站仪模式(在连接方式为蓝牙时，才分出是全站仪还是GPS)


	public manufacturers GPS_manufacturer=manufacturers.好测;


	public boolean automaticConnect=true;			//自动连接
	public boolean connect_last_bluetooth=false;


	//自动连接的参数
	public connectModes lastConnectMode=connectModes.蓝牙;
	public blueToothModes lastConnect_blueTooth_mode=blueToothModes.普通蓝牙;
	public String lastBluetoothDriveName = "";
	public String lastBluetoothDriveAddress = "";

	//是否是好测协议
	public static boolean isGartaTorCommand(BTconfigure.manufacturers manufacturer){
		// True for three of the eight makers: 好测, 星恒通 and IMUBox300.
		return manufacturer== BTconfigure.manufacturers.好测|| manufacturer== BTconfigure.manufacturers.星恒通
				|| manufacturer== BTconfigure.manufacturers.IMUBox300;
	}

	public enum manufacturers{
		
		好测,星恒通,其他,中海达,南方,思拓力,司南,IMUBox300;

		//根据String获取枚举项-------------------------------------------------------------------
		public static manufacturers getItem(String languageStr) {
			// Matches against display text, not the constant name; a null or unmatched string
			// falls through to 好测.
			try {
				manufacturers[] items=values();
				for(manufacturers item:items){
					if(languageStr.equals(item.languageStr())){
						return item;
					}
				}
			}catch (Exception e){

			}

			return 好测;
		}

		/**
		 * For example, IMUBox300 yields "IMUBox 300", so looking up "IMUBox300" finds nothing and
		 * returns 好测.
		 */
		public String languageStr(){
			switch (this){
				case 好测:
					return CommonUtils.getAppString(R.string.Cconfigure_GartaTor);
				case IMUBox300:
					return "IMUBox 300";
				default:
					return toString();
			}
		}

		//根据String获取枚举项-------------------------------------------------------------------
		public static manufacturers getItemByLanguageStr(String languageStr) {
			try {
				manufacturers[] items=values();
				for(manufacturers item:items){
					if(languageStr.equals(item.languageStr())){
						return item;
					}
				}
			}catch (Exception e){
				e.printStackTrace();
			}

			return 好测;
		}
	};

	public enum blueToothModes{
		普通蓝牙,低功耗蓝牙1,低功耗蓝牙2
	}

	public enum connectModes {
		蓝牙,WiFi,手簿GPS,模拟测量;

		//获取字符串-------------------------------------------------------------------
		public String languageStr(){
			// Only 蓝牙 comes from a string resource, so its text follows the app language; the
			// others use fixed text.
			switch (this){
				case 蓝牙:
					return CommonUtils.getAppString(R.string.Cconfigure_Bluetooth);

				case WiFi:
					return "WiFi";
				default:
					return toString();
			}
		}

		//根据String获取枚举项-------------------------------------------------------------------
		public static connectModes getItemByLanguageStr(String languageStr) {
			try {
				connectModes[] items=values();
				for(connectModes item:items){
					if(languageStr.equals(item.languageStr())){
						return item;
					}
				}
			}catch (Exception e){
				e.printStackTrace();
			}

			return 蓝牙;
		}
	}



}
