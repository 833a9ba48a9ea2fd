/*
 * Adapts an Android Location to IPosition. getTime forwards to Location.getTime, which gives UTC
 * milliseconds since the epoch, and the wrapped Location stays reachable through getLocation.
 */
package com.selrivex.android.surveyor.businesslogic.model.catalyst;

import android.location.Location;

public class AndroidPosition implements IPosition {
    private final Location location;

    public AndroidPosition(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    @Override
    public long getTime() {
        return location.getTime();
    }
}
