/*
 * Holds NTRIP caster connection details (server address, port, credentials and mount point) as
 * plain strings, and the constructor starts each of the five fields as an empty string.
 */
package common;

import com.example.mygnss.GPS.DevicePack.EnumDefinition;

//GPS基站、移动站参数设置数据结构
public final class DeviceSettings {//使用final防止扩展类
    public String serverIp;
    public String serverPort;
    public String userName;
    public String password;
    public String mountPoint;

    public DeviceSettings() {
        EnumDefinition.corsModes corsMode = EnumDefinition.corsModes.NTRIP;
        EnumDefinition.dataChains dataChain = EnumDefinition.dataChains.内置电台;
        EnumDefinition.onOff radioMode = EnumDefinition.onOff.开;
        EnumDefinition.RadioProtocols radioChain = EnumDefinition.RadioProtocols.TRANSEOT;
        EnumDefinition.radioChannels radioChannel = EnumDefinition.radioChannels.频道1;
        EnumDefinition.baudRates radioBaudRate = EnumDefinition.baudRates._9600;
        EnumDefinition.radioPowers radioPower = EnumDefinition.radioPowers.中;
        // None of these fields starts null, so callers can call string methods on them right after
        // construction.
        serverIp = "";
        serverPort = "";
        userName = "";
        password = "";
        mountPoint = "";
    }
}
