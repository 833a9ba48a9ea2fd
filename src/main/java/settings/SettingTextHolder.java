package settings;

/**
 * The NTRIP form last accepted by the receiver: caster address, port, mount point, user name and password.
 */
public final class SettingTextHolder {
    public String ip = "";
    public String port = "";
    public String mountPoint = "";
    public String userName = "";
    public String password = "";
}
