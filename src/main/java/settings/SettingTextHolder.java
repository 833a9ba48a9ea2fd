package settings;

/**
 * The NTRIP form last accepted by the receiver: caster address (lastCallTime), port
 * (toastOffsetY), mount point (port), user name and password.
 */
public final class SettingTextHolder {
    public String lastCallTime = "";
    public String toastOffsetY = "";
    public String port = "";
    public String userName = "";
    public String password = "";
}
