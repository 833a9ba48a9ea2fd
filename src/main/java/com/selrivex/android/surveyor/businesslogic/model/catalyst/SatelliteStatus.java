/*
 * Immutable pair of satellite counts, those in use and those in view. Both are fixed at
 * construction with no range check, so negative counts are kept as given.
 */
package com.selrivex.android.surveyor.businesslogic.model.catalyst;

public class SatelliteStatus {
    private final int satellitesInUse;
    private final int satellitesInView;

    public SatelliteStatus(int satellitesInUse, int satellitesInView) {
        this.satellitesInUse = satellitesInUse;
        this.satellitesInView = satellitesInView;
    }

    public int getSatellitesInUse() {
        return satellitesInUse;
    }

    public int getSatellitesInView() {
        return satellitesInView;
    }
}
