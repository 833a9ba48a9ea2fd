// Stand-in for the BLE maker's SDK device record (com.mt.blesdk.MTBLEDevice): a device heard in a
// BLE scan (name, MAC, type, RSSI, battery), filled by the stand-in MTBLEManager from Android scan results.
package com.mt.blesdk;

public class MTBLEDevice {
    private String name;
    private String mac;
    private int devicetype;
    private int current_rssi;
    private int battery;
    private int noscancount = 0;

    public MTBLEDevice(String name, String mac, int devicetype, int rssi, int battery) {
        this.name = name;
        this.mac = mac;
        this.devicetype = devicetype;
        this.current_rssi = rssi;
        this.battery = battery;
    }

    public String getName() { return name; }
    public String getMac() { return mac; }
    public int getDevicetype() { return devicetype; }
    public int getCurrent_rssi() { return current_rssi; }
    public int getBattery() { return battery; }
    public int getNoscancount() { return noscancount; }
    public void setNoscancount(int n) { noscancount = n; }

    /** Takes the newer sighting's name, RSSI and battery. */
    public void reflashInf(MTBLEDevice d) {
        if (d.name != null) name = d.name;
        current_rssi = d.current_rssi;
        battery = d.battery;
    }
}
