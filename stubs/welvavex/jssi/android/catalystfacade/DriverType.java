// Stand-in for the receiver maker's SDK value type DriverType: Bluetooth GNSS receivers and the USB antenna.
package welvavex.jssi.android.catalystfacade;

public enum DriverType {
    WelvavexGNSS,
    Catalyst
}
