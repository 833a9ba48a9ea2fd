/*
 * Mutable holder for four map coordinates, one per side named left, up, right and down. They are
 * stored exactly as given, with no check that they are non-null or form a real box.
 */
package com.selrivex.android.surveyor.ui.main.surveyormap;

import com.amap.api.maps.model.LatLng;

public class LatLngBoundingBox {
    private LatLng leftCoordinate;
    private LatLng upCoordinate;
    private LatLng rightCoordinate;
    private LatLng downCoordinate;

    /**
     * Leaves all four sides null, so each getter returns null until its setter is called.
     */
    public LatLngBoundingBox() {
    }

    /**
     * Keeps the caller's LatLng references rather than copies.
     */
    public LatLngBoundingBox(LatLng leftCoordinate, LatLng upCoordinate, LatLng rightCoordinate, LatLng downCoordinate) {
        this.leftCoordinate = leftCoordinate;
        this.upCoordinate = upCoordinate;
        this.rightCoordinate = rightCoordinate;
        this.downCoordinate = downCoordinate;
    }

    public LatLng getLeftCoordinate() {
        return leftCoordinate;
    }

    public void setLeftCoordinate(LatLng leftCoordinate) {
        this.leftCoordinate = leftCoordinate;
    }

    public LatLng getUpCoordinate() {
        return upCoordinate;
    }

    public void setUpCoordinate(LatLng upCoordinate) {
        this.upCoordinate = upCoordinate;
    }

    public LatLng getRightCoordinate() {
        return rightCoordinate;
    }

    public void setRightCoordinate(LatLng rightCoordinate) {
        this.rightCoordinate = rightCoordinate;
    }

    public LatLng getDownCoordinate() {
        return downCoordinate;
    }

    public void setDownCoordinate(LatLng downCoordinate) {
        this.downCoordinate = downCoordinate;
    }
}
