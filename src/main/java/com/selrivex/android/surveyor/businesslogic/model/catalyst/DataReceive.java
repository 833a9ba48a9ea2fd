/*
 * Mutable holder for a single long count of received correction data. The setter lets one instance
 * be updated in place instead of being recreated.
 */
package com.selrivex.android.surveyor.businesslogic.model.catalyst;

public class DataReceive {
    private long receivedCorrectionData;

    public DataReceive(long receivedCorrectionData) {
        this.receivedCorrectionData = receivedCorrectionData;
    }

    public long getReceivedCorrectionData() {
        return receivedCorrectionData;
    }

    public void setReceivedCorrectionData(long receivedCorrectionData) {
        this.receivedCorrectionData = receivedCorrectionData;
    }
}
