// Stand-in for the BLE maker's SDK beacon settings (com.mt.model.PublicBeaconParams): the shared
// advertising interval (ms) and power a beacon reports and accepts.
package com.mt.model;

public class PublicBeaconParams {
    private int sendhz;
    private int sendpower;

    public int getSendhz() { return sendhz; }
    public void setSendhz(int v) { sendhz = v; }
    public int getSendpower() { return sendpower; }
    public void setSendpower(int v) { sendpower = v; }
}
