package sdk.gartator.com.bluetoothlibrary;

import java.util.HashSet;
import java.util.Set;

/**
 * BLE scan settings: scan mode (0 continuous, otherwise the dynamic scan/pause cycle), the cycle
 * times in ms, how many missed pauses drop a device, and which device types are listed.
 */
public class CfgInf {
    private static CfgInf instance;

    public int ScanType = 0;
    public int dynamicscantime = 3000;
    public int dynamicstopscantime = 1000;
    public int dynamicmisstimes = 2;
    /** Device types to list; empty lists every type. */
    public final Set<Integer> deviceTypes = new HashSet<Integer>();

    public static synchronized CfgInf getInstance() {
        if (instance == null) instance = new CfgInf();
        return instance;
    }

    /** True when a device of this type passes the filter and is listed. */
    public boolean isFilter(int type) {
        return deviceTypes.isEmpty() || deviceTypes.contains(type);
    }
}
