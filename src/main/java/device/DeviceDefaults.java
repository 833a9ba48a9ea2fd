/*
 * Keeps one shared instance, created when the class loads, that holds a text holder for the NTRIP
 * form and the rover data chain reported by the receiver.
 */
package device;

import com.example.mygnss.GPS.DevicePack.EnumDefinition;

public final class DeviceDefaults {
    /**
     * The field is public and not final, so callers can replace the shared instance; each new
     * DeviceDefaults also builds its own ntripForm.
     */
    public static DeviceDefaults INSTANCE = new DeviceDefaults();

    public settings.SettingTextHolder ntripForm =
            new settings.SettingTextHolder();

    /**
     * The rover's data chain from the receiver's last datalink reply; null until one arrives.
     */
    public common.DeviceSettings roverDataChain;

    public DeviceDefaults() {
        EnumDefinition.corsModes corsMode = EnumDefinition.corsModes.NTRIP;
        EnumDefinition.dataChains dataChain = EnumDefinition.dataChains.内置电台;
        EnumDefinition.onOff frequencyMode = EnumDefinition.onOff.开;
        EnumDefinition.RadioProtocols protocol = EnumDefinition.RadioProtocols.TRANSEOT;
        EnumDefinition.radioChannels channel = EnumDefinition.radioChannels.频道1;
        EnumDefinition.baudRates baudRate = EnumDefinition.baudRates._9600;
        EnumDefinition.radioPowers power = EnumDefinition.radioPowers.中;
        EnumDefinition.worksModes workMode = EnumDefinition.worksModes.未定义;
    }
}
