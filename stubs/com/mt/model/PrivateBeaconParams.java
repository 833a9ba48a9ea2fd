// Stand-in for the BLE maker's SDK beacon settings (com.mt.model.PrivateBeaconParams): the
// per-slot advertising values a beacon reports and accepts.
package com.mt.model;

public class PrivateBeaconParams {
    private int id;
    private int sendweight;
    private String uuid = "";
    private int major;
    private int minor;
    private int txpower;

    public int getId() { return id; }
    public void setId(int v) { id = v; }
    public int getSendweight() { return sendweight; }
    public void setSendweight(int v) { sendweight = v; }
    public String getUuid() { return uuid; }
    public void setUuid(String v) { uuid = v; }
    public int getMajor() { return major; }
    public void setMajor(int v) { major = v; }
    public int getMinor() { return minor; }
    public void setMinor(int v) { minor = v; }
    public int getTxpower() { return txpower; }
    public void setTxpower(int v) { txpower = v; }
}
