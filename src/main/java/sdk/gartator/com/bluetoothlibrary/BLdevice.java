/*
 * Holds a Bluetooth device's display name and MAC address as a serializable pair.
 */
package sdk.gartator.com.bluetoothlibrary;

import java.io.Serializable;

public class BLdevice implements Serializable {
	private static final long serialVersionUID = 123456L;
	public String name;
	public String mac;
	public BLdevice() {

	}
	public BLdevice(String _name,String _mac) {
		name=_name;
		mac=_mac;
	}
}
